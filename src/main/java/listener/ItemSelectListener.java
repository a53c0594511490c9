/*
 * Forwards a click on a category row to SearchActivity.dispatchSwitchItemSelected. It passes the
 * activity and adapter fixed at construction, plus the clicked view, the row's map and its
 * position. Both fields are final, so each listener stays tied to one activity and one adapter.
 */
package listener;

import android.view.View;

import com.app.browse.SearchActivity;
import com.app.xxrjk.adapter.SwitchListAdapter;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * A picked row of SearchActivity's category panel; the adapter is handed on so the row can be
 * marked.
 */
public final class ItemSelectListener implements BaseAdapter.OnItemClickListener {
    public final SearchActivity activity;
    public final SwitchListAdapter adapter;

    public ItemSelectListener(final SearchActivity activity, final SwitchListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public void onItemClick(View view, int position, Object item) {
        // The raw HashMap cast checks only the item's class; an item of any other type throws
        // ClassCastException here.
        SearchActivity.dispatchSwitchItemSelected(this.activity, this.adapter, view, (HashMap) item, position);
    }
}
