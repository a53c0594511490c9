/*
 * Routes a click by id to AtlasActivity's back handler or FourFragment's share handler, casting
 * the stored owner on each click.
 */
package app.listener;

import android.view.View;

import com.app.browse.AtlasActivity;
import com.app.xxrjk.fragment.FourFragment;

public final class ShareClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    /**
     * Nothing checks that i and obj agree until a click casts owner, which then throws
     * ClassCastException on a mismatch.
     */
    public ShareClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.owner;
        // Id 0 needs an AtlasActivity owner; any other id a FourFragment.
        switch (i) {
            case 0:
                AtlasActivity.onBackClicked((AtlasActivity) obj, view);
                return;
            default:
                FourFragment.handleShareClick((FourFragment) obj, view);
                return;
        }
    }
}
