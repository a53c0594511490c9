package com.app.xxrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapTypeToken extends app.reflect.TypeHolder<ArrayList<HashMap<String, Object>>> {
}
