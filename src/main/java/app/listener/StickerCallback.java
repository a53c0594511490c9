package app.listener;

import android.view.View;

import com.app.browse.DownActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.FragmentWallBinding;
import com.app.xxrjk.fragment.StickerFragment;

import java.util.HashMap;

import callback.LoadMoreListener;
import event.RefreshEvent;

/**
 * activity holds a DownActivity for item clicks but a StickerFragment for load-more. binding is a
 * String array or a FragmentWallBinding to match, so one instance serves only one of the two
 * roles.
 */
public final class StickerCallback implements BaseAdapter.OnItemClickListener, LoadMoreListener {
    public final Object activity;
    public final Object binding;

    public StickerCallback(Object obj, Object obj2) {
        this.activity = obj;
        this.binding = obj2;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        Object obj2 = this.binding;
        DownActivity.onSwitchItemClick((DownActivity) this.activity, (String[]) obj2, view, (HashMap) obj, i);
    }

    @Override // callback.LoadMoreListener
    public final void onLoadMore(RefreshEvent refreshEvent) {
        StickerFragment.loadMore((StickerFragment) this.activity, (FragmentWallBinding) this.binding, refreshEvent);
    }
}
