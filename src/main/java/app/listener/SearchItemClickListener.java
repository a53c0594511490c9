/*
 * Handles a tap on a search-result row. It reads fields from the row's map and opens either the
 * folder screen or the app details screen, passing a link and the position given at construction.
 * The context, base url, result list and startActivity all come through the callback's owner.outer
 * chain, so that chain must be filled in before any tap.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.app.browse.AppDetailsActivity;
import com.app.browse.LanzouFolderActivity;
import com.app.browse.SearchAppCallback;
import com.app.xxrjk.base.BaseAdapter;
import util.CardStyler;

import java.util.HashMap;

public final class SearchItemClickListener implements BaseAdapter.OnItemClickListener {
    /**
     * Fixed when the listener is made and forwarded unchanged as an extra; the tapped row's own
     * index is handled separately.
     */
    public final int position;
    public final SearchAppCallback host;

    public SearchItemClickListener(final SearchAppCallback host, final int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onItemClick(final View view, final int index, final Object item) {
        // Unchecked cast: the item must be a HashMap with String keys, or a ClassCastException is
        // thrown.
        HashMap<String, Object> map = (HashMap<String, Object>) item;

        SearchAppCallback callback = this.host;
        // String.valueOf turns a missing key into the text "null", so a row without that field
        // takes the details branch instead of throwing.
        if (String.valueOf(map.get(SearchAppCallback.decryptText("436e777b"))).contains(SearchAppCallback.decryptText("d10362102c7e20326e"))) {
            Intent intent = new Intent(callback.owner.outer.context, LanzouFolderActivity.class);
            // The link is the host's base url, rebuilt through CardStyler.between, plus a value read from
            // the tapped map.
            intent.putExtra(SearchAppCallback.decryptText("42746d"), SearchAppCallback.decryptText("5f6f7377") + CardStyler.between(callback.owner.outer.url, SearchAppCallback.decryptText("5f6f7377"), SearchAppCallback.decryptText("193e7f7131")) + SearchAppCallback.decryptText("193e7f7131") + map.get(SearchAppCallback.decryptText("5e7e")));
            intent.putExtra(SearchAppCallback.decryptText("476c6f696e6e7572"), this.position);
            callback.owner.outer.startActivity(intent);
        } else {
            Intent intent = new Intent(callback.owner.outer.context, AppDetailsActivity.class);
            // One decoded substring is stripped from the map value before it is sent; a missing
            // key is sent as "null".
            intent.putExtra(SearchAppCallback.decryptText("436e6e6b7a"), String.valueOf(map.get(SearchAppCallback.decryptText("597c7f7b494d7e73"))).replace(SearchAppCallback.decryptText("193c6268"), ""));
            intent.putExtra(SearchAppCallback.decryptText("4469606c"), String.valueOf(map.get(SearchAppCallback.decryptText("4469606c"))));
            intent.putExtra(SearchAppCallback.decryptText("436e777b"), String.valueOf(map.get(SearchAppCallback.decryptText("436e777b"))));
            // The extra is a fixed decoded prefix followed by a value from the tapped map,
            // concatenated as-is.
            intent.putExtra(SearchAppCallback.decryptText("5e777f7571"), SearchAppCallback.decryptText("5f6f7377703a667335777f7571382a6b7366667373323e7f713135777f75713935797f33") + map.get(SearchAppCallback.decryptText("5e797f")));
            // Unlike the folder branch, the trailing value comes from listmap at the tapped index,
            // not from the item map, so the index must be within listmap's bounds.
            intent.putExtra(SearchAppCallback.decryptText("42746d"), SearchAppCallback.decryptText("5f6f7377") + CardStyler.between(callback.owner.outer.url, SearchAppCallback.decryptText("5f6f7377"), SearchAppCallback.decryptText("193e7f7131")) + SearchAppCallback.decryptText("193e7f7131") + callback.owner.outer.listmap.get(index).get(SearchAppCallback.decryptText("5e7e")));
            intent.putExtra(SearchAppCallback.decryptText("476c6f696e6e7572"), this.position);
            callback.owner.outer.startActivity(intent);
        }
    }
}
