package androidx.concurrent.futures;

import android.view.View;

import com.app.xxrjk.base.BaseAdapter;

/**
 * Item click of WallFragment's second wallpaper source: the fragment gives it nothing to do.
 */
public final class ufeafufeb5u62aufedd_2 implements BaseAdapter.OnItemClickListener {

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
    }
}
