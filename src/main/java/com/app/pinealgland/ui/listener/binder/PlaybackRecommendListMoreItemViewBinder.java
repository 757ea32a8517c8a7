/*
 * Renders a "more" page row of recommended playback entries: the recommend-list row layout with
 * its title bar hidden, leaving only a two-column grid of InnerPlaybackItemViewBinder cells. The
 * ViewHolder constructor builds the grid and adapter once. bindEntity collapses the header and
 * passes the entity's list to that adapter. Holders made by one binder share its RecycledViewPool
 * and RadioEventListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.RadioHomePageEntity;
import com.app.pinealgland.data.entity.RadioPlaybackRecommendMoreListEntity;
import com.app.pinealgland.injection.util.network.NetworkBase;
import com.app.pinealgland.ui.base.core.RecyclerViewGridDivider;
import com.app.pinealgland.ui.songYu.radio.RadioEventListener;
import com.app.pinealgland.weex.NetworkActivity;
import com.app.pinealgland.weex.WeexConfig;
import com.base.pinealagland.ui.core.adapter.ItemViewBinder;
import com.base.pinealagland.ui.core.adapter.MultiTypeAdapter;
import com.base.pinealagland.util.DensityUtils;

import java.util.List;

public class PlaybackRecommendListMoreItemViewBinder extends ItemViewBinder<RadioPlaybackRecommendMoreListEntity, PlaybackRecommendListMoreItemViewBinder.ViewHolder> {

    /**
     * One pool across every nested grid of this binder, so cell views are reused between rows
     * rather than inflated anew.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * Passed to each inner cell binder when a holder is built, so all cells of all rows report to
     * this listener.
     */
    private RadioEventListener listener;

    public PlaybackRecommendListMoreItemViewBinder(RadioEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Shares the recommend-list layout, which must therefore also carry an ll_title view for
        // the binding below to succeed.
        View view = inflater.inflate(R.layout.item_radio_playback_recommend_list_binder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindEntity(@NonNull ViewHolder holder, @NonNull RadioPlaybackRecommendMoreListEntity entity) {
        // Collapses the whole header bar on every bind; nothing here shows it again, so rows of
        // this binder never display a title.
        holder.llTitle.setVisibility(View.GONE);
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
     * Non-static, giving the constructor access to the enclosing binder's listener and viewPool.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;

        private MultiTypeAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden at construction; bindEntity then removes the surrounding title bar as well.
            tvTitle.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            // Spacing values are converted from dp to pixels so gaps look the same on every screen
            // density.
            recyclerView.addItemDecoration(new RecyclerViewGridDivider(2, DensityUtils.dpToPx(10), DensityUtils.dpToPx(10)));
            adapter = new MultiTypeAdapter();
            adapter.register(RadioHomePageEntity.PlaybackListEntity.class, new InnerPlaybackItemViewBinder(listener));
            recyclerView.setAdapter(adapter);
            recyclerView.setRecycledViewPool(viewPool);
        }

        /**
         * Installs the new list and redraws the grid; an empty list leaves the row without cells.
         */
        public void updateList(List<RadioHomePageEntity.PlaybackListEntity> entities) {
            adapter.setItems(entities);
            adapter.notifyItemRangeInserted(0, entities.size());
            adapter.notifyDataSetChanged();
        }
    }

}
