/*
 * Binds sniffed-video rows into ItemVideoSniffBinding and loads each thumbnail in the background.
 * onBindView starts a VideoSniffLoadTask on a new executor, then fills in the name, a fixed
 * content text and a formatted size. The task's work can reach loadImage, which builds the bitmap
 * off the UI thread and posts a VideoSniffTask to the UI thread; showBitmap is the static setter
 * that puts a bitmap into the row's image.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemVideoSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listener.VideoSniffLoadTask;
import app.listener.VideoSniffTask;

import util.CardStyler;

/**
 * 影片嗅探适配器.
 */
public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoSniffBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        final ItemVideoSniffBinding b = (ItemVideoSniffBinding) binding;
        // The task starts before the text fields are set, so the thumbnail may arrive before or
        // after them. Shutdown after execute lets it finish, then ends the pool's threads.
        VideoSniffLoadTask imageLoadTask = new VideoSniffLoadTask(this, item, b, 1);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(imageLoadTask);
        executorService.shutdown();

        b.name.setText(String.valueOf(item.get(stringDecrypt("", 1))));
        b.content.setText(stringDecrypt("", 1));
        // After one substring is replaced, the value must parse as a number or
        // NumberFormatException ends the bind; the rounded long goes to CardStyler.formatSize.
        b.size.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 1))).replace(stringDecrypt("", 1), stringDecrypt("", 1))))));
    }

    private void loadImageAsync(final HashMap item, final ItemVideoSniffBinding b) {
        // Runs on the calling thread. The bitmap is then handed to a VideoSniffTask run on the UI
        // thread, and the cast fails unless context is an Activity.
        final Bitmap bitmap = CardStyler.loadThumbnail(String.valueOf(item.get(stringDecrypt("", 1))));

        ((Activity) context).runOnUiThread(new VideoSniffTask(1, b, bitmap));
    }

    // 供后台任务调用
    public static void loadImage(VideoSniffAdapter adapter, HashMap item, ItemVideoSniffBinding b) {
        adapter.loadImageAsync(item, b);
    }

    public static void showBitmap(ItemVideoSniffBinding b, Bitmap bitmap) {
            b.image.setImageBitmap(bitmap);
    }

    // 解密混淆字符串
    public static String stringDecrypt(String encryptedString, int keyChar) {
        try {
            int encryptedLength = encryptedString.length();
            byte[] data = new byte[encryptedLength / 2];
            char[] chars = encryptedString.toCharArray();

            for (int i = 0; i < data.length; i++) {
                int index = i * 2;
                // Two input characters become one byte through their indexes in the lookup string,
                // high nibble first.
                data[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }

            // For keyChar 1 the key is 1 ^ 0x61 = 0x60. The first byte is XORed with 6, and each
            // later byte with the previous output and the key.
            byte key = (byte) (keyChar ^ 0x61);
            byte prev = (byte) (data[0] ^ 6);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed and an empty string is returned.
            return "";
        }
    }
}
