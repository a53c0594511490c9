/*
 * Has no fields, so one instance can be set on any number of adapters; taps are accepted and
 * ignored.
 */
package app.listener;

import android.view.View;

import com.app.xxrjk.base.BaseAdapter;

/**
 * Item click of WallFragment's second wallpaper source: the fragment gives it nothing to do.
 */
public final class WallTwoItemClickListener implements BaseAdapter.OnItemClickListener {

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
    }
}
