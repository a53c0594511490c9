/*
 * Click listener for buttons inside a dialog, carrying both the hosting activity and the dialog so
 * the handler can act on either. Id 0 passes them to AppDetailsActivity.openInBrowser with the
 * dialog cast to AlertDialog. Any other id passes them to MainActivity.onDialogAction with the
 * dialog cast to BottomSheetDialog. The constructor takes the id as its last argument.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.app.browse.AppDetailsActivity;
import com.app.browse.MainActivity;
import com.app.xxrjk.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int id;
    public final AppCompatDialog dialog;
    public final BaseActivity activity;

    public DialogClickListener2(BaseActivity baseActivity, AppCompatDialog appCompatDialog, int i) {
        this.id = i;
        this.activity = baseActivity;
        this.dialog = appCompatDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        AppCompatDialog appCompatDialog = this.dialog;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                AppDetailsActivity.openInBrowser((AppDetailsActivity) baseActivity, (AlertDialog) appCompatDialog, view);
                return;
            default:
                MainActivity.onDialogAction((MainActivity) baseActivity, (BottomSheetDialog) appCompatDialog, view);
                return;
        }
    }
}
