/*
 * Forwards a click inside an alert dialog to a browser handler or a download-adapter handler,
 * passing along the dialog and a serializable payload captured when the listener was built. The
 * kind picks both the handler and how the target and payload are cast.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.browse.BrowserActivity;
import com.app.xxrjk.adapter.DownAdapter;
import com.arialyy.aria.core.common.AbsEntity;

import java.io.Serializable;

public final class AlertClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Object target;
    public final Serializable data;
    public final int kind;

    public AlertClickListener(final Object target, final AlertDialog dialog, final Serializable data, final int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        int type = this.kind;

        AlertDialog alertDialog = this.dialog;

        Serializable value = this.data;
        Object host = this.target;
        // Kind 0 needs a BrowserActivity target and a String payload. Any other kind needs a
        // DownAdapter target and an AbsEntity payload, or the casts throw when the click arrives.
        switch (type) {
            case 0 -> BrowserActivity.openUrlIntent((BrowserActivity) host, alertDialog, (String) value,
                    v);
            default -> DownAdapter.onConfirmClick((DownAdapter) host, alertDialog,
                    (AbsEntity) value, v);
        }
    }
}
