/*
 * onItemClick gathers the page address, source position and current list from the host's fragment
 * and passes them, with the tapped row, to the static open, which other screens also call
 * directly. open tests one row field to pick the folder screen or the details screen. It then
 * fills that screen's extras from the row and the page address.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.browse.AppDetailsActivity;
import com.app.browse.LanzouFolderActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.AppListFragment;
import com.app.xxrjk.fragment.AppListResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import util.CardStyler;

/**
 * Opens a tapped entry of a source tab: a folder in LanzouFolderActivity, a file in
 * AppDetailsActivity. The tab's position goes along as the source index.
 */
public final class AppItemClickListener implements BaseAdapter.OnItemClickListener {
    public final AppListResponseCallback host;

    public AppItemClickListener(final AppListResponseCallback host) {
        this.host = host;
    }

    @Override
    public void onItemClick(final View view, final int index, final Object item) {
        // Read through host.owner.fragment at tap time, so the fragment's current values are used.
        AppListFragment fragment = this.host.owner.fragment;
        // Rows must be HashMaps, or the cast throws.
        open(fragment.context, fragment.str, fragment.position, fragment.list, (HashMap<String, Object>) item);
    }

    // Also opens the entries of a cloud folder (FolderLoadCallback.openItem). url is the page the
    // entry was listed on, siblings the files shown beside it (the details screen recommends some).
    public static void open(Context context, String url, int source, ArrayList<HashMap<String, Object>> siblings, HashMap<String, Object> map) {
        Intent intent;
        // The row counts as a folder when this field's text contains the marker; String.valueOf
        // lets a missing field through as "null".
        if (String.valueOf(map.get(AppListResponseCallback.decryptText(""))).contains(AppListResponseCallback.decryptText(""))) {
            intent = new Intent(context, LanzouFolderActivity.class);
            // The folder address joins a prefix, the slice CardStyler.between takes from url
            // between two markers, a separator and one row field.
            intent.putExtra(AppListResponseCallback.decryptText(""), AppListResponseCallback.decryptText("") + CardStyler.between(url, AppListResponseCallback.decryptText(""), AppListResponseCallback.decryptText("")) + AppListResponseCallback.decryptText("") + map.get(AppListResponseCallback.decryptText("")));
        } else {
            intent = new Intent(context, AppDetailsActivity.class);
            // This extra is the row value with a marker stripped out.
            intent.putExtra(AppListResponseCallback.decryptText(""), String.valueOf(map.get(AppListResponseCallback.decryptText(""))).replace(AppListResponseCallback.decryptText(""), ""));
            intent.putExtra(AppListResponseCallback.decryptText(""), String.valueOf(map.get(AppListResponseCallback.decryptText(""))));
            intent.putExtra(AppListResponseCallback.decryptText(""), String.valueOf(map.get(AppListResponseCallback.decryptText(""))));
            intent.putExtra(AppListResponseCallback.decryptText(""), AppListResponseCallback.decryptText("") + map.get(AppListResponseCallback.decryptText("")));
            // Built the same way as the folder address, so both screens receive one address form.
            intent.putExtra(AppListResponseCallback.decryptText(""), AppListResponseCallback.decryptText("") + CardStyler.between(url, AppListResponseCallback.decryptText(""), AppListResponseCallback.decryptText("")) + AppListResponseCallback.decryptText("") + map.get(AppListResponseCallback.decryptText("")));
            intent.putExtra(AppListResponseCallback.decryptText(""), new Gson().toJson(siblings));
        }
        // Added after either branch, so both screens get the source index.
        intent.putExtra(AppListResponseCallback.decryptText(""), source);
        context.startActivity(intent);
    }
}
