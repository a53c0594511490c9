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

    public final AppListCallback owner;

    public LoadMoreResponseCallback(AppListCallback o) {
        super(1);
        owner = o;
    }

    @Override
    public final void onSuccess(int code, Object obj) {
        FragmentAppListBinding viewBinds = owner.binding;
        AppListFragment fg = owner.fragment;
        try {
            fg.map1 = new Gson().fromJson((String) obj, new MapTypeToken().getType());
            fg.listmap1 = new Gson().fromJson(new Gson().toJson(fg.map1.get(AppListResponseCallback.decryptText(""))), new ListMapTypeToken().getType());
            TransitionManager.beginDelayedTransition(viewBinds.rv, new Slide(Gravity.BOTTOM).setDuration(400));
            fg.listmap.addAll(fg.listmap1);
            Objects.requireNonNull(viewBinds.rv.getAdapter()).notifyItemRangeInserted(fg.listmap.size() - fg.listmap1.size(), fg.listmap1.size());
            viewBinds.srl.finishLoadMore(true);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            onFailure();
        }
    }

    @Override
    public final void onFailure() {
        owner.fragment.pg = String.valueOf(Integer.parseInt(owner.fragment.pg) - 1);
        owner.binding.srl.finishLoadMore(false);
    }
}
