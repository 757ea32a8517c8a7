/*
 * Renders the live-broadcast row of a multi-type list: a title, a "more" text, a help icon and a
 * nested vertical list whose entries are drawn by InnerRadioLivingItemViewBinder. The ViewHolder
 * constructor builds the nested list and its adapter once per holder. bindEntity wires the help
 * icon and feeds the entity's living list to that adapter. Every holder of one binder shares its
 * RecycledViewPool and RadioEventListener.
 */
package com.app.pinealgland.ui.listener.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.RadioHomePageEntity;
import com.app.pinealgland.data.entity.RadioLivingListEntity;
import com.app.pinealgland.injection.util.network.NetworkBase;
import com.app.pinealgland.tools.web.SimpleWebActivity;
import com.app.pinealgland.ui.songYu.radio.RadioEventListener;
import com.app.pinealgland.weex.NetworkActivity;
import com.app.pinealgland.weex.WeexConfig;
import com.base.pinealagland.ui.core.adapter.ItemViewBinder;
import com.base.pinealagland.ui.core.adapter.MultiTypeAdapter;

import java.util.List;

public class RadioLivingItemViewBinder extends ItemViewBinder<RadioLivingListEntity, RadioLivingItemViewBinder.ViewHolder> {

    /**
     * Shared across all nested lists of this binder so entry views can be reused between rows.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Handed to every InnerRadioLivingItemViewBinder when a holder is built; all live entries
     * report to this listener.
     */
    private RadioEventListener listener;

    public RadioLivingItemViewBinder(RadioEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_radio_living_list_binder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindEntity(@NonNull ViewHolder holder, @NonNull RadioLivingListEntity entity) {
        // Replaced on each bind so a recycled holder holds no earlier handler; the help page
        // opened does not depend on the entity.
        holder.ivHelp.setOnClickListener(view -> {
            holder.itemView.getContext().startActivity(SimpleWebActivity.getStartIntent(
                    holder.itemView.getContext(),
                    SimpleWebActivity.WebPageType.RADIO_HELP
            ));
        });
        // updateList is private to the holder, yet callable here because the enclosing class may
        // access its nested class's private members.
        holder.updateList(entity.getList());
    }

    private void openLivingList(@NonNull ViewHolder holder){
        Context context=holder.tvMore.getContext();
        Intent intent=new Intent(context, NetworkActivity.class);

        String url = WeexConfig.getUrl("live-replay-list");
        Bundle params = new Bundle();
        params.putString("type", "live");
        if(!TextUtils.isEmpty(url)){
            intent.putExtra("bundleUrl",url);
        }else {
            intent.putExtra("bundleUrl", NetworkBase.getWeexDomain()+"html/we/v3/dist/views/live/live-replay-list.js");
        }
        intent.putExtra("params",params);
        context.startActivity(intent);
    }

    /**
     * Non-static so it can read listener and viewPool from the enclosing binder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        @BindView(R.id.iv_help)
        ImageView ivHelp;

        private MultiTypeAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A LinearLayoutManager with no orientation given stacks entries vertically, one per
            // row, with no divider added.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            adapter = new MultiTypeAdapter();
            // Only LivingListEntity items are registered, so the entity's list must hold that type
            // for the adapter to draw it.
            adapter.register(RadioHomePageEntity.LivingListEntity.class, new InnerRadioLivingItemViewBinder(listener));

            recyclerView.setAdapter(adapter);
            recyclerView.setRecycledViewPool(viewPool);
        }

        private void updateList(List<RadioHomePageEntity.LivingListEntity> entities) {
            adapter.setItems(entities);
            // Full refresh, since a recycled holder may have shown an unrelated list before.
            adapter.notifyDataSetChanged();
        }
    }
}
