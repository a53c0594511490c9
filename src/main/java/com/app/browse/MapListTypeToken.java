/*
 * Gson type token that keeps the list-of-maps generic type at runtime.
 */
package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
