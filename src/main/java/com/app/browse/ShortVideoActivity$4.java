package com.app.browse;

import java.util.HashMap;

import reflect.TypeCapture;

public final class ShortVideoActivity$4 extends TypeCapture<HashMap<String, String>> {
}
