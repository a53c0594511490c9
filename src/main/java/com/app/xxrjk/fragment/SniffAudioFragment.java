/*
 * Lists sniffed audio entries in a RecyclerView and plays one in a bottom-sheet dialog when it is
 * tapped. onInitView must run first, since it creates the adapter used by addItem and
 * removeDataAll and the one MediaPlayer that every dialog reuses. A handler runnable moves the
 * dialog's slider to the playback position once a second, and dragging the slider seeks the
 * player. Closing the dialog resets the player and stops the runnable, and onDestroyView releases
 * the player.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.app.browse.R;
import com.app.xxrjk.adapter.AudioSniffAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.DialogMusicPlayBinding;
import com.app.xxrjk.databinding.FragmentSniffImageBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffAudioFragment extends BaseFragment<FragmentSniffImageBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private AudioSniffAdapter audioSniffAdapter;

    /**
     * Created once in onInitView and shared by every player dialog; it is reset per dialog and
     * released only in onDestroyView.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Points at the slider of the dialog opened most recently, so the runnable updates only that
     * one.
     */
    private Slider seekBar;

    /**
     * Cleared while the user drags the slider, so the once-a-second update does not pull the thumb
     * away from the finger.
     */
    private boolean autoSyncSlider = true;

    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Reposts itself every 1000 ms whether or not the player is playing, so it keeps running while
     * playback is paused; only handler.removeCallbacks stops it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                if (autoSyncSlider) {
                    seekBar.setValue(currentPosition);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The slider's value is a position in milliseconds, so 65000 becomes a Date 65 seconds after
     * the epoch, and the pattern chooses which fields the label shows.
     */
    private String formatTime(int timeInMillis) {
        Date date = new Date(timeInMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("", 2));
        return simpleDateFormat.format(date);
    }

    /**
     * Builds a new dialog and binding on each call, takes the subtitle and the data source from
     * the tapped item's map, and starts playback only once asynchronous preparation finishes.
     */
    public void showPlayerDialog(View v, HashMap map, int position) {
        try {
            DialogMusicPlayBinding b = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog dialog_exit = new BottomSheetDialog(context, R.style.bottomSheetDialog);
            dialog_exit.setContentView(b.getRoot());
            dialog_exit.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    FrameLayout bottomSheet = dialog_exit.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    Objects.requireNonNull(bottomSheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View v, int newState) {
                        }

                        @Override
                        public void onSlide(@NonNull View v, float offset) {
                            ViewGroup.LayoutParams layoutParams = b.line.getLayoutParams();
                            // Ties the handle width to the slide offset: 0 (expanded) gives 40 dp,
                            // -0.5 gives 20 dp, and -1 (hidden) gives 0 dp.
                            layoutParams.width = util.CardStyler.dpToPx(context, 40 * (offset + 1));
                            b.line.setLayoutParams(layoutParams);
                        }
                    });
                }
            });
            dialog_exit.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Resetting on dismiss stops playback whatever closed the dialog: the close
                    // button, a swipe, completion or a load error.
                    mediaPlayer.reset();
                    handler.removeCallbacks(runnable);
                }
            });
            dialog_exit.show();
            // The window is read after show(), and the slide animation style is applied to it at
            // that point.
            Window window = dialog_exit.getWindow();
            window.setWindowAnimations(R.style.bottomsheet_animation_slide_y);
            util.CardStyler.applyCorners(context, b.getRoot(), 24, 24, 0, 0);

            b.title.setText(stringDecrypt("", 2));
            b.subTitle.setText(String.valueOf(map.get(stringDecrypt("", 2))));

            seekBar = b.seekbar;

            try {
                // The shared player may still hold the previous item's source, and setDataSource
                // is only allowed on a player in its idle state, which reset returns it to.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(String.valueOf(map.get(stringDecrypt("", 2))));

                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        // The slider range becomes 0 to the track length in milliseconds, so
                        // slider values can go straight to seekTo.
                        seekBar.setValueTo(mediaPlayer.getDuration());
                        seekBar.setValue(0);
                        seekBar.setLabelFormatter(value -> formatTime((int) value));
                        seekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                            @Override
                            public void onStopTrackingTouch(@NonNull Slider slider) {
                                int pos = (int) slider.getValue();
                                // Seeks only when the drag ends, and then lets the runnable move
                                // the slider again.
                                mediaPlayer.seekTo(pos);
                                autoSyncSlider = true;
                            }

                            @Override
                            public void onStartTrackingTouch(@NonNull Slider slider) {
                                autoSyncSlider = false;
                            }
                        });
                        // Polling starts only after preparation, so getDuration and the slider
                        // range are valid before the first update.
                        handler.post(runnable);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Dismissing when the track ends fires the dismiss listener, which resets
                        // the player and stops the polling.
                        dialog_exit.dismiss();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // A source that cannot be set closes the dialog at once, and the dismiss listener
                // resets the player.
                dialog_exit.dismiss();
            }

            b.button1.setOnClickListener(view -> dialog_exit.dismiss());
        } catch (com.google.gson.JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String str, int seed) {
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
            byte key = (byte) (seed ^ 0x7a);
            bytes[0] = (byte) (bytes[0] ^ 0x60);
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
     * Forwards to the adapter, so it works only after onInitView has created it.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addItem(HashMap<String, Object> map) {
        audioSniffAdapter.addData(map);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding rootView, FragmentActivity parentActivity) {
        SlideInUpAnimator slideIn = new SlideInUpAnimator();
        slideIn.setAddDuration(400L);
        rootView.rv.setItemAnimator(slideIn);
        // Such a large cache keeps almost every item view once it has been built, so scrolling
        // back does not rebind them.
        rootView.rv.setItemViewCacheSize(9999);

        mediaPlayer = new MediaPlayer();

        audioSniffAdapter = new AudioSniffAdapter(listmap);
        // Each tapped item opens its own player dialog, passing the item's map.
        audioSniffAdapter.setOnItemClickListener((view, map, position) -> showPlayerDialog(view, map, position));
        rootView.rv.setAdapter(audioSniffAdapter);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // The runnable is removed before the player is released so that it never calls isPlaying
        // on a released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroyView();
    }

    public void removeDataAll() {
        // Clears the adapter's items; called when a new page starts loading.
        audioSniffAdapter.removeDataAll();
    }
}
