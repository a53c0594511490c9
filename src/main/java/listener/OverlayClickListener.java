/*
 * Hands an overlay tap to SearchActivity.dispatchHideSwitchPanel, with the target cast to
 * SearchActivity and the tapped view.
 */
package listener;

import android.view.View;

import com.app.browse.SearchActivity;

/**
 * kind 1 closes SearchActivity's category panel when its overlay is tapped; it is the only kind
 * built.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OverlayClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // kind is not checked here, so every instance hides the panel whatever kind it was built
        // with.
        SearchActivity.dispatchHideSwitchPanel((SearchActivity) this.target, v);
    }
}
