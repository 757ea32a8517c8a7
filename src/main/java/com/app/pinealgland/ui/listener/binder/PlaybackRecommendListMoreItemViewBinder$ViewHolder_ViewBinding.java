/*
 * Wires the title text, nested list and title bar of a
 * PlaybackRecommendListMoreItemViewBinder.ViewHolder by resource id and clears them again. The
 * constructor looks up each view in source and assigns it to the holder's package-visible field;
 * unbind nulls those fields and is allowed once only.
 */
package com.app.pinealgland.ui.listener.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

public class PlaybackRecommendListMoreItemViewBinder$ViewHolder_ViewBinding<T extends PlaybackRecommendListMoreItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlaybackRecommendListMoreItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type, so the layout must contain all three ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerView = null;
    target.llTitle = null;

    // Nulling target makes the check above fail on any later call.
    this.target = null;
  }
}
