/*
 * Lists sniffed image entries in a RecyclerView through an ImageSniffAdapter that is created in
 * onInitView. addItem and removeDataAll only pass through to that adapter, so they need onInitView
 * to have run first.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.xxrjk.adapter.ImageSniffAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentSniffImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffImageFragment extends BaseFragment<FragmentSniffImageBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private ImageSniffAdapter imageSniffAdapter;

    /**
     * Passes the item to the adapter, which must already exist.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addItem(HashMap<String, Object> map) {
        imageSniffAdapter.addData(map);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding rootView, FragmentActivity parentActivity) {
        SlideInUpAnimator slideIn = new SlideInUpAnimator();
        // New rows slide up over 200 ms.
        slideIn.setAddDuration(200L);
        rootView.rv.setItemAnimator(slideIn);
        rootView.rv.setItemViewCacheSize(9999);

        // The adapter is built on this fragment's list, and the item click is routed to
        // onItemClick.
        imageSniffAdapter = new ImageSniffAdapter(listmap);
        imageSniffAdapter.setOnItemClickListener((view, map, position) -> onItemClick(view, map, position));
        rootView.rv.setAdapter(imageSniffAdapter);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Empties the adapter; called at the start of each page load.
     */
    public void removeDataAll() {
        imageSniffAdapter.removeDataAll();
    }

    // Image items have no click action.
    private static void onItemClick(View v, HashMap map, int position) {

    }
}
