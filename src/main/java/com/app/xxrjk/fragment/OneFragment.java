/*
 * Builds the home page: texts and a notice from FirstActivity.config, a banner from
 * FirstActivity.banner and a tool grid from FirstActivity.homeTools. onInitView fills the texts,
 * rounds two cards and attaches click listeners, and lazyLoad then fills the banner, grid and
 * notice. Listener classes reach the private click handlers through the static dispatch methods,
 * which open the browser, app search or a share chooser.
 */
package com.app.xxrjk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import action.HomeToolsItemClickListener;
import app.listener.DownClickListener;
import app.listener.IconClickListener;
import model.BannerItem;
import util.CardStyler;

import com.app.browse.BrowserActivity;
import com.app.browse.FirstActivity;
import com.app.browse.SearchAppActivity;
import com.app.xxrjk.adapter.BannerAdapter;
import com.app.xxrjk.adapter.HomeToolsAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentOneBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OneFragment extends BaseFragment<FragmentOneBinding> {
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentOneBinding binding, FragmentActivity activity) {

        // String.valueOf turns a missing config entry into the text "null" rather than throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))));
        binding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))));

        // The two cards get different radii: the first gets 12 on two corners and 0 on the other
        // two, the second gets 24 on all four.
        CardStyler.applyCorners(context, binding.cardOne, 12, 12, 0, 0);
        CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);

        binding.iconCard.setOnClickListener(new DownClickListener(2, this));
        binding.searchCard.setOnClickListener(new IconClickListener(3, this));

    }

    @Override
    public void lazyLoad() {

        // The whole body is guarded: an exception, such as a missing banner list, is printed, and
        // the remaining steps, including the tool grid and notice, are skipped.
        try {
            List<BannerItem> dataList = new ArrayList<>();
            // Each banner entry's map supplies title, image and url through String.valueOf, so
            // absent keys become the text "null".
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerItem ban = new BannerItem();
                ban.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 49)));
                ban.image = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 49)));
                ban.url = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 49)));
                dataList.add(ban);

                // On each pass, the banner gets a new adapter bound to this fragment's lifecycle
                // and is created with the items collected so far.
                BannerAdapter adapter = new BannerAdapter();
                binding.banner.setAdapter(adapter).setLifecycleRegistry(getLifecycle()).create(dataList);
            }

            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            // The grid adapter wraps FirstActivity.homeTools, and its click listener receives this
            // fragment.
            BaseAdapter gridAdapter = new HomeToolsAdapter(FirstActivity.homeTools);
            gridAdapter.setOnItemClickListener(new HomeToolsItemClickListener(this));
            binding.rv.setAdapter(gridAdapter);

            binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onToolClick(View v, HashMap item, int pos) {
        // Opens the in-app browser with one extra read from the clicked tool's map.
        Intent intent = new Intent(v.getContext(), BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 49), String.valueOf(item.get(stringDecrypt("", 49))));
        startActivity(intent);
    }

    private void onShareClick(View v) {
        // The action, extra key, type and chooser title all come from stringDecrypt, and the
        // shared text is a config entry.
        Intent sendIntent = new Intent();
        sendIntent.setAction(stringDecrypt("", 49));
        sendIntent.putExtra(stringDecrypt("", 49), String.valueOf(FirstActivity.config.get(stringDecrypt("", 49))));
        sendIntent.setType(stringDecrypt("", 49));

        Intent shareIntent = Intent.createChooser(sendIntent, stringDecrypt("", 49));
        startActivity(shareIntent);
    }

    private void onSearchClick(View v) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    // Decodes an obfuscated string literal.
    public static String stringDecrypt(String s, int i) {
        // Each character pair becomes one byte through a digit-table lookup, then each byte is
        // XORed with the key and the previous decoded byte; any error is printed and gives an
        // empty string.
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // The constants differ from MusicTwoFragment's: the key is i ^ 0x30 and the first byte
            // uses 0x57, so with i = 49 the key is 1.
            byte b = (byte) (i ^ 0x30);
            byte b1 = (byte) (bs[0] ^ 0x57);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points used by the click listener classes.
    public static void dispatchSearchClick(OneFragment fragment, View view) {
        fragment.onSearchClick(view);
    }

    public static void dispatchShareClick(OneFragment fragment, View view) {
        fragment.onShareClick(view);
    }

    public static void dispatchToolClick(OneFragment fragment, View view, HashMap map, int i) {
        fragment.onToolClick(view, map, i);
    }

}
