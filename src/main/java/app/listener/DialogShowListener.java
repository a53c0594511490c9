/*
 * Runs when a bottom sheet appears and passes the sheet and its view binding to the code that
 * finishes setting it up. Mode 0 hands over to the folder screen's share-sheet routine. Any other
 * mode opens the sheet fully and attaches a callback, bound to a music fragment and its play
 * binding, that follows later state changes. Because this runs on show, the sheet's inner
 * container view exists by then.
 */
package app.listener;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.app.browse.LanzouFolderActivity;
import com.app.browse.R;
import com.app.xxrjk.databinding.DialogMusicPlayBinding;
import com.app.xxrjk.databinding.DialogTextBinding;
import com.app.xxrjk.fragment.MusicOneFragment;
import com.app.xxrjk.fragment.SheetBehaviorCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object target;
    public final BottomSheetDialog dialog;
    public final ViewBinding binding;
    public final int mode;

    public DialogShowListener(final Object target, final BottomSheetDialog dialog,
                               final ViewBinding binding, final int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onShow(final DialogInterface dialogInterface) {
        Object host = this.target;

        BottomSheetDialog sheetDialog = this.dialog;

        ViewBinding viewBinding = this.binding;

        // Mode 0 requires a LanzouFolderActivity host and a DialogTextBinding. Every other mode
        // requires a MusicOneFragment host and a DialogMusicPlayBinding, or the casts throw.
        switch (this.mode) {
            case 0 -> LanzouFolderActivity.onShareSheetShow((LanzouFolderActivity) host,
                    sheetDialog,
                    (DialogTextBinding) viewBinding,
                    dialogInterface);
            default -> {
                final MusicOneFragment fragment = (MusicOneFragment) host;
                final DialogMusicPlayBinding musicBinding = (DialogMusicPlayBinding) viewBinding;

                // Expand the bottom sheet fully and watch its state changes
                FrameLayout frameLayout = sheetDialog.findViewById(R.id.design_bottom_sheet);
                // requireNonNull throws NullPointerException at once if the sheet has no
                // design_bottom_sheet container, instead of handing null to
                // BottomSheetBehavior.from.
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(frameLayout));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // A new callback is added each time this listener runs, so it reports state
                // changes from that show onward.
                behavior.addBottomSheetCallback(new SheetBehaviorCallback(fragment, musicBinding));
            }
        }
    }
}
