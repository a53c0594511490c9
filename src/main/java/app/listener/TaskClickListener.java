/*
 * Routes a click by kind to one of four activity handlers: a back action, an icon card, a search
 * action, or clearing configuration.
 */
package app.listener;

import android.view.View;

import com.app.browse.AppDetailsActivity;
import com.app.browse.BrowserActivity;
import com.app.browse.SearchActivity;
import com.app.browse.TaskActivity;
import com.app.xxrjk.base.BaseActivity;

public final class TaskClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public TaskClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int activityType = this.kind;
        BaseActivity activity = this.activity;
        // Kind 0 is AppDetailsActivity, 1 is BrowserActivity and 2 is SearchActivity. Kind 3 and
        // any other value cast to TaskActivity and call its instance method clearConfig, so the
        // activity must match.
        switch (activityType) {
            case 0:
                AppDetailsActivity.onBackClick((AppDetailsActivity) activity, v);
                return;
            case 1:
                BrowserActivity.showIconCard((BrowserActivity) activity, v);
                return;
            case 2:
                SearchActivity.dispatchSearchAction((SearchActivity) activity, v);
                return;
            default:
                ((TaskActivity) activity).clearConfig(v);
                return;
        }
    }
}
