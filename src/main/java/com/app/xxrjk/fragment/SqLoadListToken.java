/*
 * Gson TypeToken that keeps the generic type ArrayList<HashMap<String, Object>> at runtime.
 */
package com.app.xxrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class SqLoadListToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
