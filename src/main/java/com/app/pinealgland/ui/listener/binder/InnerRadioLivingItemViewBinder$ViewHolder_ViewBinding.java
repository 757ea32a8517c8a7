/*
 * Assigns eight views of a live-room item, namely cover, topic, listener-count icon and text,
 * description, name, avatar and periods, to the holder's fields when constructed. unbind nulls
 * those same eight fields and the held target, after which the binding cannot be used again.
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

/**
 * Finds the live item's views by id, and clears them on unbind. rootView is not touched here.
 */
public class InnerRadioLivingItemViewBinder$ViewHolder_ViewBinding<T extends InnerRadioLivingItemViewBinder.ViewHolder> implements Unbinder {
  /**
   * This is the holder whose fields are filled. It stays set until unbind clears it.
   */
  protected T target;

  @UiThread
  public InnerRadioLivingItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires its id in the item layout and the declared view type. If either is
    // missing or wrong it throws, with a message that names the field given as the third argument.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.ivListenNum = Utils.findRequiredViewAsType(source, R.id.iv_listen_num, "field 'ivListenNum'", ImageView.class);
    target.tvListenNum = Utils.findRequiredViewAsType(source, R.id.tv_listen_num, "field 'tvListenNum'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // Only these eight fields are assigned, so any other view field of the holder must be set
    // elsewhere.
    target.tvPeriods = Utils.findRequiredViewAsType(source, R.id.tv_periods, "field 'tvPeriods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvTopic = null;
    target.ivListenNum = null;
    target.tvListenNum = null;
    target.tvDescribe = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.tvPeriods = null;

    // Clearing the target makes this binding single-use and drops its hold on the item's holder.
    this.target = null;
  }
}
