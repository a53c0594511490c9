/*
 * Wires MusicOneFragment's song playback through fields of the owner fragment. A tapped item shows
 * the loading dialog and hands its map to playMusic. Once prepared, the player starts, the slider
 * spans its duration and the fragment's runnable is posted on its handler. A slider drag clears
 * followProgress until release, when the player seeks. Closing the sheet, by the close button or
 * at song end, only dismisses it. DismissListener, where set on that sheet, then resets the player
 * and removes the runnable.
 */
package com.app.xxrjk.fragment;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.xxrjk.base.BaseAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

import java.util.HashMap;

import util.CardStyler;

/**
 * The listeners of MusicOneFragment's song list and play sheet. The sheet's show listener is
 * app.listener.DialogShowListener (its music branch).
 */
final class Listeners {

    /** A tapped song: the loading dialog, then the song's details and the play sheet. */
    static final class ItemClickListener implements BaseAdapter.OnItemClickListener {
        public final MusicOneFragment owner;

        ItemClickListener(MusicOneFragment owner) {
            this.owner = owner;
        }

        @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
        public void onItemClick(View view, int i, Object obj) {
            CardStyler.showLoading(this.owner.context);
            // The cast checks only that the item is a HashMap; rows of any other type throw
            // ClassCastException here.
            this.owner.playMusic((HashMap<String, Object>) obj);
        }
    }

    /** Starts the prepared song; the slider then follows it each second and seeks when dragged. */
    static final class PreparedListener implements MediaPlayer.OnPreparedListener, Slider.OnSliderTouchListener {
        public final MusicOneFragment owner;

        PreparedListener(MusicOneFragment owner) {
            this.owner = owner;
        }

        @Override // android.media.MediaPlayer.OnPreparedListener
        public void onPrepared(MediaPlayer mediaPlayer) {
            MusicOneFragment fragment = this.owner;
            mediaPlayer.start();
            // The range is 0 to the duration in milliseconds, so slider values are positions
            // seekTo can take as they are, and formatTime is given the same millisecond value.
            fragment.seekBar.setValueTo(mediaPlayer.getDuration());
            fragment.seekBar.setValue(0);
            fragment.seekBar.setLabelFormatter(value -> fragment.formatTime((int) value));
            fragment.seekBar.addOnSliderTouchListener(this);
            // Posted only after start(), so the first run already sees a playing player.
            fragment.handler.post(fragment.runnable);
        }

        @Override // com.google.android.material.slider.Slider.OnSliderTouchListener
        public void onStartTrackingTouch(@NonNull Slider slider) {
            // Cleared for the whole drag, so code that checks followProgress leaves the thumb to
            // the user.
            this.owner.followProgress = false;
        }

        @Override // com.google.android.material.slider.Slider.OnSliderTouchListener
        public void onStopTrackingTouch(@NonNull Slider slider) {
            // Seek first, then follow again, so following restarts from the dragged position
            // rather than the old one.
            this.owner.mediaPlayer.seekTo((int) slider.getValue());
            this.owner.followProgress = true;
        }
    }

    /** The sheet closed: the player stops and the slider no longer follows it. */
    static final class DismissListener implements DialogInterface.OnDismissListener {
        public final MusicOneFragment owner;

        DismissListener(MusicOneFragment owner) {
            this.owner = owner;
        }

        @Override // android.content.DialogInterface.OnDismissListener
        public void onDismiss(DialogInterface dialogInterface) {
            // reset returns the player to its idle state so a new source can be set for the next
            // song. removeCallbacks then drops any pending run of the runnable.
            this.owner.mediaPlayer.reset();
            this.owner.handler.removeCallbacks(this.owner.runnable);
        }
    }

    /** The song ended: the sheet closes. */
    static final class CompletionListener implements MediaPlayer.OnCompletionListener {
        /**
         * The sheet that the end of playback closes.
         */
        public final BottomSheetDialog dialog;

        CompletionListener(BottomSheetDialog dialog) {
            this.dialog = dialog;
        }

        @Override // android.media.MediaPlayer.OnCompletionListener
        public void onCompletion(MediaPlayer mediaPlayer) {
            this.dialog.dismiss();
        }
    }

    /** The close button: the sheet closes. */
    static final class CloseClickListener implements View.OnClickListener {
        /**
         * The sheet that the close button dismisses.
         */
        public final BottomSheetDialog dialog;

        CloseClickListener(BottomSheetDialog dialog) {
            this.dialog = dialog;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.dialog.dismiss();
        }
    }
}
