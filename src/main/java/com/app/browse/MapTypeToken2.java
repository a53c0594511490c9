package com.app.browse;

import java.util.HashMap;

public final class MapTypeToken2 extends reflect.TypeCapture<HashMap<String, Object>> {
}
