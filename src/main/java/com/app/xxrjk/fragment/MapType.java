/*
 * Gson type token capturing HashMap<String, Object> for a JSON object.
 */
package com.app.xxrjk.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapType extends TypeToken<HashMap<String, Object>> {
}
