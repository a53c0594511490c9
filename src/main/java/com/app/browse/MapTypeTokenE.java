package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenE extends reflect.TypeCapture<HashMap<String, Object>> {
}
