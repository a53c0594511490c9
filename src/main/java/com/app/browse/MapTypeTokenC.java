package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenC extends typetoken.MapTypeToken<HashMap<String, Object>> {
}
