package com.app.browse;

import java.util.HashMap;

public final class MapTypeTokenD extends typetoken.MapTypeToken<HashMap<String, Object>> {
}
