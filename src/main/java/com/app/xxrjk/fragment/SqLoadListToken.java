package com.app.xxrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class SqLoadListToken extends reflect.TypeCapture<ArrayList<HashMap<String, Object>>> {
}
