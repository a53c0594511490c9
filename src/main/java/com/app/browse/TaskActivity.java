/*
 * Shows a task screen built from the app-wide config map and task list held in FirstActivity. A
 * title, text, image and link button come from config entries, and the task list feeds a
 * TaskAdapter. initActivity styles the bars and cards and then calls initData, which wires both
 * buttons. The second button empties a file under the app's files directory, but only after the
 * user types text equal to a configured value. Every config key and message passes through
 * stringDecrypt with key 13.
 */
package com.app.browse;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xxrjk.adapter.TaskAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import util.CardStyler;
import util.FileUtil;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.window_background);
        immersionBar.transparentNavigationBar();
        immersionBar.autoDarkModeEnable(false);
        // Dark status bar content unless the UI is in night mode
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES);
        immersionBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        immersionBar.init();
        binding.back.setOnClickListener(this::goBack);
        CardStyler.applyCorners(context, binding.cardOne, 18, 18,0, 0);
        CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    // Empties the stored file when the entered text matches the configured value.
    public void clearConfig(View view) {
        // Blank input stops here with a message and touches no file.
        if (TextUtils.isEmpty(binding.searchEdit.getText())) {
            Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
            return;
        }
        // String.valueOf on both sides means a missing config entry is compared against the text
        // "null".
        if (!String.valueOf(binding.searchEdit.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 13))))) {
            Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
            return;
        }
        // The path is the files directory, a decoded segment and the configured name joined as
        // plain strings.
        String appPath = getFilesDir() + stringDecrypt("", 13) + FirstActivity.config.get(stringDecrypt("", 13));
        int lastSeparator = appPath.lastIndexOf(File.separator);
        // Parent directories are created first, and a separator at index 0, or no separator, skips
        // this step.
        if (lastSeparator > 0) FileUtil.ensureDirectory(appPath.substring(0, lastSeparator));

        File file = new File(appPath);
        try {
            // A failed create is only logged, and the writer below still tries to open the path.
            if (!file.exists()) file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Writer writer = null;
        try {
            // append=false truncates the file, so writing an empty string leaves it at zero
            // length. close runs in finally even if the write fails.
            writer = new FileWriter(new File(appPath), false);
            writer.write("");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
        // The message and finish happen even when writing failed, since those errors are only
        // logged.
        finish();
    }

    public void goBack(View view) {
        onBackPressed();
    }

    private void initData() {
        binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 13))));
        binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 13))));
        // Integer.MIN_VALUE on both sides is Glide's original-size marker, so the source is
        // requested at its own size.
        Glide.with(context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 13)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.img);
        binding.button.setOnClickListener(this::openLink);
        RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator();
        itemAnimator.setAddDuration(200);
        binding.rv.setItemAnimator(itemAnimator);
        // A cache of 9999 keeps nearly every row's view bound instead of recycled.
        binding.rv.setItemViewCacheSize(9999);
        TaskAdapter adapter = new TaskAdapter(FirstActivity.task);
        // Item clicks are ignored
        adapter.setOnItemClickListener((itemView, map, position) -> {
        });
        binding.rv.setAdapter(adapter);
        binding.button1.setOnClickListener(this::clearConfig);
    }

    private void openLink(View view) {
        try {
            // Any failure, such as a bad URI or no activity able to handle the intent, is logged
            // and the screen stays open.
            Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 13))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 13));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string and undoes the chained XOR with the given key.
    public static String stringDecrypt(String rawText, int key) {
        try {
            int len = rawText.length() / 2;
            char[] chars = rawText.toCharArray();
            byte[] results = new byte[len];
            for (int i = 0; i < len; i++)
                results[i] = (byte) (("".indexOf(chars
                        [i * 2]) << 4) | ("".indexOf(chars
                        [i * 2 + 1])));
            // All callers pass 13, which gives an effective key of 13^87=90 for the chained step.
            key = key ^ 87;
            // The first byte uses 47, and each later byte is XORed with the previous decoded byte
            // and the key, so decoding runs left to right.
            results[0] = (byte) (results[0] ^ 47);
            for (int i = 1; i < len; i++)
                results[i] = (byte) (results[i] ^ results[i - 1] ^ key);
            return new String(results, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
