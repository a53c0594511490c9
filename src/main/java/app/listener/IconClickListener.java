/*
 * Dispatches an icon click to FourFragment or OneFragment by id, casting the stored owner to the
 * matching fragment.
 */
package app.listener;

import android.view.View;

import com.app.xxrjk.fragment.FourFragment;
import com.app.xxrjk.fragment.OneFragment;

public final class IconClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public IconClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.owner;
        // Id 2 needs a FourFragment owner; any other id a OneFragment.
        switch (i) {
            case 2:
                FourFragment.handleIconClick((FourFragment) obj, view);
                return;
            // Every id but 2 falls here, negative and unknown ids included, so a FourFragment
            // owner with another id throws ClassCastException.
            default:
                OneFragment.dispatchSearchClick((OneFragment) obj, view);
                return;
        }
    }
}
