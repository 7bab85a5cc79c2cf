/*
 * Fills a KanjiTest's question text and four answer text views (A to D) from a source view. A
 * click on any answer view calls target.answer with the clicked view. Each answer view gets its
 * own listener and is also kept in a private field, so that unbind can detach it after the
 * target's fields are nulled. Calling unbind a second time throws.
 */
package com.cylerix.kanji2.widget.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji2.R;

public class KanjiTest_ViewBinding<T extends KanjiTest> implements Unbinder {
  protected T target;

  /**
   * These copies point at the same views as target.tvA to target.tvD, but they stay reachable
   * after unbind nulls the target fields.
   */
  private View tvAView;

  private View tvBView;

  private View tvCView;

  private View tvDView;

  @UiThread
  public KanjiTest_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    // The view is looked up once and then cast, so the same instance fills the field and receives
    // the listener; the cast fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'answer'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    tvAView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to answer's parameter type; answer receives the view
        // itself, which is how it tells A, B, C and D apart.
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0));
      }
    });
    // Repeats the steps used for A, this time for B; C and D follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'answer'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    tvBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_C, "field 'tvC' and method 'answer'");
    target.tvC = Utils.castView(view, R.id.tv_C, "field 'tvC'", TextView.class);
    tvCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_D, "field 'tvD' and method 'answer'");
    target.tvD = Utils.castView(view, R.id.tv_D, "field 'tvD'", TextView.class);
    tvDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0));
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestion = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;

    // The listeners are cleared through the private copies, because the target fields were already
    // nulled above.
    tvAView.setOnClickListener(null);
    tvAView = null;
    tvBView.setOnClickListener(null);
    tvBView = null;
    tvCView.setOnClickListener(null);
    tvCView = null;
    tvDView.setOnClickListener(null);
    tvDView = null;

    this.target = null;
  }
}
