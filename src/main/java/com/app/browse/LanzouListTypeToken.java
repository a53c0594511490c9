package com.app.browse;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class LanzouListTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
