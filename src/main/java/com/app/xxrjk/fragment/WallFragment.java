/*
 * Shows a grid of search results for one keyword from one of two sources, chosen by sourceTwo. A
 * pull to refresh fetches the first page and installs a fresh adapter, and loading more fetches
 * the next page and appends it. Both paths request a URL built from decoded pieces, the keyword
 * and pageOffset, then unwrap the JSON reply in two nested steps to reach a list of maps. The
 * fields map, listmap, listmap1 and pageOffset are shared by every callback, and load-more can
 * only insert rows after a refresh has installed an adapter. lazyLoad starts the first refresh
 * through the refresh layout.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.call.HttpCall;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import app.listener.AtlasAdapterCallback;
import util.HttpCallback;
import http.HttpRequest;
import app.ui.RefreshListener;
import app.listener.WallTwoItemClickListener;

import com.app.xxrjk.adapter.WallOneAdapter;
import com.app.xxrjk.adapter.WallTwoAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class WallFragment extends BaseFragment<FragmentWallBinding> {

    // Keyword and source are kept in the arguments, so that a page the system re-creates searches them again
    private static final String KEYWORD = "keyword";
    private static final String SOURCE_TWO = "sourceTwo";
    /**
     * Scratch holder reused for each level of a parsed reply and overwritten by every callback.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows shown in the grid: replaced on refresh, extended on load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * The page loaded most recently, used to work out where the inserted rows begin.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String string;
    private boolean sourceTwo;
    /**
     * Offset of the last page requested, in steps of 30. Refresh sets it to 0, load-more adds 30
     * before sending and takes 30 back on failure, so a failed page is asked for again at the same
     * offset.
     */
    private int pageOffset = 0;

    public WallFragment(){
    }

    /**
     * Stores keyword and source both in fields and in the arguments bundle.
     */
    public WallFragment(String string, boolean sourceTwo){
        this.string = string;
        this.sourceTwo = sourceTwo;
        Bundle args = new Bundle();
        args.putString(KEYWORD, string);
        args.putBoolean(SOURCE_TWO, sourceTwo);
        setArguments(args);
    }
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding viewBinds, FragmentActivity mActivity) {
        // Fields are read back from the arguments every time. A fragment made with the no-argument
        // constructor therefore needs arguments set before its view is built, or getArguments()
        // returns null here.
        string = getArguments().getString(KEYWORD);
        sourceTwo = getArguments().getBoolean(SOURCE_TWO);
        // A cache of 9999 keeps scrolled-off item views instead of rebinding them.
        viewBinds.rv.setItemViewCacheSize(9999);
        viewBinds.srl.setOnRefreshListener(new RefreshListener(this, viewBinds));
        // Each load-more builds a new callback; the two branches differ only in type tokens and in
        // the constants used to decode field names.
        viewBinds.srl.setOnLoadMoreListener(refreshLayout -> {
            if(sourceTwo){
                HttpCallback cb = new HttpCallback(1) {

                    @Override
                    public void onSuccess(int code, Object obj) {
                        String body = (String)obj;
                        try {
                            // The reply is unwrapped twice: the outer object's decoded key gives
                            // an inner object, and that object's decoded key gives the array. The
                            // toJson/fromJson round trip converts Gson's generic nested values
                            // into the typed map and list.
                            map = new Gson().fromJson(body, new LoadTwoResponseToken().getType());
                            map = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new LoadTwoDataToken().getType());
                            listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new LoadTwoListToken().getType());
                            // A null page makes addAll throw NullPointerException, which lands in
                            // the catch and rolls the offset back.
                            listmap.addAll(listmap1);
                            TransitionManager.beginDelayedTransition(viewBinds.rv, new AutoTransition());
                            // The inserted range starts at the old size: with 30 rows shown and 30
                            // new ones, rows 30 to 59 are announced. If no adapter has been set
                            // yet, this throws and counts as a failed load.
                            Objects.requireNonNull(viewBinds.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(), listmap1.size());
                            viewBinds.srl.finishLoadMore(true);
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                            // Undoes the +30 made just before the request was sent.
                            pageOffset -=30;
                            viewBinds.srl.finishLoadMore(false);
                        }
                    }

                    // Decodes a hex string with a running XOR key.
                    public static String decryptText(String strIn){
                        try {
                            byte[] digest = new byte[strIn.length() / 2];
                            char[] charArray = strIn.toCharArray();
                            for (int i = 0; i < digest.length; ++i) {
                                digest[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
                            }
                            // Same chained XOR as the other decoders, with this callback's own
                            // constants 85 and 10.
                            byte b = (byte) 85;
                            byte b2 = (byte) (digest[0] ^ 10);
                            digest[0] = b2;
                            for (int j = 1; j < digest.length; ++j) {
                                byte b3 = (byte) (digest[j] ^ b2 ^ b);
                                digest[j] = b3;
                                b2 = b3;
                            }
                            return new String(digest, "");
                        }catch (Exception e){
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onFailure() {
                        pageOffset -=30;
                        viewBinds.srl.finishLoadMore(false);
                    }
                };
                // The offset advances before the request, so after a refresh the first load-more
                // asks for offset 30.
                pageOffset +=30;
                HttpRequest request = new HttpRequest();
                // The keyword goes into the URL exactly as given, between decoded pieces that all
                // use key 40.
                request.url = stringDecrypt("",40)+string+stringDecrypt("",40) + pageOffset + stringDecrypt("",40);
                HttpCall call = request.build();
                call.enqueue(cb);
            }else{
                HttpCallback cb = new HttpCallback(1) {

                    @Override
                    public void onSuccess(int code, Object obj) {
                        String body = (String)obj;
                        try {
                            map = new Gson().fromJson(body, new LoadOneResponseToken().getType());
                            map = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new LoadOneDataToken().getType());
                            listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new LoadOneListToken().getType());
                            listmap.addAll(listmap1);
                            TransitionManager.beginDelayedTransition(viewBinds.rv, new AutoTransition());
                            Objects.requireNonNull(viewBinds.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(), listmap1.size());
                            viewBinds.srl.finishLoadMore(true);
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                            pageOffset -=30;
                            viewBinds.srl.finishLoadMore(false);
                        };
                    }

                    // Decodes a hex string with a running XOR key.
                    public static String decryptText(String strIn){
                        try {
                            byte[] digest = new byte[strIn.length() / 2];
                            char[] charArray = strIn.toCharArray();
                            for (int i = 0; i < digest.length; ++i) {
                                digest[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
                            }
                            // Same chained XOR with constants 90 and 74.
                            byte b = (byte) 90;
                            byte b2 = (byte) (digest[0] ^ 74);
                            digest[0] = b2;
                            for (int j = 1; j < digest.length; ++j) {
                                byte b3 = (byte) (digest[j] ^ b2 ^ b);
                                digest[j] = b3;
                                b2 = b3;
                            }
                            return new String(digest, "");
                        }catch (Exception e){
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onFailure() {
                        pageOffset -=30;
                        viewBinds.srl.finishLoadMore(false);
                    }
                };
                pageOffset +=30;
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("",40)+string+stringDecrypt("",40) + pageOffset + stringDecrypt("",40);
                HttpCall call = request.build();
                call.enqueue(cb);
            }
        });
    }

    /**
     * Fetches the first page for the current source and, on success, replaces the list and the
     * adapter. The refreshLayout argument is not read; the binding's own srl is finished instead.
     */
    private void refreshData(FragmentWallBinding viewBinds, SmartRefreshLayout refreshLayout) {
        if(sourceTwo){
            HttpCallback cb = new HttpCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object obj) {
                    String body = (String)obj;
                    try {
                        map = new Gson().fromJson(body, new RefreshTwoResponseToken().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new RefreshTwoDataToken().getType());
                        // A null list raises NullPointerException, so the refresh ends as failed
                        // and the old adapter stays.
                        listmap = Objects.requireNonNull(new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new RefreshTwoListToken().getType()));
                        TransitionManager.beginDelayedTransition(viewBinds.rv, new AutoTransition());
                        BaseAdapter adapter = new WallTwoAdapter(listmap);
                        adapter.setOnItemClickListener(new WallTwoItemClickListener());
                        // The second source uses a two-column grid; the first source below uses
                        // three columns.
                        viewBinds.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        viewBinds.rv.setAdapter(adapter);
                        viewBinds.srl.finishRefresh(true);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                        viewBinds.srl.finishRefresh(false);
                    }
                }

                // Decodes a hex string with a running XOR key.
                public static String decryptText(String strIn){
                    try {
                        byte[] digest = new byte[strIn.length() / 2];
                        char[] charArray = strIn.toCharArray();
                        for (int i = 0; i < digest.length; ++i) {
                            digest[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
                        }
                        // Same chained XOR with constants 57 and 110.
                        byte b = (byte) 57;
                        byte b2 = (byte) (digest[0] ^ 110);
                        digest[0] = b2;
                        for (int j = 1; j < digest.length; ++j) {
                            byte b3 = (byte) (digest[j] ^ b2 ^ b);
                            digest[j] = b3;
                            b2 = b3;
                        }
                        return new String(digest, "");
                    }catch (Exception e){
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure() {
                    viewBinds.srl.finishRefresh(false);
                }
            };
            // Reset before the request is sent, so it stays 0 even if this refresh fails.
            pageOffset = 0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("",40)+string+stringDecrypt("",40) + pageOffset + stringDecrypt("",40);
            HttpCall call = request.build();
            call.enqueue(cb);
        }else{
            HttpCallback cb = new HttpCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object obj) {
                    String body = (String)obj;
                    try {
                        // Unlike the second source, the outer object here is parsed with the
                        // shared MapTypeToken.
                        map = new Gson().fromJson(body, new MapTypeToken().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new RefreshOneDataToken().getType());
                        listmap = Objects.requireNonNull(new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new RefreshOneListToken().getType()));
                        TransitionManager.beginDelayedTransition(viewBinds.rv, new AutoTransition());
                        BaseAdapter adapter = new WallOneAdapter(listmap);
                        adapter.setOnItemClickListener(new AtlasAdapterCallback(1));
                        viewBinds.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        viewBinds.rv.setAdapter(adapter);
                        viewBinds.srl.finishRefresh(true);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                        viewBinds.srl.finishRefresh(false);
                    };
                }

                // Decodes a hex string with a running XOR key.
                public static String decryptText(String strIn){
                    try {
                        byte[] digest = new byte[strIn.length() / 2];
                        char[] charArray = strIn.toCharArray();
                        for (int i = 0; i < digest.length; ++i) {
                            digest[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
                        }
                        // Same chained XOR with constants 123 and 119.
                        byte b = (byte) 123;
                        byte b2 = (byte) (digest[0] ^ 119);
                        digest[0] = b2;
                        for (int j = 1; j < digest.length; ++j) {
                            byte b3 = (byte) (digest[j] ^ b2 ^ b);
                            digest[j] = b3;
                            b2 = b3;
                        }
                        return new String(digest, "");
                    }catch (Exception e){
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure() {
                    viewBinds.srl.finishRefresh(false);
                }
            };
            pageOffset = 0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("",40)+string+stringDecrypt("",40) + pageOffset + stringDecrypt("",40);
            HttpCall call = request.build();
            call.enqueue(cb);
        }
    }

    /**
     * Static bridge to the private refreshData for callers outside this fragment.
     */
    public static void refresh(WallFragment fragment, FragmentWallBinding viewBinds, SmartRefreshLayout refreshLayout) {
        fragment.refreshData(viewBinds, refreshLayout);
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh animation on srl and fires the refresh listener set in onInitView.
        binding.srl.autoRefresh();
    }
    // Decodes a hex string with a running XOR key derived from keyIn.
    public static String stringDecrypt(final String strIn, final int keyIn){
        try {
            byte[] digest = new byte[strIn.length() / 2];
            char[] charArray = strIn.toCharArray();
            for (int i = 0; i < digest.length; ++i) {
                // Each pair of characters becomes one byte: the first character's index in the
                // lookup alphabet is the high nibble and the second's is the low nibble. An odd
                // last character is dropped by the division above.
                digest[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
            }
            // The key comes from keyIn; every call here passes 40, which gives 40 ^ 25 = 49.
            byte b = (byte) (keyIn ^ 25);
            // Only the first byte uses the fixed 106; each later byte is XORed with 49 and with
            // the previous decoded byte.
            byte b2 = (byte) (digest[0] ^ 106);
            digest[0] = b2;
            for (int j = 1; j < digest.length; ++j) {
                byte b3 = (byte) (digest[j] ^ b2 ^ b);
                digest[j] = b3;
                b2 = b3;
            }
            return new String(digest, "");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
