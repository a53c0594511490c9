// The start command: Robolectric hosts the app and starts one of the manifest's activities as a user would.
// Arguments (one string, split at spaces): [Activity] [s:KEY=text] [i:KEY=number] [seconds=N] [png=FILE]
// Activity defaults to the manifest's launcher; an activity the screen starts is followed.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Command-line entry point that runs the Host test class through JUnit, so the app runs inside
 * Robolectric.
 */
public class Start {
    public static void main(String[] argv) {
        System.setProperty("start.args", String.join(" ", argv)); // the host runs in Robolectric's class loader
        // An empty app.server property is removed rather than passed on as an empty server
        // address.
        if ("".equals(System.getProperty("app.server"))) {
            System.clearProperty("app.server");
        }
        // Failures are printed as stack traces, and the exit status is 0 only when the whole run
        // succeeded.
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes view drawing produce real pixels for the screenshot.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void run() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            // The default intent targets the launcher activity; an activity-name argument replaces
            // its component.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            int seconds = 5;
            String png = System.getProperty("build.dir", "target") + "/start.png";
            // The argument string is trimmed, then split, so a blank string yields one empty
            // entry, which the last branch skips.
            for (String a : System.getProperty("start.args").trim().split("\\s+")) {
                int eq = a.indexOf('=');
                // Example: s:q=cats puts the extra q with the value cats, and i:page=2 puts the
                // int 2; a token without = makes substring throw.
                if (a.startsWith("s:")) {
                    intent.putExtra(a.substring(2, eq), a.substring(eq + 1));
                } else if (a.startsWith("i:")) {
                    intent.putExtra(a.substring(2, eq), Integer.parseInt(a.substring(eq + 1)));
                } else if (a.startsWith("seconds=")) {
                    seconds = Integer.parseInt(a.substring(eq + 1));
                } else if (a.startsWith("png=")) {
                    png = a.substring(eq + 1);
                } else if (!a.isEmpty()) {
                    // Example: MainActivity becomes the package name plus .MainActivity; a name
                    // that contains a dot is taken as a full class name.
                    intent.setClassName(app, a.contains(".") ? a : app.getPackageName() + "." + a);
                }
            }
            Activity activity = launch(intent);
            // Each step advances the main looper by 100 ms and also sleeps 100 ms of real time, so
            // background threads can deliver their results; seconds=5 gives 50 steps.
            for (int i = 0; i < seconds * 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // A started activity that names a component is launched and becomes the one
                // inspected; implicit intents without a component are passed over.
                if (next != null && next.getComponent() != null) {
                    activity = launch(next);
                }
            }
            System.out.println("== " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Width and height are clamped to at least 1 because a zero-sized bitmap cannot be
            // created.
            Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            root.draw(canvas);
            // Dialogs have their own windows, so each one still showing is printed and drawn
            // centred over the activity's picture.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    View v = d.getWindow().getDecorView();
                    System.out.println("== dialog");
                    printTexts(v);
                    canvas.save();
                    canvas.translate((shot.getWidth() - v.getWidth()) / 2f, (shot.getHeight() - v.getHeight()) / 2f);
                    v.draw(canvas);
                    canvas.restore();
                }
            }
            // The PNG is written at full quality; try-with-resources closes the file even if
            // compress fails.
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        }

        static Activity launch(Intent intent) throws ClassNotFoundException {
            System.out.println("starting " + intent.getComponent().getClassName());
            // A class that is not an Activity makes asSubclass throw ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, postCreate, resume and visible, as
            // a real launch would.
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        static void printTexts(View view) {
            // A hidden view and its whole subtree are skipped, so only visible text is printed, in
            // tree order.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
