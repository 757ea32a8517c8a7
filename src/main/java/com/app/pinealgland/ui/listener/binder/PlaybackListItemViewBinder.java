/*
 * Renders one playback-list row of a multi-type list: a title, a help icon and a nested two-column
 * grid whose cells are drawn by InnerPlaybackItemViewBinder. createViewHolder inflates the row,
 * and the ViewHolder constructor sets up the grid once per holder. bindEntity then only wires the
 * help icon and hands the entity's list to that holder's adapter. Every holder made by one binder
 * instance shares its RecycledViewPool and its RadioEventListener.
 */
package com.app.pinealgland.ui.listener.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.app.pinealgland.data.entity.RadioPlaybackListEntity;
import com.app.pinealgland.injection.util.network.NetworkBase;
import com.app.pinealgland.tools.web.SimpleWebActivity;
import com.app.pinealgland.ui.base.core.RecyclerViewGridDivider;
import com.app.pinealgland.ui.songYu.radio.RadioEventListener;
import com.app.pinealgland.weex.NetworkActivity;
import com.app.pinealgland.weex.WeexConfig;
import com.base.pinealagland.ui.core.adapter.ItemViewBinder;
import com.base.pinealagland.ui.core.adapter.MultiTypeAdapter;
import com.base.pinealagland.util.DensityUtils;

import java.util.List;

public class PlaybackListItemViewBinder extends ItemViewBinder<RadioPlaybackListEntity, PlaybackListItemViewBinder.ViewHolder> {

    /**
     * Shared by every nested grid this binder creates, so a cell view scrolled out of one row can
     * be reused by another row instead of being inflated again.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * Handed unchanged to each InnerPlaybackItemViewBinder; it is read when a ViewHolder is built,
     * so the value given to the constructor is what all grids use.
     */
    private RadioEventListener listener;

    public PlaybackListItemViewBinder(RadioEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself; a view
        // that already has a parent would be rejected there.
        View view = inflater.inflate(R.layout.item_radio_playback_list_binder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindEntity(@NonNull ViewHolder holder, @NonNull RadioPlaybackListEntity entity) {
        // A fresh listener replaces the previous one on every bind, so a recycled holder keeps no
        // old handler; the page opened depends only on the context, never on the entity.
        holder.ivHelp.setOnClickListener(view -> {
            holder.itemView.getContext().startActivity(SimpleWebActivity.getStartIntent(
                    holder.itemView.getContext(),
                    SimpleWebActivity.WebPageType.RADIO_HELP
            ));
        });
        // Replaces the nested grid's whole contents with this entity's list; an empty list leaves
        // an empty grid under the title.
        holder.updateList(entity.getList());

    }

    private void openReplayList(@NonNull ViewHolder holder){
        Context context=holder.tvTitle.getContext();
        Intent intent=new Intent(context, NetworkActivity.class);

        String url = WeexConfig.getUrl("live-replay-list");
        Bundle params = new Bundle();
        params.putString("type", "replay");
        if(!TextUtils.isEmpty(url)){
            intent.putExtra("bundleUrl",url);
        }else {
            intent.putExtra("bundleUrl", NetworkBase.getWeexDomain()+"html/we/v3/dist/views/live/live-replay-list.js");
        }
        intent.putExtra("params",params);
        context.startActivity(intent);
    }

    /**
     * Non-static so its constructor can reach the outer binder's listener and viewPool fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.iv_help)
        ImageView ivHelp;

        private MultiTypeAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Forced visible here because this layout is also used by a binder that hides the
            // title.
            tvTitle.setVisibility(View.VISIBLE);
            // Two columns: a list of 5 entries lays out as three rows, the last holding one cell.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            recyclerView.addItemDecoration(new RecyclerViewGridDivider(2, DensityUtils.dpToPx(10), DensityUtils.dpToPx(10)));
            adapter = new MultiTypeAdapter();
            adapter.register(RadioHomePageEntity.PlaybackListEntity.class, new InnerPlaybackItemViewBinder(listener));
            recyclerView.setAdapter(adapter);
            recyclerView.setRecycledViewPool(viewPool);
        }

        public void updateList(List<RadioHomePageEntity.PlaybackListEntity> entities) {
            adapter.setItems(entities);
            // A full refresh, since a recycled holder may have shown a completely different list
            // before.
            adapter.notifyDataSetChanged();
        }
    }

}
