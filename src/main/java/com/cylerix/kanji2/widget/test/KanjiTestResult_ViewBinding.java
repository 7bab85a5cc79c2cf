/*
 * Attaches a KanjiTestResult's recycler view and result text to views found in a source view, and
 * sends clicks on the restart card to target.restart(). The constructor must run before unbind,
 * and unbind can run only once, because it clears target and throws if target is already null.
 */
package com.cylerix.kanji2.widget.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji2.R;

public class KanjiTestResult_ViewBinding<T extends KanjiTestResult> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the restart click listener.
   */
  private View cdrRestartView;

  @UiThread
  public KanjiTestResult_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cdr_restart, "method 'restart'");
    cdrRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restart();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcv = null;
    target.tvResult = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds it.
    cdrRestartView.setOnClickListener(null);
    cdrRestartView = null;

    this.target = null;
  }
}
