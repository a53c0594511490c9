/*
 * Runs a search screen where the user picks a search type from an overlay list and types a
 * keyword, and the tabbed pager below shows one set of result pages for that pair. Choosing an
 * item in the list goes through onSwitchItemSelected. A search key on the keyboard, or the path
 * through dispatchSearchAction, reaches switchTab with the switch button's text as the type and
 * the edit box text as the keyword. switchTab rebuilds the shared titles and fragments lists,
 * installs a new ViewPager2Adapter, and re-links tabs and pager through a fresh TabLayoutMediator.
 * The bind*TabTitle methods later read titles by tab position. Static dispatch methods let the
 * listener and callback classes reach the private handlers.
 */
package com.app.browse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.SwitchListAdapter;
import com.app.xxrjk.adapter.ViewPager2Adapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.ActivitySearchBinding;
import com.app.xxrjk.fragment.HlxAppFragment;
import com.app.xxrjk.fragment.HlxSqAppFragment;
import com.app.xxrjk.fragment.MusicOneFragment;
import com.app.xxrjk.fragment.MusicTwoFragment;
import com.app.xxrjk.fragment.SniffAudioFragment;
import com.app.xxrjk.fragment.SniffImageFragment;
import com.app.xxrjk.fragment.SniffVideoFragment;
import com.app.xxrjk.fragment.SniffWebFragment;
import com.app.xxrjk.fragment.StickerFragment;
import com.app.xxrjk.fragment.VxatAppFragment;
import com.app.xxrjk.fragment.WallFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.ForwardingCallback;
import listener.ItemSelectListener;
import app.listener.LanzouClickListener;
import listener.OverlayClickListener;
import listener.TabTitleBinder;
import app.listener.TaskClickListener;
import app.listener.ThreeFragmentCallback;
import app.listener.FolderItemTabCallback;
import util.CardStyler;

