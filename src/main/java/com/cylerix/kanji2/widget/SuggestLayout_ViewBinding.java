/*
 * Binding that ButterKnife.bind uses for SuggestLayout. It fills the target's title, description
 * and banner fields from the inflated layout and attaches listeners forwarding to cancel and
 * click. Unbind reverses both.
 */
package com.cylerix.kanji2.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji2.R;

public class SuggestLayout_ViewBinding<T extends SuggestLayout> implements Unbinder {
  protected T target;

  private View ivCancelView;

  private View cdrInstallView;

  @UiThread
  public SuggestLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so both suggestion
    // layouts must contain all five ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    ivCancelView = view;
    // The debouncing listener ignores a click that arrives right after another, so one quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cdr_install, "method 'click'");
    cdrInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields lets the views be released while the layout object stays alive.
    target.tvTitle = null;
    target.tvDescription = null;
    target.ivBanner = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    cdrInstallView.setOnClickListener(null);
    cdrInstallView = null;

    this.target = null;
  }
}
