/*
 * Gson type token carrying the HashMap of String to Object type.
 */
package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenC extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
