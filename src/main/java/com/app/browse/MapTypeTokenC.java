package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenC extends reflect.TypeCapture<HashMap<String, Object>> {
}
