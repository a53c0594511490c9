/*
 * Robolectric tests that drive the browser, download list, task screen and search/sniff screens
 * end to end. They run against the local HTTP server of ServerRule and against small socket
 * servers of their own. setUp resets the app's static config and task lists and empties Aria's
 * persisted tasks; tearDown releases held responses and closes the sockets. Tests start activities
 * with start, force RecyclerView layout with row to reach rows, advance the main looper with idle,
 * and wait on background work with Loop.until.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.browse.BrowserActivity;
import com.app.browse.DownActivity;
import com.app.browse.FirstActivity;
import com.app.browse.R;
import com.app.browse.SearchActivity;
import com.app.browse.TaskActivity;
import com.app.xxrjk.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import testing.Loop;
import testing.ServerRule;
import testing.Sheets;

/**
 * Browser, page sniffing, downloads and tasks. Hidden keys are "" at run time: the url extra, the
 * config's name, text, image, link, code and marker file are all config.get(""), and a sniffed
 * item's map holds under "" the last value put, its size. The WebView engine does not run under
 * Robolectric, so the tests call the app's clients with the events the engine would send.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Address of the ServerRule server, read from a system property and used as the prefix of
     * every test URL.
     */
    private String base;
    /**
     * Sockets opened by file; tearDown closes them, which ends their accept loops.
     */
    private final List<ServerSocket> files = new ArrayList<>();
    /**
     * Held-back responses wait on this latch; counting it down in tearDown lets their threads
     * finish.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        base = System.getProperty("app.server");
        // config and task are static on FirstActivity, so without clearing, values from an earlier
        // test would leak into this one.
        FirstActivity.config.clear();
        FirstActivity.task.clear();
        // Aria checks the free space of the download folder and keeps its tasks across tests.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        if (!Aria.download(ApplicationProvider.getApplicationContext()).getTotalTaskList().isEmpty()) {
            // Waits first, so the remove command is not dropped for following an earlier command
            // too closely.
            settle();
            Aria.download(ApplicationProvider.getApplicationContext()).removeAllTask(true);
            // Removal completes asynchronously, so setUp waits until the task list is really
            // empty.
            Loop.until(() -> Aria.download(ApplicationProvider.getApplicationContext()).getTotalTaskList().isEmpty());
        }
    }

    @After
    public void tearDown() throws IOException {
        release.countDown();
        for (ServerSocket socket : files) socket.close();
    }

    // A file that sends half of itself and holds the rest until the test ends, so that a task stays running.
    private String file() throws IOException {
        // Port 0 picks any free port; binding to the loopback address keeps the server local.
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        files.add(socket);
        byte[] data = "0123456789".getBytes(StandardCharsets.UTF_8);
        new Thread(() -> {
            // The loop ends when tearDown closes the socket and accept throws.
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    new Thread(() -> answer(connection, data)).start();
                } catch (IOException ignored) {
                }
            }
        }).start();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    private void answer(Socket connection, byte[] data) {
        try (Socket s = connection) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
            // Reads and discards the request headers up to the blank line before replying.
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) ;
            OutputStream out = s.getOutputStream();
            // The header promises all ten bytes but only five are sent, so a download stays at 50
            // percent until the latch is released.
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                    + data.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data, 0, data.length / 2);
            out.flush();
            // Keeps the connection open until tearDown counts the latch down.
            release.await();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    // Aria drops a command that comes within 500 ms of the one before.
    private static void settle() throws InterruptedException {
        Thread.sleep(600);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(ApplicationProvider.getApplicationContext(), type);
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying out at 1080 by 4000 makes the RecyclerView bind its visible rows;
        // without a layout pass, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static WebView webView(BrowserActivity activity) {
        // The WebView comes from the activity's AgentWeb instance.
        return activity.mAgentWeb.getWebCreator().getWebView();
    }

    @Test
    public void browserOpensTheUrlShowsItsTitleAndGoesBack() {
        BrowserActivity activity = start(BrowserActivity.class,
                intent(BrowserActivity.class).putExtra("", base + "page/"));
        WebView web = webView(activity);
        // The url extra is loaded as soon as the activity is set up.
        assertEquals(base + "page/", shadowOf(web).getLastLoadedUrl());
        assertTrue(activity.binding.scroll.getChildCount() > 0);
        // Simulates the engine reporting a page title; the activity copies it into its title view.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page title");
        assertEquals("Page title", activity.binding.title.getText().toString());
        // The back button finishes the activity.
        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageDownloadGoesToAriaUnderTheAppFolderAndCompletesInTheListOrOpensElsewhere() throws Exception {
        // The body is 300,000 bytes; the final length check shows the whole file arrived.
        server.put("file", "data.bin", "x".repeat(300_000));
        String url = base + "file/";
        // The file name is percent-encoded in the header; the expected path below holds it
        // decoded, with a space.
        String disposition = "attachment; filename=\"my%20file.bin\"";
        BrowserActivity activity = start(BrowserActivity.class,
                intent(BrowserActivity.class).putExtra("", base + "page/"));
        shadowOf(webView(activity)).getDownloadListener().onDownloadStart(url, "", disposition, "application/octet-stream", 10);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative button: the url goes to another app as the data of the next started intent, and
        // the dialog closes.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(url), other.getData());
        assertFalse(dialog.isShowing());

        shadowOf(webView(activity)).getDownloadListener().onDownloadStart(url, "", disposition, "application/octet-stream", 10);
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positive button: the download is added to Aria, and the download list screen is started.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownActivity.class.getName(), list.getComponent().getClassName());
        DownloadEntity entity = Aria.download(activity).getFirstDownloadEntity(url);
        // The path is the Download folder, the app name and the file name, joined exactly as the
        // app builds it.
        assertEquals(util.FileUtil.downloadPath() + activity.getString(R.string.app_name) + "my file.bin",
                entity.getFilePath());
        DownActivity down = start(DownActivity.class, list);
        // Waits for the complete icon and 100 percent before checking the file size on disk.
        Loop.until(() -> icon(downRow(down, 0)) == R.drawable.down_complete && downRow(down, 0).progress.getProgress() == 100);
        assertEquals(300_000, new File(entity.getFilePath()).length());
    }

    @Test
    public void switchMenuOpensAndClosesItsPanel() {
        BrowserActivity activity = start(BrowserActivity.class, intent(BrowserActivity.class).putExtra("", ""));
        // The icon card shows the switch panel; a tap on the panel itself hides it, and so does
        // choosing the third menu row.
        activity.binding.iconCard.performClick();
        assertEquals(View.VISIBLE, activity.binding.switchLayout.getVisibility());
        activity.binding.switchLayout.performClick();
        assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
        activity.binding.iconCard.performClick();
        row(activity.binding.switchRv, 2).performClick();
        assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
    }

    private void addTask(String name) throws Exception {
        // Each task points at its own half-sending socket server, so it cannot complete while the
        // test runs.
        String url = file();
        File file = new File(ApplicationProvider.getApplicationContext().getFilesDir(), name);
        // add only registers the task; the list later shows it as stopped.
        Aria.download(ApplicationProvider.getApplicationContext()).load(url)
                .setFilePath(file.getPath()).ignoreCheckPermissions().add();
    }

    private static ItemDownBinding downRow(DownActivity activity, int position) {
        return ItemDownBinding.bind(row(activity.binding.rv, position));
    }

    private static int icon(ItemDownBinding row) {
        // Reads which drawable resource the row's icon was created from.
        return shadowOf(row.image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void downloadListFollowsAriaAndPausesResumesAndDeletes() throws Exception {
        addTask("one.bin");
        addTask("two.bin");
        DownActivity activity = start(DownActivity.class, intent(DownActivity.class));
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        // The newest task is listed first.
        assertEquals("two.bin", downRow(activity, 0).name.getText().toString());
        assertEquals("one.bin", downRow(activity, 1).name.getText().toString());
        assertEquals(R.drawable.down_stopped, icon(downRow(activity, 0)));

        settle();
        // A tap on a stopped row starts it; progress reaches 50 because the server sends half the
        // file.
        downRow(activity, 0).cardview.performClick();
        Loop.until(() -> icon(downRow(activity, 0)) == R.drawable.down_running && downRow(activity, 0).progress.getProgress() == 50);
        assertFalse(downRow(activity, 0).content.getText().toString().isEmpty());
        settle();
        // A second tap stops the task again; settle keeps each command apart from the one before.
        downRow(activity, 0).cardview.performClick();
        Loop.until(() -> icon(downRow(activity, 0)) == R.drawable.down_stopped);
        settle();

        // A long press opens a confirm dialog; accepting removes one.bin from the list at once,
        // and from Aria shortly after.
        downRow(activity, 1).cardview.performLongClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
        assertEquals("two.bin", downRow(activity, 0).name.getText().toString());
        Loop.until(() -> Aria.download(activity).getTotalTaskList().size() == 1);
    }

    @Test
    public void downloadMenuClearsTheList() throws Exception {
        addTask("one.bin");
        DownActivity activity = start(DownActivity.class, intent(DownActivity.class));
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
        settle();
        activity.binding.iconCard.performClick();
        // The first menu row clears every task and closes the panel.
        row(activity.binding.switchRv, 0).performClick();
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
        Loop.until(() -> Aria.download(activity).getTotalTaskList().isEmpty());
    }

    @Test
    public void taskScreenShowsTheConfigOpensItsLinkAndUnlocksWithTheCode() {
        // One value fills every config field the screen reads, so each assertion below expects
        // code7.
        FirstActivity.config.put("", "code7");
        HashMap<String, Object> task = new HashMap<>();
        task.put("", "join");
        // One task entry gives the task list one row.
        FirstActivity.task.add(task);
        TaskActivity activity = start(TaskActivity.class, intent(TaskActivity.class));
        assertEquals("code7", activity.binding.name.getText().toString());
        assertEquals("code7", activity.binding.content.getText().toString());
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
        // The first button opens the config's link in another app.
        activity.binding.button.performClick();
        assertEquals(Uri.parse("code7"), shadowOf(activity).getNextStartedActivity().getData());

        // The marker path joins the files directory and the code; the file's presence records the
        // unlock.
        File marker = new File(activity.getFilesDir() + "code7");
        activity.binding.searchEdit.setText("wrong");
        // A wrong code leaves no marker and keeps the screen open; the right code writes the
        // marker and finishes the screen.
        activity.binding.button1.performClick();
        assertFalse(marker.exists());
        assertFalse(activity.isFinishing());
        activity.binding.searchEdit.setText("code7");
        activity.binding.button1.performClick();
        assertTrue(marker.exists());
        assertTrue(activity.isFinishing());
    }

    private SearchActivity search() {
        SearchActivity activity = start(SearchActivity.class, intent(SearchActivity.class));
        activity.getBinding().searchEdit.setText(base + "page/");
        // The first switch-menu row starts the search, which opens the typed URL in the sniff
        // page.
        row(activity.getBinding().switchRv, 0).performClick();
        // The sub-fragments are created only after the search, so this waits until all three have
        // views.
        Loop.until(() -> activity.sniffAudioFragment != null && activity.sniffAudioFragment.getView() != null
                && activity.sniffImageFragment.getView() != null && activity.sniffVideoFragment.getView() != null);
        return activity;
    }

    private static int count(com.app.xxrjk.base.BaseFragment<?> fragment) {
        // Returns the number of rows in the fragment's list.
        return ((RecyclerView) fragment.getView().findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    @Test
    public void sniffingListsThePageResourcesByKindAndANewPageClearsThem() throws Exception {
        // Each path serves a small body whose length becomes the reported size, so png gives 3.
        server.put("img", "a.png", "png");
        server.put("vid", "b.mpg", "mpeg video");
        server.put("aud", "c.wav", "wave");
        server.put("doc", "d.html", "<p>");
        SearchActivity activity = search();
        WebView web = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        assertEquals(base + "page/", shadowOf(web).getLastLoadedUrl());
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageStarted opens the new page; each onLoadResource then probes one resource in the
        // background.
        client.onPageStarted(web, base + "page/", null);
        for (String path : new String[]{"img", "vid", "aud", "doc"}) client.onLoadResource(web, base + path + "/");
        // The html resource fits none of the three kinds, so only three rows appear.
        Loop.until(() -> count(activity.sniffImageFragment) == 1 && count(activity.sniffVideoFragment) == 1
                && count(activity.sniffAudioFragment) == 1);
        assertEquals("1", activity.getBinding().tabs.getTabAt(1).getText().toString());
        assertEquals(1, activity.sniffWebFragment.imageList.size());
        assertEquals("3", String.valueOf(activity.sniffWebFragment.imageList.get(0).get("")));

        // Starting another page clears all the lists and resets the tab titles.
        client.onPageStarted(web, base + "other/", null);
        assertEquals(0, count(activity.sniffImageFragment) + count(activity.sniffVideoFragment) + count(activity.sniffAudioFragment));
        assertTrue(activity.sniffWebFragment.audioList.isEmpty());
        assertEquals("", activity.getBinding().tabs.getTabAt(3).getText().toString());
    }

    @Test
    public void aSniffedVideoRowLoadsItsThumbnailOnAThreadThatEnds() {
        SearchActivity activity = search();
        // Snapshot of the threads already running, to tell them apart from the pool threads that
        // the thumbnail load starts.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        HashMap<String, Object> item = new HashMap<>();
        item.put("", "1");
        activity.sniffVideoFragment.addItem(item);
        // Binding the row starts the thumbnail load.
        row(activity.sniffVideoFragment.getView().findViewById(R.id.rv), 0);
        // Passes only once no new pool thread is left alive, which shows the loader's threads end.
        Loop.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> !before.contains(t) && t.getName().startsWith("pool-")));
    }

    // A row's map holds its size under "", so the test hands the player the map a row would hold.
    @Test
    public void sniffedAudioPlaysInThePlayerSheet() {
        String url = base + "aud/";
        // Tells the shadow player that the audio lasts 5000 ms; the sheet's slider must take this
        // as its maximum.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        SearchActivity activity = search();
        HashMap<String, Object> item = new HashMap<>();
        item.put("", url);
        // Opens the player directly with the row map; the first argument is null.
        activity.sniffAudioFragment.showPlayerDialog(null, item, 0);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet has 24 dp top corners and square bottom corners.
        assertEquals(List.of(24f, 24f, 0f, 0f), Sheets.corners(sheet));
        Loop.until(() -> ((com.google.android.material.slider.Slider) sheet.findViewById(R.id.seekbar)).getValueTo() == 5000f);
        // button1 closes the sheet.
        sheet.findViewById(R.id.button1).performClick();
        assertFalse(sheet.isShowing());
        idle();
        // A new search replaces the pages: the old page's player is released
        MediaPlayer player = ReflectionHelpers.getField(activity.sniffAudioFragment, "mediaPlayer");
        row(activity.getBinding().switchRv, 0).performClick();
        idle();
        // The old player has reached END, meaning it was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
