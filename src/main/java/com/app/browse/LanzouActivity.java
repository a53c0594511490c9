/*
 * Shows a tabbed pager with one AppListFragment per entry of FirstActivity.lanzou, so it relies on
 * FirstActivity having loaded the config first. With an empty list it shows no tabs. Titles are
 * collected alongside the fragments and looked up by position when TabLayoutMediator attaches.
 */
package com.app.browse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.xxrjk.adapter.ViewPager2Adapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityLanzouBinding;
import com.app.xxrjk.fragment.AppListFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import util.CardStyler;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {
private ViewPager2Adapter mAdapter;
private List<Fragment> mFragments = new ArrayList<>();
private List<String> titles = new ArrayList<>();
private void initData() {
for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
// Each fragment gets a label, its index, and the entry's list re-parsed through Gson into typed
// maps.
mFragments.add(
new AppListFragment(
String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 65))),
i,
new Gson().fromJson(
new Gson().toJson(
FirstActivity.lanzou.get(i).get(stringDecrypt("", 65))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType())));
titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 65))));
}
mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
binding.viewpager.setAdapter(mAdapter);
// Keeping every page alive means switching tabs does not recreate fragments, at the cost of
// holding all of them in memory.
binding.viewpager.setOffscreenPageLimit(mFragments.size());
new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> {
tab.setText(titles.get(position));
}).attach();
}

/**
 * Chained XOR like FirstActivity.stringDecrypt, with 0x43 for the first byte and key^0x43 for the
 * chain. Key 65 gives 0x41^0x43 = 0x02. On any exception it returns an empty string.
 */
public static String stringDecrypt(String data, int key) {
try {
int len = data.length() / 2;
char[] chars = data.toCharArray(); 
byte[] bytes = new byte[len]; 
for (int i = 0; i < len; i++) {
int pos = i * 2;
bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
}
byte keys = (byte) (key ^ 0x43);
byte lastValue = (byte) (bytes[0] ^ 0x43);
bytes[0] = lastValue;
for (int i = 1; i < len; i++) {
byte currentValue = (byte) (bytes[i] ^ lastValue ^ keys);
bytes[i] = currentValue;
lastValue = currentValue;
}
return new String(bytes, "");
} catch (Exception e) {
e.printStackTrace();
return "";
}}

@Override
public void initActivity(Bundle savedInstanceState) {
ImmersionBar immersionBar = ImmersionBar.with(this);
immersionBar.transparentStatusBar();
immersionBar.statusBarColor(R.color.white);
immersionBar.transparentNavigationBar();
// Automatic dark mode is off; font darkness is instead set by hand from the night-mode flag below.
immersionBar.autoDarkModeEnable(false);
// night mode, whatever the UI type
immersionBar.statusBarDarkFont(!((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
== Configuration.UI_MODE_NIGHT_YES));
immersionBar.init();
binding.back.setOnClickListener(v -> onBackPressed());
CardStyler.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
initData();}

/**
 * Static helper that forwards a click to the activity's back handling, the same as the back
 * button's listener.
 */
public static void onBackClicked(LanzouActivity activity, View view) {
activity.onBackPressed();
}
}
