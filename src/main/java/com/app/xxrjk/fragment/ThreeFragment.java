/*
 * Builds the third page: a header card whose title and subtitle come from FirstActivity.config,
 * and a list of FirstActivity.inform entries filled when lazyLoad runs. Clicks are handled by
 * separate listener classes given this fragment. The static shareApp and onItemClick expose the
 * private share and openBrowser to such outside callers. Config keys, intent actions and types are
 * strings restored at run time by stringDecrypt.
 */
package com.app.xxrjk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.browse.BrowserActivity;
import com.app.browse.FirstActivity;
import app.listener.ButtonClickListener;
import app.listener.ThreeFragmentCallback;
import com.app.xxrjk.adapter.InformListAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentThreeBinding;
import com.just.agentweb.AgentWeb;
import util.CardStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {
    private List<Fragment> mFragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    public AgentWeb mAgentWeb;

    @Override
    public void lazyLoad() {
        // Any exception while building the list is printed, and the list is left as it was.
        try {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter informListAdapter = new InformListAdapter(FirstActivity.inform);
            // Item clicks go to a ThreeFragmentCallback holding this fragment.
            informListAdapter.setOnItemClickListener(new ThreeFragmentCallback(this));
            binding.rv.setAdapter(informListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity mActivity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("",65))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("",65))));
        // cardOne gets 12 on its first two corner arguments and 0 on the others; cardTwo gets 24
        // on all four.
        CardStyler.applyCorners(context, binding.cardOne, 12, 12, 0, 0);
        CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
        binding.iconCard.setOnClickListener(new ButtonClickListener(2, this));
    }

    /**
     * 通过系统选择器分享配置中的内容
     */
    private void share(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(stringDecrypt("",65));
        shareIntent.putExtra(stringDecrypt("",65), String.valueOf(FirstActivity.config.get(stringDecrypt("",65))));
        shareIntent.setType(stringDecrypt("",65));
        // Wraps the share intent in a system chooser so the user picks the receiving app each
        // time.
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("",65)));
    }

    /**
     * 打开网页跳转浏览器
     */
    private void openBrowser(View v, HashMap map, int position) {
        Intent intent = new Intent(v.getContext(), BrowserActivity.class);
        // Passes one value from the clicked item's map to the browser page under a restored key.
        intent.putExtra(stringDecrypt("",65), String.valueOf(map.get(stringDecrypt("",65))));
        startActivity(intent);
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
            // With key 65 (0x41) the mask is 0, so each later byte is XORed only with the previous
            // restored byte.
            byte xor1 = (byte) (key ^ 0x41);
            code_byte[0] = (byte) (code_byte[0] ^ 0x1e);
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
     * Static entry points let outside listeners reach the private share and openBrowser methods.
     */
    public static void shareApp(ThreeFragment threeFragment, View v) {
        threeFragment.share(v);
    }

    public static void onItemClick(ThreeFragment threeFragment, View v, HashMap map, int position) {
        threeFragment.openBrowser(v, map, position);
    }
}
