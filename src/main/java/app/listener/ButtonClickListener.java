/*
 * Click listener that routes a button press by id. Depending on the id it calls an activity or
 * fragment handler, dismisses a dialog, queues downloads for an atlas list, or clears a search
 * field. The owner passed in must be the type its id expects, because each branch casts it without
 * a check.
 */
package app.listener;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.browse.AaaActivity;
import com.app.browse.AtlasActivity;
import com.app.browse.AtlasActivity.PostListCallback;
import com.app.browse.DownActivity;
import com.app.browse.R;
import com.app.xxrjk.fragment.ThreeFragment;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.FileUtil;
import widget.SearchInputHolder;

public final class ButtonClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public ButtonClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.owner;
        // Id picks the owner type: 0 AaaActivity, 1 AtlasActivity.PostListCallback, 2 ThreeFragment, 3
        // AlertDialog, and any other id SearchInputHolder.
        switch (i) {
            case 0:
                AaaActivity.onButtonClick((AaaActivity) obj, view);
                return;
            case 1:
                // Queue a download for every entry in listmap, then show the download screen.
                PostListCallback atlasHandler = (PostListCallback) obj;
                // The bound is re-read from listmap on each pass, so the loop runs once per entry
                // present at that moment; an empty list queues nothing but still opens
                // DownActivity.
                for (int i2 = 0; i2 < atlasHandler.outer.listmap.size(); i2++) {
                    AtlasActivity atlasActivity = atlasHandler.outer;
                    // Each entry's value under one key serves as both the download source and the
                    // extended field. Permission and path-occupied checks are skipped. The file
                    // path joins the download folder, the app name, the formatted current time and
                    // the index i2, so entries queued within the same time value still get
                    // distinct names.
                    Aria.download(atlasActivity.context).load(String.valueOf(atlasActivity.listmap.get(i2).get(PostListCallback.decryptString("766871")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(atlasActivity.listmap.get(i2).get(PostListCallback.decryptString("766871")))).setFilePath(FileUtil.downloadPath() + PostListCallback.decryptString("2c") + atlasActivity.getString(R.string.app_name) + PostListCallback.decryptString("2ca5114a360161c7094b63696d27") + new SimpleDateFormat(PostListCallback.decryptString("4b6f0a2f6f2f316f")).format(new Date()) + i2 + PostListCallback.decryptString("2d317166")).create();
                }
                atlasHandler.outer.startActivity(new Intent(atlasHandler.outer.context, DownActivity.class));
                return;
            case 2:
                ThreeFragment.shareApp((ThreeFragment) obj, view);
                return;
            case 3:
                ((AlertDialog) obj).dismiss();
                return;
            default:
                SearchInputHolder searchInputHolder = (SearchInputHolder) obj;
                EditText editText = searchInputHolder.editText;
                // With no EditText the branch returns without calling reset; with a null Editable
                // the text is not cleared but reset still runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchInputHolder.reset();
                    return;
                }
                return;
        }
    }
}
