/*
 * Routes clicks on the Vietnamese and English cards to languageSelect. The clicked view is passed
 * through, which is how languageSelect tells the two cards apart. The constructor attaches both
 * listeners and unbind detaches them.
 */
package com.cylerix.kanji2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji2.R;

public class LanguageActivity_ViewBinding<T extends LanguageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cdv_en view so that unbind can remove its listener.
   */
  private View cdvEnView;

  /**
   * Holds the cdv_vi view so that unbind can remove its listener.
   */
  private View cdvViView;

  @UiThread
  public LanguageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only a click method is bound here, so the view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.cdv_vi, "method 'languageSelect'");
    cdvViView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped card itself, and its id decides the language.
        target.languageSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_en, "method 'languageSelect'");
    cdvEnView = view;
    // Debouncing stops a double tap from starting the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are removed so the cards no longer reference the activity.
    cdvViView.setOnClickListener(null);
    cdvViView = null;
    cdvEnView.setOnClickListener(null);
    cdvEnView = null;
  }
}
