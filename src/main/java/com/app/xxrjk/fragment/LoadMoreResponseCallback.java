/*
 * Handles the response to an AppListFragment load-more. The JSON text is read as a map, and the
 * list under a key from AppListResponseCallback.decryptText is read again as a list of maps. Those
 * rows are appended to the fragment's listmap with a slide-in transition and a range-insert
 * notice. A parse error or a missing value goes to onFailure.
 */
package com.app.xxrjk.fragment;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import util.HttpCallback;

import com.app.xxrjk.databinding.FragmentAppListBinding;

/** Appends the next page of a tab's list. */
public final class LoadMoreResponseCallback extends HttpCallback {

    public final AppListPageCallback owner;

    public LoadMoreResponseCallback(AppListPageCallback o) {
        super(1);
        owner = o;
    }

    @Override
    public final void onSuccess(int code, Object obj) {
        FragmentAppListBinding viewBinds = owner.binding;
        AppListFragment fg = owner.fragment;
        try {
            fg.moremap = new Gson().fromJson((String) obj, new MapTypeToken().getType());
            // Gson gives the nested value back as generic objects, so it is written to JSON and
            // read again to get the typed list of maps.
            fg.morelistmap = new Gson().fromJson(new Gson().toJson(fg.moremap.get(AppListResponseCallback.decryptText(""))), new ListMapTypeToken().getType());
            TransitionManager.beginDelayedTransition(viewBinds.rv, new Slide(Gravity.BOTTOM).setDuration(400));
            fg.listmap.addAll(fg.morelistmap);
            // The inserted range starts at the old size. For example, 20 rows plus 10 new ones
            // give start 30 - 10 = 20, count 10.
            Objects.requireNonNull(viewBinds.rv.getAdapter()).notifyItemRangeInserted(fg.listmap.size() - fg.morelistmap.size(), fg.morelistmap.size());
            viewBinds.srl.finishLoadMore(true);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            onFailure();
        }
    }

    @Override
    public final void onFailure() {
        // Steps the page counter back by one, so "3" becomes "2"; pg must hold a decimal integer
        // or parseInt throws.
        owner.fragment.pg = String.valueOf(Integer.parseInt(owner.fragment.pg) - 1);
        owner.binding.srl.finishLoadMore(false);
    }
}
