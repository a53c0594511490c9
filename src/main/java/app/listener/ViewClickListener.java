/*
 * A click listener with four actions chosen by kind: queue a download for every entry of an atlas
 * list and open the downloads screen, share from the folder screen, run a fragment item handler,
 * or toggle whether a password field shows its text.
 */
package app.listener;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.app.browse.AtlasActivity.GetListCallback;
import com.app.browse.DownActivity;
import com.app.browse.LanzouFolderActivity;
import com.app.browse.R;
import com.app.xxrjk.fragment.FourFragment;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.FileUtil;
import widget.PasswordHolder;

public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        PasswordHolder passwordHolder;
        GetListCallback atlasCallback;
        int type = this.kind;

        Object host = this.target;
        switch (type) {
            case 0:
                atlasCallback = (GetListCallback) host;
                // One Aria download task is created per listmap entry, with the same map value
                // used as both the load url and the extended field.
                for (int i = 0; i < atlasCallback.outer.listmap.size(); i++) {
                    // The file path joins the download directory, the app name, the current time
                    // formatted by a decoded pattern, the loop index i and a suffix. Because of i,
                    // entries created in one pass get distinct names.
                    Aria.download(atlasCallback.outer.context)
                            .load(String.valueOf(atlasCallback.outer.listmap.get(i).get(GetListCallback.decryptString("561a03"))))
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(atlasCallback.outer.listmap.get(i).get(GetListCallback.decryptString("561a03"))))
                            .setFilePath(FileUtil.downloadPath() + GetListCallback.decryptString("0c") + atlasCallback.outer.getString(R.string.app_name) + GetListCallback.decryptString("0cd76338447313b57b39111b1f55") + new SimpleDateFormat(GetListCallback.decryptString("6b1d785d1d5d431d")).format(new Date()) + i + GetListCallback.decryptString("0d430314"))
                            .create();
                }
                // The downloads screen opens after the loop ends, even when listmap is empty and
                // nothing was queued.
                Intent intent = new Intent(atlasCallback.outer.context, DownActivity.class);
                atlasCallback.outer.startActivity(intent);
                return;
            case 1:
                LanzouFolderActivity.onShareClick((LanzouFolderActivity) host, v);
                return;
            case 2:
                FourFragment.handleItemThreeClick((FourFragment) host, v);
                return;
            default:
                passwordHolder = (PasswordHolder) host;
                // Toggle password visibility while keeping the cursor position
                if (passwordHolder.editText != null) {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is saved first and put back afterwards.
                    int selectionEnd = passwordHolder.editText.getSelectionEnd();
                    // If masking is active it is cleared to null, which shows plain text;
                    // otherwise password masking is applied.
                    passwordHolder.editText.setTransformationMethod(passwordHolder.editText != null && passwordHolder.editText.getTransformationMethod() instanceof PasswordTransformationMethod ? null : PasswordTransformationMethod.getInstance());
                    // getSelectionEnd returns -1 when there is no selection, so the position is
                    // restored only for non-negative values.
                    if (selectionEnd >= 0) {
                        passwordHolder.editText.setSelection((selectionEnd));
                    }
                    // refreshState runs only when editText exists; with a null editText the click
                    // does nothing.
                    passwordHolder.refreshState();
                }
        }
    }
}
