package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeToken extends reflect.TypeCapture<ArrayList<HashMap<String, Object>>> {
}
