package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenB extends reflect.TypeCapture<HashMap<String, Object>> {
}
