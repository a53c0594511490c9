package com.app.browse;

import java.util.HashMap;

import reflect.TypeCapture;

public final class MapTypeToken extends TypeCapture<HashMap<String, Object>> {
}
