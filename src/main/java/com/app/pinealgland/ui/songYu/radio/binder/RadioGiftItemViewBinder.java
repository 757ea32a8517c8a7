/*
 * Binds one entry of the gift ranking list: an avatar loaded by uid, a formatted gold count, and a
 * badge background and top icon that depend on rank. Each bind subscribes to clicks on the item
 * view, keeps only the first click in any 500 ms, and posts a RadioGiftClickEvent on the default
 * EventBus. The event carries no item data. formatGoldCount scales the raw count by 100 and
 * shortens large values to 万 units.
 */
package com.app.pinealgland.ui.songYu.radio.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.RadioGiftClickEvent;
import com.base.pinealagland.ui.PicUtils;
import com.base.pinealagland.ui.core.adapter.ItemViewBinder;
import com.jakewharton.rxbinding.view.RxView;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RadioGiftItemViewBinder extends ItemViewBinder<RadioRoomEntity.GiftPresentEntity, RadioGiftItemViewBinder.ViewHolder> {
    /**
     * Gives two decimals, used only for the 10000–100000 range.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View radioGiftItem = inflater.inflate(R.layout.item_radio_gift, viewGroup, false);
        return new ViewHolder(radioGiftItem);
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull RadioRoomEntity.GiftPresentEntity giftPresentEntity) {
        // Every row posts the same data-free event, so subscribers cannot tell which gift was
        // tapped.
        RxView.clicks(holder.itemView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            EventBus.getDefault().post(new RadioGiftClickEvent());
        });
        PicUtils.loadCircleHead(holder.ivTopListener, 1, giftPresentEntity.getUid());
        holder.tvTopGiftCount.setText(formatGoldCount(giftPresentEntity.getGoldCount()));
        // Ranks "1" to "3" each get their own background and icon. Any other rank reuses the third
        // background and loads no icon.
        switch (giftPresentEntity.getRank()) {
            case "1":
                holder.tvTopGiftCount.setBackgroundResource(R.drawable.radio_gift_item_bg_1);
                PicUtils.loadPic(holder.ivTopTop, R.drawable.icon_jg_dt);
                break;
            case "2":
                holder.tvTopGiftCount.setBackgroundResource(R.drawable.radio_gift_item_bg_2);
                PicUtils.loadPic(holder.ivTopTop, R.drawable.icon_yg_dt);
                break;
            case "3":
                holder.tvTopGiftCount.setBackgroundResource(R.drawable.radio_gift_item_bg_3);
                PicUtils.loadPic(holder.ivTopTop, R.drawable.icon_tg_dt);
                break;
            default:
                holder.tvTopGiftCount.setBackgroundResource(R.drawable.radio_gift_item_bg_3);
                break;
        }
        // Integer.parseInt throws on a non-numeric rank, and nothing here catches it. Any rank
        // below 4 shows the icon.
        if (Integer.parseInt(giftPresentEntity.getRank()) < 4) {
            holder.ivTopTop.setVisibility(View.VISIBLE);
        } else {
            holder.ivTopTop.setVisibility(View.GONE);
        }
    }

    /**
     * Multiplies the count by 100; above 10000 it is shown in 万, above 990000 as "99万+".
     * A count that cannot be parsed is returned unchanged.
     */
    private String formatGoldCount(String origin) {
        try {
            // A count below zero fails every range check and ends in the last branch.
            long i = Long.parseLong(origin) * 100;

            if (i >= 0 && i <= 10000) {
                return String.valueOf(i);
            } else if (i > 10000 && i <= 100000) {
                // Example: "123" becomes 12300, and 12300 / 10000f = 1.23, giving "1.23万".
                return String.format("%s万", decimalFormat.format(i / 10000f));
            } else if (i > 100000 && i <= 990000) {
                // This is integer division and truncates. Example: "1234" becomes 123400, then 12,
                // giving "12万".
                return String.format("%s万", i / 10000);
            } else {
                // Example: "10000" becomes 1000000, which is above 990000, so the result is
                // "99万+".
                return "99万+";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return origin;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_top_listener)
        ImageView ivTopListener;
        @BindView(R.id.tv_top_gift_count)
        TextView tvTopGiftCount;
        @BindView(R.id.iv_top_top)
        ImageView ivTopTop;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
