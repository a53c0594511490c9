package com.app.xxrjk.fragment;

import com.just.agentweb.WebChromeClient;

public final class SniffWebFragment$2 extends WebChromeClient {
}
