package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.R;
import androidx.fragment.app.FragmentActivity;

import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentSniffWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;

public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

    public ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();

    public ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();

    public ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();

    private String url;

    // The url is kept in the arguments, so that a page the system re-creates opens it again
    private static final String URL = "url";

    public AgentWeb mAgentWeb;

    private final WebChromeClient mWebChromeClient = new SniffWebFragment$2();

    private final WebViewClient mWebViewClient = new SniffWebFragment$1(this);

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
        url = getArguments().getString(URL);
        mAgentWeb = AgentWeb.with(context)
                .setAgentWebParent(rootView.getRoot(), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(theme.ThemeColors.resolveColor(context, R.attr.colorPrimary, com.app.browse.R.color.colorPrimary))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);

        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

    }

    @Override
    public void lazyLoad() {

    }
}
