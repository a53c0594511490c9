package com.app.xxrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapTypeToken extends reflect.TypeCapture<ArrayList<HashMap<String, Object>>> {
}
