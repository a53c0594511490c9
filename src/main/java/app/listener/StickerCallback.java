/*
 * Listener whose two roles read the same pair of fields as different types. For item clicks the
 * first object is a DownActivity and the second a String array, both passed to onSwitchItemClick.
 * For load-more they are a StickerFragment and its FragmentWallBinding, passed to
 * StickerFragment.loadMore. An instance works only in the role that matches what it was built
 * with, otherwise the cast throws.
 */
package app.listener;

import android.view.View;

import com.app.browse.DownActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.FragmentWallBinding;
import com.app.xxrjk.fragment.StickerFragment;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class StickerCallback implements BaseAdapter.OnItemClickListener, OnLoadMoreListener {
    public final Object activity;
    public final Object binding;

    public StickerCallback(Object obj, Object obj2) {
        this.activity = obj;
        this.binding = obj2;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        Object obj2 = this.binding;
        ((DownActivity) this.activity).onSwitchItemClick((String[]) obj2, view, (HashMap) obj, i);
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout refreshLayout) {
        StickerFragment.loadMore((StickerFragment) this.activity, (FragmentWallBinding) this.binding, refreshLayout);
    }
}
