/*
 * Wires the fields of InnerPlaybackItemViewBinder.ViewHolder to views in a given root by id, and
 * clears them again on unbind. The constructor fails inside findRequiredViewAsType or
 * findRequiredView if an id is missing or a view has the wrong type, and the message names the
 * field. unbind may be called only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.app.pinealgland.ui.listener.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

public class InnerPlaybackItemViewBinder$ViewHolder_ViewBinding<T extends InnerPlaybackItemViewBinder.ViewHolder>
        implements Unbinder {
    /**
     * Holds the holder being filled. The constructor sets it and unbind nulls it, so its null
     * state also serves as the "already cleared" flag.
     */
    protected T target;

    @UiThread
    public InnerPlaybackItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
        target.tvPeriods = Utils.findRequiredViewAsType(source, R.id.tv_periods, "field 'tvPeriods'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // vRecommend is looked up as a plain View, so no type check applies to it.
        target.vRecommend = Utils.findRequiredView(source, R.id.v_recommend, "field 'vRecommend'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCover = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvTopic = null;
        target.tvPersonNum = null;
        target.tvPeriods = null;
        target.ivAvatar = null;
        target.vRecommend = null;

        // Clearing target last marks the binding as released, so a repeated unbind hits the check
        // above.
        this.target = null;
    }
}
