package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class AppDetailsActivity$1 extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
