/*
 * Lets a TabLayoutMediator name each tab by passing the tab and its position to a static method of
 * the SearchActivity held in target.
 */
package listener;

import com.app.browse.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * kind 1 titles the tabs of SearchActivity's app results; it is the only kind built.
 */
public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public TabTitleBinder(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // The mediator calls this once per tab with its position i; target must be a
        // SearchActivity, otherwise the cast fails.
        SearchActivity.dispatchFourthTabTitle((SearchActivity) this.target, tab, i);
    }
}
