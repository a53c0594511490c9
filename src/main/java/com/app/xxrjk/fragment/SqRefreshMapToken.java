package com.app.xxrjk.fragment;

import java.util.HashMap;

public final class SqRefreshMapToken extends reflect.TypeCapture<HashMap<String, Object>> {
}
