package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeTokenB extends typetoken.MapTypeToken<ArrayList<HashMap<String, Object>>> {
}
