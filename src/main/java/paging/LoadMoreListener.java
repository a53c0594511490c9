/*
 * Bridges SmartRefreshLayout's load-more event to AppListFragment, passing along the fragment's
 * view binding and the refresh layout that fired the event.
 */
package paging;

import androidx.annotation.NonNull;

import com.app.xxrjk.databinding.FragmentAppListBinding;
import com.app.xxrjk.fragment.AppListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** Load-more listener of an AppListFragment (kind 0, the only kind): asks the fragment for its next page. */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final Object owner;
    public final Object binding;
    public final int kind;

    public LoadMoreListener(Object owner, Object binding, int kind) {
        this.owner = owner;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // owner and binding are stored as Object and cast here, so they must be an AppListFragment
        // and its FragmentAppListBinding, or the cast throws.
        AppListFragment.onLoadMore((AppListFragment) this.owner, (FragmentAppListBinding) this.binding, refreshLayout);
    }
}
