/*
 * One object serves as item-click, pull-to-refresh and load-more listener for several screens. It
 * picks each target by type and casts the untyped owner and binding to what that target needs.
 * Item clicks ignore type: they always treat owner as BrowserActivity and binding as a String
 * array. The creator must pair type with matching owner and binding objects, because a mismatch
 * fails only as a ClassCastException when the event fires.
 */
package app.listener;

import android.view.View;

import com.app.browse.BrowserActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.FragmentAppListBinding;
import com.app.xxrjk.databinding.FragmentMusicTwoBinding;
import com.app.xxrjk.databinding.FragmentVxatAppBinding;
import com.app.xxrjk.fragment.AppListFragment;
import com.app.xxrjk.fragment.HlxAppFragment;
import com.app.xxrjk.fragment.MusicTwoFragment;
import com.app.xxrjk.fragment.VxatAppFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class AppListCallback implements BaseAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    public final Object binding;
    public final Object owner;
    /**
     * Selects the load-more and refresh targets: load-more sends 2 to HlxAppFragment and any other
     * value to MusicTwoFragment, while refresh sends 1 to AppListFragment and any other value to
     * VxatAppFragment.
     */
    public final int type;

    public AppListCallback(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.binding = obj2;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        // For item clicks the binding field holds a String array, not a view binding.
        Object obj2 = this.binding;
        BrowserActivity.onSwitchItemClick((BrowserActivity) this.owner, (String[]) obj2, view, (HashMap) obj, i);
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout refreshLayout) {
        switch (this.type) {
            case 2:
                HlxAppFragment.loadNextPage((HlxAppFragment) this.owner, (FragmentMusicTwoBinding) this.binding, refreshLayout);
                return;
            default:
                MusicTwoFragment.dispatchLoadMore((MusicTwoFragment) this.owner, (FragmentMusicTwoBinding) this.binding, refreshLayout);
                return;
        }
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        switch (this.type) {
            case 1:
                // The layout is cast down to SmartRefreshLayout, so a different RefreshLayout
                // implementation would throw here.
                AppListFragment.onRefresh((AppListFragment) this.owner, (FragmentAppListBinding) this.binding, (SmartRefreshLayout) refreshLayout);
                return;
            default:
                VxatAppFragment.refreshData((VxatAppFragment) this.owner, (FragmentVxatAppBinding) this.binding, refreshLayout);
                return;
        }
    }
}
