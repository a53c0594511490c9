/*
 * Forwards each click, with the clicked view, to FourFragment.handleItemOneClick, casting the
 * owner stored at construction back to FourFragment.
 */
package handler;

import android.view.View;

import com.app.xxrjk.fragment.FourFragment;

public final class ItemOneClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public ItemOneClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // owner must be a FourFragment, or this cast throws ClassCastException.
        FourFragment.handleItemOneClick((FourFragment) this.owner, view);
    }
}
