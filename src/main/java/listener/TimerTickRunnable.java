/*
 * The splash screen posts this once per timer tick; it counts FirstActivity's duration down and
 * hands over to MainActivity at zero.
 */
package listener;

import android.content.Intent;

import com.app.browse.FirstActivity;
import com.app.browse.MainActivity;

public final class TimerTickRunnable implements Runnable {
    public final int id;
    public final Object owner;

    public TimerTickRunnable(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    // One second of the splash countdown: shows what is left, and at zero stops the timer and opens
    // MainActivity in the splash's place.
    @Override // java.lang.Runnable
    public final void run() {
        FirstActivity activity = (FirstActivity) this.owner;
        // A tick that arrives after the activity has begun finishing is dropped, so a late tick
        // cannot start MainActivity a second time. Example: duration 2 shows 1, then 0, and that
        // second tick cancels the timer and switches screens.
        if (activity.isFinishing()) {
            return;
        }
        activity.duration--;
        activity.binding.materialbutton1.setText(String.valueOf(activity.duration));
        if (activity.duration <= 0) {
            activity.timer.cancel();
            activity.startActivity(new Intent(activity.context, MainActivity.class));
            activity.finish();
        }
    }
}
