/*
 * Binds RadioTopicActivity's list, tab bar and confirm text, and sends both the confirm view's
 * clicks and the cancel area's clicks to onViewClicked, which must tell them apart by id. unbind
 * clears the fields and listeners, and it throws if called a second time.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

/**
 * Binds the topic picker's fields and its two clicks (hand-written in ButterKnife 8.4.0's form).
 */
public class RadioTopicActivity_ViewBinding<T extends RadioTopicActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach listeners. view_cancel has no field on the target, so this is
     * its only reference.
     */
    private View viewTvConfirm;

    private View viewViewCancel;

    @UiThread
    public RadioTopicActivity_ViewBinding(T target) {
        // Uses the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RadioTopicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel area is click-only, but the lookup still fails if the id is absent.
        view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onViewClicked'");
        viewViewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.tabLayout = null;
        target.tvConfirm = null;

        // Detaching listeners releases the views' references to target.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewViewCancel.setOnClickListener(null);
        viewViewCancel = null;

        this.target = null;
    }
}
