package com.app.xxrjk.fragment;

import java.util.HashMap;

public final class MapTypeToken extends reflect.TypeCapture<HashMap<String, Object>> {
}
