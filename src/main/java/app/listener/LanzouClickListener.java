/*
 * Routes a click by kind to either the Lanzou screen's back handler or the search screen's
 * switch-panel handler.
 */
package app.listener;

import android.view.View;

import com.app.browse.LanzouActivity;
import com.app.browse.SearchActivity;
import com.app.xxrjk.base.BaseActivity;

public final class LanzouClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public LanzouClickListener(final BaseActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int type = this.kind;

        BaseActivity host = this.activity;
        // Kind 0 needs a LanzouActivity host, and every other value is cast to SearchActivity.
        switch (type) {
            case 0 -> LanzouActivity.onBackClicked((LanzouActivity) host, v);
            default -> SearchActivity.dispatchShowSwitchPanel((SearchActivity) host, v);
        }
    }
}
