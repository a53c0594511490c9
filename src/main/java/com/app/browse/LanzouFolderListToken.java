/*
 * Gson type token whose getType yields a list of string-keyed maps.
 */
package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class LanzouFolderListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
