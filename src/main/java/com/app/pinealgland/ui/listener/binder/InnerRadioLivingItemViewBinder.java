/*
 * Binds one live radio room entry into a card showing an animated listen icon, cover, topic tag,
 * labelled start time, title, listen count and host name and avatar. Clicks are throttled to one
 * per 500ms and then branch on the current account. If the account is the room's host (serverUid),
 * the listener-side live activity opens. If it matches the entry's uid, the talker-side one opens.
 * Any other viewer is forwarded to the RadioEventListener as a ToSecondaryEvent with its first
 * flag true.
 */
package com.app.pinealgland.ui.listener.binder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.ui.songYu.radio.RadioEventListener;
import com.app.pinealgland.ui.songYu.radio.view.ListenerRadioLiveActivity;
import com.app.pinealgland.ui.songYu.radio.view.TalkerRadioLiveActivity;
import com.base.pinealagland.ui.PicUtils;
import com.base.pinealagland.ui.core.adapter.ItemViewBinder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class InnerRadioLivingItemViewBinder extends ItemViewBinder<RadioHomePageEntity.LivingListEntity, InnerRadioLivingItemViewBinder.ViewHolder> {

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
     * The listener is only used for viewers who are neither party to the room, and it may be null.
     */
    InnerRadioLivingItemViewBinder(RadioEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_radio_living_binder, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull RadioHomePageEntity.LivingListEntity item) {
        ((AnimationDrawable) holder.ivListenNum.getDrawable()).start();
        PicUtils.loadCover(holder.ivCover, item.getPic());
        // The same rule as the playback card: the tag is hidden for "不限" or an empty topic.
        if ("不限".equals(item.getTopic()) || TextUtils.isEmpty(item.getTopic())) {
            holder.tvTopic.setVisibility(View.GONE);
        } else {
            holder.tvTopic.setVisibility(View.VISIBLE);
            holder.tvTopic.setText(item.getTopic());
        }

        if (TextUtils.isEmpty(item.getStartTime())) {
            holder.tvPeriods.setVisibility(View.GONE);
        } else {
            holder.tvPeriods.setVisibility(View.VISIBLE);
            // Appends "连线" after the start time, and a missing start time hides the field
            // entirely.
            holder.tvPeriods.setText(String.format("%s连线", item.getStartTime()));
        }

        holder.tvDescribe.setText(item.getTitle());
        // An empty or null count shows as "1人" instead of blank. For example, "" becomes "1人" and
        // "15" becomes "15人".
        holder.tvListenNum.setText(String.format("%s人", TextUtils.isEmpty(item.getListenNum()) ? "1" : item.getListenNum()));

        //初始化点击事件
        RxView.clicks(holder.rootView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
            Context context = holder.rootView.getContext();
            // The host check comes first, so if the current uid equals both serverUid and uid, the
            // listener-side screen opens. That screen gets the entry's uid and room id, empty
            // strings for the other two text arguments, and a final flag of true.
            if(Account.getInstance().getUid().equals(item.getServerUid())) {
                context.startActivity(ListenerRadioLiveActivity.getStartIntent(context, item.getUid(), "", item.getRoomId(), "", true));
            } else if(Account.getInstance().getUid().equals(item.getUid())){
                // Reached only when the current account is the entry's uid but not the host; it
                // opens the talker screen for the same room.
                context.startActivity(TalkerRadioLiveActivity.getStartIntent(context, item.getRoomId(), true));
            } else {
                // The event passes an empty log id, because live rooms are identified by room id
                // alone here.
                if(listener != null)
                    listener.onClick(new ToSecondaryEvent(true, item.getRoomId(), "", false));
            }
        });
        // The host name and avatar both come from the server-side fields, matching the ownership
        // check in the click handler.
        holder.tvName.setText(item.getServerUsername());

        // 加载图片
        PicUtils.loadCircleHead(holder.ivAvatar, 1, item.getServerUid());
    }

    /**
     * Holds the bound views and the item root. The root serves both the click subscription and,
     * through its context, the activity launches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_topic) TextView tvTopic;
        @BindView(R.id.iv_listen_num) ImageView ivListenNum;
        @BindView(R.id.tv_listen_num) TextView tvListenNum;
        @BindView(R.id.tv_describe) TextView tvDescribe;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.iv_avatar) ImageView ivAvatar;
        @BindView(R.id.tv_periods) TextView tvPeriods;
        View rootView;
        public ViewHolder(View root) {
            super(root);
            rootView = root;
            ButterKnife.bind(this, root);
        }
    }
}
