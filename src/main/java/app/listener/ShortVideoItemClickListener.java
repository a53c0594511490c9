/*
 * Stateless item-click listener that passes the clicked view, the item cast to a HashMap and its
 * position straight to the static ShortVideoActivity.onVideoItemClick.
 */
package app.listener;

import android.view.View;

import com.app.browse.ShortVideoActivity;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

public final class ShortVideoItemClickListener implements BaseAdapter.OnItemClickListener {
    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        ShortVideoActivity.onVideoItemClick(view, (HashMap) obj, i);
    }
}
