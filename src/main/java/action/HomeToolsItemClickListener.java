/*
 * Forwards taps on the home screen's tool rows to OneFragment.dispatchToolClick. owner is held as
 * a plain Object and cast on each click, so it must be a OneFragment or the tap throws
 * ClassCastException.
 */
package action;

import android.view.View;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.OneFragment;

import java.util.HashMap;

public final class HomeToolsItemClickListener implements BaseAdapter.OnItemClickListener {
    public final Object owner;

    public HomeToolsItemClickListener(Object obj) {
        this.owner = obj;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        // Items are the tools' HashMaps; the position moves after the item.
        OneFragment.dispatchToolClick((OneFragment) this.owner, view, (HashMap) obj, i);
    }
}
