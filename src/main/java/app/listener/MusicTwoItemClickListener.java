/*
 * Fills BaseAdapter's item-click slot for the song list; the body receives view, position and item
 * and returns at once.
 */
package app.listener;

import android.view.View;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.fragment.MusicTwoFragment;

/**
 * Item click of MusicTwoFragment's songs. The fragment holds a player's fields but no method that
 * plays a song, so a tap does nothing.
 */
public final class MusicTwoItemClickListener implements BaseAdapter.OnItemClickListener {
    /**
     * Kept for the listener's lifetime, so the fragment stays reachable while the adapter holds
     * this listener.
     */
    public final MusicTwoFragment owner;

    public MusicTwoItemClickListener(MusicTwoFragment owner) {
        this.owner = owner;
    }

    @Override // com.app.xxrjk.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
    }
}
