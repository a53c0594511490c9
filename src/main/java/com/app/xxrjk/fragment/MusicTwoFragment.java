/*
 * Searches music by a keyword kept in the fragment arguments and shows the results in a
 * pull-to-refresh list, alongside a media player and a once-a-second slider poller for playback.
 * lazyLoad starts the refresh layout, and its refresh and load-more listeners come back through
 * dispatchRefresh and dispatchLoadMore, which post form requests for page one or the next page.
 * Refresh replaces listmap and the adapter, while load-more appends to listmap and announces the
 * inserted range. The player is created in onInitView and released in onDestroyView, after the
 * progress runnable has been removed.
 */
package com.app.xxrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import action.RefreshListener;
import http.FormRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import app.listener.AppListCallback;
import app.listener.MusicTwoItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.HttpCallback;

import com.app.xxrjk.adapter.MusicTwoAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    // The keyword is kept in the arguments, so that a page the system re-creates searches it again
    private static final String KEYWORD = "keyword";
    /**
     * Rows parsed from the current result set; replaced on refresh and grown on load-more.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds the last page parsed by load-more, so its size gives the length of the inserted range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page number of the last request: set to 1 by refresh, raised before each load-more and
     * lowered again if that load fails.
     */
    private int page = 1;
    private String string;

    /**
     * Needed so the system can re-create the fragment; the keyword then comes only from the saved
     * arguments.
     */
    public MusicTwoFragment() {
    }

    public MusicTwoFragment(String string) {
        this.string = string;
        Bundle args = new Bundle();
        args.putString(KEYWORD, string);
        setArguments(args);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // Reads the keyword back from the arguments rather than the field, which is unset when the
        // no-argument constructor was used.
        string = getArguments().getString(KEYWORD);
        binding.rv.setItemViewCacheSize(9999);
        // The player lives from here until onDestroyView releases it.
        mediaPlayer = new MediaPlayer();

        binding.srl.setOnRefreshListener(new RefreshListener(this, binding, 1));
        binding.srl.setOnLoadMoreListener(new AppListCallback(3, this, binding));
    }

    // Entry points used by the refresh and load-more listener classes.
    public static void dispatchRefresh(MusicTwoFragment fragment, FragmentMusicTwoBinding binding,
            SmartRefreshLayout layout) {
        fragment.refreshData(binding, layout);
    }

    public static void dispatchLoadMore(MusicTwoFragment fragment, FragmentMusicTwoBinding binding,
            RefreshLayout refreshLayout) {
        fragment.loadMoreData(binding, refreshLayout);
    }

    private void refreshData(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Resetting the page makes the next load-more request page 2.
        page = 1;
        FormRequest request = new FormRequest();
        request.url = stringDecrypt("", 37);
        request.addParam(stringDecrypt("", 37), stringDecrypt("", 37));
        request.addParam(stringDecrypt("", 37), String.valueOf(page));
        request.addParam(stringDecrypt("", 37), stringDecrypt("", 37));
        request.addParam(stringDecrypt("", 37), string);
        request.build().enqueue(new HttpCallback(1) {
            @Override
            public void onSuccess(int code, Object data) {
                String responseBody = (String) data;
                try {
                    // Gson parses the body into a list of maps; a malformed body throws
                    // JsonParseException and the refresh ends as failed.
                    listmap = new Gson().fromJson(responseBody, new MusicListType().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A new adapter is built on each refresh, so only the fresh first page is
                    // shown afterwards.
                    BaseAdapter adp = new MusicTwoAdapter(listmap);
                    adp.setOnItemClickListener(new MusicTwoItemClickListener(MusicTwoFragment.this));
                    binding.rv.setAdapter(adp);
                    binding.getRoot().finishRefresh(true);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                    binding.getRoot().finishRefresh(false);
                }
            }

            @Override
            public void onFailure() {
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    private void loadMoreData(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        // Incrementing before the request lets both failure paths roll it back: if page 3 fails,
        // it returns to 2, so the next attempt asks for 3 again.
        page++;
        FormRequest request = new FormRequest();
        request.url = stringDecrypt("", 37);
        request.addParam(stringDecrypt("", 37), stringDecrypt("", 37));
        request.addParam(stringDecrypt("", 37), String.valueOf(page));
        request.addParam(stringDecrypt("", 37), stringDecrypt("", 37));
        request.addParam(stringDecrypt("", 37), string);
        request.build().enqueue(new HttpCallback(1) {
            @Override
            public void onSuccess(int code, Object data) {
                String responseBody = (String) data;
                try {
                    // Gson returns null for a null body, so addAll below throws
                    // NullPointerException, which the catch turns into a failed load.
                    morelistmap = new Gson().fromJson(responseBody, new MoreMusicListType().getType());
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The insert starts at the old size: with 20 rows and 10 new ones, the list
                    // reaches 30 and rows 20 to 29 are announced. requireNonNull throws if no
                    // refresh has set an adapter yet.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    binding.getRoot().finishLoadMore(true);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                    page--;
                    binding.getRoot().finishLoadMore(false);
                }
            }

            @Override
            public void onFailure() {
                page--;
                binding.getRoot().finishLoadMore(false);
            }
        });
    }

    public Slider seekBar;

    public MediaPlayer mediaPlayer;

    boolean followProgress = true;
    public Handler handler = new Handler(Looper.myLooper());

    /**
     * Builds a Date from the millisecond count and formats it with a pattern from stringDecrypt,
     * creating a new formatter on each call.
     */
    public final String formatTime(int timeInMillis) {
        Date date = new Date(timeInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 37));
        return sdf.format(date);
    }

    /**
     * Polls the player once a second: while it plays and followProgress is set, the slider moves
     * to the position in milliseconds. It reposts itself on every pass, so it keeps running until
     * onDestroyView removes it.
     */
    public Runnable runnable = () -> {
        if (mediaPlayer.isPlaying()) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            if (followProgress) {
                seekBar.setValue(currentPosition);
            }
        }
        handler.postDelayed(this.runnable, 1000);
    };

    @Override
    public void lazyLoad() {
        // Starts a refresh through the layout, whose refresh listener was set in onInitView.
        binding.srl.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Callbacks are removed before release because the runnable calls isPlaying, which throws
        // IllegalStateException on a released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }

    // Decodes an obfuscated string literal.
    public static String stringDecrypt(String s, int i) {
        // Each pair of input characters becomes one byte: the first character's position in a
        // digit table gives the high four bits and the second's gives the low four. A trailing odd
        // character is ignored.
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // Chained step: the first byte is XORed with 0x26, and each later byte with the key
            // and the previous decoded byte, so bytes must be decoded in order. With i = 37 the
            // key is 37 ^ 0x3c = 25.
            byte b = (byte) (i ^ 0x3c);
            byte b1 = (byte) (bs[0] ^ 0x26);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes an obfuscated string literal of the refresh callback.
    public static String callbackStringDecrypt(String s) {
        // Uses the same pair-to-byte and chained XOR scheme as stringDecrypt, but with a fixed key
        // of 90 and 0x56 for the first byte instead of values derived from an argument.
        try {
            int i = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i];
            for (int i1 = 0; i1 < i; i1++) {
                int i2 = i1 * 2;
                int i3 = "".indexOf(cs[i2]) << 4;
                bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
            }
            byte b = (byte) 90;
            byte b1 = (byte) (bs[0] ^ 0x56);
            bs[0] = b1;
            for (int i1 = 1; i1 < i; i1++) {
                b1 = (byte) (b1 ^ bs[i1] ^ b);
                bs[i1] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
