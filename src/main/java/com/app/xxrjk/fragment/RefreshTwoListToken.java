/*
 * Gson type token; a JSON array becomes ArrayList<HashMap<String, Object>>.
 */
package com.app.xxrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class RefreshTwoListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
