package com.app.xxrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class MoreListType extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
