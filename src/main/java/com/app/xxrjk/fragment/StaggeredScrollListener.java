/*
 * Watches a RecyclerView's scroll state and has its StaggeredGridLayoutManager recompute span
 * assignments each time scrolling comes to rest.
 */
package com.app.xxrjk.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * With GAP_HANDLING_NONE the staggered grid leaves gaps when cells change place; once scrolling
 * stops the spans are assigned anew.
 */
public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the idle state counts; recomputing during a drag or fling would move cells while
        // they are on the move.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.layoutManager.invalidateSpanAssignments();
        }
    }
}
