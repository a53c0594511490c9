/*
 * Passes each tapped wall item to HcWallFragment.handleWallItemClick. It has no fields, so one
 * instance can serve every row of the adapter.
 */
package handler;

import android.view.View;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.HcWallFragment;

import java.util.HashMap;

public final class WallItemClickListener implements BaseAdapter.OnItemClickListener {

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        // Items are HashMaps; the position moves after the item.
        HcWallFragment.handleWallItemClick(view, (HashMap) obj, i);
    }
}
