/*
 * Names the tabs of a TabLayoutMediator by handing each tab and its position to
 * TwoFragment.setTabTitle.
 */
package listener;

import com.app.xxrjk.fragment.TwoFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final int id;
    public final Object owner;

    public TabTitleCallback(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // owner must be a TwoFragment; the mediator calls this once for every position as it
        // creates the tabs.
        TwoFragment.setTabTitle((TwoFragment) this.owner, tab, i);
    }
}
