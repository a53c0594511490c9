package com.app.xxrjk.fragment;

import java.util.HashMap;

public final class RefreshMapToken extends reflect.TypeCapture<HashMap<String, Object>> {
}
