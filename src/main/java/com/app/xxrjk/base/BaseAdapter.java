/*
 * Subclasses give a binding class per view type, fill it in onBindView and pick view types from
 * the item. The base inflates via Bindings, attaches one click listener per holder and passes the
 * current position and item to the registered listener. OnItemClick lets lambdas written as (view,
 * map, position) serve where the base (view, position, item) interface is expected.
 */
package com.app.xxrjk.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** RecyclerView adapter over the list it is given (kept by reference) with one view binding per row. */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.Holder> {
    /**
     * Taken from the parent of the latest holder created; null until the first row exists.
     */
    public Context context;
    /**
     * Shared with the caller, so changes made outside need a notify call to show.
     */
    private final ArrayList<T> data;
    private OnItemClickListener listener;

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    public abstract int getItemViewType(int position, T item);

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        Holder holder = new Holder(Bindings.inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent));
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so inserts or removals after binding still send the right item;
            // NO_POSITION, during removal or before layout, is skipped.
            int position = holder.getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position, data.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Passes the type this holder was created for.
        onBindView(holder.binding, data.get(position), position, holder.getItemViewType(), data);
    }

    public void addData(T item) {
        data.add(item);
        // Notifies only the new last slot, so going from 3 to 4 items notifies position 3.
        notifyItemInserted(data.size() - 1);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeDataAll() {
        data.clear();
        // A full-set change, since every position is gone.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // Lambdas written (view, map, position) bind here, as OnItemClick is the more specific type.
    public void setOnItemClickListener(OnItemClick listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    public interface OnItemClick extends OnItemClickListener {
        void onItemClick(View view, HashMap<String, Object> item, int position);

        @Override
        @SuppressWarnings("unchecked")
        default void onItemClick(View view, int position, Object item) {
            // Swaps the order to (view, item, position) and casts; an item that is not a HashMap
            // throws ClassCastException here.
            onItemClick(view, (HashMap<String, Object>) item, position);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
