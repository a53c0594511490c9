/*
 * Robolectric tests for the album and short-video screens. Each test seeds the two static api
 * lists through api(), starts a screen with start(), and then either checks the newly opened list
 * or hands a list callback a response body. It then waits until the adapter fills from probes
 * against the ServerRule. The @Before seeding runs first in every test, so a test that wants a
 * loading start must call api again before start. assertListOpened and assertProbedItems hold the
 * checks both screens share, and row lays out the list so holders exist.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.browse.AtlasActivity;
import com.app.browse.DownActivity;
import com.app.browse.FirstActivity;
import com.app.browse.R;
import com.app.browse.ShortVideoActivity;
import com.app.xxrjk.adapter.ShortVideoAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import testing.Loop;
import testing.ServerRule;
import util.CardStyler;

/**
 * Album and short-video screens. Hidden keys are "" at run time, so an api entry is one map
 * {"": value} whose value is read as url, mode, headers and params alike: "{}" opens a screen
 * without loading (no mode matches), "" runs both modes against the server root. The mode-specific
 * tests call the callback each mode's request ends in.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Both lists are static and outlive each activity, so they are cleared first; otherwise
     * entries from an earlier test would add extra requests at start.
     */
    private void api(String value) {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("", value);
        FirstActivity.atlas_api.clear();
        FirstActivity.atlas_api.add(entry);
        FirstActivity.shortvideo_api.clear();
        FirstActivity.shortvideo_api.add(entry);
    }

    @Before
    public void quietEntry() {
        // "{}" matches no mode, so a screen started after this only builds its empty list and
        // sends nothing.
        api("{}");
    }

    private static <T extends Activity> T start(Class<T> type) {
        // The extra under "" matches the hidden intent key. setup() runs create, start and resume,
        // so any load begun there is already under way when the activity is returned.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), type).putExtra("", "");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(RecyclerView rv, int position) {
        // Until the list is measured and laid out it binds no holders, and
        // findViewHolderForAdapterPosition would return null. A fixed 1080 by 4000 size leaves
        // room for every row these tests create.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The state right after start: the screen's adapter is installed but empty, rows slide in with
     * a 200 ms add animation, and the list stays hidden until items arrive.
     */
    private static void assertListOpened(RecyclerView rv, ShortVideoAdapter adapter) {
        assertSame(adapter, rv.getAdapter());
        assertEquals(0, adapter.getItemCount());
        assertTrue(rv.getItemAnimator() instanceof SlideInUpAnimator);
        assertEquals(200, rv.getItemAnimator().getAddDuration());
        assertEquals(View.GONE, rv.getVisibility());
    }

    /**
     * The list is shown only once count items exist. For example, with a served file of "abc" each
     * row names the length "3" and shows CardStyler.formatSize(3) as its size.
     */
    private static void assertProbedItems(RecyclerView rv, ShortVideoAdapter adapter, int count, String length) {
        // Probes finish off the main thread and post their rows, so the count is polled rather
        // than read once.
        Loop.until(() -> adapter.getItemCount() == count);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // Every hidden key is "", so the last value put, the probed length, stands for all of them.
        View item = row(rv, 0);
        assertEquals(length, ((TextView) item.findViewById(R.id.name)).getText().toString());
        assertEquals(CardStyler.formatSize(Long.parseLong(length)), ((TextView) item.findViewById(R.id.size)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.play_card).getVisibility());
    }

    @Test
    public void albumScreenOpensWithItsEmptyAnimatedList() {
        AtlasActivity a = start(AtlasActivity.class);
        assertListOpened(a.binding.rv, a.shortVideoAdapter);
        assertEquals(View.GONE, a.binding.fab.getVisibility());
        a.binding.back.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void albumFirstModeProbesEachAddressAndShowsTheList() throws Exception {
        AtlasActivity a = start(AtlasActivity.class);
        // The served body's length is what every probed address reports: here three bytes.
        server.put("", "a.txt", "abc");
        // Each character of the body becomes one address, as the counts show: "xy" gives two
        // probed items.
        new AtlasActivity.GetListCallback(a).onSuccess(200, "xy");
        assertProbedItems(a.binding.rv, a.shortVideoAdapter, 2, "3");
        // The download-all button appears only after a mode has finished with its list.
        assertEquals(View.VISIBLE, a.binding.fab.getVisibility());
    }

    @Test
    public void albumSecondModeLoadsEachAddressThroughTheLoadTask() throws Exception {
        AtlasActivity a = start(AtlasActivity.class);
        server.put("", "a.txt", "abcd");
        new AtlasActivity.PostListCallback(a).onSuccess(200, "xyz");
        assertProbedItems(a.binding.rv, a.shortVideoAdapter, 3, "4");
        assertEquals(View.VISIBLE, a.binding.fab.getVisibility());
    }

    @Test
    public void downloadAllHandsTheListOnAndOpensTheDownloadScreen() throws Exception {
        AtlasActivity a = start(AtlasActivity.class);
        server.put("", "a.txt", "abc");
        new AtlasActivity.GetListCallback(a).onSuccess(200, "x");
        Loop.until(() -> a.shortVideoAdapter.getItemCount() == 1);
        a.binding.fab.performClick();
        // Robolectric records the started intent instead of launching the screen, so its target
        // can be read here.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DownActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void secondModeDownloadAllOpensTheDownloadScreenEvenWhenNothingLoaded() {
        AtlasActivity a = start(AtlasActivity.class);
        // An empty body yields no addresses, yet the button still leads to the download screen.
        new AtlasActivity.PostListCallback(a).onSuccess(200, "");
        a.binding.fab.performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumStartRunsBothModesAgainstTheEntry() throws Exception {
        // The file is served before start because starting with a live entry sends both modes'
        // requests at once.
        server.put("", "a.txt", "ab");
        api("");
        AtlasActivity a = start(AtlasActivity.class);
        // Both modes compare with the same hidden mode, so both lists of two addresses load.
        assertProbedItems(a.binding.rv, a.shortVideoAdapter, 4, "2");
    }

    @Test
    public void failedProbeAddsNoItem() throws Exception {
        AtlasActivity a = start(AtlasActivity.class);
        new AtlasActivity.GetListCallback(a).onSuccess(200, "xy");
        new AtlasActivity.PostListCallback(a).onSuccess(200, "xy");
        // With no file served every probe fails and no count can be awaited, so the test sleeps
        // for the background work. It then passes through Loop.until with a condition that is
        // already true before the count is read.
        Thread.sleep(1000);
        Loop.until(() -> true);
        assertEquals(0, a.shortVideoAdapter.getItemCount());
        // The button appears even with no items, because the mode ends whether or not a probe
        // succeeds.
        assertEquals(View.VISIBLE, a.binding.fab.getVisibility());
    }

    @Test
    public void shortVideoScreenOpensWithItsEmptyAnimatedList() {
        ShortVideoActivity a = start(ShortVideoActivity.class);
        assertListOpened(a.binding.rv, a.shortVideoAdapter);
        a.binding.back.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shortVideoFirstModeShowsTheResponseAndProbesEachAddress() throws Exception {
        ShortVideoActivity a = start(ShortVideoActivity.class);
        server.put("", "a.txt", "abc");
        new ShortVideoActivity.GetListCallback(a).onSuccess(200, "xy");
        // The dialog is taken before the looper runs so that the same instance can be checked once
        // it shows.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("xy", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button copies the shown response to the clipboard and closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Probing goes on apart from the dialog and fills the list just as in the album screen.
        assertProbedItems(a.binding.rv, a.shortVideoAdapter, 2, "3");
    }

    @Test
    public void shortVideoSecondModeSniffsEachAddress() throws Exception {
        ShortVideoActivity a = start(ShortVideoActivity.class);
        server.put("", "a.txt", "abcd");
        new ShortVideoActivity.PostListCallback(a).onSuccess(200, "xyz");
        assertProbedItems(a.binding.rv, a.shortVideoAdapter, 3, "4");
    }
}
