package com.base.pinealagland.ui.core.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Creates and binds the rows of one item type of a {@link MultiTypeAdapter}.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    @NonNull
    protected abstract VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected void bindViewHolder(@NonNull VH holder, @NonNull T item) {
        bindEntity(holder, item);
    }

    protected void bindEntity(@NonNull VH holder, @NonNull T item) {
    }
}
