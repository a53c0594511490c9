/*
 * Shows a web page in an AgentWeb view and gathers the resources it loads. When a page starts, the
 * view client clears the image, video and audio lists, the matching fragments of the host
 * SearchActivity and the titles of tabs 1 to 3. For every resource loaded, a
 * sniff.ResourceSniffTask runs on a thread pool. ResourceInfoCallback then passes the String[]
 * result, with its url, to a sniff.SniffResultTask run on the UI thread.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.R;
import androidx.fragment.app.FragmentActivity;

import com.app.browse.SearchActivity;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentSniffWebBinding;
import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;

public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

    /**
     * This list and the two below are public and are cleared together each time a page starts.
     */
    public ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();

    public ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();

    public ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();

    private String url;

    // The url is kept in the arguments, so that a page the system re-creates opens it again
    private static final String URL = "url";

    public AgentWeb mAgentWeb;

    private final WebChromeClient mWebChromeClient = new ChromeClient();

    private final WebViewClient mWebViewClient = new SniffingWebViewClient(this);

    /**
     * The system needs this no-argument constructor to re-create the fragment, and it then relies
     * on the saved arguments for the url.
     */
    public SniffWebFragment() {
    }

    public SniffWebFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString(URL, url);
        setArguments(args);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding rootView, FragmentActivity parentActivity) {
        // The url comes from the arguments rather than the field, so a fragment the system
        // re-creates through the empty constructor still opens the page.
        url = getArguments().getString(URL);
        // Wraps the page in the root view at full size, with a progress indicator coloured from
        // the theme's colorPrimary attribute and an app colour as fallback. The two clients are
        // hooked in, and links that would open other apps are refused.
        mAgentWeb = AgentWeb.with(context)
                .setAgentWebParent(rootView.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(theme.ThemeColors.resolveColor(context, R.attr.colorPrimary, com.app.browse.R.color.colorPrimary))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);

        // Turns off the overscroll glow at the page edges.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * A static nested class has no hidden outer instance, so it keeps the fragment it reports to
     * in a field.
     */
    public static final class SniffingWebViewClient extends WebViewClient {
        public final SniffWebFragment fragment;

        public SniffingWebViewClient(SniffWebFragment sniffWebFragment) {
            this.fragment = sniffWebFragment;
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            // Each new page resets the image (tab 1), video (tab 2) and audio (tab 3) data, so
            // results from the previous page do not mix in. The host must be a SearchActivity
            // attached at this moment, and each tab must exist, or requireActivity, the cast or
            // requireNonNull throws.
            SniffWebFragment sniffWebFragment = this.fragment;
            sniffWebFragment.imageList.clear();
            ((SearchActivity) sniffWebFragment.requireActivity()).sniffImageFragment.removeDataAll();
            TabLayout.Tab tabAt = ((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(1);
            Objects.requireNonNull(tabAt);
            tabAt.setText(decryptString(""));
            sniffWebFragment.videoList.clear();
            ((SearchActivity) sniffWebFragment.requireActivity()).sniffVideoFragment.removeDataAll();
            TabLayout.Tab tabAt2 = ((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(2);
            Objects.requireNonNull(tabAt2);
            tabAt2.setText(decryptString(""));
            sniffWebFragment.audioList.clear();
            ((SearchActivity) sniffWebFragment.requireActivity()).sniffAudioFragment.removeDataAll();
            TabLayout.Tab tabAt3 = ((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(3);
            Objects.requireNonNull(tabAt3);
            tabAt3.setText(decryptString(""));
        }

        @Override
        public void onLoadResource(WebView webView, String str) {
            // Each resource URL is examined by a task on another thread, so the WebView's thread
            // does not wait on that work.
            sniff.ResourceSniffTask task = new sniff.ResourceSniffTask(this, str);
            Executors.newCachedThreadPool().execute(task);
        }

        /**
         * Decodes pairs of characters into bytes by their positions in table, XORs the first byte
         * with 0x40, then XORs each later byte with 0x4b and with the decoded byte before it. Any
         * exception gives an empty string.
         */
        public static String decryptString(String str) {
            try {
                int i = 0;
                int len = str.length() / 2;
                char[] chars = str.toCharArray();
                String table = "";
                byte[] bytes = new byte[len];
                int index = 0;
                while (index < len) {
                    int j = index * 2;
                    bytes[index] = (byte) ((table.indexOf(chars[j]) << 4) | table.indexOf(chars[j + 1]));
                    index++;
                }
                byte key = (byte) 0x4b;
                bytes[0] = (byte) (bytes[0] ^ 0x40);
                while (i < bytes.length - 1) {
                    bytes[i + 1] = (byte) (bytes[i + 1] ^ key ^ bytes[i]);
                    i++;
                }
                return new String(bytes, table);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Links the result of one resource lookup to the client, and through it to the fragment, along
     * with the resource url.
     */
    public static final class ResourceInfoCallback extends util.HttpCallback {
        public final SniffingWebViewClient client;
        public final String url;

        public ResourceInfoCallback(SniffingWebViewClient client, String url) {
            super(0);
            this.client = client;
            this.url = url;
        }

        @Override
        @SuppressLint({"", "NotifyDataSetChanged"})
        public void onSuccess(int code, Object object) {
            // The result object must be a String array; anything else throws ClassCastException
            // here.
            final String[] response = (String[]) object;
            SniffWebFragment sniffWebFragment = this.client.fragment;
            // The result task runs on the UI thread because it works with views; context must be
            // an Activity for runOnUiThread.
            sniffWebFragment.context.runOnUiThread(new sniff.SniffResultTask(this, response, this.url));
        }

        /**
         * Same pair-to-byte decoding as the client's method, but the first byte is XORed with 0x38
         * and the chain key is 0x3c. Any exception gives an empty string.
         */
        public static String decryptString(String str) {
            try {
                int i = 0;
                int len = str.length() / 2;
                char[] chars = str.toCharArray();
                String table = "";
                byte[] bytes = new byte[len];
                int index = 0;
                while (index < len) {
                    int j = index * 2;
                    bytes[index] = (byte) ((table.indexOf(chars[j]) << 4) | table.indexOf(chars[j + 1]));
                    index++;
                }
                byte key = (byte) 0x3c;
                bytes[0] = (byte) (bytes[0] ^ 0x38);
                while (i < bytes.length - 1) {
                    bytes[i + 1] = (byte) (bytes[i + 1] ^ key ^ bytes[i]);
                    i++;
                }
                return new String(bytes, table);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A failed lookup is ignored, so that resource never appears in any list.
         */
        @Override
        public void onFailure() {
        }
    }

    /**
     * Adds nothing to the library's WebChromeClient and is used only as the chrome client passed
     * to the builder.
     */
    public static final class ChromeClient extends WebChromeClient {
    }
}
