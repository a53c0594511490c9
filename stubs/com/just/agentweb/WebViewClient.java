// Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served): an
// android.webkit.WebViewClient that keeps web links in the page and treats links to other apps as
// the builder says: DERECT opens them in the app that handles them, and interceptUnkownUrl() stops
// the rest.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    Activity activity;
    DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.DISALLOW;
    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DERECT && activity != null
                && intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return true;
        }
        return interceptUnknownUrl;
    }
}
