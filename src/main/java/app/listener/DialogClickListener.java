/*
 * Sends a click inside a bottom sheet to a handler on the owning activity and hands over the sheet
 * so the handler can act on it; the kind code picks the handler.
 */
package app.listener;

import android.view.View;

import com.app.browse.LanzouFolderActivity;
import com.app.browse.MainActivity;
import com.app.xxrjk.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final BottomSheetDialog dialog;

    public DialogClickListener(BaseActivity activity, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int activityType = this.kind;
        BottomSheetDialog dialog = this.dialog;
        BaseActivity activity = this.activity;
        // Kind 0 goes to the folder screen's copy handler, and all other values go to the main
        // screen's dialog handler. Each return stops fall-through, and the stored activity must be
        // the type its case casts to.
        switch (activityType) {
            case 0:
                LanzouFolderActivity.onCopyClick((LanzouFolderActivity) activity, dialog, view);
                return;
            default:
                MainActivity.onDialogClick((MainActivity) activity, dialog, view);
                return;
        }
    }
}
