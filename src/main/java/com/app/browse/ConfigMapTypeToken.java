/*
 * Captures HashMap<String, Object> as a Gson type for parsing JSON objects.
 */
package com.app.browse;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ConfigMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
