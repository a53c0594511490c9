package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenE extends typetoken.MapTypeToken<HashMap<String, Object>> {
}
