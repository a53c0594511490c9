/*
 * Gson type token for parsing JSON into a string-to-object HashMap.
 */
package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenB extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
