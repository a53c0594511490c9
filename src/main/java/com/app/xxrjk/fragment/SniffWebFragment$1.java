package com.app.xxrjk.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.app.browse.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.WebViewClient;

import java.util.Objects;
import java.util.concurrent.Executors;

public final class SniffWebFragment$1 extends WebViewClient {
    public final SniffWebFragment this$0;

    public SniffWebFragment$1(SniffWebFragment sniffWebFragment) {
        this.this$0 = sniffWebFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        SniffWebFragment sniffWebFragment = this.this$0;
        sniffWebFragment.imageList.clear();
        ((SearchActivity) sniffWebFragment.requireActivity()).sniffImageFragment.removeDataAll();
        TabLayout.Tab tabAt = ((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(1);
        Objects.requireNonNull(tabAt);
        tabAt.setText(decryptString(""));
        sniffWebFragment.videoList.clear();
        ((SearchActivity) sniffWebFragment.requireActivity()).sniffVideoFragment.removeDataAll();
        TabLayout.Tab tabAt2 = ((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(2);
        Objects.requireNonNull(tabAt2);
        tabAt2.setText(decryptString(""));
        sniffWebFragment.audioList.clear();
        ((SearchActivity) sniffWebFragment.requireActivity()).sniffAudioFragment.removeDataAll();
        TabLayout.Tab tabAt3 = ((SearchActivity) sniffWebFragment.requireActivity()).getBinding().tabs.getTabAt(3);
        Objects.requireNonNull(tabAt3);
        tabAt3.setText(decryptString(""));
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        sniff.ResourceSniffTask task = new sniff.ResourceSniffTask(this, str);
        Executors.newCachedThreadPool().execute(task);
    }

    public static String decryptString(String str) {
        try {
            int i = 0;
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            String table = "";
            byte[] bytes = new byte[len];
            int index = 0;
            while (index < len) {
                int j = index * 2;
                bytes[index] = (byte) ((table.indexOf(chars[j]) << 4) | table.indexOf(chars[j + 1]));
                index++;
            }
            byte key = (byte) 0x4b;
            bytes[0] = (byte) (bytes[0] ^ 0x40);
            while (i < bytes.length - 1) {
                bytes[i + 1] = (byte) (bytes[i + 1] ^ key ^ bytes[i]);
                i++;
            }
            return new String(bytes, table);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
