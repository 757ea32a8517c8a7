/*
 * Looks up the gift ranking row's three required views in source and stores them in the holder's
 * fields. unbind nulls those fields and the target, and a second unbind throws
 * IllegalStateException. No listeners are set, so there is nothing else to detach.
 */
package com.app.pinealgland.ui.songYu.radio.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

/**
 * Binds and clears the gift ranking row's annotated fields.
 */
public class RadioGiftItemViewBinder$ViewHolder_ViewBinding<T extends RadioGiftItemViewBinder.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public RadioGiftItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from source or its view is not of the
        // given class.
        target.ivTopListener = Utils.findRequiredViewAsType(source, R.id.iv_top_listener, "field 'ivTopListener'", ImageView.class);
        target.tvTopGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_top_gift_count, "field 'tvTopGiftCount'", TextView.class);
        target.ivTopTop = Utils.findRequiredViewAsType(source, R.id.iv_top_top, "field 'ivTopTop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTopListener = null;
        target.tvTopGiftCount = null;
        target.ivTopTop = null;

        this.target = null;
    }
}
