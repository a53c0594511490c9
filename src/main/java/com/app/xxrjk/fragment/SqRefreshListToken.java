package com.app.xxrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class SqRefreshListToken extends reflect.TypeCapture<ArrayList<HashMap<String, Object>>> {
}
