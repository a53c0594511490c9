/*
 * Shows paged search results for a keyword in a RecyclerView, with pull-to-refresh and load-more.
 * A refresh resets to page one, requests a URL built from the keyword and page number, cuts the
 * response text into item blocks with CardStyler.between and a split, and turns each block into a
 * map of four fields. It then sets a new VxatAppAdapter over the shared listmap. Load-more raises
 * pageNumber, parses the next page into morelistmap, appends it to listmap and reports the
 * inserted range to the existing adapter, so a refresh must have set an adapter first. Every
 * marker, map key and URL piece comes from an encoded-string helper.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.VxatAppAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.gson.JsonParseException;
import http.HttpRequest;
import util.HttpCallback;
import util.CardStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import app.listener.MarketItemClickListener;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * Search keyword: set by the constructor, read again from the arguments in onInitView, and
     * placed into every request URL.
     */
    private String string;
    /**
     * Rows shown in the list: refresh clears and refills it and passes it to the adapter, and
     * loadMore appends to it and counts inserted positions against it.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the rows of the latest extra page, so its size is the number of items just
     * inserted.
     */
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page last requested. It is 1 after a refresh and is raised before each load-more. It is
     * lowered again if that page fails, so the next load-more asks for the same page.
     */
    private int pageNumber = 1;

    // The keyword is kept in the arguments, so that a page the system re-creates searches it again
    private static final String KEYWORD = "keyword";

    /**
     * Used when the system re-creates the fragment; the keyword then comes only from the
     * arguments.
     */
    public VxatAppFragment() {
    }

    public VxatAppFragment(String string) {
        this.string = string;
        Bundle args = new Bundle();
        args.putString(KEYWORD, string);
        setArguments(args);
    }
    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first page is fetched
        // when lazyLoad is called.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity activity) {
        // Needs the arguments bundle that the one-argument constructor sets.
        string = getArguments().getString(KEYWORD);
        // Keeps up to 9999 off-screen item views cached instead of rebinding them; loadMore later
        // sets the cache to the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> refresh(binding, refreshLayout));

        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
    }

    /**
     * Static entry point that lets other code start a page-one reload of a given fragment.
     */
    public static void refreshData(VxatAppFragment self, FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        self.refresh(binding, refreshLayout);
    }

    // Decodes a hex string whose bytes are chained with an XOR key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Two input characters make one byte, high nibble first, so six characters give three
            // bytes and an odd trailing character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The first byte is XORed with a fixed constant. Each later byte is XORed with the
            // previous decoded byte and the key-derived mask, so decoding must run strictly left
            // to right.
            byte mask = (byte) (key ^ 0x2d);
            byte previous = (byte) (bytes[0] ^ 0x79);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reloads page one and replaces the whole list and adapter.
     */
    private void refresh(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        pageNumber = 1;
        HttpRequest request = new HttpRequest();
        // The URL is a decoded prefix, the keyword, a decoded middle piece and the page number,
        // joined in that order.
        request.url = stringDecrypt(
                "", 33) + string + stringDecrypt(
                "", 33) + pageNumber;
        request.build().enqueue(new HttpCallback(1) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(int code, Object data) {
                String response = (String) data;
                try {
                    // Clearing first means old results never mix with new ones. If parsing throws
                    // partway, listmap holds only the rows parsed so far.
                    listmap.clear();
                    // Narrows the response to the result section, then to the text after a start
                    // marker, which the split then cuts into one block per item.
                    String vxSquareSearch = CardStyler.between(response, decodeString(
                            ""), decodeString(
                            ""));
                    String vxNodeOuter = CardStyler.between(vxSquareSearch, decodeString(
                            ""), "");
                    String[] vxNodeOuterArray = vxNodeOuter.split(decodeString(
                            ""));
                    // With no blocks, no new adapter is set, but the refresh is still finished as
                    // a success.
                    if (vxNodeOuterArray.length != 0) {
                        for (String s : vxNodeOuterArray) {
                            HashMap<String, Object> listmaps = new HashMap<>();
                            // Each field is the text between a pair of decoded markers inside the
                            // block. The fourth field joins two extracted pieces with a decoded
                            // separator between them.
                            listmaps.put(decodeString(
                                    ""), CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    "")));
                            listmaps.put(decodeString(
                                    ""), CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    "")));
                            listmaps.put(decodeString(
                                    ""), CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    "")));
                            listmaps.put(decodeString(
                                    ""), CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    ""))+decodeString(
                                    "")+CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    "")));
                            listmap.add(listmaps);
                        }
                        // Starts the layout animation before the adapter is swapped, so the change
                        // to the new list is animated.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        VxatAppAdapter adapter = new VxatAppAdapter(listmap);
                        // Each refresh builds a new adapter with its own click listener.
                        adapter.setOnItemClickListener(new MarketItemClickListener(1));
                        binding.rv.setAdapter(adapter);
                    }
                    binding.srl.finishRefresh(true);
                } catch (JsonParseException|NullPointerException|StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    binding.srl.finishRefresh(false);
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                }
            }

            // Decodes a hex string whose bytes are chained with an XOR key.
            public static String decodeString(String encoded) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) 47;
                    byte previous = (byte) (0x2f ^ bytes[0]);
                    bytes[0] = previous;
                    for (int index = 1; index < length; index++) {
                        previous = (byte) (previous ^ bytes[index] ^ mask);
                        bytes[index] = previous;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure() {
                // A network failure ends the refresh as failed and leaves listmap as it was.
                binding.srl.finishRefresh(false);
            }
        });
    }

    /**
     * Fetches the next page and appends it to the current list.
     */
    private void loadMore(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        // Raised before the request so the URL uses the new page; both failure paths lower it
        // again.
        pageNumber++;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt(
                "", 33) + string + stringDecrypt(
                "", 33) + pageNumber;
        request.build().enqueue(new HttpCallback(1) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(int code, Object data) {
                String response = (String) data;
                try {
                    // Cleared so that only this page's rows are counted as inserted.
                    morelistmap.clear();
                    String vxSquareSearch = CardStyler.between(response, decodeString(
                            ""), decodeString(
                            ""));
                    String vxNodeOuter = CardStyler.between(vxSquareSearch, decodeString(
                            ""), "");
                    String[] vxNodeOuterArray = vxNodeOuter.split(decodeString(
                            ""));
                    // With no blocks, nothing is appended and the load is still finished as a
                    // success.
                    if (vxNodeOuterArray.length != 0) {
                        for (String s : vxNodeOuterArray) {
                            HashMap<String, Object> listmaps = new HashMap<>();
                            listmaps.put(decodeString(
                                    ""), CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    "")));
                            listmaps.put(decodeString(
                                    ""), CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    "")));
                            listmaps.put(decodeString(
                                    ""), CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    "")));
                            listmaps.put(decodeString(
                                    ""), CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    ""))+decodeString(
                                    "")+CardStyler.between(s, decodeString(
                                    ""), decodeString(
                                    "")));
                            morelistmap.add(listmaps);
                        }
                        // Appends the new rows, then notifies from the old end of the list. For
                        // example, with 20 rows and 10 new ones, listmap grows to 30 and the range
                        // starts at 30 − 10 = 20 with a count of 10.
                        listmap.addAll(morelistmap);
                        // Grows the view cache to the list size so every row stays cached.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // If no refresh has set an adapter yet, requireNonNull throws a
                        // NullPointerException, which the catch below treats as a failed load.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-morelistmap.size()
                                , morelistmap.size());
                    }
                    binding.srl.finishLoadMore(true);

                } catch (JsonParseException|NullPointerException|StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    // Undoes the page increment so a retry asks for the same page.
                    pageNumber--;
                    binding.srl.finishLoadMore(false);
                }
            }

            // Decodes a hex string whose bytes are chained with an XOR key.
            public static String decodeString(String encoded) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) 28;
                    byte previous = (byte) (bytes[0] ^ 0x3c);
                    bytes[0] = previous;
                    for (int index = 1; index < length; index++) {
                        previous = (byte) (previous ^ bytes[index] ^ mask);
                        bytes[index] = previous;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure() {
                // A network failure rolls back the page number and ends the load as failed.
                pageNumber--;
                binding.srl.finishLoadMore(false);
            }
        });
    }

}
