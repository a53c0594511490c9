/*
 * Shows sniffed video entries in a list. onInitView sets a slide-up animator and builds a
 * VideoSniffAdapter over listmap. addItem and removeDataAll pass straight to that adapter, so they
 * must be called only after onInitView has run. lazyLoad does nothing; items arrive only through
 * addItem.
 */
package com.app.xxrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.xxrjk.adapter.VideoSniffAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentSniffImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffVideoFragment extends BaseFragment<FragmentSniffImageBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private VideoSniffAdapter videoSniffAdapter;

    @SuppressLint("NotifyDataSetChanged")
    public void addItem(HashMap<String, Object> map) {
        videoSniffAdapter.addData(map);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding rootView, FragmentActivity parentActivity) {
        SlideInUpAnimator slideIn = new SlideInUpAnimator();
        // Each added row slides up over 200 ms.
        slideIn.setAddDuration(200L);
        rootView.rv.setItemAnimator(slideIn);
        // A cache of up to 9999 off-screen views keeps rows from being rebound while scrolling, at
        // the cost of holding them all in memory.
        rootView.rv.setItemViewCacheSize(9999);

        videoSniffAdapter = new VideoSniffAdapter(listmap);
        rootView.rv.setAdapter(videoSniffAdapter);
    }

    @Override
    public void lazyLoad() {

    }

    public void removeDataAll() {
        videoSniffAdapter.removeDataAll();
    }
}
