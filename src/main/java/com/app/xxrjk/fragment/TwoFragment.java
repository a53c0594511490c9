/*
 * Builds the second page: a header card, a ViewPager2 with one AppListFragment per entry of
 * FirstActivity.lanzou, and tabs titled from the same entries. Fragments and titles are filled in
 * one loop, so index i in mFragments matches index i in titles. applyTabTitle relies on that match
 * when TabLayoutMediator asks for a tab's text. The icon and search cards open the downloads and
 * search screens through listener classes given this fragment, with static methods exposing the
 * private starters. Map keys are strings restored at run time by stringDecrypt.
 */
package com.app.xxrjk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.browse.DownActivity;
import com.app.browse.FirstActivity;
import com.app.browse.SearchAppActivity;
import com.app.xxrjk.adapter.ViewPager2Adapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentTwoBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import app.listener.BrowserTaskClickListener;
import listener.SearchClickListener;
import listener.TabTitleCallback;
import util.CardStyler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {
    private ViewPager2Adapter mAdapter;

    private List<Fragment> mFragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity mActivity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("",94))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("",94))));
        CardStyler.applyCorners(context, binding.cardOne, 12, 12, 0, 0);
        CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // One page and one tab title per lanzou entry; with three entries, positions 0, 1 and 2
        // map to titles 0, 1 and 2.
        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
            Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType();
            // Serialising the entry's value back to JSON and parsing it with the TypeToken turns
            // whatever Gson produced into an ArrayList of HashMaps for AppListFragment.
            mFragments.add(new AppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",94))), i, new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("",94))), type)));
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",94))));
        }
        mAdapter = new ViewPager2Adapter(context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching to nearby
        // tabs does not re-create their lists.
        binding.viewpager.setOffscreenPageLimit(3);
        // The mediator links tabs to pages and asks a TabTitleCallback for each tab's text.
        new TabLayoutMediator(binding.tabs, binding.viewpager, new TabTitleCallback(2, this)).attach();
        binding.iconCard.setOnClickListener(new BrowserTaskClickListener(2, this));
        binding.searchCard.setOnClickListener(new SearchClickListener(3, this));
    }

    private void startDownloads(View v) {
        Intent intent = new Intent(context, DownActivity.class);
        startActivity(intent);
    }

    private void startSearch(View v) {
        Intent intent = new Intent(context, SearchAppActivity.class);
        startActivity(intent);
    }

    private void applyTabTitle(TabLayout.Tab tab, int position) {
        // position comes from the mediator and indexes titles, which is in the same order as
        // mFragments.
        tab.setText(titles.get(position));
    }

    /**
     * 将十六进制文本解码后按异或链还原字符串
     */
    public static String stringDecrypt(String encry, int key) {
        StringBuilder descryStr = new StringBuilder();
        try {
            int byte_len = encry.length() / 2;
            char[] code = encry.toCharArray();
            byte[] code_byte = new byte[byte_len];
            for (int i = 0; i < byte_len; i++) {
                int placeCode = "".indexOf(code[2 * i + 1]) | ("".indexOf(code[2 * i]) << 4);
                code_byte[i] = (byte) placeCode;
            }
            // With key 94 (0x5e) the mask is 0x5e ^ 0x1b = 0x45.
            byte xor1 = (byte) (key ^ 0x1b);
            code_byte[0] = (byte) (code_byte[0] ^ 0x68);
            for (int i = 1; i < byte_len; i++) {
                code_byte[i] = (byte) (code_byte[i] ^ code_byte[i - 1] ^ xor1);
            }
            return new String(code_byte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return descryStr.toString();
    }

    /**
     * Static entry points let outside listeners reach the private starters and the tab title
     * setter.
     */
    public static void openDownloads(TwoFragment twoFragment, View v) {
        twoFragment.startDownloads(v);
    }

    public static void setTabTitle(TwoFragment twoFragment, TabLayout.Tab tab, int position) {
        twoFragment.applyTabTitle(tab, position);
    }

    public static void openSearch(TwoFragment twoFragment, View v) {
        twoFragment.startSearch(v);
    }
}
