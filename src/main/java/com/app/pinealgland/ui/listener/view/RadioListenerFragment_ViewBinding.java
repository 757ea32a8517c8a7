/*
 * Wires a RadioListenerFragment to its layout under ButterKnife's Unbinder contract. The
 * constructor looks up each required view in source and stores it in the target's fields. It
 * attaches debounced click listeners that forward to target.onClick, plus a touch listener on the
 * countdown card that forwards to target.onTouch. Views that carry listeners are also kept in this
 * object's own fields so that unbind can detach them. unbind nulls the target's view fields,
 * removes the listeners and drops the target.
 */
package com.app.pinealgland.ui.listener.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.widgets.pull.PullRecyclerExtends;

/**
 * Binds the radio tab's views and routes its clicks to onClick and the small window's touches to
 * onTouch; unbind clears both.
 */
public class RadioListenerFragment_ViewBinding<T extends RadioListenerFragment> implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind refuses a second call.
   */
  protected T target;

  /**
   * Views with listeners are held here, apart from target, so unbind can still reach them after it
   * clears target's fields; three of them have no target field at all.
   */
  private View viewCvLiveDownTime;
  private View viewTvFollow;
  private View viewTvRadioNew;
  private View viewTvRadioRecommend;
  private View viewTvTips;
  private View viewIvCancel;
  private View viewIvLiveCancel;
  private View viewIvPartIn;

  @UiThread
  public RadioListenerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from source. The card is
    // the one view given both a click and a touch listener.
    view = Utils.findRequiredView(source, R.id.cv_live_down_time, "field 'cvLiveDownTime', method 'onClick', and method 'onTouch'");
    target.cvLiveDownTime = Utils.castView(view, R.id.cv_live_down_time, "field 'cvLiveDownTime'", CardView.class);
    viewCvLiveDownTime = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next loop pass, so
    // quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The boolean from target.onTouch is returned as-is, so the fragment decides whether the
        // touch is consumed.
        return target.onTouch(p0, p1);
      }
    });
    // Plain field bindings: these views get no listener and so have no companion field here.
    target.ivLiveDownTimeBg = Utils.findRequiredViewAsType(source, R.id.iv_live_down_time_bg, "field 'ivLiveDownTimeBg'", ImageView.class);
    target.ivLiveDownTimeEnd = Utils.findRequiredViewAsType(source, R.id.iv_live_down_time_end, "field 'ivLiveDownTimeEnd'", ImageView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.pullRecycler = Utils.findRequiredViewAsType(source, R.id.pullRecycler, "field 'pullRecycler'", PullRecyclerExtends.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLiveDownTime = Utils.findRequiredViewAsType(source, R.id.tv_live_down_time, "field 'tvLiveDownTime'", TextView.class);
    target.tvLiveDownTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_down_time_title, "field 'tvLiveDownTimeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_radio_new, "field 'tvRadioNew' and method 'onClick'");
    target.tvRadioNew = Utils.castView(view, R.id.tv_radio_new, "field 'tvRadioNew'", TextView.class);
    viewTvRadioNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radio_recommend, "field 'tvRadioRecommend' and method 'onClick'");
    target.tvRadioRecommend = Utils.castView(view, R.id.tv_radio_recommend, "field 'tvRadioRecommend'", TextView.class);
    viewTvRadioRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    viewTvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three icons from here on have no fragment field; only their click listener is set, and
    // like every other click it reaches the same onClick with the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_cancel, "method 'onClick'");
    viewIvLiveCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_part_in, "method 'onClick'");
    viewIvPartIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvLiveDownTime = null;
    target.ivLiveDownTimeBg = null;
    target.ivLiveDownTimeEnd = null;
    target.llTips = null;
    target.pullRecycler = null;
    target.tvFollow = null;
    target.tvLiveDownTime = null;
    target.tvLiveDownTimeTitle = null;
    target.tvRadioNew = null;
    target.tvRadioRecommend = null;
    target.tvTips = null;

    // The card's touch listener is removed too, matching the two listeners set in the constructor.
    viewCvLiveDownTime.setOnClickListener(null);
    viewCvLiveDownTime.setOnTouchListener(null);
    viewCvLiveDownTime = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewTvRadioNew.setOnClickListener(null);
    viewTvRadioNew = null;
    viewTvRadioRecommend.setOnClickListener(null);
    viewTvRadioRecommend = null;
    viewTvTips.setOnClickListener(null);
    viewTvTips = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvLiveCancel.setOnClickListener(null);
    viewIvLiveCancel = null;
    viewIvPartIn.setOnClickListener(null);
    viewIvPartIn = null;

    this.target = null;
  }
}
