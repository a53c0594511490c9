package com.app.xxrjk.fragment;

import java.util.HashMap;

public final class SqLoadMapToken extends reflect.TypeCapture<HashMap<String, Object>> {
}
