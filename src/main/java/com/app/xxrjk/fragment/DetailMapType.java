/*
 * Gson type token for reading a JSON object as HashMap<String, Object>.
 */
package com.app.xxrjk.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class DetailMapType extends TypeToken<HashMap<String, Object>> {
}
