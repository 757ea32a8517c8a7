/*
 * Draws a two-tab switch between a chat tab and a radio tab, with an optional back button. It
 * reports taps by posting HomeSwitchEvent on the default EventBus rather than changing its own
 * state. The bean's selectIndex decides the highlight: 0 highlights the chat text, and any other
 * value highlights the radio container. Tapping the tab that is already selected posts nothing,
 * while the back button posts an event with its first flag true and index 0.
 */
package com.app.pinealgland.ui.listener.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.HomeSwitchBean;
import com.app.pinealgland.event.HomeSwitchEvent;
import com.base.pinealagland.ui.core.adapter.ItemViewBinder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class HomeSwitchItemViewBinder extends ItemViewBinder<HomeSwitchBean, HomeSwitchItemViewBinder.ViewHolder> {

    private static final String[] tabLabels = new String[]{"聊天倾诉", "电台倾诉"};

    public HomeSwitchItemViewBinder() {
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_switch, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull final HomeSwitchBean bean) {

        holder.ivBack.setVisibility(bean.isShowBack() ? View.VISIBLE : View.GONE);
        // throttleFirst passes the first tap and drops any further taps within the next 500ms, so
        // a quick double tap on back posts a single event.
        RxView.clicks(holder.ivBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.getDefault().post(new HomeSwitchEvent(true, 0));
                    }
                });


        // The two sides highlight differently. For chat, the TextView itself gets the tab
        // background; for radio, the enclosing RelativeLayout rlRadio gets it. Clearing therefore
        // targets the matching view, and resource 0 removes the background.
        if (bean.getSelectIndex() == 0) {
            holder.rlRadio.setBackgroundResource(0);
            holder.tvRadio.setTextColor(holder.tvRadio.getResources().getColor(R.color.text_color_black_medium));
            holder.tvChat.setBackgroundResource(R.drawable.bg_tab_layout);
            holder.tvChat.setTextColor(holder.tvChat.getResources().getColor(R.color.bg_default_color));
        } else {
            holder.tvChat.setBackgroundResource(0);
            holder.tvChat.setTextColor(holder.tvChat.getResources().getColor(R.color.text_color_black_medium));
            holder.rlRadio.setBackgroundResource(R.drawable.bg_tab_layout);
            holder.tvRadio.setTextColor(holder.tvRadio.getResources().getColor(R.color.bg_default_color));
        }

        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Compares against the bean captured at bind time, so a tap is judged by the
                // selection shown when the row was last bound.
                if (bean.getSelectIndex() != 0) {
                    EventBus.getDefault().post(new HomeSwitchEvent(false, 0));
                }
            }
        });

        holder.tvRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the chat handler for index 1; only a change of tab posts an event, with
                // a first flag of false.
                if (bean.getSelectIndex() != 1) {
                    EventBus.getDefault().post(new HomeSwitchEvent(false, 1));
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_radio) RelativeLayout rlRadio;
        @BindView(R.id.tv_chat) TextView tvChat;
        @BindView(R.id.tv_radio) TextView tvRadio;
        @BindView(R.id.iv_back) ImageView ivBack;

        public ViewHolder(View root) {
            super(root);

            ButterKnife.bind(this, root);
        }
    }
}
