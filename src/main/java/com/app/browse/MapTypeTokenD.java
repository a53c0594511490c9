package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenD extends reflect.TypeCapture<HashMap<String, Object>> {
}
