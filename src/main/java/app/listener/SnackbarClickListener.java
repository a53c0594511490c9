/*
 * Click listener with two modes chosen by id. Id 0 treats owner as MainActivity and the extra
 * object as a BottomSheetDialog, and forwards both to MainActivity.onDialogItemClick. Any other id
 * wraps a Snackbar action: it runs the stored View.OnClickListener and then dismisses the
 * Snackbar.
 */
package app.listener;

import android.view.View;

import com.app.browse.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarClickListener implements View.OnClickListener {
    public final int id;
    public final Object listener;
    public final Object owner;

    public SnackbarClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.owner = obj;
        this.listener = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.listener;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                MainActivity.onDialogItemClick((MainActivity) obj2, (BottomSheetDialog) obj, view);
                return;
            default:
                BaseTransientBottomBar baseTransientBottomBar = (Snackbar) obj2;
                View.OnClickListener onClickListener = (View.OnClickListener) obj;
                // Throws NullPointerException here, before the wrapped action runs, if the
                // Snackbar is null.
                baseTransientBottomBar.getClass();
                // The wrapped listener runs before dismiss(). If it throws, dismiss is never called.
                onClickListener.onClick(view);
                baseTransientBottomBar.dismiss();
                return;
        }
    }
}
