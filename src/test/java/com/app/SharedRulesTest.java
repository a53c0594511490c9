/*
 * Checks the shared helpers the screens rely on: HttpRequest and FormRequest answered through
 * HttpCallback, Gson with AppListToken, CardStyler.between and the two click-listener shapes of
 * BaseAdapter. Requests resolve relative urls against the app.server property that ServerRule
 * sets. run() enqueues a built request and idles the main looper through Loop.until until the
 * Recorder has an event, then checks that every callback came on the main thread. The mode given
 * to the callback picks what a success carries: 1 the body text, 0 a content type and length pair.
 */
package com.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.browse.AppListToken;
import com.app.browse.R;
import com.app.xxrjk.adapter.SwitchListAdapter;
import com.app.xxrjk.base.BaseAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import http.FormRequest;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import testing.Loop;
import testing.ServerRule;
import util.CardStyler;
import util.HttpCallback;

@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /** Records what a request hands back, and whether it arrived on the main thread. */
    static final class Recorder extends HttpCallback {
        final List<String> events = new ArrayList<>();
        Object result;
        /**
         * Starts true and is only ever ANDed, so a single callback off the main thread leaves it
         * false.
         */
        boolean onMain = true;

        /**
         * The mode goes straight to HttpCallback, which decides the kind of result.
         */
        Recorder(int mode) {
            super(mode);
        }

        @Override
        public void onSuccess(int code, Object result) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add("success " + code);
            this.result = result;
        }

        @Override
        public void onFailure() {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add("failure");
        }
    }

    private static Recorder run(HttpRequest request, int mode) {
        Recorder recorder = new Recorder(mode);
        request.build().enqueue(recorder);
        Loop.until(() -> !recorder.events.isEmpty());
        assertTrue("callback off the main thread", recorder.onMain);
        return recorder;
    }

    private static <R extends HttpRequest> R request(R request, String url) {
        // url is a public field set directly; returning the same typed request lets a call site
        // pass it straight into run().
        request.url = url;
        return request;
    }

    @Test
    public void failedAndRelativeRequestsEndInFailureOnMainThread() throws Exception {
        server.put("list", "a.json", "[]");
        // No folder named missing exists, so the answer ends in failure, for both request kinds
        // and for a null url.
        assertEquals(List.of("failure"), run(request(new HttpRequest(), "missing"), 1).events);
        assertEquals(List.of("failure"), run(request(new FormRequest(), "missing"), 1).events);
        assertEquals(List.of("failure"), run(request(new HttpRequest(), null), 1).events);

        // Without app.server a relative url has nothing to resolve against, so even the seeded
        // list folder fails, in either mode.
        System.clearProperty("app.server");
        assertEquals(List.of("failure"), run(request(new HttpRequest(), "list"), 1).events);
        assertEquals(List.of("failure"), run(request(new HttpRequest(), ""), 0).events);
    }

    @Test
    public void modeOneGivesTheBodyAndModeZeroTheTypeAndLength() throws Exception {
        server.put("", "home.txt", "config body");
        server.put("list/page", "items.txt", "héllo");

        // A relative url is joined to app.server, so this one reaches the folder put at the served
        // root.
        Recorder hidden = run(request(new HttpRequest(), ""), 1);
        assertEquals(List.of("success 200"), hidden.events);
        assertEquals("config body", hidden.result);

        HttpRequest withQuery = request(new HttpRequest(), "list/page");
        // The query parameter and header leave the path alone, so the same folder answers.
        withQuery.addParam("page", "2");
        withQuery.addHeader("User-Agent", "test");
        assertEquals("héllo", run(withQuery, 1).result);

        FormRequest form = request(new FormRequest(), "list/page");
        form.addParam("k", "v w");
        // The form body leaves the path alone too, so the same text comes back.
        assertEquals("héllo", run(form, 1).result);

        // An absolute url is used as given, without being joined to app.server.
        String absolute = System.getProperty("app.server") + "list/page";
        Recorder probe = run(request(new HttpRequest(), absolute), 0);
        // Mode 0 gives type and length: héllo is six bytes in UTF-8, since é takes two, and the
        // .txt file is served as text/plain.
        assertArrayEquals(new String[]{"text/plain", "6"}, (String[]) probe.result);
    }

    @Test
    public void jsonRoundTripsThroughATypeTokenAndBadJsonIsAJsonParseException() {
        Gson gson = new Gson();
        String json = "[{\"name\":\"a\",\"size\":2.5},{\"name\":\"b\",\"tags\":[\"x\"]}]";
        // AppListToken's type makes Gson build a list of maps with untyped values: 2.5 becomes a
        // Double and a JSON array a List.
        ArrayList<HashMap<String, Object>> list = gson.fromJson(json, new AppListToken().getType());
        assertEquals("a", list.get(0).get("name"));
        assertEquals(2.5, list.get(0).get("size"));
        assertEquals(List.of("x"), list.get(1).get("tags"));
        assertEquals(list, gson.fromJson(gson.toJson(list), new AppListToken().getType()));
        assertEquals(list, gson.fromJson(gson.toJsonTree(list), new AppListToken().getType()));

        // Truncated JSON ends in a JsonParseException or one of its subclasses, so a caller can
        // catch that single type.
        assertThrows(JsonParseException.class, () -> gson.fromJson("{\"name\":", new AppListToken().getType()));
    }

    @Test
    public void textBetweenMarkers() {
        // Cases: the text after the first start marker up to the next end marker after it; a
        // missing start or end gives empty; an empty end marker takes the rest; empty markers give
        // the whole text; in a]b[c the only ] comes before [, so the result is empty.
        assertEquals("b", CardStyler.between("a[b]c[d]", "[", "]"));
        assertEquals("", CardStyler.between("abc", "[", "]"));
        assertEquals("", CardStyler.between("a[bc", "[", "]"));
        assertEquals("bc]d", CardStyler.between("a[bc]d", "[", ""));
        assertEquals("whole text", CardStyler.between("whole text", "", ""));
        assertEquals("", CardStyler.between("a]b[c", "[", "]"));
    }

    @Test
    public void adapterRowClickReachesBothListenerShapes() {
        // Item layouts need the app theme's attributes, so the context is themed before the
        // adapter inflates rows.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
        // The adapter keeps the list it is given: rows added to data afterwards appear once the
        // adapter is notified.
        SwitchListAdapter adapter = new SwitchListAdapter(data);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        HashMap<String, Object> first = new HashMap<>();
        first.put("", "first");
        HashMap<String, Object> second = new HashMap<>();
        second.put("", "second");
        data.add(first);
        data.add(second);
        adapter.notifyItemRangeInserted(0, 2);
        // The layout binds both rows, so getChildAt finds them.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                clicks.add(position + " " + ((HashMap<?, ?>) item).get(""));
            }
        });
        list.getChildAt(1).performClick();
        // Setting the second shape replaces the first, so the expected list holds exactly one
        // entry per click.
        adapter.setOnItemClickListener((view, map, position) -> clicks.add(map.get("") + " " + position));
        list.getChildAt(0).performClick();

        assertEquals(List.of("1 second", "first 0"), clicks);
    }
}
