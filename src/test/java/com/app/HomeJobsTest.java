/*
 * Drives the splash screen and the four-page home screen under Robolectric. Config reaches them
 * either through a served JSON answer or by filling FirstActivity's static lists before
 * MainActivity is built. Those lists are static and every page reads them, so @Before resets them
 * and each test adds only the records it needs. Splash tests wait for the background load with
 * Loop.until. Page tests select a tab, idle the main looper, click views, and read each started
 * Intent off the application's queue with nextStarted.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.browse.BrowserActivity;
import com.app.browse.DownActivity;
import com.app.browse.FirstActivity;
import com.app.browse.MainActivity;
import com.app.browse.SearchAppActivity;
import com.app.xxrjk.fragment.AppListFragment;
import com.app.xxrjk.fragment.FourFragment;
import com.app.xxrjk.fragment.OneFragment;
import com.app.xxrjk.fragment.ThreeFragment;
import com.app.xxrjk.fragment.TwoFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.TimerTickRunnable;
import testing.Loop;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Each test registers the answers it wants with put; tests that register none see every config
     * request fail, which the line-dialog test relies on.
     */
    @Rule
    public ServerRule server = new ServerRule();

    // Every hidden key is "" at run time, so each config value and each item field sits under "".
    @Before
    public void emptyConfig() {
        // config holds "v" under "", so every config text a page shows reads "v", as the page one
        // and page four tests assert.
        FirstActivity.config = map("v");
        FirstActivity.inform = new ArrayList<>();
        FirstActivity.fourItem = new ArrayList<>();
        FirstActivity.banner = new ArrayList<>();
        FirstActivity.lanzou = new ArrayList<>();
        FirstActivity.homeTools = new ArrayList<>();
    }

    @Test
    public void startRoundsCardsShowsLoadingAndRequestsConfig() throws Exception {
        // The config is served as a.json at the root path; served wraps the list so each level of
        // the parse finds its value under "".
        server.put("", "a.json", served("[{\"\":\"x\"}]"));
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The loading dialog is the first one shown during setup; keeping the reference lets the
        // test check that it is dismissed once the config has arrived.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertEquals(Color.TRANSPARENT, a.getWindow().getStatusBarColor());
        // Any positive top-left corner size on a 100 by 100 rect shows cardTwo was given a rounded
        // shape; the exact radius is not checked.
        assertTrue(a.binding.cardTwo.getShapeAppearanceModel().getTopLeftCornerSize()
                .getCornerSize(new RectF(0, 0, 100, 100)) > 0);
        // inform is filled from the served answer, so a single record means the load has finished.
        Loop.until(() -> FirstActivity.inform.size() == 1);
        assertFalse(loading.isShowing());
    }

    @Test
    public void servedConfigFillsListsAndSplashAndTheCountdownOpensMain() throws Exception {
        server.put("", "a.json", served("[{\"\":\"x\"}]"));
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The loop below reads the other lists only after homeTools has its record.
        Loop.until(() -> FirstActivity.homeTools.size() == 1);
        for (List<HashMap<String, Object>> list : List.of(FirstActivity.inform, FirstActivity.fourItem,
                FirstActivity.task, FirstActivity.banner, FirstActivity.app_top, FirstActivity.lanzou,
                FirstActivity.shortvideo_api, FirstActivity.atlas_api)) {
            // Every list was parsed from the same served array, so each holds the one record with
            // "x" under "".
            assertEquals("x", list.get(0).get(""));
        }
        // name and date show the whole list's toString, "[{=x}]", because their keys read the
        // served array rather than a string.
        assertEquals("[{=x}]", a.binding.name.getText().toString());
        assertEquals("[{=x}]", a.binding.date.getText().toString());
        // The duration's hidden key reads the same list, which is no number: the timer never starts,
        // so the test runs the ticks that it would post each second.
        a.duration = 2;
        // Each run counts duration down by one. From 2, the first tick leaves "1" on the button
        // and starts nothing; the second reaches 0, starts MainActivity and finishes the splash.
        new TimerTickRunnable(0, a).run();
        assertEquals("1", a.binding.materialbutton1.getText().toString());
        // nextStarted removes the intent it returns, so this null means nothing has started yet,
        // and the later call sees only the next start.
        assertNull(nextStarted());
        new TimerTickRunnable(0, a).run();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unservedConfigOffersTheLinesAndOpensMainAfterTheFourthFailure() {
        // No answer is registered, so every config request fails and each failure brings up the
        // line dialog.
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AlertDialog dialog = null;
        for (int failure = 1; failure < 4; failure++) {
            // Passing the previous dialog makes lineDialog wait for a new one instead of returning
            // the one just clicked.
            dialog = lineDialog(dialog);
            assertEquals(4, dialog.getListView().getAdapter().getCount());
            assertEquals(failure, dialog.getListView().getCheckedItemPosition());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The fourth failure shows no dialog; the wait ends once MainActivity has been queued to
        // start.
        Loop.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // On this path the splash stays alive after starting MainActivity, unlike the countdown
        // path.
        assertFalse(a.isFinishing());

        FirstActivity b = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // A second splash fails the same way, and the negative button of its first line dialog
        // closes the splash instead of retrying.
        lineDialog(dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The finish triggered by the click runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
    }

    @Test
    public void mainShowsTheFourPagesAndTabsSwitchThem() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, m.binding.viewpager.getAdapter().getItemCount());
        assertEquals(4, m.binding.tabs.getTabCount());
        // Selecting each tab in order lands on the matching fragment type, and the last selection
        // leaves the pager on index 3.
        page(m, 0, OneFragment.class);
        page(m, 1, TwoFragment.class);
        page(m, 2, ThreeFragment.class);
        page(m, 3, FourFragment.class);
        assertEquals(3, m.binding.viewpager.getCurrentItem());
    }

    @Test
    public void pageOneShowsConfigBannerToolsAndNoticeAndOpensBrowserShareAndSearch() {
        FirstActivity.banner.add(map("b"));
        FirstActivity.homeTools.add(map("http://tool"));
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        OneFragment one = page(m, 0, OneFragment.class);
        assertEquals("v", one.binding.title.getText().toString());
        assertEquals("v", one.binding.text.getText().toString());
        assertEquals("v", one.binding.gdtz.getText().toString());
        // The banner's first child is its ViewPager2, and one banner record gives one page.
        assertEquals(1, ((ViewPager2) one.binding.banner.getChildAt(0)).getAdapter().getItemCount());
        item(one.binding.rv, 0).performClick();
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The tool's url travels to the browser as the string extra under "".
        assertEquals("http://tool", browser.getStringExtra(""));
        one.binding.iconCard.performClick();
        // The icon card shares through a chooser rather than starting a screen directly.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        one.binding.searchCard.performClick();
        assertEquals(SearchAppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pageTwoHasATabPerLanzouSourceAndOpensDownloadsAndSearch() {
        HashMap<String, Object> source = new HashMap<>();
        ArrayList<Object> apps = new ArrayList<>();
        apps.add(map("a"));
        // A source stores its app list under "", the same key its tab title reads, so the tab is
        // titled with the list's toString "[{=a}]".
        source.put("", apps);
        FirstActivity.lanzou.add(source);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TwoFragment two = page(m, 1, TwoFragment.class);
        assertEquals(1, two.binding.tabs.getTabCount());
        assertEquals("[{=a}]", two.binding.tabs.getTabAt(0).getText().toString());
        // The tab's content is an AppListFragment hosted in the activity's own fragment manager.
        assertTrue(m.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AppListFragment));
        two.binding.iconCard.performClick();
        assertEquals(DownActivity.class.getName(), nextStarted().getComponent().getClassName());
        two.binding.searchCard.performClick();
        assertEquals(SearchAppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pageThreeListsNoticesAndOpensOneInBrowser() {
        FirstActivity.inform.add(map("http://notice"));
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ThreeFragment three = page(m, 2, ThreeFragment.class);
        assertEquals(1, three.binding.rv.getAdapter().getItemCount());
        item(three.binding.rv, 0).performClick();
        // The notice's url is passed under "", just as page one passes a tool's url.
        assertEquals("http://notice", nextStarted().getStringExtra(""));
        three.binding.iconCard.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    @Test
    public void pageFourShowsItemsAndEachCardOpensItsTarget() {
        // Items u1 to u4 fill the four cards in order, so the third card's name reads "u3".
        for (String s : new String[] {"u1", "u2", "u3", "u4"}) FirstActivity.fourItem.add(map(s));
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        FourFragment four = page(m, 3, FourFragment.class);
        assertEquals("v", four.binding.size.getText().toString());
        assertEquals("u3", four.binding.threeName.getText().toString());
        View[] browserItems = {four.binding.itemOne, four.binding.itemTwo, four.binding.itemThree};
        for (int i = 0; i < 3; i++) {
            browserItems[i].performClick();
            Intent intent = nextStarted();
            assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
            // Card i opens the browser with item i+1's url; for example, itemTwo carries "u2".
            assertEquals("u" + (i + 1), intent.getStringExtra(""));
        }
        four.binding.itemFour.performClick();
        // The fourth card starts an intent that carries "u4" as its data instead of a browser
        // extra.
        assertEquals("u4", nextStarted().getDataString());
        four.binding.one.performClick();
        assertEquals(DownActivity.class.getName(), nextStarted().getComponent().getClassName());
        four.binding.two.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        four.binding.iconCard.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    // After every line failed the pages open on empty lists: page four keeps what it could fill.
    @Test
    public void pagesShowOnEmptyListsAndPageFourStopsAtTheMissingItems() {
        // With only one item, every card after the first has no record to read.
        FirstActivity.fourItem.add(map("u1"));
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, page(m, 0, OneFragment.class).binding.rv.getAdapter().getItemCount());
        FourFragment four = page(m, 3, FourFragment.class);
        assertEquals("u1", four.binding.oneName.getText().toString());
        four.binding.itemTwo.performClick();
        // itemTwo has no record, so tapping it starts nothing, yet the share card read after it
        // still works.
        assertNull(nextStarted());
        four.binding.iconCard.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    // The banner is built while its list fills: every banner of the config ends up as a page.
    @Test
    public void bannerPagesEveryConfigBanner() {
        FirstActivity.banner.add(map("b1"));
        FirstActivity.banner.add(map("b2"));
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        OneFragment one = page(m, 0, OneFragment.class);
        // Two banner records give two pages.
        assertEquals(2, ((ViewPager2) one.binding.banner.getChildAt(0)).getAdapter().getItemCount());
    }

    // Tapping the splash image skips the rest of the countdown.
    @Test
    public void splashImageTapOpensMainAtOnce() throws Exception {
        server.put("", "a.json", served("[{\"\":\"x\"}]"));
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Loop.until(() -> FirstActivity.inform.size() == 1);
        // A countdown of 5 would hold the start back for several ticks; the image tap starts
        // MainActivity without waiting for them.
        a.duration = 5;
        a.binding.image.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * map(x) gives {""=x}, whose toString is "{=x}"; that is why whole-list texts read "[{=x}]".
     */
    private static HashMap<String, Object> map(Object value) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("", value);
        return m;
    }

    // The config sits three maps deep, the last one holding it as a JSON string.
    private static String served(String listJson) {
        // For "[{\"\":\"x\"}]", config becomes {"":[{"":"x"}]}, which is quote-escaped and placed
        // as a string three maps deep: {"":{"":{"":"{\"\":[{\"\":\"x\"}]}"}}}.
        String config = "{\"\":" + listJson + "}";
        return "{\"\":{\"\":{\"\":\"" + config.replace("\"", "\\\"") + "\"}}}";
    }

    private static Intent nextStarted() {
        // This consumes the queued intent, so successive calls walk through the starts in order
        // and return null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static AlertDialog lineDialog(AlertDialog previous) {
        Loop.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Accepts only a showing AlertDialog with a list that differs from previous; the list
            // view check skips dialogs without lines, such as the loading one.
            return d instanceof AlertDialog && d != previous && d.isShowing()
                    && ((AlertDialog) d).getListView() != null;
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static <F extends Fragment> F page(MainActivity m, int index, Class<F> type) {
        m.binding.tabs.getTabAt(index).select();
        // Ten 100 ms idle steps give the pager a second of looper time to scroll and bring the
        // chosen page's fragment to resumed.
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            // Fragments of other pages can stay attached, so only a resumed fragment of the wanted
            // type counts as the page on screen.
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        }
        // fail throws, so the return below is never reached and is there only to satisfy the
        // compiler.
        fail("page " + index + " not shown");
        return null;
    }

    private static View item(RecyclerView rv, int position) {
        // Idling first lets pending layout run, so the holder for the position is bound.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // Fails here with an assertion, rather than with a NullPointerException on the next line,
        // when the position has no bound holder.
        assertNotEquals(null, holder);
        return holder.itemView;
    }
}
