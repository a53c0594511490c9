/*
 * Gson type token that reads a JSON object into a string-keyed map.
 */
package com.app.xxrjk.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class LoadTwoResponseToken extends TypeToken<HashMap<String, Object>> {
}
