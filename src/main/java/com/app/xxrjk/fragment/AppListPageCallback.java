/*
 * Holds the fragment and binding of one page request and passes 1 to the HttpCallback constructor.
 */
package com.app.xxrjk.fragment;

import com.app.xxrjk.databinding.FragmentAppListBinding;

import util.HttpCallback;

/**
 * A page request of an AppListFragment (the source page of a refresh or of a load-more), with the
 * fragment and binding that AppListResponseCallback and LoadMoreResponseCallback act on.
 */
public abstract class AppListPageCallback extends HttpCallback {
    /**
     * Final and set once, so every response callback built from this request works on the same
     * fragment and binding.
     */
    public final AppListFragment fragment;
    public final FragmentAppListBinding binding;

    public AppListPageCallback(AppListFragment fragment, FragmentAppListBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
}
