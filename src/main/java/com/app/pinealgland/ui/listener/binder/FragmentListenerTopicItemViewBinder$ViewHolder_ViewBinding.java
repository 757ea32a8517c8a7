/*
 * Fills the ViewHolder's topicHvp pager and topicTpi indicator from the row view at construction,
 * and sets both back to null in unbind. The binding keeps a reference to the holder only between
 * those two calls.
 */
package com.app.pinealgland.ui.listener.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.pinealgland.R;
import com.base.pinealagland.ui.viewpagerindicator.LinePageIndicator;

/**
 * Binds and clears the topic row's annotated fields (hand-written in ButterKnife 8.4.0's form).
 */
public class FragmentListenerTopicItemViewBinder$ViewHolder_ViewBinding<T extends FragmentListenerTopicItemViewBinder.ViewHolder>
        implements Unbinder {
    /**
     * This is the holder being bound. It is non-null from construction until the first unbind.
     */
    protected T target;

    @UiThread
    public FragmentListenerTopicItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // string names the field in that error.
        target.topicHvp = Utils.findRequiredViewAsType(source, R.id.topic_hvp, "field 'topicHvp'", ViewPager.class);
        target.topicTpi = Utils.findRequiredViewAsType(source, R.id.topic_tpi, "field 'topicTpi'", LinePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topicHvp = null;
        target.topicTpi = null;

        // Dropping the reference releases the holder and marks this binding as used.
        this.target = null;
    }
}
