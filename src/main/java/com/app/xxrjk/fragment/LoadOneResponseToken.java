/*
 * Gson type token turning a JSON object into HashMap<String, Object>.
 */
package com.app.xxrjk.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class LoadOneResponseToken extends TypeToken<HashMap<String, Object>> {
}
