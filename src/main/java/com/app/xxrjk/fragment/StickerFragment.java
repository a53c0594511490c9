/*
 * Shows stickers for one keyword in a two-column staggered grid, fetched from a server in pages of
 * 100. A pull-to-refresh, which lazyLoad also fires, resets offset to 0 and requests the first
 * page. It then rebuilds the layout manager, scroll listener and adapter around a fresh listmap. A
 * load-more, handled by a StickerCallback holding this fragment, advances offset by 100 and
 * appends the next page to that same listmap. Request URLs and parameters are built from strings
 * restored at run time by stringDecrypt, and the keyword lives in the arguments bundle.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.listener.StickerCallback;
import com.app.xxrjk.adapter.StickerAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentWallBinding;
import util.HttpCallback;
import http.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import click.StickerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {

    private HashMap<String, Object> map = new HashMap<>();

    /**
     * 用来从服务器获取列表
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * 用来获取加载时更多内容的listmap
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * 用来加载更多时使用的，每次加载递增100
     */
    private int offset = 0;

    /**
     * Search keyword appended to the end of every request URL; onInitView reassigns it from the
     * arguments.
     */
    private String string;

    /**
     * 关键词放在 arguments 里，系统重建页面后仍按它搜索
     */
    private static final String KEYWORD = "keyword";

    /**
     * Used when the system re-creates the fragment; the keyword then comes only from the arguments
     * bundle.
     */
    public StickerFragment() {
    }

    /**
     * Keeps the keyword in the field for immediate use and in the arguments, which onInitView
     * reads it back from.
     */
    public StickerFragment(String name) {
        string = name;
        Bundle args = new Bundle();
        args.putString(KEYWORD, name);
        setArguments(args);
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh animation, which fires the refresh listener set in onInitView, so the
        // first page loads through the same path as a pull-down.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity mActivity) {
        string = getArguments().getString(KEYWORD);
        // Caches up to 9999 off-screen item views so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts paging from the first page.
            offset = 0;
            HttpRequest httpRequest = new HttpRequest();
            // Offset and then the keyword sit between restored fixed parts of the URL, e.g. offset
            // 0 right after a refresh.
            httpRequest.url = stringDecrypt("",71) + offset + stringDecrypt("",71) + string;
            httpRequest.addParam(stringDecrypt("",71), stringDecrypt("",71));
            httpRequest.build().enqueue(new HttpCallback(1) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(int responseCode, Object response) {
                    String data = (String) response;
                    try {
                        // Replaces listmap with a new list; the adapter below is built on it, and
                        // load-more later appends to this same list.
                        listmap = new Gson().fromJson(data, new StickerListType().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter stickerAdapter = new StickerAdapter(listmap);
                        stickerAdapter.setOnItemClickListener(new StickerItemClickListener());
                        // Two vertical columns with gap handling off, so items are not moved
                        // between columns while scrolling.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        // Earlier scroll listeners are removed first so repeated refreshes do not
                        // stack one listener per refresh.
                        binding.rv.clearOnScrollListeners();
                        binding.rv.addOnScrollListener(new StaggeredScrollListener(staggeredGridLayoutManager));
                        binding.rv.setLayoutManager(staggeredGridLayoutManager);
                        binding.rv.setItemAnimator(new DefaultItemAnimator());
                        binding.rv.setAdapter(stickerAdapter);
                        binding.srl.finishRefresh(true);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                        binding.srl.finishRefresh(false);
                    }
                }

                @Override
                public void onFailure() {
                    binding.srl.finishRefresh(false);
                }
            });
        });
        // Load-more is handled by a StickerCallback holding this fragment and its binding.
        binding.srl.setOnLoadMoreListener(new StickerCallback(this, binding));
    }

    /**
     * 将十六进制文本解码后按异或链还原字符串
     */
    public static String stringDecrypt(String encry, int key) {
        StringBuilder descryStr = new StringBuilder();
        try {
            // Every two characters give one byte; an odd trailing character is dropped.
            int byte_len = encry.length() / 2;
            char[] code = encry.toCharArray();
            byte[] code_byte = new byte[byte_len];
            for (int i = 0; i < byte_len; i++) {
                // The lookup string's index of each character is a nibble: the first character of
                // a pair gives the high four bits, the second the low four.
                int placeCode = "".indexOf(code[2 * i + 1]) | ("".indexOf(code[2 * i]) << 4);
                code_byte[i] = (byte) placeCode;
            }
            // With key 71 (0x47) the mask is 0x47 ^ 0x0e = 0x49.
            byte xor1 = (byte) (key ^ 0xe);
            code_byte[0] = (byte) (code_byte[0] ^ 0x5);
            // Each later byte is XORed with the already restored previous byte and the mask, so
            // bytes must be restored in order from index 0.
            for (int i = 1; i < byte_len; i++) {
                code_byte[i] = (byte) (code_byte[i] ^ code_byte[i - 1] ^ xor1);
            }
            return new String(code_byte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After any exception, which is printed, the method returns an empty string.
        return descryStr.toString();
    }

    private void loadMoreData(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // Advances before requesting: from 0 the next request asks for 100, then 200.
        offset = offset + 100;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("",71) + offset + stringDecrypt("",71) + string;
        httpRequest.addParam(stringDecrypt("",71), stringDecrypt("",71));
        httpRequest.build().enqueue(new HttpCallback(1) {
            @Override
            public void onSuccess(int responseCode, Object response) {
                String data = (String) response;
                try {
                    listmap1 = new Gson().fromJson(data, new StickerMoreType().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // Appends to listmap, the list the current adapter was built on.
                    listmap.addAll(listmap1);
                    // The inserted range starts at the old size: 100 items plus 100 new gives size
                    // 200, so 100 items are announced from position 100.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    binding.srl.finishLoadMore(true);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                    // Undoes the advance so the next load-more asks for the same page again; a
                    // null parse result reaches here because addAll throws on null.
                    offset = offset - 100;
                    binding.srl.finishLoadMore(false);
                }
            }

            @Override
            public void onFailure() {
                // Same rollback on a network failure, so offset stays at the last page that
                // loaded.
                offset = offset - 100;
                binding.srl.finishLoadMore(false);
            }
        });
    }

    /**
     * Static entry point for outside listeners, since loadMoreData is private.
     */
    public static void loadMore(StickerFragment stickerFragment, FragmentWallBinding binding, RefreshLayout refreshLayout) {
        stickerFragment.loadMoreData(binding, refreshLayout);
    }

}
