/*
 * Robolectric tests for the music, wallpaper, sticker and webview wallpaper pages. Each page is
 * hosted by add or show in a themed AppCompatActivity, and its first refresh requests ServerRule
 * paths built from the page offset and the keyword. Loop.until then waits for the adapter count.
 * inserted watches the adapter, so a load-more can be checked as one range inserted after the
 * existing rows. playedSong brings a tapped song into the bottom-sheet player: it registers a 5 s
 * media source and calls the detail callback directly, and the player tests build on that. host
 * keeps the last activity controller so a test can recreate it.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.browse.R;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemMusicOneBinding;
import com.app.xxrjk.databinding.ItemMusicTwoBinding;
import com.app.xxrjk.fragment.HcWallFragment;
import com.app.xxrjk.fragment.MusicOneFragment;
import com.app.xxrjk.fragment.MusicTwoFragment;
import com.app.xxrjk.fragment.StickerFragment;
import com.app.xxrjk.fragment.WallFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import testing.Loop;
import testing.ServerRule;
import testing.Sheets;
import util.HttpCallback;
import web.HtmlWebView;

// Hidden urls and keys are "" at run time: a page's url is just its number and keyword, and every
// item field sits under "".
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void songsOfTheFirstSourceListAndLoadMore() throws Exception {
        // This source puts the page number before the keyword: "0k" is the first page and "1k" the
        // next.
        server.put("0k", "a.json", "{\"\":[{\"\":\"s1\"}]}");
        server.put("1k", "a.json", "{\"\":[{\"\":\"s2\"},{\"\":\"s3\"}]}");
        MusicOneFragment f = show(new MusicOneFragment("k"));
        RecyclerView rv = f.binding.rv;
        Loop.until(() -> count(rv) == 1);
        ItemMusicOneBinding row = (ItemMusicOneBinding) holder(rv, 0).binding;
        assertEquals("s1", row.song.getText().toString());
        // Song and singer both read the item's "" field, so both show "s1".
        assertEquals("s1", row.singer.getText().toString());
        // The observer is added after the first page, so only the load-more insert is recorded.
        List<String> added = inserted(rv);
        f.binding.srl.autoLoadMore();
        Loop.until(() -> count(rv) == 3);
        // "1+2" means two rows were inserted at position 1, after the single existing row, rather
        // than the whole list being redrawn.
        assertEquals(List.of("1+2"), added);
    }

    @Test
    public void aTappedSongPlaysInTheSheetFollowedBySliderAndClosesAtItsEnd() throws Exception {
        MusicOneFragment f = playedSong();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("s1", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        assertEquals("s1", ((TextView) sheet.findViewById(R.id.sub_title)).getText().toString());
        // Only the sheet's top corners are rounded, at 24 each; the bottom ones are square.
        assertEquals(List.of(24f, 24f, 0f, 0f), Sheets.corners(sheet));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getBehavior().getState());
        // The handle line (40dp in the layout) follows the slide: halfway open, 60dp
        View line = sheet.findViewById(R.id.line);
        // The behaviour's registered slide callbacks are reached by reflection and called
        // directly, which stands in for a drag on the sheet.
        List<BottomSheetBehavior.BottomSheetCallback> slide = ReflectionHelpers.getField(sheet.getBehavior(), "callbacks");
        for (BottomSheetBehavior.BottomSheetCallback c : slide) c.onSlide(line, 0.5f);
        assertEquals(Math.round(60 * line.getResources().getDisplayMetrics().density), line.getLayoutParams().width);
        assertTrue(f.mediaPlayer.isPlaying());
        // The slider's maximum is the song's duration in milliseconds, 5000 from the registered
        // media info.
        assertEquals(5000f, f.seekBar.getValueTo(), 0);
        // After 2 s of main-looper time the slider timer has moved the value to at least 1000 ms.
        idle(2000);
        assertTrue(f.seekBar.getValue() >= 1000);
        // By then 6 s have passed in all, beyond the 5 s song, so completion has closed the sheet
        // and reset the player to IDLE.
        idle(4000);
        assertFalse(sheet.isShowing());
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(f.mediaPlayer).getState());
    }

    @Test
    public void theCloseButtonStopsThePlayerAndTheSliderTimer() throws Exception {
        MusicOneFragment f = playedSong();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.button1).performClick();
        // A short idle lets the dismiss run before the checks.
        idle(10);
        assertFalse(sheet.isShowing());
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(f.mediaPlayer).getState());
        // The slider timer's runnable is no longer queued, so it cannot touch the stopped player.
        assertFalse(f.handler.hasCallbacks(f.runnable));
    }

    @Test
    public void leavingThePageReleasesThePlayerAndStopsTheSliderTimer() throws Exception {
        MusicOneFragment f = playedSong();
        // commitNow removes the page synchronously and runs its teardown, which must release the
        // player (END) and cancel the timer.
        f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(f.mediaPlayer).getState());
        assertFalse(f.handler.hasCallbacks(f.runnable));
    }

    @Test
    public void draggingTheSliderSeeksThePlayer() throws Exception {
        MusicOneFragment f = playedSong();
        Slider slider = f.seekBar;
        float y = slider.getHeight() / 2f;
        // 90% along the track: 4.5 s of the 5 s song
        float x = slider.getTrackSidePadding() + 0.9f * (slider.getWidth() - 2 * slider.getTrackSidePadding());
        // A down and up at the same point act as a tap on the track at 90%.
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
        // The player was seeked to the tapped value, past 4000 ms.
        assertTrue(f.mediaPlayer.getCurrentPosition() > 4000);
    }

    @Test
    public void songsOfTheSecondSourceListLoadMoreAndATapOpensNothing() throws Exception {
        // The same answer is served for every page of this source, so load-more adds one more row:
        // the count goes from 1 to 2 and the insert is "1+1".
        server.put("", "a.json", "[{\"\":[\"x\",\"y\"]}]");
        MusicTwoFragment f = show(new MusicTwoFragment("k"));
        RecyclerView rv = f.binding.rv;
        Loop.until(() -> count(rv) == 1);
        ItemMusicTwoBinding row = (ItemMusicTwoBinding) holder(rv, 0).binding;
        // The row shows the item's "" value, a list, in Java's list text form.
        assertEquals("[x, y]", row.content.getText().toString());
        List<String> added = inserted(rv);
        f.binding.srl.autoLoadMore();
        Loop.until(() -> count(rv) == 2);
        assertEquals(List.of("1+1"), added);
        row.getRoot().performClick();
        // Even after a second of looper time no dialog was ever created, so the tap starts
        // nothing.
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        // This page holds a player too, and removing the page releases it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(f.mediaPlayer).getState());
    }

    @Test
    public void wallpapersOfBothSourcesListInTheirGridsAndLoadTheNext30() throws Exception {
        // Wallpaper paths put the keyword first and then an offset that grows by 30 per page: "k0"
        // and then "k30".
        server.put("k0", "a.json", "{\"\":{\"\":[{\"\":\"u\"}]}}");
        server.put("k30", "a.json", "{\"\":{\"\":[{\"\":\"v\"},{\"\":\"w\"}]}}");
        WallFragment one = show(new WallFragment("k", false));
        Loop.until(() -> count(one.binding.rv) == 1);
        // The false flag gives a three-column grid and the true flag a two-column one.
        assertEquals(3, ((GridLayoutManager) one.binding.rv.getLayoutManager()).getSpanCount());
        List<String> added = inserted(one.binding.rv);
        one.binding.srl.autoLoadMore();
        Loop.until(() -> count(one.binding.rv) == 3);
        assertEquals(List.of("1+2"), added);
        // The second page starts again at offset 0, so it hits the same two served paths.
        WallFragment two = show(new WallFragment("k", true));
        Loop.until(() -> count(two.binding.rv) == 1);
        assertEquals(2, ((GridLayoutManager) two.binding.rv.getLayoutManager()).getSpanCount());
        List<String> addedTwo = inserted(two.binding.rv);
        two.binding.srl.autoLoadMore();
        Loop.until(() -> count(two.binding.rv) == 3);
        assertEquals(List.of("1+2"), addedTwo);
    }

    @Test
    public void stickersListInTheStaggeredGridAndLoadTheNext100() throws Exception {
        // Sticker paths put an offset that grows by 100 first and then the keyword: "0k" and then
        // "100k".
        server.put("0k", "a.json", "[{\"\":40}]");
        server.put("100k", "a.json", "[{\"\":50},{\"\":60}]");
        StickerFragment f = show(new StickerFragment("k"));
        RecyclerView rv = f.binding.rv;
        Loop.until(() -> count(rv) == 1);
        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) rv.getLayoutManager();
        assertEquals(2, lm.getSpanCount());
        // With no gap handling, staggered rows are not moved about as they load.
        assertEquals(StaggeredGridLayoutManager.GAP_HANDLING_NONE, lm.getGapStrategy());
        List<String> added = inserted(rv);
        f.binding.srl.autoLoadMore();
        Loop.until(() -> count(rv) == 3);
        assertEquals(List.of("1+2"), added);
    }

    @Test
    public void hcWallpapersAreReadFromThePageHtmlOfItsWebView() {
        // The page is added without show because its list comes from the web view, and that load
        // must be driven by hand.
        HcWallFragment f = add(new HcWallFragment("k"));
        // The web view is a private field, reached by reflection to get its Robolectric shadow.
        ShadowWebView shadow = shadowOf((HtmlWebView) ReflectionHelpers.getField(f, "webView"));
        // Reporting the page as loaded lets the fragment run its script, and the idle gives the
        // delayed work time to run.
        shadow.performSuccessfulPageLoadClientCallbacks();
        idle(1000);
        // The page address is the keyword followed by page 1.
        assertEquals("k1", shadow.getLastLoadedUrl());
        // Start and end markers are "", so each character of the page is one wallpaper
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"ab\"");
        // A short idle lets the parsed wallpapers reach the list.
        idle(10);
        assertEquals(2, count(f.binding.rv));
        assertTrue(f.binding.rv.getLayoutManager() instanceof StaggeredGridLayoutManager);
        // Re-created with its host, the page loads its keyword again
        host.recreate();
        // The fragment manager restores a new instance after recreate, so the old reference is no
        // longer the live page.
        HcWallFragment again = (HcWallFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        ShadowWebView web = shadowOf((HtmlWebView) ReflectionHelpers.getField(again, "webView"));
        web.performSuccessfulPageLoadClientCallbacks();
        idle(1000);
        assertEquals("k1", web.getLastLoadedUrl());
    }

    @Test
    public void aPageWithoutHtmlEndsTheRefreshWithNoList() {
        HcWallFragment f = add(new HcWallFragment("k"));
        ShadowWebView shadow = shadowOf((HtmlWebView) ReflectionHelpers.getField(f, "webView"));
        shadow.performSuccessfulPageLoadClientCallbacks();
        idle(1000);
        // The refresh stays open until the script result arrives.
        assertEquals(RefreshState.Refreshing, f.binding.srl.getState());
        // "null" is the script value for a page that gave no HTML.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        idle(2000);
        assertEquals(RefreshState.None, f.binding.srl.getState());
        // The refresh ends, but no adapter is ever set, so there is no list.
        assertNull(f.binding.rv.getAdapter());
    }

    private MusicOneFragment playedSong() throws Exception {
        // Under Robolectric MediaPlayer plays only the data sources a test registers
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        server.put("0k", "a.json", "{\"\":[{\"\":\"s1\"}]}");
        MusicOneFragment f = show(new MusicOneFragment("k"));
        Loop.until(() -> count(f.binding.rv) == 1);
        // Tapping a row shows a loading dialog while the detail request runs.
        holder(f.binding.rv, 0).itemView.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The detail request's header names are hidden (""), and an HTTP server refuses a header
        // without a name: the request fails and the loading dialog goes. The test hands the served
        // detail to that request's callback (MusicOneFragment$1), as a server's answer would.
        Loop.until(() -> !loading.isShowing());
        HashMap<String, Object> item = new HashMap<>();
        item.put("", "s1");
        // The anonymous callback's only constructor takes the fragment and the captured values,
        // here 1 and the tapped item. It is made accessible because it is not public.
        Constructor<?> detail = Class.forName(MusicOneFragment.class.getName() + "$1").getDeclaredConstructors()[0];
        detail.setAccessible(true);
        ((HttpCallback) detail.newInstance(f, 1, item)).onSuccess(200, "{\"\":\"song.mp3\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // A short idle lets the player start and the slider timer post its first update.
        idle(10);
        return f;
    }

    /**
     * Adds the page, then gives the main looper a second so the first refresh and its response are
     * handled before the test reads the list.
     */
    private static <F extends Fragment> F show(F fragment) {
        add(fragment);
        idle(1000);
        return fragment;
    }

    /**
     * Static and overwritten by every add, so only the last hosted page can be recreated.
     */
    private static ActivityController<AppCompatActivity> host;

    // Hosts the page in an activity of the app's theme; its first resume starts its first refresh.
    private static <F extends Fragment> F add(F fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so it is in place when the page's views inflate.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        host = controller;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due. Delayed posts, such
     * as the slider timer, run only this way.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int count(RecyclerView rv) {
        // Returns -1 while no adapter is set, which keeps "no list yet" apart from an empty list.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    // The rows the list is told were inserted, as "start+count"
    static List<String> inserted(RecyclerView rv) {
        List<String> ranges = new ArrayList<>();
        // Must be called after the page has set its adapter; only insert ranges are recorded.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                ranges.add(start + "+" + count);
            }
        });
        return ranges;
    }

    private static BaseAdapter.Holder holder(RecyclerView rv, int position) {
        // Lays the list out at 480 by 800 so holders exist. The cast to BaseAdapter.Holder exposes
        // each row's view binding.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return (BaseAdapter.Holder) rv.findViewHolderForAdapterPosition(position);
    }
}
