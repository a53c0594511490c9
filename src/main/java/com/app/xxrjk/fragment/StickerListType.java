package com.app.xxrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class StickerListType extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
