/*
 * Shows the download tasks held by the Aria download manager and keeps each row's state and
 * progress current. initActivity styles the system bars and cards, then calls initData. initData
 * registers this activity with Aria so the annotated callbacks receive task events, loads the task
 * list into mData in reverse order, and binds it to DownAdapter. A slide-in panel lists two
 * actions that call removeAllTask and clear mData. The callbacks pass each task's entity to the
 * adapter: running ticks go to setProgress and every other event goes to updateState.
 */
package com.app.browse;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.xxrjk.adapter.DownAdapter;
import com.app.xxrjk.adapter.SwitchListAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ActivityDownBinding;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import util.CardStyler;

public class DownActivity extends BaseActivity<ActivityDownBinding> {
    private DownAdapter mAdapter;
    private List<AbsEntity> mData = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Registering here is what lets the @Download methods below receive Aria task events for
        // this activity.
        Aria.download(context).register();
        // Keeps up to 9999 off-screen row views cached instead of recycling them, so rows scrolled
        // away are not rebound.
        binding.rv.setItemViewCacheSize(9999);
        // A null or empty result leaves mData empty, so the list shows no rows.
        List<AbsEntity> mDatas = Aria.download(this).getTotalTaskList();
        if (mDatas != null && !mDatas.isEmpty()) {
            mData.addAll(mDatas);
        }
        // Newest tasks first
        Collections.reverse(mData);
        // The adapter is built on mData itself, so later clearing mData and notifying the adapter
        // empties the visible list.
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);

        // The loop below indexes values and children together, so both arrays must keep the same
        // length.
        String[] values = {stringDecrypt("", 95), stringDecrypt("", 95),};
        String[] children = { stringDecrypt("", 95), stringDecrypt("", 95), };
        ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 95), values[i]);
            map.put(stringDecrypt("", 95), children[i]);
            listItems.add(map);
        }
        BaseAdapter adapter = new SwitchListAdapter( listItems);
        // The values array is passed along so the handler can identify a row by the label stored
        // in its map rather than by position.
        adapter.setOnItemClickListener((view, map, position) -> onSwitchItemClick(values, view, map, position));
        binding.switchRv.setAdapter(adapter);
        // Tapping the overlay hides the panel; tapping the icon card opens it.
        binding.switchLayout.setOnClickListener(this::hideSwitchPanel);
        binding.iconCard.setOnClickListener(this::showSwitchPanel);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onSwitchItemClick(String[] values, View view, HashMap map, int position) {
        // Closes the panel with the same animation as hideSwitchPanel before acting on the choice.
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transitionBetween(binding.getRoot(), binding.switchCard, binding.iconCard);
        // First entry removes the tasks only, second one also deletes the downloaded files
        if (values[0].equals(map.get(stringDecrypt("", 95)))) {
            Aria.download(this).removeAllTask(false);
            // Clearing the shared list before notifying keeps the adapter from drawing entries for
            // tasks that no longer exist.
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (values[1].equals(map.get(stringDecrypt("", 95)))) {
            Aria.download(this).removeAllTask(true);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }

    public void hideSwitchPanel(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        CardStyler.transitionBetween(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    private void showSwitchPanel(View view) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        CardStyler.transitionBetween(binding.getRoot(), binding.iconCard, binding.switchCard);
    }
    /**
     * Turns each pair of input characters into one byte, then undoes a running XOR chain. For
     * example, key 95 gives keyByte 95 ^ 12 = 83.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            int length = input.length() / 2;
            char[] inputChars = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // The first character's index becomes the high four bits and the second's the low
                // four bits; an odd trailing character is ignored.
                bytes[i] = (byte) ((("".indexOf(inputChars[i * 2]) << 4) |
                        "".indexOf(inputChars[i * 2 + 1])));
            }

            byte keyByte = (byte) (key ^ 0xc);
            // Each later byte is XORed with the previous output byte and keyByte, so every output
            // byte depends on all the ones before it.
            byte checksum = (byte) (bytes[0] ^ 0x23);
            bytes[0] = checksum;

            for (int i = 1; i < length; i++) {
                checksum = (byte) (checksum ^ bytes[i] ^ keyByte);
                bytes[i] = checksum;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // On any exception, the stack trace is printed and an empty string is returned, so
            // callers never get null.
            e.printStackTrace();
            return "";
        }
    }

    @Download.onPre
    public void onPre(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    @Download.onWait
    public void onWait(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    @Download.onTaskCancel
    public void taskCancel(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    @Download.onTaskComplete
    public void taskComplete(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    @Download.onTaskFail
    public void taskFail(DownloadTask downloadTask) {
        // This is the only callback that checks for a null task or entity before updating.
        if (downloadTask == null || downloadTask.getEntity() == null) {
            return;
        }
        mAdapter.updateState(downloadTask.getEntity());
    }

    @Download.onTaskResume
    public void taskResume(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    @Download.onTaskRunning
    public void taskRunning(DownloadTask downloadTask) {
        // Progress ticks use setProgress rather than updateState.
        mAdapter.setProgress(downloadTask.getEntity());
    }

    @Download.onTaskStart
    public void taskStart(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    @Download.onTaskStop
    public void taskStop(DownloadTask downloadTask) {
        mAdapter.updateState(downloadTask.getEntity());
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.window_background);
        immersionBar.transparentNavigationBar();
        immersionBar.autoDarkModeEnable(false);
        // Dark status-bar text is used only when night mode is off.
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES);
        immersionBar.init();
        binding.back.setOnClickListener(this::onBackClick);
        // cardOne gets 0x12 for its first two corner values and 0 for the last two; cardTwo gets
        // 0x18 for all four.
        CardStyler.applyCorners(context,binding.cardOne,0x12,0x12,0,0);
        CardStyler.applyCorners(context,binding.cardTwo,0x18,0x18,0x18,0x18);
        // initData is called last, after the bars, back button and cards are set up.
        initData();
    }
}
