package com.app.xxrjk.fragment;

import java.util.HashMap;

public final class MapTypeToken extends app.reflect.TypeHolder<HashMap<String, Object>> {
}
