/*
 * Click listener shared by three screens, where the id picks both the owner type to cast to and
 * the back or downloads handler to call. Id 0 goes to BrowserActivity.onBackClicked, id 1 to
 * TaskActivity.goBack, and every other id to TwoFragment.openDownloads, so owner must match the
 * id.
 */
package app.listener;

import android.view.View;

import com.app.browse.BrowserActivity;
import com.app.browse.TaskActivity;
import com.app.xxrjk.fragment.TwoFragment;

public final class BrowserTaskClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public BrowserTaskClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.owner;
        switch (i) {
            case 0:
                BrowserActivity.onBackClicked((BrowserActivity) obj, view);
                return;
            case 1:
                ((TaskActivity) obj).goBack(view);
                return;
            default:
                TwoFragment.openDownloads((TwoFragment) obj, view);
                return;
        }
    }
}
