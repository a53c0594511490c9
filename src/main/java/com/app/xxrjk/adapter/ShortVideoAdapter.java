/*
 * Binds short-video rows from string-keyed maps into ItemShortVideoBinding cards: a name, a
 * formatted size, then one of two image paths picked by substring tests on an item value. One path
 * loads the image with Glide and hides the play badge. The other shows the badge and starts a
 * ShortVideoTask, whose work can reach loadImage to make a thumbnail off the UI thread and post it
 * back.
 */
package com.app.xxrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemShortVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.listener.ShortVideoTask;

import util.CardStyler;

/**
 * 短视频适配器.
 */
public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position gets its own view-type value, and that value is handed back to onBindView
        // as viewType.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemShortVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemShortVideoBinding b = (ItemShortVideoBinding) binding;
        b.name.setText(String.valueOf(item.get(stringDecrypt("", 67))));
        // One substring is replaced before parsing, so what remains must be numeric or parseDouble
        // throws NumberFormatException; Math.round gives the long that CardStyler.formatSize
        // takes.
        b.size.setText(CardStyler.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 67))).replace(stringDecrypt("", 67), stringDecrypt("", 67))))));

        // These are two separate ifs, not if/else, so an item matching both gets both treatments
        // and the second wins for text and badge. An item matching neither leaves content, badge
        // and image as they were before this bind.
        if (String.valueOf(item.get(stringDecrypt("", 67))).contains(stringDecrypt("", 67))) {
            b.content.setText(stringDecrypt("", 67));
            // INVISIBLE keeps the badge's layout space while hiding it.
            b.playCard.setVisibility(View.INVISIBLE);
            // Integer.MIN_VALUE: 按原始尺寸加载
            Glide.with(context)
                    .load(String.valueOf(item.get(stringDecrypt("", 67))))
                    .centerCrop()
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(b.image);
        }
        if (String.valueOf(item.get(stringDecrypt("", 67))).contains(stringDecrypt("", 67))) {
            b.content.setText(stringDecrypt("", 67));
            b.playCard.setVisibility(View.VISIBLE);

            // 异步加载图片
            ShortVideoTask imageLoadTask = new ShortVideoTask(this, item, b, 1);
            // A new cached pool is made on every bind. Shutting it down right after execute still
            // lets the submitted task run, then the pool's threads end.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(imageLoadTask);
            executorService.shutdown();
        }
    }

    private void loadImageAsync(final HashMap item, final ItemShortVideoBinding b) {
        // Runs on the calling thread, so thumbnail work stays off the UI thread when a background
        // task calls it. The cast throws ClassCastException unless context is an Activity.
        final Bitmap bitmap = CardStyler.loadThumbnail(String.valueOf(item.get(stringDecrypt("", 67))));

        ((Activity) context).runOnUiThread(() -> b.image.setImageBitmap(bitmap));
    }

    // 供后台任务调用
    public static void loadImage(ShortVideoAdapter adapter, HashMap item, ItemShortVideoBinding b) {
        adapter.loadImageAsync(item, b);
    }

    // 解密混淆字符串
    public static String stringDecrypt(String encryptedString, int keyChar) {
        try {
            int encryptedLength = encryptedString.length();
            byte[] data = new byte[encryptedLength / 2];
            char[] chars = encryptedString.toCharArray();

            for (int i = 0; i < data.length; i++) {
                int index = i * 2;
                // Each character pair makes one byte. The high nibble is the first character's
                // index in the lookup string and the low nibble is the second's. An odd last
                // character is ignored.
                data[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }

            byte key = (byte) (keyChar ^ 0x64);
            byte prev = (byte) (data[0] ^ 0x56);
            data[0] = prev;

            // Bytes chain on the previous output. For example, with key 0x27 (67 ^ 0x64) and raw
            // bytes 0x10, 0x20, the output is 0x46 (0x10 ^ 0x56), then 0x46 ^ 0x20 ^ 0x27 = 0x41.
            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }

            return new String(data, "");
        } catch (Exception e) {
            // Any failure, such as input too short to have a first byte or an unknown charset
            // name, is printed and an empty string is returned instead.
            e.printStackTrace();
            return "";
        }
    }
}
