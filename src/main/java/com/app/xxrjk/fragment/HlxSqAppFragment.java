/*
 * Shows a paged list of app entries for one keyword with pull-to-refresh and load-more, fetching
 * each page over HTTP and parsing it with Gson. The refresh handler is an inline lambda set in
 * onInitView; it resets the offset, requests the first page and installs a new adapter on the
 * result. Load-more is handed to a listener object, and loadNextPage is the static way into
 * doLoadMore. Load-more moves the offset forward by 20 and appends to the same list, so it needs
 * an adapter set up by an earlier refresh. URLs, a date pattern and response keys are decoded from
 * built-in strings, using salt 73.
 */
package com.app.xxrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.HlxSqAppAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import util.HttpCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import listener.LoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.HttpRequest;
import app.listener.MarketItemClickListener;

public class HlxSqAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Rows on screen; the refresh lambda replaces the list and doLoadMore appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Most recent load-more page; its size locates the inserted range in listmap.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * Item offset of the last requested page, stepping by 20 per load-more and reset to 0 by
     * refresh.
     */
    private int offset = 0;
    /**
     * While false, the polling runnable still reads the position but leaves the slider alone.
     */
    private boolean is = true;
    private Handler handler = new Handler(Looper.myLooper());
    private Slider seekBar;
    private String string;
    /**
     * Once a second, copies the playing position onto the slider and reposts itself until
     * onDestroyView removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                if (is) {
                    seekBar.setValue(currentPosition);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    // The keyword is kept in the arguments, so that a page the system re-creates searches it again
    private static final String KEYWORD = "keyword";

    /**
     * Used by system re-creation; onInitView then restores the keyword from the arguments.
     */
    public HlxSqAppFragment() {
    }

    public HlxSqAppFragment(String pinlei) {
        this.string= pinlei;
        Bundle args = new Bundle();
        args.putString(KEYWORD, pinlei);
        setArguments(args);
    }

    private void doLoadMore(FragmentMusicTwoBinding binding, RefreshLayout event) {
        // Moves to the next page before building the URL, for example 0 to 20 right after a
        // refresh.
        offset += 20;

        HttpRequest request = new HttpRequest();
        // Offset and keyword sit between decoded URL parts, each decoded with salt 73.
        request.url =
                stringDecrypt("",
                        73)
                        + offset
                        + stringDecrypt("",
                        73)
                        + string;
        request
                .build()
                .enqueue(
                        new HttpCallback(1) {
                            @Override
                            public void onSuccess(int code, Object body) {
                                String object = (String) body;


                                try {
                                    // The nested list comes back as generic Gson values, so it is
                                    // written back to JSON and parsed again into the typed list.
                                    HashMap<String, Object> datamap =
                                            new Gson().fromJson(object, new SqLoadMapToken().getType());
                                    // Without requireNonNull here, a null page surfaces as a
                                    // NullPointerException from addAll, caught below.
                                    morelistmap =
                                            new Gson()
                                                    .fromJson(
                                                            new Gson().toJson(datamap.get(decodeResultKey())), new SqLoadListToken().getType());


                                    // Extends the list the current adapter was built on by the
                                    // last successful refresh.
                                    listmap.addAll(morelistmap);


                                    // Keeps every loaded row in the view cache by matching the
                                    // cache size to the row count.
                                    binding.rv.setItemViewCacheSize(listmap.size());
                                    // Start index is the size before appending: 40 rows after
                                    // adding 20 gives start 20 and count 20. Without an adapter
                                    // from a refresh, requireNonNull throws and the load is
                                    // reported as failed.
                                    Objects.requireNonNull(binding.rv.getAdapter())
                                            .notifyItemRangeInserted(
                                                    listmap.size() - morelistmap.size(), morelistmap.size());
                                    binding.getRoot().finishLoadMore(true);

                                } catch (JsonParseException | NullPointerException e) {
                                    e.printStackTrace();
                                    // Steps the offset back so a retry asks for the same page, for
                                    // example 40 back to 20.
                                    offset -= 20;
                                    binding.getRoot().finishLoadMore(false);
                                }
                            }

                            // Hex-decodes and un-XORs an embedded string.
                            public static String decodeResultKey() {
                                // Decodes the 5-byte response key: each pair of characters becomes
                                // one byte, the first byte is XORed with 30, and each later byte
                                // with its decoded predecessor and 121.
                                try {
                                    char[] chars = "".toCharArray();
                                    byte[] bytes = new byte[5];
                                    for (int i = 0; i < 5; i++) {
                                        bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | ""
                                                .indexOf(chars[i * 2 + 1]));
                                    }
                                    byte pre = (byte) 121;
                                    bytes[0] = (byte) (bytes[0] ^ 30);
                                    // Each byte uses the previous decoded byte, so order matters.
                                    for (int i = 1; i < 5; i++) {
                                        bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ pre);
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            @Override
                            public void onFailure() {
                                // A network failure keeps the rows and reverts the offset the same
                                // way as a parse failure.
                                offset -= 20;
                                binding.getRoot().finishLoadMore(false);
                            }
                        });
    }

    @Override
    public void lazyLoad() {
        // Triggers the refresh lambda below through the layout, so the first page loads when the
        // page is lazily shown.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(
            Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity fragmentActivity) {
        // The keyword must be present in the arguments; reading it here covers a fragment the
        // system re-created.
        string = getArguments().getString(KEYWORD);
        // Starts with a large cache; each load-more resets it to the row count.
        binding.rv.setItemViewCacheSize(9999);
        // Owned by this view and released in onDestroyView.
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(
                refreshLayout -> {

                    // Resets paging, so the next load-more requests offset 20.
                    offset = 0;

                    HttpRequest request = new HttpRequest();
                    // The first-page URL is the decoded prefix plus the keyword, without an
                    // offset.
                    request.url =
                            stringDecrypt("",
                                    73)
                                    + string;
                    request
                            .build()
                            .enqueue(
                                    new HttpCallback(1) {

                                        @Override
                                        public void onSuccess(int code, Object body) {
                                            String object = (String) body;

                                            try {
                                                HashMap<String, Object> datamap =
                                                        new Gson().fromJson(object, new SqRefreshMapToken().getType());
                                                // A missing or null list becomes a
                                                // NullPointerException here and is reported as a
                                                // failed refresh.
                                                listmap =
                                                        Objects.requireNonNull(new Gson()
                                                                .fromJson(
                                                                        new Gson().toJson(datamap.get(decodeResultKey())), new SqRefreshListToken().getType()));
                                                // Animates the recycler as the new adapter replaces
                                                // the old one.
                                                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                                // Each refresh builds a new adapter on the new
                                                // listmap, which later load-more pages append to.
                                                HlxSqAppAdapter adapter = new HlxSqAppAdapter(listmap);
                                                // Item clicks go to a market click listener created
                                                // with 1.
                                                adapter.setOnItemClickListener(
                                                        new MarketItemClickListener(1));
                                                binding.rv.setAdapter(adapter);
                                                binding.getRoot().finishRefresh(true);
                                            } catch (JsonParseException | NullPointerException e) {
                                                // On a parse failure listmap and the adapter are not
                                                // replaced, so the previous rows remain.
                                                e.printStackTrace();
                                                binding.getRoot().finishRefresh(false);
                                            }
                                        }

                                        // Hex-decodes and un-XORs an embedded string.
                                        public static String decodeResultKey() {
                                            // Same pair-to-byte decoding as the load-more key,
                                            // with 53 for the first byte and 80 in the chain.
                                            try {
                                                char[] chars = "".toCharArray();
                                                byte[] bytes = new byte[5];
                                                for (int i = 0; i < 5; i++) {
                                                    bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | ""
                                                            .indexOf(chars[i * 2 + 1]));
                                                }
                                                byte pre = (byte) 80;
                                                bytes[0] = (byte) (bytes[0] ^ 53);
                                                for (int i = 1; i < 5; i++) {
                                                    bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ pre);
                                                }
                                                return new String(bytes, "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return "";
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            // Network failure ends the refresh indicator with
                                            // failure and leaves the rows unchanged.
                                            binding.getRoot().finishRefresh(false);
                                        }
                                    });
                });

        // Load-more is handed to a listener object given this fragment and binding.
        binding.srl.setOnLoadMoreListener(new LoadMoreListener(this, binding));
    }

    @Override
    public void onDestroyView() {
        // Removed before the player is released, because the runnable calls isPlaying on it.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }

    /**
     * Static entry that forwards to the private doLoadMore of the given fragment.
     */
    public static void loadNextPage(
            HlxSqAppFragment self, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        self.doLoadMore(binding, refreshLayout);
    }

    private String formatTime(int currentTime) {
        // The value is read as milliseconds since the epoch and formatted in the default time
        // zone.
        Date date = new java.util.Date(currentTime);
        SimpleDateFormat format =
                new SimpleDateFormat(stringDecrypt("", 73));
        return format.format(date);
    }

    // Hex-decodes and un-XORs an embedded string.
    public static String stringDecrypt(String str, int salt) {
        // Turns each pair of characters into one byte through the lookup string, yielding half as
        // many bytes as characters.
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | ""
                        .indexOf(chars[i * 2 + 1]));
            }
            // For salt 73, pre is 73 ^ 86 = 31. The first byte is XORed with 116, and each later
            // byte with its decoded predecessor and 31.
            byte pre = (byte) (salt ^ 86);
            bytes[0] = (byte) (bytes[0] ^ 116);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ pre);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Exceptions are printed and the empty string is returned instead of throwing.
            e.printStackTrace();
            return "";
        }
    }
}
