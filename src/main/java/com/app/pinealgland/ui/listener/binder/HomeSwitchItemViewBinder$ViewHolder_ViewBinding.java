/*
 * Assigns the switch row's four views, the radio container, the two text labels and the back icon,
 * from the row view when constructed. unbind sets them back to null and then forgets the holder.
 */
package com.app.pinealgland.ui.listener.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

/**
 * Binds and clears the switch row's annotated fields (hand-written in ButterKnife 8.4.0's form).
 */
public class HomeSwitchItemViewBinder$ViewHolder_ViewBinding<T extends HomeSwitchItemViewBinder.ViewHolder>
        implements Unbinder {
    /**
     * This is the bound holder. It is held until unbind, and its being null is what marks the
     * binding as cleared.
     */
    protected T target;

    @UiThread
    public HomeSwitchItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws at once if its id is absent from the row layout or has another view
        // type, so a layout change that breaks a field fails here rather than later.
        target.rlRadio = Utils.findRequiredViewAsType(source, R.id.rl_radio, "field 'rlRadio'", RelativeLayout.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvRadio = Utils.findRequiredViewAsType(source, R.id.tv_radio, "field 'tvRadio'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlRadio = null;
        target.tvChat = null;
        target.tvRadio = null;
        target.ivBack = null;

        // Releasing the holder here makes a later unbind call fail at the check above.
        this.target = null;
    }
}
