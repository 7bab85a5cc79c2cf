/*
 * Connects FlashCardActivity's annotated fields to views in its layout and routes clicks on
 * iv_visible to changeVisible. The constructor does the lookups, and unbind reverses them. Binding
 * must come before the activity touches any of these fields.
 */
package com.cylerix.kanji2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji2.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class FlashCardActivity_ViewBinding<T extends FlashCardActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the iv_visible view so that unbind can detach its click listener.
   */
  private View ivVisibleView;

  @UiThread
  public FlashCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the layout lacks the id or the view has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.picker, "field 'scrollView'", DiscreteScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivVisible field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_visible, "field 'ivVisible' and method 'changeVisible'");
    target.ivVisible = Utils.castView(view, R.id.iv_visible, "field 'ivVisible'", ImageView.class);
    ivVisibleView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not flip visibility
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVisible();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivVisible = null;

    // Removing the listener drops its captured reference to the activity.
    ivVisibleView.setOnClickListener(null);
    ivVisibleView = null;
  }
}
