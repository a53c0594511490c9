package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.MapTypeToken;

public final class AppDetailsActivity$1 extends MapTypeToken<ArrayList<HashMap<String, Object>>> {
}
