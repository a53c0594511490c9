package com.app.browse;

import java.util.HashMap;

import reflect.TypeCapture;

public final class ShortVideoActivity$2 extends TypeCapture<HashMap<String, String>> {
}
