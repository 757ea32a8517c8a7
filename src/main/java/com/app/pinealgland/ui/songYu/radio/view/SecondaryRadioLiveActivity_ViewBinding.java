/*
 * Wires SecondaryRadioLiveActivity's view fields to the views of a layout and later clears them.
 * The constructor finds each field's view by resource id inside a source view and stores it in the
 * matching field of the target. unbind sets each of those fields back to null and then drops the
 * target. A binding is used once: create it after the activity's content view is set, and call
 * unbind at most once, because a second call throws IllegalStateException.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

/**
 * Binds and clears SecondaryRadioLiveActivity's annotated fields.
 */
public class SecondaryRadioLiveActivity_ViewBinding<T extends SecondaryRadioLiveActivity> implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and the end of unbind sets it to null, so
     * null here means the bindings are already cleared.
     */
    protected T target;

    /**
     * Binds against the window's decor view, the root of the whole window, so any id in the
     * activity's content can be found. It must run after the content view is set, or the required
     * lookups below fail.
     */
    @UiThread
    public SecondaryRadioLiveActivity_ViewBinding(T target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit source view, so only views inside source are found. Every lookup
     * is required, so the layout under source must hold all 35 ids with the declared view classes.
     */
    @UiThread
    public SecondaryRadioLiveActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and checks that it has the given class. A
        // missing or mismatched view makes the call throw, with the quoted field description in
        // the message, and the fields assigned before it stay assigned.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivListener = Utils.findRequiredViewAsType(source, R.id.iv_listener, "field 'ivListener'", ImageView.class);
        target.tvListener = Utils.findRequiredViewAsType(source, R.id.tv_listener, "field 'tvListener'", TextView.class);
        target.tvListenerUid = Utils.findRequiredViewAsType(source, R.id.tv_listener_uid, "field 'tvListenerUid'", TextView.class);
        target.llVipLabel = Utils.findRequiredViewAsType(source, R.id.ll_vip_label, "field 'llVipLabel'", LinearLayout.class);
        target.ivTopListener = Utils.findRequiredViewAsType(source, R.id.iv_top_listener, "field 'ivTopListener'", ImageView.class);
        target.tvTopListener = Utils.findRequiredViewAsType(source, R.id.tv_top_listener, "field 'tvTopListener'", TextView.class);
        target.tvListenerNum = Utils.findRequiredViewAsType(source, R.id.tv_listener_num, "field 'tvListenerNum'", TextView.class);
        target.tvListenerNumOnline = Utils.findRequiredViewAsType(source, R.id.tv_listener_num_online, "field 'tvListenerNumOnline'", TextView.class);
        target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
        target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.llGiftBanner = Utils.findRequiredViewAsType(source, R.id.ll_gift_banner, "field 'llGiftBanner'", LinearLayout.class);
        target.tvGiftBanner = Utils.findRequiredViewAsType(source, R.id.tv_gift_banner, "field 'tvGiftBanner'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tv_new_msg, "field 'tvNewMsg'", TextView.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.tvGuideChat = Utils.findRequiredViewAsType(source, R.id.tv_guide_chat, "field 'tvGuideChat'", TextView.class);
        target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
        target.rlListenerGansi = Utils.findRequiredViewAsType(source, R.id.rl_listener_gansi, "field 'rlListenerGansi'", RelativeLayout.class);
        target.tvListenerCountTime = Utils.findRequiredViewAsType(source, R.id.tv_listener_count_time, "field 'tvListenerCountTime'", TextView.class);
        target.rlTalkerGansi = Utils.findRequiredViewAsType(source, R.id.rl_talker_gansi, "field 'rlTalkerGansi'", RelativeLayout.class);
        target.tvTalkerCountTime = Utils.findRequiredViewAsType(source, R.id.tv_talker_count_time, "field 'tvTalkerCountTime'", TextView.class);
        target.llPlayback = Utils.findRequiredViewAsType(source, R.id.ll_playback, "field 'llPlayback'", LinearLayout.class);
        target.sbRadio = Utils.findRequiredViewAsType(source, R.id.sb_radio, "field 'sbRadio'", SeekBar.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
        target.ivListenerVolumeAnim = Utils.findRequiredViewAsType(source, R.id.iv_listener_volume_anim, "field 'ivListenerVolumeAnim'", ImageView.class);
        target.ivListenerVolumeBg = Utils.findRequiredViewAsType(source, R.id.iv_listener_volume_bg, "field 'ivListenerVolumeBg'", ImageView.class);
        target.ivTalkerVolumeAnim = Utils.findRequiredViewAsType(source, R.id.iv_talker_volume_anim, "field 'ivTalkerVolumeAnim'", ImageView.class);
        target.ivTalkerVolumeBg = Utils.findRequiredViewAsType(source, R.id.iv_talker_volume_bg, "field 'ivTalkerVolumeBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call: after the first unbind the target is null, so a repeat
        // fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the same fields, in the same order, that the constructor assigned, so the
        // activity keeps no views after unbinding. A field added to the constructor needs a
        // matching line here.
        target.tvTitle = null;
        target.ivListener = null;
        target.tvListener = null;
        target.tvListenerUid = null;
        target.llVipLabel = null;
        target.ivTopListener = null;
        target.tvTopListener = null;
        target.tvListenerNum = null;
        target.tvListenerNumOnline = null;
        target.tvGiftNum = null;
        target.rvGift = null;
        target.ivCollect = null;
        target.tvCollectNum = null;
        target.ivFollow = null;
        target.ivGift = null;
        target.llGiftBanner = null;
        target.tvGiftBanner = null;
        target.recyclerView = null;
        target.tvNewMsg = null;
        target.etMessage = null;
        target.tvGuideChat = null;
        target.tvCountTime = null;
        target.rlListenerGansi = null;
        target.tvListenerCountTime = null;
        target.rlTalkerGansi = null;
        target.tvTalkerCountTime = null;
        target.llPlayback = null;
        target.sbRadio = null;
        target.tvStartTime = null;
        target.tvTotalTime = null;
        target.ivPause = null;
        target.ivListenerVolumeAnim = null;
        target.ivListenerVolumeBg = null;
        target.ivTalkerVolumeAnim = null;
        target.ivTalkerVolumeBg = null;

        // Dropped last, after the fields are cleared; this null is what the guard above checks.
        this.target = null;
    }
}
