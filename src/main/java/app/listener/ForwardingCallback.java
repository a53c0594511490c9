/*
 * Single-target adapter that implements four callback interfaces and forwards each one to a
 * different receiver, so the target must be the type that the registered interface expects. As an
 * accessibility command it treats the target as a BottomSheetDragHandleView, and as an item-click
 * listener as a SniffAudioFragment. As a tab configuration strategy it treats it as a
 * SearchActivity, and as a refresh listener as an HcWallFragment. Any other pairing throws
 * ClassCastException when the callback fires.
 */
package app.listener;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.app.browse.SearchActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.HcWallFragment;
import com.app.xxrjk.fragment.SniffAudioFragment;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ForwardingCallback implements TabLayoutMediator.TabConfigurationStrategy, OnRefreshListener, BaseAdapter.OnItemClickListener, AccessibilityViewCommand {
    public final Object target;

    public ForwardingCallback(Object obj) {
        this.target = obj;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The drag handle's own click action: expand or collapse its sheet
        return ViewCompat.performAccessibilityAction((BottomSheetDragHandleView) this.target, AccessibilityNodeInfoCompat.ACTION_CLICK, null);
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        ((SniffAudioFragment) this.target).showPlayerDialog(view, (HashMap) obj, i);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // TabLayoutMediator calls this for each tab it creates, passing the tab's position so
        // SearchActivity can set that tab's title.
        SearchActivity.dispatchThirdTabTitle((SearchActivity) this.target, tab, i);
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The layout is cast down to SmartRefreshLayout, so a refresh coming from another
        // RefreshLayout implementation would throw.
        HcWallFragment.handleRefresh((HcWallFragment) this.target, (SmartRefreshLayout) refreshLayout);
    }
}
