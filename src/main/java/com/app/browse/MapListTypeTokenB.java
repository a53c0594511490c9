/*
 * Gson type token describing an ArrayList of string-keyed HashMaps for parsing.
 */
package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeTokenB extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
