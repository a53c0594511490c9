/*
 * Handles a tap on FirstActivity's splash image. It sets the activity's duration to 1 and at once
 * runs a TimerTickRunnable, built with the stored id and the activity, on the tapping thread.
 */
package listener;

import android.view.View;

import com.app.browse.FirstActivity;

public final class ImageClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public ImageClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    // A tap on the splash image skips the rest of the countdown: the last tick runs at once.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FirstActivity activity = (FirstActivity) this.owner;
        // Set before the run, so the tick sees a single unit left.
        activity.duration = 1;
        new TimerTickRunnable(this.id, activity).run();
    }
}
