/*
 * Wires MainRadioLiveActivity's annotated view fields and its click handler to the views of a
 * layout. The constructor looks up each required view by id and fails if one is absent or of the
 * wrong type. Four views (back, hang-up and the two thank buttons) get debouncing listeners that
 * forward to target.onClick, which tells them apart by id. unbind reverses all of it and can run
 * only once.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

/**
 * Binds the live host screen's fields and its clicks (hand-written in ButterKnife 8.4.0's form).
 */
public class MainRadioLiveActivity_ViewBinding<T extends MainRadioLiveActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    protected T target;

    /**
     * These views are kept only so unbind can detach their click listeners. iv_back has no field
     * on the target, so this is the only reference to it.
     */
    private View viewIvBack;
    private View viewTvHangup;
    private View viewIvThankListener;
    private View viewIvThankTalker;

    @UiThread
    public MainRadioLiveActivity_ViewBinding(T target) {
        // Searches the whole window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainRadioLiveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted text names the field in the error.
        target.ivTopListener = Utils.findRequiredViewAsType(source, R.id.iv_top_listener, "field 'ivTopListener'", ImageView.class);
        target.llTopListener = Utils.findRequiredViewAsType(source, R.id.ll_top_listener, "field 'llTopListener'", LinearLayout.class);
        target.tvTopListener = Utils.findRequiredViewAsType(source, R.id.tv_top_listener, "field 'tvTopListener'", TextView.class);
        target.tvListenerUid = Utils.findRequiredViewAsType(source, R.id.tv_listener_uid, "field 'tvListenerUid'", TextView.class);
        target.tvListenerNum = Utils.findRequiredViewAsType(source, R.id.tv_listener_num, "field 'tvListenerNum'", TextView.class);
        target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
        target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextView.class);
        target.ivListener = Utils.findRequiredViewAsType(source, R.id.iv_listener, "field 'ivListener'", ImageView.class);
        target.tvListener = Utils.findRequiredViewAsType(source, R.id.tv_listener, "field 'tvListener'", TextView.class);
        // A view that is both a field and a click source is found once, cast for the field and
        // kept for its listener.
        view = Utils.findRequiredView(source, R.id.iv_thank_listener, "field 'ivThankListener' and method 'onClick'");
        target.ivThankListener = Utils.castView(view, R.id.iv_thank_listener, "field 'ivThankListener'", ImageView.class);
        viewIvThankListener = view;
        // Debouncing ignores further clicks until the re-enable it posts to the main thread has
        // run, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTalker = Utils.findRequiredViewAsType(source, R.id.iv_talker, "field 'ivTalker'", ImageView.class);
        target.tvTalker = Utils.findRequiredViewAsType(source, R.id.tv_talker, "field 'tvTalker'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_thank_talker, "field 'ivThankTalker' and method 'onClick'");
        target.ivThankTalker = Utils.castView(view, R.id.iv_thank_talker, "field 'ivThankTalker'", ImageView.class);
        viewIvThankTalker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDownCount = Utils.findRequiredViewAsType(source, R.id.tv_down_count, "field 'tvDownCount'", TextView.class);
        target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_hangup, "field 'tvHangup' and method 'onClick'");
        target.tvHangup = Utils.castView(view, R.id.tv_hangup, "field 'tvHangup'", TextView.class);
        viewTvHangup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button only gets a listener; no field holds it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a second unbind rather than calling methods on views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's fields no longer hold views, and using any of them throws a
        // NullPointerException.
        target.ivTopListener = null;
        target.llTopListener = null;
        target.tvTopListener = null;
        target.tvListenerUid = null;
        target.tvListenerNum = null;
        target.tvGiftNum = null;
        target.rvGift = null;
        target.tvTitle = null;
        target.tvBanner = null;
        target.ivListener = null;
        target.tvListener = null;
        target.ivThankListener = null;
        target.ivTalker = null;
        target.tvTalker = null;
        target.ivThankTalker = null;
        target.tvDownCount = null;
        target.tvCountTime = null;
        target.rvMessage = null;
        target.tvInvite = null;
        target.tvHangup = null;

        // Removing the listeners drops the views' references to target through the anonymous
        // listeners.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvHangup.setOnClickListener(null);
        viewTvHangup = null;
        viewIvThankListener.setOnClickListener(null);
        viewIvThankListener = null;
        viewIvThankTalker.setOnClickListener(null);
        viewIvThankTalker = null;

        // Marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
