package com.app.xxrjk.fragment;

import java.util.HashMap;

public final class LoadMapToken extends reflect.TypeCapture<HashMap<String, Object>> {
}
