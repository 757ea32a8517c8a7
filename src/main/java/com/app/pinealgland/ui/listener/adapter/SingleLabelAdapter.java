/*
 * Shows the titles from a DropMenuBean's list as labels, and marks the selected one with
 * View.setSelected. The list and the starting selection come from the menu bean. A tap moves the
 * selection and redraws every row, and callers read the choice back through getSelectedPosition
 * and getData.
 */
package com.app.pinealgland.ui.listener.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.DropMenuBean;
import com.app.pinealgland.data.entity.NormalItemBean;

import java.util.ArrayList;

/**
 * A grid of labels of which exactly one is selected: the menu's preselected one, then the one
 * last tapped.
 */
public class SingleLabelAdapter<T extends NormalItemBean> extends RecyclerView.Adapter<SingleLabelAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<T> data;
    /**
     * The index into data of the selected label. It matches no row when it lies outside 0 to
     * size-1.
     */
    private int selectedPosition;

    @SuppressWarnings("unchecked")
    public SingleLabelAdapter(Context context, DropMenuBean dropMenuBean, String key) {
        this.context = context;
        // Precondition: the bean's list must be an ArrayList whose elements are T. The cast is
        // unchecked, and the list itself is used, not a copy.
        this.data = (ArrayList<T>) dropMenuBean.getList();
        // The starting selection is taken from the bean. A value outside the list leaves no label
        // selected.
        this.selectedPosition = dropMenuBean.getSelectLocation();
    }

    public ArrayList<T> getData() {
        return data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_single_label, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvLabel.setText(data.get(position).getTitle());
        holder.tvLabel.setSelected(position == selectedPosition);
        holder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current index even if the list moved since
                // binding. It returns -1 when the row is being removed, which leaves no label
                // selected.
                selectedPosition = holder.getAdapterPosition();
                // A full notify redraws both the previously selected label and the newly selected
                // one, so exactly one looks selected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLabel;

        ViewHolder(View root) {
            super(root);
            tvLabel = (TextView) root.findViewById(R.id.tv_label);
        }
    }
}
