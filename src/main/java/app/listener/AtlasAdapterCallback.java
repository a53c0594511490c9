/*
 * Item-click listener whose type decides the handling: type 0 forwards the view, the item and the
 * position to AtlasActivity.noOpListener, and any other type only casts the item to a HashMap and
 * returns.
 */
package app.listener;

import android.view.View;

import com.app.browse.AtlasActivity;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

public final class AtlasAdapterCallback implements BaseAdapter.OnItemClickListener {
    public final int type;

    public AtlasAdapterCallback(int i) {
        this.type = i;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        switch (this.type) {
            case 0:
                AtlasActivity.noOpListener(view, (HashMap) obj, i);
                return;
            default:
                HashMap hashMap = (HashMap) obj;
                return;
        }
    }
}
