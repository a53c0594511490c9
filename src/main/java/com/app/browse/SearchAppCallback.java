/*
 * Handles a search response for one source. The loading dialog is closed first on both success and
 * failure. The JSON is then parsed into a map, and the list under a decoded key becomes a fresh
 * AppListAdapter. Each search replaces the RecyclerView's adapter rather than appending to it, and
 * the click listener carries the owner's source index. Parse errors or a missing list leave the
 * existing adapter in place.
 */
package com.app.browse;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.AppListAdapter;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import app.listener.SearchItemClickListener;
import util.CardStyler;
import util.HttpCallback;

public final class SearchAppCallback extends HttpCallback {
    public final SearchAppActivity.SourcePageCallback owner;

    public SearchAppCallback(final SearchAppActivity.SourcePageCallback owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String json = (String) result;
        CardStyler.loadingDialog.dismiss();
        try {
            // map is written before the list lookup, so on a later failure the activity keeps the
            // new map but the old list.
            this.owner.outer.map = new Gson().fromJson(json, new MapTypeToken().getType());
            // requireNonNull turns a missing or null list into a NullPointerException, so the
            // catch returns before touching the view.
            this.owner.outer.listmap = Objects.requireNonNull(new Gson().fromJson(new Gson().toJson(this.owner.outer.map.get(SearchAppCallback.decryptText(""))), new SearchAppListTypeToken().getType()));
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            return;
        }
        TransitionManager.beginDelayedTransition(this.owner.outer.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
        AppListAdapter adapter = new AppListAdapter(this.owner.outer.listmap);
        adapter.setOnItemClickListener(new SearchItemClickListener(this, this.owner.sourceIndex));
        this.owner.outer.binding.rv.setAdapter(adapter);
    }

    // Decodes a hex string and undoes its chained XOR.
    public static String decryptText(String passwd) {
        try {
            int pwdBytesLen = passwd.length() / 2;
            char[] passwdChars = passwd.toCharArray();
            byte[] passWord = new byte[pwdBytesLen];
            for (int i = 0; i < passWord.length; i++) {
                byte b = (byte) (("".indexOf(passwdChars
                        [i * 2]) << 4) |
                        ("".indexOf(passwdChars
                                [i * 2 + 1])));
                passWord[i] = b;
            }
            int inner_key = 's';
            // The first byte uses 55, and each later byte is XORed with the previous decoded byte
            // and 's' (115).
            passWord[0] = (byte) (passWord[0] ^ (byte) (55));
            for (int index = 1; index < passWord.length; index++) {
                int preKey = passWord[index - 1];
                passWord[index] = (byte) (passWord[index] ^ preKey ^ inner_key);

            }

            return new String(passWord, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public final void onFailure() {
        CardStyler.loadingDialog.dismiss();
    }
}
