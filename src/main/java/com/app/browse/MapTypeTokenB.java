package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenB extends typetoken.MapTypeToken<HashMap<String, Object>> {
}
