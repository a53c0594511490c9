/*
 * Resizes the play sheet's handle line while the bottom sheet is dragged. State changes are
 * ignored; only the slide offset sets the width, converted from dp through CardStyler.dpToPx.
 */
package com.app.xxrjk.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.xxrjk.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import util.CardStyler;

/** The play sheet's handle line follows the slide: 40dp collapsed, 80dp fully open. */
public final class SheetBehaviorCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final MusicOneFragment fragment;
    public final DialogMusicPlayBinding binding;

    public SheetBehaviorCallback(MusicOneFragment fragment, DialogMusicPlayBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onStateChanged(@NonNull View view, int newState) {
    }

    @Override
    public void onSlide(@NonNull View view, float offset) {
        // The offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). So 40 * (offset
        // + 1) gives 0dp when hidden, and offset 0.5 gives 60dp.
        ViewGroup.LayoutParams layoutParams = this.binding.line.getLayoutParams();
        layoutParams.width = CardStyler.dpToPx(this.fragment.context, 40 * (offset + 1));
        // Setting the params again makes the view request a layout with the new width; changing
        // the object alone would not.
        this.binding.line.setLayoutParams(layoutParams);
    }
}
