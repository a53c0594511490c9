package com.app.browse;

import android.webkit.WebViewClient;

/** Keeps the hidden download page's navigation inside its WebView, so the page can start the download. */
public final class AppDetailsActivity$4 extends WebViewClient {
}
