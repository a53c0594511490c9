/*
 * Carries one row's adapter, item map and view binding to a worker thread, so that
 * VideoSniffAdapter.loadImage can fill that row.
 */
package listener;

import com.app.xxrjk.adapter.VideoSniffAdapter;
import com.app.xxrjk.databinding.ItemVideoSniffBinding;

import java.util.HashMap;

/**
 * Background job of VideoSniffAdapter: kind 1 (the only one created) loads the thumbnail of the
 * item's video into its row.
 */
public final class VideoSniffLoadTask implements Runnable {
    public final VideoSniffAdapter adapter;
    public final HashMap item;
    public final ItemVideoSniffBinding binding;
    public final int kind;

    public VideoSniffLoadTask(VideoSniffAdapter adapter, HashMap item, ItemVideoSniffBinding binding, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.binding = binding;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All the loading happens in the adapter's static loadImage; this task only keeps the
        // adapter, item and binding that were captured when the row was bound.
        VideoSniffAdapter.loadImage(this.adapter, this.item, this.binding);
    }
}
