// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served): only the ways a link
// to another app is treated, which WebViewClient applies.
package com.just.agentweb;

public class DefaultWebClient {
    /**
     * The library also has ASK.
     */
    public enum OpenOtherPageWays {
        // Opens the link in the app that handles it.
        DERECT,
        // Never leaves the page for another app.
        DISALLOW
    }
}
