/*
 * Forwards each click to TwoFragment.openSearch, along with the fragment given at construction.
 */
package listener;

import android.view.View;

import com.app.xxrjk.fragment.TwoFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public SearchClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // owner must be a TwoFragment, or this cast throws ClassCastException on the first click.
        TwoFragment.openSearch((TwoFragment) this.owner, view);
    }
}
