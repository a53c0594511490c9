/*
 * Routes SmartRefreshLayout's pull-to-refresh to HlxAppFragment.refreshFirstPage. The stored owner
 * and binding, and the layout from the event, are cast to their concrete types.
 */
package listener;

import com.app.xxrjk.databinding.FragmentMusicTwoBinding;
import com.app.xxrjk.fragment.HlxAppFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * kind 0 reloads HlxAppFragment's first page; it is the only kind built.
 */
public final class RefreshListener implements OnRefreshListener {
    public final Object owner;
    public final Object binding;
    public final int kind;

    public RefreshListener(final Object owner, final Object binding, final int kind) {
        this.owner = owner;
        this.binding = binding;
        this.kind = kind;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh does not check kind, so every instance refreshes. The layout cast assumes the
        // event comes from a SmartRefreshLayout. owner must be an HlxAppFragment and binding a
        // FragmentMusicTwoBinding, or a ClassCastException follows.
        HlxAppFragment.refreshFirstPage((HlxAppFragment) this.owner, (FragmentMusicTwoBinding) this.binding, (SmartRefreshLayout) refreshLayout);
    }
}
