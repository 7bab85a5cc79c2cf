/*
 * Binding that ButterKnife.bind uses for RatingLayout. It looks up the three clickable views in
 * the inflated layout and attaches listeners that forward to cancel, rating and feedback. It keeps
 * those views so unbind can detach them later.
 */
package com.cylerix.kanji2.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji2.R;

public class RatingLayout_ViewBinding<T extends RatingLayout> implements Unbinder {
  protected T target;

  private View ivCancelView;

  private View cdrRatingView;

  private View cdrFeedbackView;

  @UiThread
  public RatingLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    ivCancelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cdr_rating, "method 'rating'");
    cdrRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rating();
      }
    });
    view = Utils.findRequiredView(source, R.id.cdr_feedback, "method 'feedback'");
    cdrFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, unbind may run only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners stops the views from calling into a target that is being released.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    cdrRatingView.setOnClickListener(null);
    cdrRatingView = null;
    cdrFeedbackView.setOnClickListener(null);
    cdrFeedbackView = null;

    this.target = null;
  }
}
