/*
 * Gson type token describing a string-keyed HashMap of arbitrary values.
 */
package com.app.browse;

import java.util.HashMap;

public final class MapTypeToken2 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
