/*
 * Handles the HTTP reply for the app list page. On success it parses the body as a JSON object,
 * takes one nested array and appends its entries to the fragment's listmap, then hides the
 * empty-state layout and shows the RecyclerView. On failure it shows the layout again and ends the
 * pull-to-refresh as failed. The binding and fragment come from the owner. A parse error goes to
 * onFailure, but a new adapter is still built afterwards from whatever listmap holds.
 */
package com.app.xxrjk.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import util.HttpCallback;
import app.ui.AppItemClickListener;

import com.app.xxrjk.adapter.AppListAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.FragmentAppListBinding;

import java.util.Objects;

public final class AppListResponseCallback extends HttpCallback {

    /**
     * Supplies the view binding and the fragment whose list this reply fills; set once in the
     * constructor.
     */
    public final AppListPageCallback owner;

    public AppListResponseCallback(AppListPageCallback o) {
        super(1);
        owner = o;
    }

    @Override
    public final void onSuccess(int code, Object obj) {
        final String body = (String)obj;
        try {
            FragmentAppListBinding viewBinds = owner.binding;
            AppListFragment fg = owner.fragment;
            // Visibility is switched before parsing, so a failure below depends on onFailure to
            // switch it back.
            viewBinds.layout.setVisibility(View.GONE);
            viewBinds.rv.setVisibility(View.VISIBLE);
            fg.map = new Gson().fromJson(body, new MapTypeToken().getType());
            // Turning the picked value back into JSON and parsing it again converts Gson's generic
            // nested object into the typed list; a missing key or null result throws
            // NullPointerException, which is caught below.
            fg.list = Objects.requireNonNull(new Gson().fromJson(new Gson().toJson(fg.map.get(decryptText(""))), new ListMapTypeToken().getType()));
            // Appends rather than replaces, so entries from earlier replies stay in listmap.
            fg.listmap.addAll(fg.list);
            viewBinds.srl.finishRefresh(true);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            onFailure();
        }
        // Runs on success and failure alike; the slide lasts 400 ms and the new adapter wraps the
        // shared listmap.
        TransitionManager.beginDelayedTransition(owner.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
        BaseAdapter adapter3 = new AppListAdapter(owner.fragment.listmap);
        adapter3.setOnItemClickListener(new AppItemClickListener(this));
        owner.binding.rv.setAdapter(adapter3);
    }

    @Override
    public final void onFailure() {
        FragmentAppListBinding viewBinds = owner.binding;
        viewBinds.srl.finishRefresh(false);
        viewBinds.layout.setVisibility(View.VISIBLE);
        viewBinds.rv.setVisibility(View.GONE);
    }

    // Decodes a hex string with a running XOR key.
    public static String decryptText(String strIn){
        try {
            byte[] digest = new byte[strIn.length() / 2];
            char[] charArray = strIn.toCharArray();
            for (int i = 0; i < digest.length; ++i) {
                digest[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
            }
            // Key is 108 ^ 28 = 112. If the first byte is 0x10, it decodes to 0x10 ^ 43 = 0x3B,
            // and a next byte 0x20 becomes 0x20 ^ 0x3B ^ 0x70 = 0x6B.
            byte b = (byte) (108 ^ 28);
            byte b2 = (byte) (digest[0] ^ 43);
            digest[0] = b2;
            for (int j = 1; j < digest.length; ++j) {
                byte b3 = (byte) (digest[j] ^ b2 ^ b);
                digest[j] = b3;
                b2 = b3;
            }
            return new String(digest, "");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
