/*
 * Routes a view click to one of two activity handlers, chosen by the kind code fixed at
 * construction, and casts the stored activity to the type that handler expects.
 */
package app.listener;

import android.view.View;

import com.app.browse.AppDetailsActivity;
import com.app.browse.SearchAppActivity;
import com.app.xxrjk.base.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public ActivityClickListener(final BaseActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int type = this.kind;

        BaseActivity host = this.activity;
        // Kind 0 starts a download on the details screen, and every other value goes to the search
        // screen's back handler. The activity passed in must match the kind, or the cast throws
        // ClassCastException.
        switch (type) {
            case 0 -> AppDetailsActivity.startDownload((AppDetailsActivity) host, v);
            default -> SearchAppActivity.goBack((SearchAppActivity) host, v);
        }
    }
}
