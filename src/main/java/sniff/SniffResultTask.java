/*
 * Turns one resource's type and size into a list entry on the sniff screen. The fragment is
 * reached through callback.client, and the host SearchActivity through the fragment. The entry
 * goes both into the fragment's own list for its kind and into the matching SearchActivity
 * sub-fragment. The tab title is then set from that list's size. Tabs 1, 2 and 3 hold images,
 * videos and audio.
 */
package sniff;

import com.app.browse.SearchActivity;
import com.app.xxrjk.fragment.SniffWebFragment;
import com.app.xxrjk.fragment.SniffWebFragment.ResourceInfoCallback;
import com.app.xxrjk.fragment.SniffWebFragment.SniffingWebViewClient;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Objects;

/**
 * Runs on the main thread with what the server said of one resource of the sniffed page (parts[0]
 * its content type, parts[1] its size): lists it in the image, video or audio tab by its type and
 * puts the count in that tab's title. Other types are left out.
 */
public final class SniffResultTask implements Runnable {
    public final ResourceInfoCallback callback;
    public final String[] parts;
    public final String url;

    public SniffResultTask(ResourceInfoCallback callback, String[] parts, String url) {
        this.callback = callback;
        this.parts = parts;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SniffWebFragment fragment = this.callback.client.fragment;
        // requireActivity throws if the fragment is detached, and the host must be a
        // SearchActivity for the cast to succeed.
        SearchActivity activity = (SearchActivity) fragment.requireActivity();
        HashMap<String, Object> map = new HashMap<>();
        map.put(ResourceInfoCallback.decryptString(""), this.url);
        map.put(ResourceInfoCallback.decryptString(""), this.parts[0]);
        map.put(ResourceInfoCallback.decryptString(""), this.parts[1]);
        // String.valueOf turns a null type into "null", which matches no prefix, so such a
        // resource is not listed.
        String type = String.valueOf(this.parts[0]);
        if (type.startsWith("image/")) {
            fragment.imageList.add(map);
            activity.sniffImageFragment.addItem(map);
            // The list grows before the title is set, so the title counts the new entry: a second
            // image makes tab 1's title end in 2.
            setTitle(activity, 1, fragment.imageList.size());
        } else if (type.startsWith("video/")) {
            fragment.videoList.add(map);
            activity.sniffVideoFragment.addItem(map);
            setTitle(activity, 2, fragment.videoList.size());
        } else if (type.startsWith("audio/")) {
            fragment.audioList.add(map);
            activity.sniffAudioFragment.addItem(map);
            setTitle(activity, 3, fragment.audioList.size());
        }
    }

    private static void setTitle(SearchActivity activity, int position, int count) {
        TabLayout.Tab tab = activity.getBinding().tabs.getTabAt(position);
        // A tab missing at position fails here with NullPointerException rather than later inside
        // setText.
        Objects.requireNonNull(tab);
        tab.setText(SniffingWebViewClient.decryptString("") + count);
    }
}
