/*
 * Click listener that picks its handler by id and casts the stored owner to match. Id 0 hides
 * DownActivity's switch panel, id 1 goes to FourFragment.handleItemFourClick, and any other id
 * goes to OneFragment.dispatchShareClick. An owner of the wrong type for its id fails with
 * ClassCastException on click.
 */
package app.listener;

import android.view.View;

import com.app.browse.DownActivity;
import com.app.xxrjk.fragment.FourFragment;
import com.app.xxrjk.fragment.OneFragment;

public final class DownClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public DownClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ((DownActivity) obj).hideSwitchPanel(view);
                return;
            case 1:
                FourFragment.handleItemFourClick((FourFragment) obj, view);
                return;
            default:
                OneFragment.dispatchShareClick((OneFragment) obj, view);
                return;
        }
    }
}
