/*
 * Stateless, with an empty body: BaseAdapter delivers each sticker tap here and nothing follows.
 */
package click;

import android.view.View;

import com.app.xxrjk.base.BaseAdapter;

/**
 * A tapped sticker: StickerFragment gives it nothing to do.
 */
public final class StickerItemClickListener implements BaseAdapter.OnItemClickListener {

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
    }
}
