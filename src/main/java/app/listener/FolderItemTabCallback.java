/*
 * Each callback casts the one stored target and forwards to a static method of its owner; the
 * object keeps no other state.
 */
package app.listener;

import android.view.View;

import com.app.browse.FolderLoadCallback;
import com.app.browse.SearchActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

/**
 * One object serves two listener interfaces: a cloud folder's item clicks (target a
 * FolderLoadCallback) and the web-sniff tabs' titles (target a SearchActivity). target must match the
 * interface this instance is registered under, or a ClassCastException follows.
 */
public final class FolderItemTabCallback implements TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.OnItemClickListener {
    public final Object target;

    public FolderItemTabCallback(Object obj) {
        this.target = obj;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        // openItem takes the row map before its position, and rows must be HashMaps.
        FolderLoadCallback.openItem((FolderLoadCallback) this.target, view, (HashMap) obj, i);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // TabLayoutMediator calls this once per tab on attach and again when the pager's adapter
        // changes; the title itself comes from SearchActivity.
        SearchActivity.dispatchFirstTabTitle((SearchActivity) this.target, tab, i);
    }
}
