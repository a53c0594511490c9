/*
 * Bridges SmartRefreshLayout's load-more event to HlxSqAppFragment.loadNextPage. On each call it
 * casts the stored owner and binding back to their types and passes on the layout that fired the
 * event.
 */
package listener;

import com.app.xxrjk.databinding.FragmentMusicTwoBinding;
import com.app.xxrjk.fragment.HlxSqAppFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Loads HlxSqAppFragment's next page.
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final Object owner;
    public final Object binding;

    public LoadMoreListener(final Object owner, final Object binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
    public void onLoadMore(RefreshLayout refreshLayout) {
        // owner must be an HlxSqAppFragment and binding a FragmentMusicTwoBinding, or the casts
        // throw ClassCastException as soon as a load-more fires.
        HlxSqAppFragment.loadNextPage((HlxSqAppFragment) this.owner, (FragmentMusicTwoBinding) this.binding, refreshLayout);
    }
}
