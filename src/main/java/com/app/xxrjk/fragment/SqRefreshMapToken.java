/*
 * Gson TypeToken that keeps the generic type HashMap<String, Object> at runtime.
 */
package com.app.xxrjk.fragment;

import java.util.HashMap;

public final class SqRefreshMapToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
