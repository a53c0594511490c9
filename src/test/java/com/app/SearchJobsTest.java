/*
 * Drives SearchActivity under Robolectric through its binding: open() builds and resumes the
 * screen, search() types the keyword k and picks the first category row, which fills the pager
 * with twelve result pages, and page() moves the pager to one page and returns the fragment field
 * the test names. Result tests first seed ServerRule folders that the pages' requests read, then
 * wait with Loop.until for the answer to post back and the list adapter to fill. Every helper
 * shares the controller, activity and binding fields, so open() or search() must come first, and
 * after recreate() the fields must be read again.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.browse.BrowserActivity;
import com.app.browse.SearchActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.ActivitySearchBinding;
import com.app.xxrjk.databinding.ItemImageVxatBinding;
import com.app.xxrjk.databinding.ItemMusicOneBinding;
import com.app.xxrjk.fragment.HlxAppFragment;
import com.app.xxrjk.fragment.HlxSqAppFragment;
import com.app.xxrjk.fragment.MusicOneFragment;
import com.app.xxrjk.fragment.StickerFragment;
import com.app.xxrjk.fragment.VxatAppFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import testing.Loop;
import testing.ServerRule;

// Hidden strings are "" at run time: every category literal is "", so a picked category runs all
// four tab blocks of switchTab (12 pages); urls are keyword + page, and item fields sit under "".
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Each test gets a fresh server and an empty folder; a page whose folder was never seeded gets
     * a failed request.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by open() and read again after recreate(), since the re-created activity has its own
     * binding.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;
    private ActivitySearchBinding b;

    private void open() {
        // setup() takes the activity through create, start and resume; idle(500) then runs what
        // that start-up posted to the main looper.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
        b = activity.getBinding();
        idle(500);
    }

    @Test
    public void theScreenOpensWithItsCategoryPanelAndNoResults() {
        open();
        // The six category rows are bound even while the panel is hidden; tabs and pager stay gone
        // until a category is picked.
        assertEquals(6, b.switchRv.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, b.switchLayout.getVisibility());
        assertEquals(View.GONE, b.tabs.getVisibility());
        assertEquals(View.GONE, b.viewpager.getVisibility());
        assertEquals("", b.searchText.getText().toString());
    }

    @Test
    public void typingSetsTheLabelAndEmptyingTheFieldHidesTheResultTabs() {
        open();
        b.searchText.setText("x");
        // Any edit to the field rewrites the label, so the x set just above is gone at once.
        b.searchEdit.setText("k");
        assertEquals("", b.searchText.getText().toString());
        // The tabs are shown by hand so that the next step can prove that emptying the field hides
        // them again.
        b.tabs.setVisibility(View.VISIBLE);
        b.viewpager.setVisibility(View.VISIBLE);
        b.searchEdit.setText("");
        assertEquals(View.GONE, b.tabs.getVisibility());
        assertEquals(View.GONE, b.viewpager.getVisibility());
    }

    @Test
    public void theCategoryPanelOpensClosesAndAPickedRowSetsButtonHintAndTabs() {
        open();
        openPanel();
        assertEquals(View.VISIBLE, b.switchLayout.getVisibility());
        // A click on the panel's own layout, outside its list, closes it.
        b.switchLayout.performClick();
        assertEquals(View.INVISIBLE, b.switchLayout.getVisibility());
        openPanel();
        // Button text and hint are set to x first, so the asserts below can only pass if the pick
        // wrote them.
        b.switchButton.setText("x");
        b.searchEdit.setHint("x");
        b.searchEdit.setText("k");
        pick(2);
        assertEquals(View.INVISIBLE, b.switchLayout.getVisibility());
        assertEquals("", b.switchButton.getText().toString());
        assertEquals("", b.searchEdit.getHint().toString());
        assertEquals(View.VISIBLE, b.tabs.getVisibility());
        assertEquals(12, b.tabs.getTabCount());
    }

    @Test
    public void aSearchBuildsEveryCategorysTabsAndAFreshPickReplacesThem() {
        search();
        assertEquals(View.VISIBLE, b.viewpager.getVisibility());
        assertEquals(12, b.viewpager.getAdapter().getItemCount());
        assertEquals(12, b.tabs.getTabCount());
        // The search fills each category's fragment field, and sniffWebFragment and
        // hlxSqAppFragment are already attached to the activity.
        assertNotNull(activity.sniffVideoFragment);
        assertTrue(activity.sniffWebFragment.isAdded());
        assertTrue(activity.musicOneFragment instanceof MusicOneFragment);
        assertTrue(activity.stickerFragment instanceof StickerFragment);
        assertTrue(activity.hlxSqAppFragment.isAdded());
        // switchTab starts from empty lists: a second pick does not pile up pages and titles.
        pick(1);
        // The rebuild after the pick posts work too, so the counts are read only after idling.
        idle(500);
        assertEquals(12, b.viewpager.getAdapter().getItemCount());
        assertEquals(12, b.tabs.getTabCount());
    }

    @Test
    public void vxatAppsRefreshLoadMoreAndOpenATappedApp() throws Exception {
        // Folders k1 and k2 answer the first and second page of keyword k; the first answer gives
        // two rows and the second adds one more.
        server.put("k1", "a.html", "ab");
        server.put("k2", "a.html", "c");
        search();
        // Index 9 is the Vxat page; jumping there lets it load its first answer.
        VxatAppFragment f = page(9, activity.vxatAppFragment);
        RecyclerView rv = f.binding.rv;
        Loop.until(() -> count(rv) == 2);
        idle(500);
        ItemImageVxatBinding row = (ItemImageVxatBinding) holder(rv, 1).binding;
        assertEquals("bb", row.name.getText().toString());
        assertEquals("bb", row.content.getText().toString());
        // Taken after the first fill, so only later insertions are recorded: 2+1 reads as one row
        // inserted at position 2, taking the count from 2 to 3.
        List<String> inserted = MusicJobsTest.inserted(rv);
        // autoLoadMore runs the refresh layout's load-more path as a user pull would; idle(1000)
        // lets its animation reach the listener before the wait for the third row.
        f.binding.srl.autoLoadMore();
        idle(1000);
        Loop.until(() -> count(rv) == 3);
        assertEquals(List.of("2+1"), inserted);
        assertTapOpensBrowser(rv, "aa");
    }

    @Test
    public void hlxAppsRefreshLoadMoreByTwentyAndOpenATappedApp() throws Exception {
        // The refresh reads folder k and the load-more reads folder 20k, so the next request moves
        // on by twenty; each entry of the JSON list becomes one row.
        server.put("k", "a.json", "{\"\":[{\"\":\"x\"}]}");
        server.put("20k", "a.json", "{\"\":[{\"\":\"y\"},{\"\":\"z\"}]}");
        search();
        HlxAppFragment f = page(10, activity.hlxAppFragment);
        RecyclerView rv = f.binding.rv;
        Loop.until(() -> count(rv) == 1);
        idle(500);
        ItemImageVxatBinding row = (ItemImageVxatBinding) holder(rv, 0).binding;
        assertEquals("x", row.name.getText().toString());
        assertEquals("xx", row.content.getText().toString());
        List<String> inserted = MusicJobsTest.inserted(rv);
        f.binding.srl.autoLoadMore();
        idle(1000);
        Loop.until(() -> count(rv) == 3);
        // One insertion of two rows at position 1, taking the count from 1 to 3.
        assertEquals(List.of("1+2"), inserted);
        assertTapOpensBrowser(rv, "x");
    }

    @Test
    public void hlxSqPostsRefreshLoadMoreByTwentyAndOpenATappedPost() throws Exception {
        server.put("k", "a.json", "{\"\":[{\"\":86400000}]}");
        server.put("20k", "a.json", "{\"\":[{\"\":1},{\"\":2}]}");
        search();
        HlxSqAppFragment f = page(11, activity.hlxSqAppFragment);
        RecyclerView rv = f.binding.rv;
        Loop.until(() -> count(rv) == 1);
        idle(500);
        ItemMusicOneBinding row = (ItemMusicOneBinding) holder(rv, 0).binding;
        // 8.64E7 is Double.toString of 86400000, so the number reaches the row as a Double, which
        // is how Gson fills numbers inside untyped maps.
        assertEquals("8.64E7", row.song.getText().toString());
        f.binding.srl.autoLoadMore();
        idle(1000);
        Loop.until(() -> count(rv) == 3);
        // For these posts the tapped row's link is the same text the row shows.
        assertTapOpensBrowser(rv, "8.64E7");
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndListsNothing() {
        search();
        HlxAppFragment f = page(10, activity.hlxAppFragment);
        // No folder is seeded, so the refresh fails; the wait ends once the layout has left its
        // opening state, which shows the spinner was finished.
        Loop.until(() -> !f.binding.srl.getState().isOpening);
        idle(1000);
        // A failure never sets the adapter, so it stays null rather than empty.
        assertNull(f.binding.rv.getAdapter());
    }

    // A configuration change re-creates the screen and the pages it had; it drops them, and a new search lists again.
    @Test
    public void aRecreatedScreenDropsTheRestoredPagesAndSearchesAgain() throws Exception {
        // Folder 0k answers the music page's first request for keyword k.
        server.put("0k", "a.json", "{\"\":[{\"\":\"s1\"}]}");
        search();
        // recreate() runs the save, destroy and create cycle, so the activity and binding fields
        // must be replaced.
        controller.recreate();
        activity = controller.get();
        b = activity.getBinding();
        // The keyword survives through the EditText's saved state.
        assertEquals("k", b.searchEdit.getText().toString());
        // Whatever the fragment manager brings back after re-creation, no BaseFragment page is
        // among it.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) assertFalse(page instanceof BaseFragment);
        // Picking again rebuilds the pages, and page 4 then lists rows from a fresh request.
        pick(0);
        MusicOneFragment f = page(4, activity.musicOneFragment);
        Loop.until(() -> count(f.binding.rv) == 1);
    }

    @Test
    public void aRefreshAnswerWithoutTheListStopsTheSpinnerAndListsNothing() throws Exception {
        // The answer parses but lacks the list field; both hlx pages read folder k, so one put
        // serves both.
        server.put("k", "a.json", "{}");
        search();
        HlxAppFragment hlx = page(10, activity.hlxAppFragment);
        HlxSqAppFragment sq = page(11, activity.hlxSqAppFragment);
        // Each round idles 100 ms so the refresh animations can finish before both layouts are
        // checked for RefreshState.None.
        Loop.until(() -> {
            idle(100);
            return hlx.binding.srl.getState() == RefreshState.None && sq.binding.srl.getState() == RefreshState.None;
        });
        assertNull(hlx.binding.rv.getAdapter());
        assertNull(sq.binding.rv.getAdapter());
    }

    @Test
    public void backClosesTheScreenOutsideTheSniffingPage() {
        // Before any search there are no result pages, so back finishes the activity.
        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStepsTheSniffedPageBackWhileItCanAndLeavingDestroysTheWebView() {
        search();
        WebView web = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        // Two history entries make canGoBack true; back then steps the WebView back once instead
        // of finishing.
        shadowOf(web).pushEntryToHistory("a");
        shadowOf(web).pushEntryToHistory("b");
        assertTrue(web.canGoBack());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Tearing the activity down must also destroy the WebView it holds.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    // The category button's own path asks for the keyboard service by a hidden name, which is ""
    // at run time and so null: the test hands the panel an anchor whose context answers it.
    private void openPanel() {
        Context answering = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                return activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
        };
        // The static dispatch opens the panel as the category button does, with the wrapped view
        // as its anchor.
        SearchActivity.dispatchShowSwitchPanel(activity, new View(answering));
        idle(500);
    }

    private void pick(int row) {
        // holder() lays the list out first, so the row view exists to be clicked.
        holder(b.switchRv, row).itemView.performClick();
        idle(500);
    }

    private void search() {
        open();
        // The pick searches with whatever the field holds, so the keyword goes in first.
        b.searchEdit.setText("k");
        pick(0);
    }

    private <F extends androidx.fragment.app.Fragment> F page(int index, F fragment) {
        // Jumps without smooth scrolling; the fragment argument is evaluated before the move, so
        // it must be the instance search() already created, which is returned unchanged.
        b.viewpager.setCurrentItem(index, false);
        idle(1000);
        return fragment;
    }

    private void assertTapOpensBrowser(RecyclerView rv, String link) {
        // Robolectric records the started intent instead of launching it, and the shadow hands it
        // back for the checks.
        holder(rv, 0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra(""));
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then; tasks due later
        // stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int count(RecyclerView rv) {
        // A page with no answer yet has no adapter, which counts as zero rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static BaseAdapter.Holder holder(RecyclerView rv, int position) {
        // A list that is never laid out binds no holders, so findViewHolderForAdapterPosition
        // would give null; an exact 1080 by 1920 layout binds every row that fits.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return (BaseAdapter.Holder) rv.findViewHolderForAdapterPosition(position);
    }
}
