/*
 * Forwards SmartRefreshLayout's refresh callback to WallFragment.refresh with the stored fragment
 * and binding; unlike action.RefreshListener, it carries no kind.
 */
package app.ui;

import com.app.xxrjk.databinding.FragmentWallBinding;
import com.app.xxrjk.fragment.WallFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Reloads WallFragment's first page.
 */
public final class RefreshListener implements OnRefreshListener {
    public final Object owner;
    public final Object binding;

    public RefreshListener(final Object owner, final Object binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        // Owner, binding and layout are cast only when a refresh fires, so a wrong type fails at
        // that moment.
        WallFragment.refresh((WallFragment) this.owner, (FragmentWallBinding) this.binding, (SmartRefreshLayout) refreshLayout);
    }
}