/**
 * All views are reached through the binding field, which this class uses but does not declare, so
 * it comes from BaseActivity.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Within any one switchTab branch, pages and titles are added in the same count and order, so
     * a tab position indexes both lists alike.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read by position in the bind*TabTitle methods; cleared and refilled on every switchTab call
     * together with fragments.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Each field is reassigned whenever its branch of switchTab runs, so it holds the newest page
     * of its kind; onBackPressed and onDestroy use sniffWebFragment through this field.
     */
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public StickerFragment stickerFragment;
    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;
    /**
     * Kept so the previous mediator can be detached before a new one links the tabs to a rebuilt
     * adapter; null until the first non-empty search.
     */
    private TabLayoutMediator mediator;

    /**
     * Called last in initActivity; its body is empty, so nothing runs after the first switchTab.
     */
    private void initData() {

    }

    /**
     * Exposes the inherited binding to code outside the activity.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    /**
     * Order matters here: listeners are wired first, then pages restored by the system are
     * dropped, and only then does switchTab build the first page set.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        //状态栏函数库
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.halo_black);
        immersionBar.transparentNavigationBar();
        // Both flags are true unless uiMode's night bits equal UI_MODE_NIGHT_YES; in night mode
        // they become false, giving light status bar icons on a dark theme.
        immersionBar.autoDarkModeEnable((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                != Configuration.UI_MODE_NIGHT_YES);
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                != Configuration.UI_MODE_NIGHT_YES);
        // init applies every setting made above, so the setters must run before it.
        immersionBar.init();
        // On each edit the label beside the box is reset, and clearing the box also collapses the
        // results.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            // Decodes a hex-encoded label chained with XOR
            public String decodeLabel(String encoded) {
                // Each pair of characters becomes one byte, the first as the high four bits and
                // the second as the low four; a trailing odd character is ignored because length
                // is half the string length, rounded down.
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // Chained XOR: each output byte is the previous output XOR the encoded byte
                    // XOR 86 (0x56). For example, bytes {0x63, 0x10} give 0x63^0x63 = 0x00, then
                    // 0x00^0x10^0x56 = 0x46, so no byte decodes without all those before it.
                    byte mask = (byte) 86;
                    byte current = (byte) (bytes[0] ^ 0x63);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    // Any exception is printed and an empty string is returned instead of being
                    // thrown into the text watcher.
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty is true for both null and zero length.
                if (TextUtils.isEmpty(s)) {
                    binding.searchText.setText(decodeLabel(""));
                    // The delayed transition must start before the visibility changes so
                    // AutoTransition can animate the app bar as tabs and pager collapse.
                    TransitionManager.beginDelayedTransition(binding.appBarLayout, new AutoTransition());
                    binding.tabs.setVisibility(View.GONE);
                    binding.viewpager.setVisibility(View.GONE);
                } else {
                    binding.searchText.setText(decodeLabel(""));
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
        // The three arrays are parallel: entry i of each goes into the same map. The loop runs to
        // label_title_switch.length and indexes the other two, so a shorter array would throw
        // ArrayIndexOutOfBoundsException.
        String[] label_title_switch = new String[]{stringDecrypt("", 106),
                stringDecrypt("", 106),
                stringDecrypt("", 106),
                stringDecrypt("", 106),
                stringDecrypt("", 106),
                stringDecrypt("", 106)};
        String[] title_switch = new String[]{stringDecrypt("", 106),
                stringDecrypt("", 106),
                stringDecrypt("", 106), stringDecrypt("", 106),
                stringDecrypt("", 106), stringDecrypt("", 106)};
        String[] switch_data = new String[]{stringDecrypt("", 106),
                stringDecrypt("", 106),
                stringDecrypt("", 106),
                stringDecrypt("", 106),
                stringDecrypt("", 106), stringDecrypt("", 106)};
        // One map per list row, each with three string keys; onSwitchItemSelected later reads
        // values back from a clicked row's map.
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<>();
        for (int i = 0; i < label_title_switch.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 106), label_title_switch[i]);
            map.put(stringDecrypt("", 106), title_switch[i]);
            map.put(stringDecrypt("", 106), switch_data[i]);
            listItem.add(map);
        }
        SwitchListAdapter adapter = new SwitchListAdapter(listItem);
        // ItemSelectListener receives both the activity and the adapter so a click can reach
        // dispatchSwitchItemSelected with the adapter needed for setSelection.
        adapter.setOnItemClickListener(new ItemSelectListener(this, adapter));
        binding.switchRv.setAdapter(adapter);
        binding.switchLayout.setOnClickListener(new OverlayClickListener(1, this));
        binding.switchButton.setOnClickListener(new LanzouClickListener(this, 1));
        binding.searchText.setOnClickListener(new TaskClickListener(this, 2));
        // Only IME_ACTION_SEARCH is consumed, and it returns true even when nothing runs; any
        // other action returns false so the editor's default handling goes on.
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search proceeds only when the label beside the box has text.
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    InputMethodManager im =
                            (InputMethodManager) v.getContext()
                                    .getSystemService(stringDecrypt("", 106));
                    // The keyboard is hidden only when the input method is active, then tabs are
                    // shown before switchTab fills the pager.
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    binding.tabs.setVisibility(View.VISIBLE);
                    switchTab(String.valueOf(binding.switchButton.getText()),
                            String.valueOf(binding.searchEdit.getText()));
                }
                return true;
            }
            return false;
        });
        // The pages come from a search, which builds them anew: those the system restored go
        binding.viewpager.setSaveEnabled(false);
        // After recreation the FragmentManager has re-added the old pages. Every BaseFragment is
        // removed with commitNow so the removal is finished synchronously before switchTab builds
        // fresh pages; fragments of other types are left in place.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment page : getSupportFragmentManager().getFragments()) {
                if (page instanceof BaseFragment) restored.remove(page);
            }
            restored.commitNow();
        }
        // The first build uses whatever the switch button and edit box hold; with an empty
        // keyword, switchTab only hides tabs and pager.
        switchTab(String.valueOf(binding.switchButton.getText()),
                String.valueOf(binding.searchEdit.getText()));
        initData();
    }


    @Override
    public void onBackPressed() {
        // Web back navigation applies only when the switch button shows a particular type, the
        // sniffWebFragment exists, page 0 is current, and mAgentWeb.back() returns true; the null
        // check comes first so back() is never called on null. Every other case finishes the
        // activity.
        if (binding.switchButton.getText().equals(stringDecrypt("", 106))) {
            if (null != sniffWebFragment && binding.viewpager.getCurrentItem() == 0 && sniffWebFragment.mAgentWeb.back()) {
                sniffWebFragment.mAgentWeb.getWebCreator().getWebView().goBack(); // go Back
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView of the newest web page is destroyed before super.onDestroy; pages replaced
        // earlier by switchTab are no longer referenced here.
        if (sniffWebFragment != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard first so it does not cover the overlay, then shows the overlay and morphs
     * the switch button into the card.
     */
    private void showSwitchPanel(View anchor) {
        InputMethodManager im =
                (InputMethodManager) anchor.getContext()
                        .getSystemService(stringDecrypt("", 106));
        if (im.isActive()) {
            im.hideSoftInputFromWindow(anchor.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE); // Show the overlay menu
        CardStyler.transitionBetween(binding.getRoot(), binding.switchButton, binding.switchCard);
    }

    /**
     * INVISIBLE keeps the overlay's layout space, and CardStyler runs the morph in reverse, card
     * back to button.
     */
    private void hideSwitchPanel(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transitionBetween(binding.getRoot(), binding.switchCard, binding.switchButton);
    }

    /**
     * Closes the panel as hideSwitchPanel does, copies two values from the chosen row into the
     * button text and the edit hint, marks the row as selected, and rebuilds the pages for the new
     * type with the current keyword.
     */
    private void onSwitchItemSelected(
            SwitchListAdapter adapter, View v, HashMap map, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transitionBetween(binding.getRoot(), binding.switchCard, binding.switchButton);
        binding.switchButton.setText(String.valueOf(map.get(stringDecrypt("", 106))));
        binding.searchEdit.setHint(String.valueOf(map.get(stringDecrypt("", 106))));
        adapter.setSelection(position);
        switchTab(String.valueOf(map.get(stringDecrypt("", 106))),
                String.valueOf(binding.searchEdit.getText()));
    }

    /**
     * Runs the same keyboard-hide and switchTab path as the search key when the label equals one
     * decrypted string; for any other label text it acts as a back press, which may finish the
     * activity.
     */
    private void handleSearchAction(View view) {
        if (binding.searchText.getText().equals(stringDecrypt("", 106))) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager im =
                        (InputMethodManager) view.getContext()
                                .getSystemService(stringDecrypt("", 106));
                if (im.isActive()) {
                    im.hideSoftInputFromWindow(
                            view.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()),
                        String.valueOf(binding.searchEdit.getText()));
            }
        } else {
            onBackPressed();
        }
    }

    // Decodes a hex-encoded string chained with XOR
    public static String stringDecrypt(String encoded, int key) {
        // Same pair-to-byte step as decodeLabel, but the mask comes from the key. With key 106,
        // the mask is 0x6A^0x6F = 0x05.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x6f);
            // First byte is XORed with 0x28; later bytes chain as previous output ^ byte ^ mask.
            // For example, {0x28, 0x41} gives 0x00, then 0x00^0x41^0x05 = 0x44. Any exception is
            // printed and yields an empty string.
            byte current = (byte) (bytes[0] ^ 0x28);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Both lists are cleared before any branch runs, so an empty keyword or a type matching no
     * branch leaves no titles and no pages. Each matching branch adds its titles and pages, then
     * replaces adapter and mediator.
     */
    private void switchTab(String type, String keyword) {
        titles.clear();
        fragments.clear();
        if (TextUtils.isEmpty(keyword)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
            if (type.equals(stringDecrypt("", 106))) {
                titles.add(stringDecrypt("", 106));
                titles.add(stringDecrypt("", 106));
                titles.add(stringDecrypt("", 106));
                titles.add(stringDecrypt("", 106));
                // Only the web page receives the keyword; the image, video and audio pages are
                // built without it.
                sniffWebFragment = new SniffWebFragment(keyword);
                sniffImageFragment = new SniffImageFragment();
                sniffVideoFragment = new SniffVideoFragment();
                sniffAudioFragment = new SniffAudioFragment();
                fragments.add(sniffWebFragment);
                fragments.add(sniffImageFragment);
                fragments.add(sniffVideoFragment);
                fragments.add(sniffAudioFragment);
                ViewPager2Adapter adapter =
                        new ViewPager2Adapter(SearchActivity.this, fragments);
                // The limit equals the page count, so every page stays created; for this branch
                // that is 4, and page 0 stays reachable for onBackPressed.
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(adapter);
                // Swiping is turned off for this set only; the other branches enable it, so each
                // call resets the setting.
                binding.viewpager.setUserInputEnabled(false);
                // The old mediator is detached first so it stops listening to the pager before the
                // new one attaches and creates tabs from the new adapter.
                if (mediator != null) mediator.detach();
                mediator = new TabLayoutMediator(
                        binding.tabs,
                        binding.viewpager,
                        new FolderItemTabCallback(this));
                mediator.attach();
            }
            if (type.equals(stringDecrypt("", 106))) {
                titles.add(stringDecrypt("", 106));
                titles.add(stringDecrypt("", 106));
                musicOneFragment = new MusicOneFragment(keyword);
                musicTwoFragment = new MusicTwoFragment(keyword);
                fragments.add(musicOneFragment);
                fragments.add(musicTwoFragment);
                ViewPager2Adapter adapter =
                        new ViewPager2Adapter(SearchActivity.this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(adapter);
                binding.viewpager.setUserInputEnabled(true);
                if (mediator != null) mediator.detach();
                mediator = new TabLayoutMediator(
                        binding.tabs,
                        binding.viewpager,
                        new ThreeFragmentCallback(this));
                mediator.attach();
            }
            if (type.equals(stringDecrypt("", 106))) {
                titles.add(stringDecrypt("", 106));
                titles.add(stringDecrypt("", 106));
                titles.add(stringDecrypt("", 106));
                // The two wall pages share the keyword and differ only in the boolean passed to
                // WallFragment.
                wallFragment1 = new WallFragment(keyword, false);
                wallFragment2 = new WallFragment(keyword, true);
                stickerFragment = new StickerFragment(keyword);
                fragments.add(wallFragment1);
                fragments.add(wallFragment2);
                fragments.add(stickerFragment);
                ViewPager2Adapter adapter =
                        new ViewPager2Adapter(SearchActivity.this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(adapter);
                binding.viewpager.setUserInputEnabled(true);
                if (mediator != null) mediator.detach();
                mediator = new TabLayoutMediator(
                        binding.tabs,
                        binding.viewpager,
                        new ForwardingCallback(this));
                mediator.attach();
            }
            if (type.equals(stringDecrypt("", 106))) {
                titles.add(stringDecrypt("", 106));
                titles.add(stringDecrypt("", 106));
                titles.add(stringDecrypt("", 106));
                vxatAppFragment = new VxatAppFragment(keyword);
                hlxAppFragment = new HlxAppFragment(keyword);
                hlxSqAppFragment = new HlxSqAppFragment(keyword);
                fragments.add(vxatAppFragment);
                fragments.add(hlxAppFragment);
                fragments.add(hlxSqAppFragment);
                ViewPager2Adapter adapter =
                        new ViewPager2Adapter(SearchActivity.this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(adapter);
                binding.viewpager.setUserInputEnabled(true);
                if (mediator != null) mediator.detach();
                mediator = new TabLayoutMediator(
                        binding.tabs,
                        binding.viewpager,
                        new TabTitleBinder(1, this));
                mediator.attach();
            }
        }
    }

    /**
     * The four bind methods are identical: each takes the title at the tab's position. position
     * must be below titles.size() or get throws IndexOutOfBoundsException, which holds because
     * titles and fragments grow together.
     */
    private void bindFirstTabTitle(
            TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void bindSecondTabTitle(
            TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void bindThirdTabTitle(
            TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void bindFourthTabTitle(
            TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    // Entry points used by the listener and tab callback classes
    public static void dispatchFourthTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.bindFourthTabTitle(tab, position);
    }

    /**
     * Like the other dispatch methods, this only forwards to a private instance method of the
     * activity passed in, so callers need a live SearchActivity.
     */
    public static void dispatchHideSwitchPanel(SearchActivity activity, View view) {
        activity.hideSwitchPanel(view);
    }

    public static void dispatchShowSwitchPanel(SearchActivity activity, View view) {
        activity.showSwitchPanel(view);
    }

    public static void dispatchSecondTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.bindSecondTabTitle(tab, position);
    }

    /**
     * The raw HashMap is the clicked row's map from listItem, passed on unchanged.
     */
    public static void dispatchSwitchItemSelected(SearchActivity activity, SwitchListAdapter adapter, View view, HashMap map, int position) {
        activity.onSwitchItemSelected(adapter, view, map, position);
    }

    public static void dispatchFirstTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.bindFirstTabTitle(tab, position);
    }

    public static void dispatchThirdTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.bindThirdTabTitle(tab, position);
    }

    public static void dispatchSearchAction(SearchActivity activity, View view) {
        activity.handleSearchAction(view);
    }
}
