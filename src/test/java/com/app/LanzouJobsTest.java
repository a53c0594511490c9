/*
 * Exercises the screens that browse sources: the per-source tabs, folder pages, file details with
 * their download paths, the task-code screen and search. Each screen is started with an Intent
 * addressed to it, fed answers from ServerRule, and driven by clicks, with settle advancing the
 * main looper so refresh and load-more work can finish. Row counts follow from PAGE's 15
 * characters, each a subfolder record, plus pinned and file rows. Paging is checked through the
 * screens' private pg field, and failures are forced by clearing the app.server property.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.browse.AppDetailsActivity;
import com.app.browse.DownActivity;
import com.app.browse.FirstActivity;
import com.app.browse.LanzouActivity;
import com.app.browse.LanzouFolderActivity;
import com.app.browse.R;
import com.app.browse.SearchAppActivity;
import com.app.browse.TaskActivity;
import com.app.xxrjk.databinding.ItemAppListBinding;
import com.app.xxrjk.fragment.AppListFragment;
import com.arialyy.aria.core.Aria;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import testing.Loop;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LanzouJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    // Every hidden key, marker and url is "" at run time: a request for "" asks the server's root
    // (which answers the page GET and the list POST alike), each field sits under "", and each
    // character of a scraped page becomes a subfolder record.
    private static final String PAGE = "{\"\":[{\"\":\"a\"}]}";

    @Before
    public void emptyConfig() {
        // Both lists are static and shared across screens, so each test starts from no sources and
        // an empty config.
        FirstActivity.lanzou = new ArrayList<>();
        // With an empty config, lookups under "" find nothing unless a test puts a value, as the
        // task-code test does.
        FirstActivity.config = new HashMap<>();
    }

    @Test
    public void lanzouScreenHasATabPerSourceAndGoesBack() {
        HashMap<String, Object> source = new HashMap<>();
        source.put("", new ArrayList<>());
        FirstActivity.lanzou.add(source);
        // The same source added twice gives two tabs, and its empty app list becomes the tab
        // title, "[]".
        FirstActivity.lanzou.add(source);
        LanzouActivity lanzou = start(LanzouActivity.class, new Intent());
        assertEquals(2, lanzou.binding.tabs.getTabCount());
        assertEquals("[]", lanzou.binding.tabs.getTabAt(1).getText().toString());
        lanzou.binding.back.performClick();
        assertTrue(lanzou.isFinishing());
    }

    @Test
    public void tabListsPinnedEntriesSubfoldersAndFilesAgainOnRefreshAndATapOpensTheEntry() throws Exception {
        server.put("", "a.json", PAGE);
        // Position 2 is passed into the fragment, and the file row later hands it on.
        AppListFragment tab = tab(2);
        RecyclerView rv = tab.binding.rv;
        Loop.until(() -> rv.getAdapter() != null);
        // 1 pinned "top" row, plus 15 subfolder rows (one per character of PAGE), plus 1 file row
        // from PAGE's list, gives 17.
        int rows = 1 + PAGE.length() + 1;
        assertEquals(rows, rv.getAdapter().getItemCount());
        assertEquals("top", ItemAppListBinding.bind(row(rv, 0)).name.getText().toString());
        // Row 1 is the first subfolder, whose materialbutton1 shows; the file row hides that
        // button and shows st instead.
        assertEquals(View.VISIBLE, ItemAppListBinding.bind(row(rv, 1)).materialbutton1.getVisibility());
        ItemAppListBinding file = ItemAppListBinding.bind(row(rv, rows - 1));
        assertEquals("a", file.content.getText().toString());
        assertEquals(View.GONE, file.materialbutton1.getVisibility());
        assertEquals(View.VISIBLE, file.st.getVisibility());

        // Each load sets a new adapter, so a different instance below proves that the refresh ran.
        RecyclerView.Adapter<?> first = rv.getAdapter();
        // Settling before and after autoRefresh lets the refresh layout start its refresh and the
        // answer arrive.
        settle();
        tab.binding.srl.autoRefresh();
        settle();
        Loop.until(() -> rv.getAdapter() != first);
        assertEquals(rows, rv.getAdapter().getItemCount());

        row(rv, rows - 1).performClick();
        Intent opened = next();
        assertEquals(LanzouFolderActivity.class.getName(), opened.getComponent().getClassName());
        // The tab's position, 2, goes along as the int extra under "".
        assertEquals(2, opened.getIntExtra("", -1));
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoadsAgain() throws Exception {
        // No answer is registered, so the first load fails and the retry layout replaces the list.
        AppListFragment tab = tab(0);
        Loop.until(() -> tab.binding.layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.binding.rv.getVisibility());
        server.put("", "a.json", PAGE);
        tab.binding.sx.performClick();
        // Retry hides its layout at once, before the request returns.
        assertEquals(View.GONE, tab.binding.layout.getVisibility());
        settle();
        Loop.until(() -> tab.binding.rv.getVisibility() == View.VISIBLE && tab.binding.rv.getAdapter() != null);
        assertEquals(1 + PAGE.length() + 1, tab.binding.rv.getAdapter().getItemCount());
        // An answer without the list shows retry too, and retry then loads again.
        server.put("", "a.json", "{}");
        tab.binding.srl.autoRefresh();
        settle();
        Loop.until(() -> tab.binding.layout.getVisibility() == View.VISIBLE);
        server.put("", "a.json", PAGE);
        tab.binding.sx.performClick();
        settle();
        Loop.until(() -> tab.binding.rv.getVisibility() == View.VISIBLE);
    }

    @Test
    public void loadMoreInATabAppendsTheNextPage() throws Exception {
        server.put("", "a.json", PAGE);
        AppListFragment tab = tab(0);
        Loop.until(() -> tab.binding.rv.getAdapter() != null);
        // rows is 17 here, as counted in the tab test.
        int rows = tab.binding.rv.getAdapter().getItemCount();
        // The page number is scraped with hidden markers; a real page gives a number.
        setPage(tab, "1");
        settle();
        tab.binding.srl.autoLoadMore();
        settle();
        // Load-more appends the next page's one file record, "a", after the existing rows, so the
        // count grows by exactly one while pg goes from "1" to "2".
        Loop.until(() -> tab.binding.rv.getAdapter().getItemCount() == rows + 1);
        assertEquals("a", ItemAppListBinding.bind(row(tab.binding.rv, rows)).content.getText().toString());
        assertEquals("2", page(tab));
    }

    @Test
    public void aFailedLoadMoreInATabEndsAndKeepsThePage() throws Exception {
        AppListFragment tab = tab(0);
        // The first refresh fails too: the load-more starts once it has ended.
        Loop.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return tab.binding.layout.getVisibility() == View.VISIBLE && tab.binding.srl.getState() == RefreshState.None;
        });
        setPage(tab, "1");
        assertTrue(tab.binding.srl.autoLoadMore());
        Loop.until(() -> {
            settle();
            return tab.binding.srl.getState() == RefreshState.None;
        });
        // The failed load-more leaves pg at "1" instead of advancing it.
        assertEquals("1", page(tab));
    }

    @Test
    public void folderShowsItsDescriptionAndEntriesLoadsMoreAndOpensAnEntry() throws Exception {
        server.put("", "a.json", PAGE);
        // The folder's url extra is "", so it loads the root answer, PAGE.
        LanzouFolderActivity folder = start(LanzouFolderActivity.class, new Intent().putExtra("", ""));
        settle();
        RecyclerView rv = folder.binding.rv;
        Loop.until(() -> rv.getAdapter() != null);
        assertEquals(View.VISIBLE, folder.binding.contentCard.getVisibility());
        // The shown description is the whole answer, PAGE itself.
        assertEquals(PAGE, folder.binding.content.getText().toString());
        // 15 subfolder rows plus 1 file row gives 16; a folder has no pinned row.
        assertEquals(PAGE.length() + 1, rv.getAdapter().getItemCount());

        folder.binding.contentCard.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(PAGE, ((TextView) sheet.findViewById(R.id.sub_title)).getText().toString());
        // The sheet repeats the description, and button1 only closes it.
        sheet.findViewById(R.id.button1).performClick();
        assertFalse(sheet.isShowing());
        ClipboardManager clipboard = (ClipboardManager) folder.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is registered under "" before the sheet opens again, so its button2 copies
        // the description into it.
        service(folder, clipboard);
        folder.binding.contentCard.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        setPage(folder, "1");
        settle();
        folder.binding.srl.autoLoadMore();
        settle();
        Loop.until(() -> rv.getAdapter().getItemCount() == PAGE.length() + 2);
        // With pg at "1", the load-more appends one file row, taking 16 rows to 17, at position
        // 16.
        assertEquals("a", ItemAppListBinding.bind(row(rv, PAGE.length() + 1)).content.getText().toString());
        // A load-more that fails ends the loading and gives its page back.
        System.clearProperty("app.server");
        folder.binding.srl.autoLoadMore();
        settle();
        Loop.until(() -> folder.binding.srl.getState() == RefreshState.None);
        assertEquals("2", page(folder));

        // Row 0 is a subfolder, and tapping it opens another folder screen.
        row(rv, 0).performClick();
        assertEquals(LanzouFolderActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aFolderAnswerWithoutItsListAndAFailedRefreshLeaveNoStaleRows() throws Exception {
        server.put("", "a.json", "{}");
        LanzouFolderActivity folder = start(LanzouFolderActivity.class, new Intent().putExtra("", ""));
        settle();
        RecyclerView rv = folder.binding.rv;
        // "{}" has 2 characters, so the folder lists 2 subfolder rows and no file row, because the
        // answer has no list.
        Loop.until(() -> rv.getAdapter() != null && rv.getChildCount() == 2);
        folder.binding.srl.autoRefresh();
        settle();
        // A second identical answer still leaves 2 rows, not 4, because a refresh replaces rows
        // rather than appending them.
        Loop.until(() -> folder.binding.srl.getState() == RefreshState.None && rv.getChildCount() == 2);
        System.clearProperty("app.server");
        folder.binding.srl.autoRefresh();
        settle();
        Loop.until(() -> folder.binding.srl.getState() == RefreshState.None);
        // The failed refresh clears the list instead of keeping the previous 2 rows.
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void detailsShowTheFilePageAndGoBack() throws Exception {
        // The image src is built from the server's own address, so the page's image request is
        // answered by the test server.
        server.put("", "p.html", "<p>Info</p><img src=\"" + System.getProperty("app.server") + "i.png\">");
        AppDetailsActivity details = start(AppDetailsActivity.class, new Intent().putExtra("", ""));
        // download's text holds the raw HTML, while info below shows it rendered, so its text
        // starts with "Info".
        Loop.until(() -> details.binding.download.getText().toString().startsWith("<p>"));
        assertTrue(details.binding.info.getText().toString().startsWith("Info"));
        // The extra names no siblings, so the recommendation section stays hidden.
        assertEquals(View.GONE, details.binding.hot.getVisibility());
        details.binding.back.performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsRecommendSiblingsAndATapOpensItsDetails() {
        String siblings = "[{\"\":\"r1\"},{\"\":\"r2\"}]";
        AppDetailsActivity details = start(AppDetailsActivity.class, new Intent().putExtra("", siblings));
        // The extra carries the siblings JSON of two records, shown raw in name and listed as two
        // rows.
        assertEquals(siblings, details.binding.name.getText().toString());
        assertEquals(View.VISIBLE, details.binding.hot.getVisibility());
        assertEquals(2, details.binding.rv.getAdapter().getItemCount());
        row(details.binding.rv, 1).performClick();
        assertEquals(AppDetailsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void markedSourceSendsTheDownloadToTheTaskScreenUntilItsCodeIsEntered() {
        FirstActivity.lanzou.add(map(""));
        // The source's value is "" and the config holds "code7" under "", so the download is held
        // back until that code is entered.
        FirstActivity.config.put("", "code7");
        AppDetailsActivity details = start(AppDetailsActivity.class, new Intent().putExtra("", ""));
        details.binding.download.performClick();
        assertEquals(TaskActivity.class.getName(), next().getComponent().getClassName());
        // The tap only opened the task screen; no choice dialog was shown.
        assertNull(ShadowDialog.getLatestDialog());

        TaskActivity task = start(TaskActivity.class, new Intent());
        task.binding.searchEdit.setText("code7");
        // Entering "code7" and confirming on TaskActivity makes the next download tap on the same
        // details screen show the choice dialog.
        task.binding.button1.performClick();
        details.binding.download.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadChoiceDownloadsInAppOpensElsewhereOrCopiesTheLink() throws Exception {
        // With this source, the download button goes straight to the choice dialog, with no task
        // screen.
        FirstActivity.lanzou.add(map("free"));
        server.put("", "p.html", "page");
        AppDetailsActivity details = start(AppDetailsActivity.class, new Intent().putExtra("", ""));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        service(details, clipboard);
        choice(details).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The link is the details screen's "" extra, so the neutral button copies "" to the
        // clipboard.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        choice(details).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button opens the same link in a view intent.
        assertEquals(Uri.parse(""), next().getData());

        choice(details).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button shows a loading dialog while the webview loads the file page.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Loop.until(() -> "pagepage".equals(shadowOf(details.binding.webview).getLastLoadedUrl()));
        server.put("f", "f.bin", "data");
        String url = System.getProperty("app.server") + "f/";
        // The test calls the webview's download listener itself, with the served file's url and
        // its 4-byte length ("data").
        shadowOf(details.binding.webview).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", 4);
        assertFalse(loading.isShowing());
        assertEquals(DownActivity.class.getName(), next().getComponent().getClassName());
        // Aria has queued that url with the download path joined to the app name as its file path.
        assertEquals(util.FileUtil.downloadPath() + details.getString(R.string.app_name),
                Aria.download(details).getFirstDownloadEntity(url).getFilePath());
    }

    @Test
    public void searchAsksForTheSourceThenListsTheResultsAndOpensOne() throws Exception {
        FirstActivity.lanzou.add(map(""));
        server.put("", "a.json", PAGE);
        SearchAppActivity search = start(SearchAppActivity.class, new Intent());
        // The search screen's service is registered under "" before the editor action runs.
        service(search, search.getSystemService(Context.INPUT_METHOD_SERVICE));
        search.binding.searchText.setText("app");
        // The search action first asks which source to search, listing one row per source.
        search.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, choice.getListView().getAdapter().getCount());
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Loop.until(() -> search.binding.rv.getAdapter() != null);
        assertFalse(loading.isShowing());
        assertEquals(1, search.binding.rv.getAdapter().getItemCount());
        row(search.binding.rv, 0).performClick();
        Intent opened = next();
        assertEquals(LanzouFolderActivity.class.getName(), opened.getComponent().getClassName());
        // The result row passes 0 as the int extra under "".
        assertEquals(0, opened.getIntExtra("", -1));
        search.binding.back.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void anUnreadableOrFailedSearchClosesTheLoadingDialogAndListsNothing() throws Exception {
        FirstActivity.lanzou.add(map(""));
        // An answer of "<p>" is one the search cannot read.
        server.put("", "a.html", "<p>");
        SearchAppActivity search = start(SearchAppActivity.class, new Intent());
        service(search, search.getSystemService(Context.INPUT_METHOD_SERVICE));
        search.binding.searchText.setText("app");
        // The first pass gets the unreadable answer; the second runs after app.server is cleared,
        // so its request fails.
        for (int i = 0; i < 2; i++) {
            search.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog is a plain Dialog, which tells it apart from the source-choice
            // AlertDialog shown before it.
            assertFalse(loading instanceof AlertDialog);
            Loop.until(() -> !loading.isShowing());
            // Neither outcome sets an adapter, so no rows are shown.
            assertNull(search.binding.rv.getAdapter());
            System.clearProperty("app.server");
        }
    }

    private AppListFragment tab(int position) {
        ArrayList<HashMap<String, Object>> pinned = new ArrayList<>();
        pinned.add(map("top"));
        // The url is "", the position is as given, and one pinned record "top" heads the list as
        // row 0.
        AppListFragment tab = new AppListFragment("", position, pinned);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its binding exists before settle runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab;
    }

    // The dialog's buttons get their listeners once it has shown.
    private static AlertDialog choice(AppDetailsActivity details) {
        details.binding.download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setClass addresses the intent to the screen while keeping any extras the caller put on
        // it.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    // The screen asks for a system service by a hidden name: the test registers it under "".
    private static void service(Activity activity, Object service) {
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService("", service);
    }

    private static void settle() {
        // Runs posted and delayed main-thread work in 100 ms steps, 2 seconds in all, so refresh
        // layout animations and load callbacks can finish.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(RecyclerView rv, int position) {
        // A 1080 by 4000 exact frame lays out enough rows for the positions these tests read; a
        // row outside the laid-out area has no holder, and the lookup below would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static HashMap<String, Object> map(String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    private static void setPage(Object screen, String page) throws Exception {
        // getDeclaredField looks only at the screen's own class, so pg must be declared there;
        // otherwise this throws NoSuchFieldException.
        Field pg = screen.getClass().getDeclaredField("pg");
        pg.setAccessible(true);
        pg.set(screen, page);
    }

    private static Object page(Object screen) throws Exception {
        // Reads pg the same way setPage writes it, returning the page number as the screen holds
        // it, for example "2" after one load-more from "1".
        Field pg = screen.getClass().getDeclaredField("pg");
        pg.setAccessible(true);
        return pg.get(screen);
    }
}
