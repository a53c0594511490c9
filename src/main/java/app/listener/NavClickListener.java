/*
 * Dispatches a click to one of four handlers, most of them back actions. The target is held as
 * Object because one case is a fragment, not an activity.
 */
package app.listener;

import android.view.View;

import com.app.browse.DownActivity;
import com.app.browse.LanzouFolderActivity;
import com.app.browse.ShortVideoActivity;
import com.app.xxrjk.fragment.FourFragment;

public final class NavClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        int type = this.kind;

        Object host = this.target;
        // Kinds 0, 1 and 2 select DownActivity, LanzouFolderActivity and ShortVideoActivity, and
        // any other value goes to FourFragment. Case 0 calls an instance method, while the rest
        // call static methods that take the host.
        switch (type) {
            case 0 -> ((DownActivity) host).onBackClick(v);
            case 1 -> LanzouFolderActivity.onBackClick((LanzouFolderActivity) host, v);
            case 2 -> ShortVideoActivity.goBack((ShortVideoActivity) host, v);
            default -> FourFragment.handleItemTwoClick((FourFragment) host, v);
        }
    }
}
