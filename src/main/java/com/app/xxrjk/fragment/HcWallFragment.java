/*
 * Shows search results in a two-column staggered grid built by scraping a web page. onInitView
 * reads the keyword from the arguments, creates an HtmlWebView and hands listener objects for the
 * refresh layout and the HTML callback. The public static handleRefresh and handleHtml methods
 * reach reloadWall and parseWallList. reloadWall loads a URL built from the keyword and page, and
 * parseWallList turns the returned HTML into maps and installs a fresh adapter. lazyLoad starts
 * this by triggering a refresh, and onDestroyView releases the web view.
 */
package com.app.xxrjk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.HcWallAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import handler.HtmlCallbackListener;
import handler.WallItemClickListener;
import app.listener.ForwardingCallback;
import com.google.gson.JsonParseException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.CardStyler;
import web.HtmlWebView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * HC的壁纸界面
 */
public class HcWallFragment extends BaseFragment<FragmentWallBinding> {
  /**
   * Created in onInitView and destroyed in onDestroyView, so it lives with the view, not the
   * fragment.
   */
  private HtmlWebView webView;
  
  /**
   * Shared across refreshes. parseWallList clears it before refilling it, so results replace the
   * old list instead of being appended.
   */
  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  
  private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
  
  /**
   * Set to 1 on every reload and placed in the request URL as decimal text.
   */
  private int page = 1;
  
  private String string;
  
  // The keyword is kept in the arguments, so that a page the system re-creates searches it again
  private static final String KEYWORD = "keyword";

  /**
   * The system re-creates fragments through this constructor, so string stays unset until
   * onInitView reads it from the arguments.
   */
  public HcWallFragment() {
  }

  public HcWallFragment(String string) {
    this.string = string;
    Bundle args = new Bundle();
    args.putString(KEYWORD, string);
    setArguments(args);
  }
  
  private static void onWallItemClick(View view, HashMap<String, Object> map, int position) {
  }

  /**
   * The keyword and page are concatenated into the URL unescaped, between decoded pieces.
   */
  private void reloadWall(RefreshLayout refreshLayout) {
    page = 1;
    webView.loadUrl(stringDecrypt("", 55) + this.string + stringDecrypt("", 55) + page + stringDecrypt("", 55));
  }

  /**
   * TextUtils.isEmpty treats null and empty alike: the refresh ends as failed and the current list
   * and adapter stay. Otherwise success is reported before parsing, and the method returns true in
   * both cases.
   */
  private boolean parseWallList(FragmentWallBinding binding, String html) {
    if (TextUtils.isEmpty(html)) {
      binding.srl.finishRefresh(false);
    } else {
      binding.srl.finishRefresh(true);
      try {
        listmap.clear();
        // Cuts one region out of the page with CardStyler.between and splits it into one piece per
        // entry.
        String[] parts = CardStyler.between(html, stringDecrypt("", 55), "").split(stringDecrypt("", 55));
        if (parts.length != 0) {
          for (String part : parts) {
            HashMap<String, Object> map = new HashMap<>();
            // Each map gets three fields, each the text between a pair of decoded markers within
            // that entry.
            map.put(stringDecrypt("", 55), CardStyler.between(part, stringDecrypt("", 55), stringDecrypt("", 55)));
            map.put(stringDecrypt("", 55), CardStyler.between(part, stringDecrypt("", 55), stringDecrypt("", 55)));
            map.put(stringDecrypt("", 55), CardStyler.between(part, stringDecrypt("", 55), stringDecrypt("", 55)));
            listmap.add(map);
          }
        }

        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        // A new adapter is built on each refresh, over the same listmap instance.
        HcWallAdapter hcWallAdapter = new HcWallAdapter(listmap);
        hcWallAdapter.setOnItemClickListener(new WallItemClickListener());
        // With GAP_HANDLING_NONE, the grid does not move items between the two columns to close
        // gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);  // 设置间隙策略
        binding.rv.setLayoutManager(staggeredGridLayoutManager);
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        binding.rv.setAdapter(hcWallAdapter);
      } catch (JsonParseException | NullPointerException e) {
        e.printStackTrace();
      }
    }
    return true;
  }
  
  @Override
  public void lazyLoad() {
    // autoRefresh shows the refresh header and fires the listener set in onInitView, which starts
    // the first load.
    binding.srl.autoRefresh();
  }

  @Override
  public void onInitView(Bundle bundle, FragmentWallBinding binding, FragmentActivity activity) {
    // Requires arguments, as the keyword constructor sets them; the no-arg constructor alone
    // provides none.
    this.string = getArguments().getString(KEYWORD);
    this.webView = new HtmlWebView(this.context);
    // A cache of 9999 keeps nearly every item view built, so scrolling back does not rebind them.
    binding.rv.setItemViewCacheSize(9999);
    binding.srl.setOnRefreshListener(new ForwardingCallback(this));
    webView.setHtmlCallback(new HtmlCallbackListener(this, binding));
  }

  @Override
  public void onDestroyView() {
    webView.destroy();
    super.onDestroyView();
  }

  // Decodes a hex string whose bytes are chained with a rolling XOR
  public static String stringDecrypt(String encoded, int key) {
    try {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++) {
        int pos = index * 2;
        bytes[index] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
      }
      // For key 55 (0x37), the mask is 0x37 ^ 0x44 = 0x73. Both constants differ from
      // FourFragment's, so the two decoders are not interchangeable.
      byte mask = (byte) (key ^ 0x44);
      byte current = (byte) (bytes[0] ^ 0x41);
      bytes[0] = current;
      for (int index = 1; index < length; index++) {
        current = (byte) (current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      return new String(bytes, "");
    } catch (Exception exception) {
      exception.printStackTrace();

      return  "";
    }
  }

  public static void handleRefresh(HcWallFragment fragment, SmartRefreshLayout layout) {
    fragment.reloadWall(layout);
  }

  /**
   * Takes a raw HashMap and passes it on as HashMap<String, Object> through an unchecked
   * conversion.
   */
  public static void handleWallItemClick(View view, HashMap map, int position) {
    onWallItemClick(view, map, position);
  }

  /**
   * Returns parseWallList's result, which is always true.
   */
  public static boolean handleHtml(HcWallFragment fragment, FragmentWallBinding binding, String html) {
    return fragment.parseWallList(binding, html);
  }
}
