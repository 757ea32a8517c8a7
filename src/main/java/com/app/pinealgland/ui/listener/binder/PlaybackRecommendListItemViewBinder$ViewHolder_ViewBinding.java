/*
 * Wires the three views of a PlaybackRecommendListItemViewBinder.ViewHolder by resource id and
 * later clears them. The constructor looks each view up in source and writes it into the holder's
 * package-visible field; unbind nulls those fields and may run only once.
 */
package com.app.pinealgland.ui.listener.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

public class PlaybackRecommendListItemViewBinder$ViewHolder_ViewBinding<T extends PlaybackRecommendListItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlaybackRecommendListItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerView = null;
    target.ivHelp = null;

    // Clearing target is what lets the check above catch repeated calls.
    this.target = null;
  }
}
