/*
 * The task list is kept by reference and changed in place: updateState swaps in an entry matched
 * by its Aria key, and onConfirmClick removes one. Each bound row captures its entity and running
 * flag, so taps act on the state last bound until the row is rebound. context comes from the
 * parent when a holder is created and is needed by every Aria call and by the dialog.
 */
package com.app.xxrjk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.browse.R;
import com.app.xxrjk.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import app.listener.AlertClickListener;
import util.CardStyler;

/**
 * Rows of Aria's download tasks: name, progress, size and, while running, speed; the icon tells
 * running, complete and other tasks apart. A tap stops a running task and resumes any other; a long press asks
 * before the task and its file are deleted.
 */
public class DownAdapter extends RecyclerView.Adapter<DownAdapter.ViewHolder> {
    private final List<AbsEntity> data;
    /**
     * Null until the first row is created; clicks and dialogs rely on it being set by then.
     */
    private Context context;

    public DownAdapter(List<AbsEntity> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(ItemDownBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AbsEntity entity = data.get(position);
        ItemDownBinding b = holder.binding;
        // Read once per bind; the tap handler below uses this captured flag, not the state at tap
        // time.
        boolean running = entity.getState() == IEntity.STATE_RUNNING;
        b.name.setText(((AbsNormalEntity) entity).getFileName());
        b.progress.setProgress(entity.getPercent());
        b.size.setText(entity.getConvertFileSize());
        // Speed shows only while running; other states clear the text with null.
        b.content.setText(running ? CardStyler.formatSize(entity.getSpeed()) + "/s" : null);
        b.image.setImageResource(running ? R.drawable.down_running
                : entity.getState() == IEntity.STATE_COMPLETE ? R.drawable.down_complete : R.drawable.down_stopped);
        // A tap on a running row stops it; any other state, complete included, is resumed.
        b.cardview.setOnClickListener(v -> {
            if (running) {
                Aria.download(context).load(entity.getId()).ignoreCheckPermissions().stop();
            } else {
                Aria.download(context).load(entity.getId()).ignoreCheckPermissions().resume();
            }
        });
        b.cardview.setOnLongClickListener(v -> {
            confirmDelete(entity);
            // Returning true consumes the long press so no tap follows.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // Puts the task's new state into its row.
    public void updateState(AbsEntity entity) {
        // Matching by key rather than identity lets the fresh entity from an Aria event replace
        // the stale one; a task not in the list is ignored.
        int position = indexOf(entity);
        if (position >= 0) {
            data.set(position, entity);
            notifyItemChanged(position);
        }
    }

    // Puts the running task's progress and speed into its row.
    public void setProgress(AbsEntity entity) {
        // Uses the same rebind as a state change, so speed, progress and icon refresh together.
        updateState(entity);
    }

    private int indexOf(AbsEntity entity) {
        for (int i = 0; i < data.size(); i++) {
            // Linear scan; the first entry with an equal key wins.
            if (data.get(i).getKey().equals(entity.getKey())) {
                return i;
            }
        }
        return -1;
    }

    private void confirmDelete(AbsEntity entity) {
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setMessage(((AbsNormalEntity) entity).getFileName())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The positive button's listener is set once the dialog shows, replacing the default
        // dismiss, so the dialog stays open until onConfirmClick closes it.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new AlertClickListener(this, dialog, entity, 1)));
        dialog.show();
    }

    // The delete confirmation: cancels the task, deleting its file, and drops its row.
    public static void onConfirmClick(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        dialog.dismiss();
        // cancel(true) removes the task and also deletes its downloaded file.
        Aria.download(adapter.context).load(entity.getId()).ignoreCheckPermissions().cancel(true);
        // Looked up again by key because the list may have changed since the dialog opened.
        int position = adapter.indexOf(entity);
        adapter.data.remove(position);
        adapter.notifyItemRemoved(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDownBinding binding;

        ViewHolder(ItemDownBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
