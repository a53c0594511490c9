/*
 * Captures ArrayList<HashMap<String, Object>> so Gson can rebuild that generic type.
 */
package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class AtlasListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
