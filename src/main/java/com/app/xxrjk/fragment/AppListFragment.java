/*
 * Loads and pages an app list for one tab. A refresh downloads the page at str, scrapes a set of
 * form fields and any folder entries out of it with CardStyler.between, and then posts those
 * fields in a second form request whose callback handles the result. The fields lx, fid, uid, pg,
 * rep, t, k and up are shared state: refreshList sets them and loadMoreList reuses them, changing
 * only pg, so a load-more depends on an earlier successful refresh. Every marker, header name and
 * parameter name comes from one of three string decoders that differ only in their XOR constants.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.FormRequest;
import http.HttpRequest;
import app.listener.AppListCallback;
import app.listener.ClickListener;
import paging.LoadMoreListener;
import util.CardStyler;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {

    HashMap<String, Object> map = new HashMap<>();
    //主数据列表
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    //文件夹
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    /**
     * Entries placed at the head of listmap on every refresh, before any folders; the constructor
     * stores the caller's list itself.
     */
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();

    HashMap<String, Object> moremap = new HashMap<>();
    ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    public String str;
    public int position;

    /**
     * Form fields scraped on refresh and sent unchanged with every later load-more request, except
     * pg, which is the page counter.
     */
    private String lx;
    private String fid;
    private String uid;
    String pg;
    private String rep;
    private String t;
    private String k;
    private String up;

    /**
     * str is the page fetched by both refresh and load-more, and a slice of it also builds the
     * form-post URL.
     */
    public AppListFragment(String str, int position, ArrayList<HashMap<String, Object>> app_top) {
        this.str = str;
        this.position = position;
        this.app_top = app_top;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding b, FragmentActivity c) {
        // A very large view cache keeps almost every row's view alive instead of rebinding it
        // while scrolling.
        b.rv.setItemViewCacheSize(9999);
        b.srl.setOnRefreshListener(new AppListCallback(1,this,b));
        b.srl.setOnLoadMoreListener(new LoadMoreListener(this,b,0));
        // Starting the refresh animation fires the refresh listener registered above, so the first
        // load happens as soon as the view is set up.
        b.srl.autoRefresh();
        b.sx.setOnClickListener(new ClickListener(3, b));
    }

    /**
     * Rebuilds listmap from scratch as app_top, then scraped folders, and then starts the two-step
     * request chain; errors from either step end in the onFailure below.
     */
    private void refreshList(FragmentAppListBinding b, RefreshLayout event){
        //重置数据
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);
        try{
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = str;
            httpRequest.addHeader(stringDecrypt("",56), WebSettings.getDefaultUserAgent(requireContext()));
            // The fragment passed here is the outer instance, because constructor arguments are
            // evaluated outside the anonymous class.
            httpRequest.build().enqueue(new AppListPageCallback(this, b){
                @Override
                public final void onSuccess(int code, Object response) {
                    String string = (String) response;
                    try {
                        // stop if the fragment is no longer attached
                        requireContext();
                        // Most fields below are cut from this section rather than from the whole
                        // response, so a missing outer marker leaves them all unset together.
                        String data = CardStyler.between(string, decryptText(""), decryptText(""));
                        lx = CardStyler.between(data, decryptText(""),decryptText(""));
                        fid=CardStyler.between(data, decryptText(""),decryptText(""));
                        uid=CardStyler.between(data, decryptText(""),decryptText(""));

                        // pg, t and k take two steps: a value found in data, plus a suffix,
                        // becomes the start marker searched for in the full response.
                        pg=CardStyler.between(string, CardStyler.between(data, decryptText(""),decryptText(""))+ decryptText(""),decryptText(""));

                        rep=CardStyler.between(data, decryptText(""),decryptText(""));

                        t=CardStyler.between(string, CardStyler.between(data, decryptText(""),decryptText(""))+ decryptText(""),decryptText(""));

                        k=CardStyler.between(string, CardStyler.between(data, decryptText(""),decryptText(""))+ decryptText(""),decryptText(""));

                        up=CardStyler.between(data, decryptText(""),decryptText(""));
                        try {
                            // The folder block is parsed only when its marker is present; each
                            // piece after splitting becomes one folder row.
                            if (string.contains(decryptText(""))){
                                String dataText = CardStyler.between(string, decryptText(""),"");
                                String[] dataeach = dataText.split(decryptText(""));
                                if (dataeach.length!=0){
                                    //说明有文件夹
                                    for (String datas : dataeach) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put(decryptText(""), CardStyler.between(datas, decryptText(""),decryptText("")));
                                        map.put(decryptText(""), CardStyler.between(datas, decryptText(""),decryptText("")));
                                        map.put(decryptText(""), CardStyler.between(datas, decryptText(""),decryptText("")));
                                        // Every folder row also gets one fixed key and value pair,
                                        // the same for all folders.
                                        map.put(decryptText(""),decryptText(""));
                                        folder.add(map);
                                    }
                                    // Folders are added to listmap only after the whole loop
                                    // finishes, so they come after app_top.
                                    listmap.addAll(folder);
                                }
                            }
                        } catch (Exception e) {
                            // A parse error in the folder block is swallowed here, so the file
                            // request below still goes out; folders parsed before the error stay
                            // in folder but are not added to listmap.
                            e.printStackTrace();
                        }
                        //继续请求当前目录下文件
                        FormRequest atlasRequest = new FormRequest();
                        // The post URL is a fixed prefix, a slice of str and a fixed suffix.
                        atlasRequest.url = decryptText("")+CardStyler.between(str, decryptText(""),decryptText(""))+decryptText("");
                        atlasRequest.addHeader(decryptText(""),WebSettings.getDefaultUserAgent(context));
                        atlasRequest.addParam(decryptText(""),lx);
                        atlasRequest.addParam(decryptText(""),fid);
                        atlasRequest.addParam(decryptText(""),uid);
                        atlasRequest.addParam(decryptText(""),pg);
                        atlasRequest.addParam(decryptText(""),rep);
                        atlasRequest.addParam(decryptText(""),t);
                        atlasRequest.addParam(decryptText(""),k);
                        atlasRequest.addParam(decryptText(""),up);
                        // Here this is the anonymous page callback, not the fragment, so the
                        // response callback receives this callback object.
                        atlasRequest.build().enqueue(new AppListResponseCallback(this));
                    } catch (Exception e){
                        e.printStackTrace();
                        // Any scrape or request-building error, including the attach check above,
                        // is reported through the same failure path as a network error.
                        onFailure();
                    }
                }

                @Override
                public final void onFailure() {
                    // Ends the refresh as failed and swaps the list for the error layout, which
                    // retry hides again.
                    b.srl.finishRefresh(false);
                    b.layout.setVisibility(View.VISIBLE);
                    b.rv.setVisibility(View.GONE);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadMoreList(FragmentAppListBinding b,RefreshLayout event){
        try{
            //每次累加1页
            pg = String.valueOf(Integer.parseInt(pg) + 1);
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = str;
            httpRequest.addHeader(stringDecrypt("",56), WebSettings.getDefaultUserAgent(requireContext()));
            httpRequest.build().enqueue(new AppListPageCallback(this, b){
                @SuppressLint("NewApi")
                @Override
                public final void onSuccess(int code, Object response) {
                    String string = (String) response;
                    try {
                        // stop if the fragment is no longer attached
                        requireContext();
                        String data = CardStyler.between(string, decryptPageText(""), decryptPageText(""));

                        //继续请求当前目录下文件
                        FormRequest atlasRequest = new FormRequest();
                        atlasRequest.url = decryptPageText("")+CardStyler.between(str, decryptPageText(""),decryptPageText(""))+decryptPageText("");
                        atlasRequest.addHeader(decryptPageText(""),WebSettings.getDefaultUserAgent(context));
                        // Same fields as the refresh request; only pg differs, so the server gets
                        // the next page of the same listing.
                        atlasRequest.addParam(decryptPageText(""),lx);
                        atlasRequest.addParam(decryptPageText(""),fid);
                        atlasRequest.addParam(decryptPageText(""),uid);
                        atlasRequest.addParam(decryptPageText(""),pg);
                        atlasRequest.addParam(decryptPageText(""),rep);
                        atlasRequest.addParam(decryptPageText(""),t);
                        atlasRequest.addParam(decryptPageText(""),k);
                        atlasRequest.addParam(decryptPageText(""),up);
                        atlasRequest.build().enqueue(new LoadMoreResponseCallback(this));
                    } catch (Exception e){
                        e.printStackTrace();
                        onFailure();
                    }
                }

                @Override
                public final void onFailure() {
                    // Rolls the counter back, so "4" returns to "3" and the next load-more asks
                    // for the same page again.
                    pg = String.valueOf(Integer.parseInt(pg) - 1);
                    b.srl.finishLoadMore(false);
                }
            });

        } catch (NumberFormatException e){
            e.printStackTrace();
            // Covers the parse failure before any request is sent, so the load-more spinner still
            // stops.
            b.srl.finishLoadMore(false);
        }
    }

    /**
     * Clears the error layout and starts the refresh animation, which fires the refresh listener
     * and reruns refreshList.
     */
    private static void retry(FragmentAppListBinding binding, android.view.View view) {
        binding.layout.setVisibility(android.view.View.GONE);
        binding.srl.autoRefresh();
    }

    /**
     * Decodes a hex-like string. Each character pair becomes one byte from the two characters'
     * positions in the iv alphabet, high nibble first. Then the bytes are unchained by XOR.
     */
    private static String decryptText(String str) {
        try {
            String iv = "";
            String data = str;
            int length = data.length() / 2;
            char[] charArray = data.toCharArray();
            byte[] bArray = new byte[length];
            for(int i = 0; i < length ; i++){
                int pos = i * 2;
                bArray[i] = (byte) ( iv.indexOf(charArray[pos]) << 4 | iv.indexOf(charArray[pos + 1]));
            }
            // Made-up example: decoded bytes 0x10, 0x20 give a first byte of 0x10^0x31 = 0x21,
            // then 0x21^0x20^0x65 = 0x64. Each output byte depends on the previous output.
            byte b = (byte)101;
            byte b2 = (byte)(bArray[0] ^ 49);
            bArray[0] = b2;
            for(int i2 = 1; i2 < length ; i2++){
                b2 = (byte)(b2 ^ bArray[i2] ^ b);
                bArray[i2] = b2;
            }
            // Any exception in decoding, such as input shorter than two characters leaving bArray
            // empty so that bArray[0] throws, is printed and the method falls through to return
            // the empty string.
            return new String(bArray, "");
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Same algorithm as decryptText, but with 122 for the first byte and 50 as the chaining
     * constant.
     */
    private static String decryptPageText(String str) {
        try {
            String iv = "";
            String data = str;
            int length = data.length() / 2;
            char[] charArray = data.toCharArray();
            byte[] bArray = new byte[length];
            for(int i = 0; i < length ; i++){
                int pos = i * 2;
                bArray[i] = (byte) ( iv.indexOf(charArray[pos]) << 4 | iv.indexOf(charArray[pos + 1]));
            }
            byte b = (byte)50;
            byte b2 = (byte)(bArray[0] ^ 122);
            bArray[0] = b2;
            for(int i2 = 1; i2 < length ; i2++){
                b2 = (byte)(b2 ^ bArray[i2] ^ b);
                bArray[i2] = b2;
            }
            return new String(bArray, "");
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Same pair-to-byte and XOR chaining as the other decoders, but the chaining constant comes
     * from the caller's offset, so the same data decodes differently for different offsets.
     */
    public static String stringDecrypt(String data, int offset) {
        try {
            String iv = "";
            int length = data.length() / 2;
            char[] charArray = data.toCharArray();
            byte[] bArray = new byte[length];
            for(int i = 0; i < length ; i++){
                int pos = i * 2;
                bArray[i] = (byte) ( iv.indexOf(charArray[pos]) << 4 | iv.indexOf(charArray[pos + 1]));
            }
            // With offset 56 as used for the header name above, the chaining constant is 56^71 =
            // 127.
            byte b = (byte)(offset ^ 71);
            byte b2 = (byte)(bArray[0] ^ 69);
            bArray[0] = b2;
            for(int i2 = 1; i2 < length ; i2++){
                b2 = (byte)(b2 ^ bArray[i2] ^ b);
                bArray[i2] = b2;
            }
            return new String(bArray, "");
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }

    // entry points used by the refresh, retry and load-more listeners
    public static void onRefresh(AppListFragment fragment, FragmentAppListBinding binding, SmartRefreshLayout layout) {
        // Lets an outside listener call the private refreshList on a specific fragment instance.
        fragment.refreshList(binding, layout);
    }

    public static void onRetryClick(FragmentAppListBinding binding, View view) {
        // Retry needs only the binding, so no fragment is passed; the view argument is passed on
        // but not used by retry.
        retry(binding, view);
    }

    public static void onLoadMore(AppListFragment fragment, FragmentAppListBinding binding, RefreshLayout event) {
        // Entry point for the load-more listener; whether it works depends on pg having been set
        // by a successful refresh.
        fragment.loadMoreList(binding, event);
    }

}
