/*
 * Carries ArrayList<HashMap<String, Object>> as a reflectable type for Gson.
 */
package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class TaskListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
