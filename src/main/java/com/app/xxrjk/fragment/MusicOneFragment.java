/*
 * Searches a remote service for a keyword, lists the results page by page with pull-to-refresh and
 * load-more, and plays a chosen row in a bottom-sheet dialog. A refresh resets the page to zero
 * and swaps in a new list and adapter. Load-more fetches the next page, appends it to that same
 * list, and steps the page back if the request fails. playMusic fetches details for a row, opens
 * the dialog and hands a source to the one shared MediaPlayer, whose position the runnable copies
 * to the dialog's slider. The player is created in onInitView and released in onDestroyView, so
 * playback and the runnable rely on onInitView having run.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.browse.R;
import com.app.xxrjk.adapter.MusicOneAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.DialogMusicPlayBinding;
import com.app.xxrjk.databinding.FragmentMusicOneBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.listener.DialogShowListener;
import util.CardStyler;
import util.HttpCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import http.HttpRequest;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {
    // The keyword is kept in the arguments, so that a page the system re-creates searches it again
    private static final String KEYWORD = "keyword";
    /**
     * Holds the search keyword. It is set by the constructor, read again from the arguments in
     * onInitView and replaced by refresh, and it goes into both the list URLs and a header in
     * playMusic.
     */
    private String string;
    /**
     * The adapter built on refresh gets this list object, and load-more appends to that same
     * object, so the insert range it reports matches the adapter's rows.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Keeps the last page fetched by load-more, only to work out where its rows begin and how many
     * there are.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Zero-based page index placed in the list URL. It always names the last page that loaded:
     * after a refresh it is 0, load-more sends 1, and a failure puts it back to 0, so the next try
     * sends 1 again.
     */
    private int page = 0;

    /**
     * Requests the row's details and, on success, opens the play dialog. The shared loading dialog
     * is dismissed on both outcomes.
     */
    final void playMusic(HashMap<String, Object> item) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 14) + item.get(stringDecrypt("", 14)) + stringDecrypt("", 14);
        // Sends the WebView's default user agent with the request.
        request.addHeader(stringDecrypt("", 14), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("", 14), stringDecrypt("", 14) + string);
        request.build().enqueue(new HttpCallback(1) {

            @Override
            public void onFailure() {
                CardStyler.loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, Object object) {
                CardStyler.loadingDialog.dismiss();
                try {
                    // The whole response is read as a map; a parse error or null value lands in
                    // the outer catch, and then no dialog is shown.
                    HashMap<String, Object> o = new Gson().fromJson((String) object, new DetailMapType().getType());
                    DialogMusicPlayBinding musicPlayBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                    final BottomSheetDialog dialog = new BottomSheetDialog(context, com.google.android.material.R.style.Theme_Design_BottomSheetDialog);
                    dialog.setContentView(musicPlayBinding.getRoot());
                    dialog.setOnShowListener(new DialogShowListener(MusicOneFragment.this, dialog, musicPlayBinding, 1));
                    dialog.setOnDismissListener(new Listeners.DismissListener(MusicOneFragment.this));
                    dialog.show();
                    Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.DialogAnimationStyle);
                    CardStyler.applyCorners(context, musicPlayBinding.getRoot(), 24, 24, 0, 0);
                    musicPlayBinding.title.setText(String.valueOf(item.get(decodeDialogString(""))));
                    musicPlayBinding.subTitle.setText(String.valueOf(item.get(decodeDialogString(""))));
                    // Points the fragment's slider at this dialog's slider, so the runnable
                    // updates the dialog that is open now.
                    seekBar = musicPlayBinding.seekbar;
                    try {
                        // The one player is reused for every row, and setDataSource is only valid
                        // in the Idle state, which reset returns it to.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(String.valueOf(o.get(decodeDialogString(""))));
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new Listeners.PreparedListener(MusicOneFragment.this));
                        mediaPlayer.setOnCompletionListener(new Listeners.CompletionListener(dialog));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If the source cannot be set, the dialog is closed rather than left open
                        // with nothing to play.
                        dialog.dismiss();
                    }
                    musicPlayBinding.button1.setOnClickListener(new Listeners.CloseClickListener(dialog));
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * One player serves the whole view lifetime: it is created in onInitView and released in
     * onDestroyView.
     */
    public MediaPlayer mediaPlayer;
    public Slider seekBar;
    /**
     * Bound to the looper of the thread that builds the fragment; on a thread with no looper,
     * construction fails with a NullPointerException.
     */
    public Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    // Moves the slider along with playback once a second
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The slider moves only while the player is playing, and its values are the
            // milliseconds the player reports.
            if (mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                // When followProgress is false, the slider keeps whatever the user has set instead
                // of being overwritten.
                if (followProgress)
                    seekBar.setValue(currentPosition);
            }
            // Re-posts itself whether or not audio is playing, so the loop runs until
            // onDestroyView removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Fragments need a public no-argument constructor for re-creation; the keyword then comes from
     * the arguments.
     */
    public MusicOneFragment() {
    }

    public MusicOneFragment(String string) {
        this.string = string;
        Bundle args = new Bundle();
        args.putString(KEYWORD, string);
        setArguments(args);
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    boolean followProgress = true;

    @SuppressLint("SimpleDateFormat")
    public final String formatTime(int time) {
        Date date = new Date(time);
        return new SimpleDateFormat(stringDecrypt("", 14)).format(date);
    }

    // Decodes a hex string whose bytes are XOR-chained, with a key derived from the given number
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (i ^ 0x1f);
            byte last = (byte) (bytes[0] ^ 0x2c);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                // Each byte depends on the one decoded before it, so the bytes must be processed
                // in order from the first.
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the fixed hex string used as the list key of a load-more response
    private static String decodeLoadMoreString() {
        try {
            char[] chars = "".toCharArray();
            byte[] bytes = new byte[7];
            for (int index = 0; index < 7; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 125;
            byte last = (byte) (bytes[0] ^ 0x3c);
            bytes[0] = last;
            for (int index = 1; index < 7; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the hex strings used by the play dialog
    private static String decodeDialogString(String s) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 122;
            byte last = (byte) (bytes[0] ^ 0x4b);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the hex strings used when refreshing the list
    private static String decodeRefreshString(String s) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 90;
            byte last = (byte) (bytes[0] ^ 0x5c);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicOneBinding binding, FragmentActivity requireActivity) {
        // Reading the keyword from the arguments is what keeps it when the system re-creates the
        // page through the no-argument constructor.
        string = getArguments().getString(KEYWORD);
        // A large cache keeps off-screen rows as built views instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshlayout -> {
            // Resetting before the URL is built makes a refresh always fetch the first page.
            page = 0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 14) + page + stringDecrypt("", 14) + string + stringDecrypt("", 14);
            request.build().enqueue(new HttpCallback(1) {
                @Override
                public void onFailure() {
                    binding.getRoot().finishRefresh(false);
                }

                @Override
                public void onSuccess(int code, Object object) {
                    try {
                        HashMap<String, Object> o = new Gson().fromJson((String) object, new RefreshMapType().getType());
                        // The value is turned back into JSON and parsed again to get a typed list;
                        // requireNonNull turns a missing key into an exception, so the refresh
                        // fails and the old list and adapter stay.
                        listmap = Objects.requireNonNull(new Gson().fromJson(new Gson().toJson(o.get(decodeRefreshString(""))), new ListType().getType()));
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter is built each refresh, because listmap is now a different
                        // object.
                        BaseAdapter adapter = new MusicOneAdapter(listmap);
                        adapter.setOnItemClickListener(new Listeners.ItemClickListener(MusicOneFragment.this));
                        binding.rv.setAdapter(adapter);
                        binding.getRoot().finishRefresh(true);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                        binding.getRoot().finishRefresh(false);
                    }

                }
            });
        });
        binding.srl.setOnLoadMoreListener(refreshlayout -> {
            // Incremented before the request so the URL asks for the next page.
            page += 1;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 14) + page + stringDecrypt("", 14) + string + stringDecrypt("", 14);
            request.build().enqueue(new HttpCallback(1) {
                @Override
                public void onFailure() {
                    // Steps back so a retry asks for the same page again.
                    page -= 1;
                    binding.getRoot().finishLoadMore(false);
                }

                @Override
                public void onSuccess(int code, Object object) {
                    try {
                        HashMap<String, Object> o = new Gson().fromJson((String) object, new MapType().getType());
                        morelistmap = new Gson().fromJson(new Gson().toJson(o.get(decodeLoadMoreString())), new MoreListType().getType());
                        // If the key was missing, morelistmap is null and addAll throws, which the
                        // catch handles like a failed load.
                        listmap.addAll(morelistmap);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // The start is the new size minus the added count: 20 rows plus 10 more
                        // gives size 30, so rows are inserted at 20 with a count of 10.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                        binding.getRoot().finishLoadMore(true);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                        page -= 1;
                        binding.getRoot().finishLoadMore(false);
                    }
                }
            });
        });
    }

    @Override
    public void onDestroyView() {
        // The runnable is stopped before release so it never calls isPlaying on a released player,
        // which throws an IllegalStateException.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }

    /**
     * Only the field changes here; the arguments keep the keyword given at construction.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh();
    }
}
