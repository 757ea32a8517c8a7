/*
 * Renders one recommended-playback row: a visible title, a help icon and a nested two-column grid
 * of InnerPlaybackItemViewBinder cells. createViewHolder inflates the recommend-list layout and
 * the ViewHolder constructor builds the grid, divider and adapter once per holder. bindEntity only
 * installs the help-icon click and pushes the entity's list into that adapter. All holders of one
 * binder instance share its RecycledViewPool and RadioEventListener.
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
import com.app.pinealgland.data.entity.RadioPlaybackRecommendListEntity;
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

public class PlaybackRecommendListItemViewBinder extends ItemViewBinder<RadioPlaybackRecommendListEntity, PlaybackRecommendListItemViewBinder.ViewHolder> {

    /**
     * Shared by all nested grids of this binder, so a cell view released by one row can be reused
     * by another row.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * Read by each ViewHolder constructor and passed to every inner cell binder; all rows
     * therefore report cell events to this one listener.
     */
    private RadioEventListener listener;

    public PlaybackRecommendListItemViewBinder(RadioEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the outer RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_radio_playback_recommend_list_binder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindEntity(@NonNull ViewHolder holder, @NonNull RadioPlaybackRecommendListEntity entity) {
        // Reassigned on every bind so a recycled holder never keeps an earlier handler; the help
        // page shown is the same for every entity.
        holder.ivHelp.setOnClickListener(view -> {
            holder.itemView.getContext().startActivity(SimpleWebActivity.getStartIntent(
                    holder.itemView.getContext(),
                    SimpleWebActivity.WebPageType.RADIO_HELP
            ));
        });
        // Replaces the grid contents with this entity's list; an empty list leaves only the title
        // and help icon.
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
     * Non-static so the constructor can read the enclosing binder's listener and viewPool.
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
            // Forced visible because the same layout is also used by a binder that hides the
            // title.
            tvTitle.setVisibility(View.VISIBLE);
            // Two columns: 4 entries make two full rows, 3 entries two rows with one empty slot.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            recyclerView.addItemDecoration(new RecyclerViewGridDivider(2, DensityUtils.dpToPx(10), DensityUtils.dpToPx(10)));

            adapter = new MultiTypeAdapter();
            adapter.register(RadioHomePageEntity.PlaybackListEntity.class, new InnerPlaybackItemViewBinder(listener));
            recyclerView.setAdapter(adapter);
            // Set after the adapter, on every holder, so all grids of this binder draw from the
            // same pool.
            recyclerView.setRecycledViewPool(viewPool);
        }

        public void updateList(List<RadioHomePageEntity.PlaybackListEntity> entities) {
            adapter.setItems(entities);
            // A full refresh, because the list a recycled holder showed before may share nothing
            // with the new one.
            adapter.notifyDataSetChanged();
        }
    }

}
