/*
 * Routes a view click to one of two static handlers chosen by kind, casting the stored target to
 * the type that handler takes.
 */
package app.listener;

import android.view.View;

import com.app.browse.BrowserActivity;
import com.app.xxrjk.databinding.FragmentAppListBinding;
import com.app.xxrjk.fragment.AppListFragment;

/**
 * kind 0 shows BrowserActivity's switch card. Any other kind retries an AppListFragment's load, with
 * target the fragment's binding.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        int type = this.kind;
        Object host = this.target;
        switch (type) {
            case 0 -> BrowserActivity.showSwitchCard((BrowserActivity) host, v);
            // Every kind except 0 lands here, so a mismatched target fails with ClassCastException
            // on click, not at construction.
            default -> AppListFragment.onRetryClick((FragmentAppListBinding) host, v);
        }
    }
}
