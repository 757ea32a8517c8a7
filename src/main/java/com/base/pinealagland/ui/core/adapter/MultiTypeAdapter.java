/*
 * Maps each item to a view type by the index of its exact class in the registration list; that
 * index picks the binder that creates the row and, read back from the holder's view type, the
 * binder that fills it.
 */
package com.base.pinealagland.ui.core.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are bound by the {@link ItemViewBinder} registered for each
 * item's class.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder> binders = new ArrayList<>();
    protected List<?> items = new ArrayList<>();

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        classes.add(clazz);
        binders.add(binder);
    }

    public void setItems(List<?> items) {
        // Nothing is announced here; callers notify the adapter after swapping the list.
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact runtime class matches, so a subclass of a registered class has no type,
        // and for a class registered twice the first binder wins.
        int type = classes.indexOf(items.get(position).getClass());
        if (type < 0) {
            throw new IllegalStateException("No binder registered for " + items.get(position).getClass());
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).bindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
