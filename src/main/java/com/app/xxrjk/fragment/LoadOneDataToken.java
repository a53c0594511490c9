/*
 * Gson type token for a JSON object read as HashMap<String, Object>.
 */
package com.app.xxrjk.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class LoadOneDataToken extends TypeToken<HashMap<String, Object>> {
}
