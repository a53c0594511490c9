package com.app.browse;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ShortVideoActivity$4 extends TypeToken<HashMap<String, String>> {
}
