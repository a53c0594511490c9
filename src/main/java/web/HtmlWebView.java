/*
 * WebView subclass used off screen to fetch a page's rendered HTML: after each finished load it
 * runs a script and passes the result on through a Handler.Callback.
 */
package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

/**
 * An off-screen WebView: when a page has finished loading it hands the page's HTML, as the obj of
 * a Message, to the callback set with setHtmlCallback.
 */
public class HtmlWebView extends WebView {
    /**
     * Must be set before any page finishes loading, because onPageFinished calls it with no null
     * check.
     */
    private Handler.Callback htmlCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlWebView(Context context) {
        super(context);
        // JavaScript must be enabled, otherwise evaluateJavascript cannot read the document.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script's result comes back as a JSON string literal
                view.evaluateJavascript("document.documentElement.outerHTML", value ->
                        htmlCallback.handleMessage(Message.obtain(null, 0, new Gson().fromJson(value, String.class))));
            }
        });
    }

    public void setHtmlCallback(Handler.Callback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }
}
