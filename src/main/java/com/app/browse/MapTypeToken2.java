package com.app.browse;

import java.util.HashMap;

public final class MapTypeToken2 extends typetoken.MapTypeToken<HashMap<String, Object>> {
}
