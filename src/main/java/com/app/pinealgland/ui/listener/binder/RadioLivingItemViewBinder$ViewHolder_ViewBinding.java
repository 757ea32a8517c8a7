/*
 * Assigns the live row's title, more link, inner RecyclerView and help icon from the row view at
 * construction, and nulls all four in unbind. The holder is referenced only between construction
 * and unbind.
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

/**
 * Finds the live row's title, more link, inner list and help icon by id, and clears them on unbind.
 */
public class RadioLivingItemViewBinder$ViewHolder_ViewBinding<T extends RadioLivingItemViewBinder.ViewHolder> implements Unbinder {
  /**
   * This is the bound holder. It is set in the constructor and cleared by the first unbind.
   */
  protected T target;

  @UiThread
  public RadioLivingItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws if the row layout lacks the id or the view has another type, and the
    // quoted text names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMore = null;
    target.recyclerView = null;
    target.ivHelp = null;

    // Releasing the holder here makes the binding single-use.
    this.target = null;
  }
}
