/*
 * Adapter item-click listener that passes the clicked view, the item cast to a HashMap and its
 * position to AppDetailsActivity.openDetails, along with the activity stored at construction.
 */
package app.listener;

import android.view.View;

import com.app.browse.AppDetailsActivity;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;

public final class AppDetailsCallback implements BaseAdapter.OnItemClickListener {
    public final AppDetailsActivity activity;

    public AppDetailsCallback(AppDetailsActivity appDetailsActivity) {
        this.activity = appDetailsActivity;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        AppDetailsActivity.openDetails(this.activity, view, (HashMap) obj, i);
    }
}
