package com.app.browse;

import java.util.HashMap;

import reflect.TypeCapture;

public final class MapTypeTokenLanzou extends TypeCapture<HashMap<String, Object>> {
}
