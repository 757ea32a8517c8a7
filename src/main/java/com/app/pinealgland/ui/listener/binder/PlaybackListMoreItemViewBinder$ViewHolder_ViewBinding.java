/*
 * Assigns the untitled replay row's title text, inner RecyclerView and title bar from the row view
 * at construction, and nulls them in unbind. Between the two calls the binding keeps a reference
 * to the holder.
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

/**
 * Finds the untitled replay row's title, inner grid and title bar by id, and clears them on unbind.
 */
public class PlaybackListMoreItemViewBinder$ViewHolder_ViewBinding<T extends PlaybackListMoreItemViewBinder.ViewHolder> implements Unbinder {
  /**
   * This is the holder being filled. It is non-null until unbind runs.
   */
  protected T target;

  @UiThread
  public PlaybackListMoreItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not of the stated type, and the field
    // name appears in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. A repeat call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerView = null;
    target.llTitle = null;

    // Forgetting the target releases the holder and makes this binding single-use.
    this.target = null;
  }
}
