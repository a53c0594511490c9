/*
 * Reads the launcher intent the manifest declares and checks that it names FirstActivity, then
 * starts that activity with the same intent and requires six of its views to be shown.
 */
package com.app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherFromManifestStartsWithItsViews() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        for (int id : new int[] {R.id.materialbutton1, R.id.card_one, R.id.image, R.id.card_two, R.id.name, R.id.date}) {
            // isShown needs the view and every ancestor to be visible and attached, so a hidden
            // container fails too.
            assertTrue(activity.findViewById(id).isShown());
        }
    }
}
