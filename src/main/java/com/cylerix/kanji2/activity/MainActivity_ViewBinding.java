/*
 * Connects a MainActivity instance to the views of its layout. The constructor looks up each
 * required view by id, casts it and stores it in the activity's fields. It also hooks the level
 * title, the language icon and the favorite icon so that taps call selectLevel, languageChange and
 * favorite. The three clickable views are kept here so that unbind can detach their listeners
 * before it clears every field. unbind may run only once per instance.
 */
package com.cylerix.kanji2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji2.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View tvLevelView;

  private View ivLanguageView;

  /**
   * The favorite icon is bound only for its click, so this is the sole reference to it in either
   * object.
   */
  private View ivFavoriteView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id. The quoted text names the field in
    // that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view is cast and then
    // wired.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvTitle' and method 'selectLevel'");
    target.tvTitle = Utils.castView(view, R.id.tv_level, "field 'tvTitle'", TextView.class);
    tvLevelView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not run selectLevel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_language, "field 'ivLanguage' and method 'languageChange'");
    target.ivLanguage = Utils.castView(view, R.id.iv_language, "field 'ivLanguage'", ImageView.class);
    ivLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "method 'favorite'");
    ivFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.pb = null;
    target.rcv = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.ivLanguage = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    ivLanguageView.setOnClickListener(null);
    ivLanguageView = null;
    ivFavoriteView.setOnClickListener(null);
    ivFavoriteView = null;

    this.target = null;
  }
}
