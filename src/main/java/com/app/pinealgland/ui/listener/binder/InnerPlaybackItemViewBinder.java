/*
 * Binds one playback list entry into a card showing its cover, title, host name, topic tag, start
 * time, listen count, host avatar and recommend marker. A tap on the card is throttled to one per
 * 500ms. It is then forwarded, as a ToSecondaryEvent carrying the room and log ids, to the
 * RadioEventListener given at construction; the binder starts no screens itself. Each field is
 * shown or hidden on every bind, so recycled holders never keep the previous entry's visibility.
 */
package com.app.pinealgland.ui.listener.binder;

import android.support.annotation.NonNull;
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
import com.app.pinealgland.event.ToSecondaryEvent;
import com.app.pinealgland.ui.songYu.radio.RadioEventListener;
import com.base.pinealagland.ui.PicUtils;
import com.base.pinealagland.ui.core.adapter.ItemViewBinder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class InnerPlaybackItemViewBinder extends ItemViewBinder<RadioHomePageEntity.PlaybackListEntity, InnerPlaybackItemViewBinder.ViewHolder> {

    private static final String[] topicNames = new String[]{
            "不限", "情感", "婚姻", "家庭", "同性", "职场", "校园", "心理"
    };

    private static final int[] topicIcons = new int[]{
            R.drawable.pic_bx, R.drawable.pic_qg, R.drawable.pic_hy, R.drawable.pic_jt,
            R.drawable.pic_tx, R.drawable.pic_zc, R.drawable.pic_xy, R.drawable.pic_xl
    };


    /**
     * 监听器
     */
    private RadioEventListener listener;


    /**
     * The listener may be null, and in that case card taps do nothing.
     */
    InnerPlaybackItemViewBinder(RadioEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_radio_playback_binder, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull RadioHomePageEntity.PlaybackListEntity item) {

        PicUtils.loadCover(holder.ivCover, item.getPic());
        holder.tvTitle.setText(item.getTitle());
        holder.tvName.setText(item.getServerUsername());
        // Hides the topic tag when the topic equals "不限" or is empty, so that value never appears
        // as a tag.
        if ("不限".equals(item.getTopic()) || TextUtils.isEmpty(item.getTopic())) {
            holder.tvTopic.setVisibility(View.GONE);
        } else {
            holder.tvTopic.setVisibility(View.VISIBLE);
            holder.tvTopic.setText(item.getTopic());
        }

        // A missing start time hides the periods field; otherwise the raw string is shown
        // unchanged.
        if (TextUtils.isEmpty(item.getStartTime())) {
            holder.tvPeriods.setVisibility(View.GONE);
        } else {
            holder.tvPeriods.setVisibility(View.VISIBLE);
            holder.tvPeriods.setText(item.getStartTime());
        }
        // Formats with "%s", so the listen count becomes text whatever its type.
        holder.tvPersonNum.setText(String.format("%s", item.getListenNum()));

        //初始化点击事件
        RxView.clicks(holder.rootView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
            if (listener != null) {
                // The first flag here is false, while the live-room binder passes true. This event
                // also carries the log id, which the live-room event leaves empty.
                listener.onClick(new ToSecondaryEvent(false, item.getRoomId(), item.getLogId(), false));
            }
        });
        // 加载图片
        PicUtils.loadCircleHead(holder.ivAvatar, 1, item.getServerUid());
        // Shows the recommend marker for any non-empty value other than "0": "1" shows it, while
        // "" or "0" hides it. The isEmpty check runs first, so equals is never called on null.
        if (!TextUtils.isEmpty(item.getIsRecommend()) && !item.getIsRecommend().equals("0")) {
            holder.vRecommend.setVisibility(View.VISIBLE);
        } else {
            holder.vRecommend.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_topic) TextView tvTopic;
        @BindView(R.id.tv_person_num) TextView tvPersonNum;
        @BindView(R.id.tv_periods) TextView tvPeriods;
        @BindView(R.id.iv_avatar) ImageView ivAvatar;
        @BindView(R.id.v_recommend) View vRecommend;
        /**
         * Keeps the item root so the click subscription in bindViewHolder can attach to the whole
         * card.
         */
        View rootView;
        public ViewHolder(View root) {
            super(root);
            rootView = root;
            ButterKnife.bind(this, root);
        }
    }
}
