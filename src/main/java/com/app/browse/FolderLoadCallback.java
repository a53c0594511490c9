/*
 * Handles the folder-listing HTTP response for LanzouFolderActivity. On success it parses the JSON
 * body, appends one nested list to the activity's accumulated listmap and ends the
 * pull-to-refresh. It then installs a fresh AppListAdapter over listmap, whose item clicks reach
 * openItem through FolderItemTabCallback. Parsing writes into activity.map, activity.list and
 * activity.listmap, so these fields are shared with the activity. A failed request only ends the
 * refresh as unsuccessful.
 */
package com.app.browse;

import android.view.View;

import com.app.xxrjk.adapter.AppListAdapter;
import com.app.xxrjk.base.BaseAdapter;

import java.util.HashMap;
import java.util.Objects;

import app.ui.AppItemClickListener;
import app.listener.FolderItemTabCallback;

public final class FolderLoadCallback extends util.HttpCallback {

    public final LanzouFolderActivity.RefreshCallback outer;

    public FolderLoadCallback(LanzouFolderActivity.RefreshCallback outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public final void onSuccess(int code, Object result) {

    	String json = (String)result;
    	
            try {
                LanzouFolderActivity activity = outer.activity;
                activity.map = new com.google.gson.Gson().fromJson(json, new MapTypeTokenLanzou().getType());
                // The chosen map entry is serialised back to JSON and parsed again into the list
                // type. requireNonNull turns a missing entry into a NullPointerException, which is
                // caught below like a parse error. If this line fails, map already holds the new
                // response while list keeps its previous value.
                activity.list = Objects.requireNonNull(new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(activity.map.get(stringDecrypt(""))), new LanzouFolderListToken().getType()));
                // addAll appends, so each successful load grows listmap rather than replacing it.
                activity.listmap.addAll(activity.list);
                activity.binding.srl.finishRefresh(true);

            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
                outer.activity.binding.srl.finishRefresh(false);
            } catch (NullPointerException e) {
                e.printStackTrace();
                outer.activity.binding.srl.finishRefresh(false);
            }
            // This runs after success and after both caught errors, so the list view is rebuilt
            // over whatever listmap holds, including rows from earlier loads.
            BaseAdapter adp = new AppListAdapter(outer.activity.listmap);
            adp.setOnItemClickListener(new FolderItemTabCallback(this));
            outer.activity.binding.rv.setAdapter(adp);
    }

    @Override
    public final void onFailure() {
        outer.activity.binding.srl.finishRefresh(false);
    }

    // Entry point of the folder list's item listener: opens a subfolder or a file's details.
    public static void openItem(FolderLoadCallback callback, View view, HashMap<String, Object> map, int position) {
        LanzouFolderActivity activity = callback.outer.activity;
        // Passes activity.list, the entries of the latest response rather than the accumulated
        // listmap, together with the tapped row's map and two intent extras; the int extra
        // defaults to 0.
        AppItemClickListener.open(activity, activity.getIntent().getStringExtra(stringDecrypt("")), activity.getIntent().getIntExtra(stringDecrypt(""), 0), activity.list, map);
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String stringDecrypt(String src) {
		try {
			// Uses the same scheme as the other decoders with its own keys: 119 for later bytes
			// and 0x73 for the first.
			int keyInt = 119;
			int firstKey = 0x73;
			final String keyCrypt = "";

			int strLen = src.length() / 2;
			char[] strCharArray = src.toCharArray();
			byte[] byteArray = new byte[strLen];
			for (int i = 0; i < strLen; i++) {
				byteArray[i] = (byte) ((keyCrypt.indexOf(strCharArray[i * 2]) << 4) | keyCrypt.indexOf(strCharArray[i * 2 + 1]));
			}
			for (int i = 0; i < strLen; i++) {
				if (i == 0) {
					byteArray[i] = (byte) (byteArray[i] ^ firstKey);
				} else {
					byteArray[i] = (byte) (byteArray[i] ^ keyInt ^ byteArray[i-1]);
				}
			}
			String decryString = new String(byteArray, keyCrypt);
			return decryString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
