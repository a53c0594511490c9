/*
 * Hosts four fragments in a ViewPager2 whose tabs are numbered from 1. BaseActivity has inflated
 * the binding before initActivity runs, so binding.viewpager and binding.tabs are ready. The
 * static handlers take the activity and sheet as arguments instead of being instance methods.
 */
package com.app.browse;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.xxrjk.adapter.ViewPager2Adapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityMainBinding;
import com.app.xxrjk.fragment.FourFragment;
import com.app.xxrjk.fragment.OneFragment;
import com.app.xxrjk.fragment.ThreeFragment;
import com.app.xxrjk.fragment.TwoFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // List order is tab order: position 0 is OneFragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OneFragment());
        fragments.add(new TwoFragment());
        fragments.add(new ThreeFragment());
        fragments.add(new FourFragment());
        // createFragment hands back these same instances instead of building new ones.
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
        // attach() needs the adapter set first; the lambda labels position 0 as "1" and position 3
        // as "4".
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(String.valueOf(position + 1))).attach();
    }

    // Entry points used by the bottom-sheet click listener classes: each closes its sheet.
    public static void onDialogClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogAction(MainActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogItemClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDismissClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }
}
