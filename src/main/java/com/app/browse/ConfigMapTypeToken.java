package com.app.browse;

import java.util.HashMap;

import reflect.TypeCapture;

public final class ConfigMapTypeToken extends TypeCapture<HashMap<String, Object>> {
}
