/*
 * Registered as a dialog's show listener, it replaces the positive button's click handler with one
 * that closes the dialog and puts text on the clipboard.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Wires the buttons of the dialog that shows a raw response (ShortVideoActivity.GetListCallback):
 * the positive one copies the text and closes the dialog; the negative one keeps its default close.
 */
public final class CopyTextShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String text;

    public CopyTextShowListener(final AlertDialog dialog, final Context context, final String text) {
        this.dialog = dialog;
        this.context = context;
        this.text = text;
    }

    @Override
    public void onShow(final DialogInterface dialogInterface) {
        // The buttons exist only once the dialog is shown, which is why this runs in onShow; the
        // new listener replaces the default one, so it must dismiss the dialog itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The dialog is closed before the copy; the clip is plain text with a null label.
            dialog.dismiss();
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        });
    }
}
