package com.app.browse;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ShortVideoActivity$2 extends TypeToken<HashMap<String, String>> {
}
