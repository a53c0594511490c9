/*
 * Listener holding one owner that serves two interfaces, each expecting a different owner type.
 * Item clicks cast the owner to ThreeFragment and forward the view, the item as a HashMap and the
 * position. Tab configuration casts it to SearchActivity and forwards to dispatchSecondTabTitle.
 * Each instance must be registered only where its owner type fits.
 */
package app.listener;

import android.view.View;

import com.app.browse.SearchActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.ThreeFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

public final class ThreeFragmentCallback implements TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.OnItemClickListener {
    public final Object owner;

    public ThreeFragmentCallback(Object obj) {
        this.owner = obj;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        ThreeFragment.onItemClick((ThreeFragment) this.owner, view, (HashMap) obj, i);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        SearchActivity.dispatchSecondTabTitle((SearchActivity) this.owner, tab, i);
    }
}
