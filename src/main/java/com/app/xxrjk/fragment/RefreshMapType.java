package com.app.xxrjk.fragment;

import java.util.HashMap;

import reflect.TypeCapture;

public final class RefreshMapType extends TypeCapture<HashMap<String, Object>> {
}
