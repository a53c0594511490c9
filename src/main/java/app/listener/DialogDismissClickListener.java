/*
 * Passes a click to a static dismiss handler together with the bottom sheet it belongs to. No
 * activity is kept, only the sheet.
 */
package app.listener;

import android.view.View;

import com.app.browse.LanzouFolderActivity;
import com.app.browse.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int kind;

    public DialogDismissClickListener(final BottomSheetDialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int type = this.kind;

        BottomSheetDialog sheetDialog = this.dialog;
        // Kind 0 uses the folder screen's handler and any other kind uses the main screen's, so no
        // cast is needed here.
        switch (type) {
            case 0 -> LanzouFolderActivity.onDismissClick(sheetDialog, v);
            default -> MainActivity.onDismissClick(sheetDialog, v);
        }
    }
}
