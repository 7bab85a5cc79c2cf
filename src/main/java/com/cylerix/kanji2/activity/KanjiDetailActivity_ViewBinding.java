/*
 * Connects KanjiDetailActivity's fields to views in its layout and sends taps on the favorite and
 * remember icons to favorite() and remember(). All lookups happen in the constructor, so every
 * annotated field is filled before setup runs. unbind nulls each field and detaches both click
 * listeners so the views no longer reference the activity.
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
import com.cylerix.kanji2.widget.AutoBreakContainer;

public class KanjiDetailActivity_ViewBinding<T extends KanjiDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_favorite view so that unbind can remove its listener.
   */
  private View ivFavoriteView;

  /**
   * Holds the iv_remember view so that unbind can remove its listener.
   */
  private View ivRememberView;

  @UiThread
  public KanjiDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvKanji = Utils.findRequiredViewAsType(source, R.id.tv_kanji, "field 'tvKanji'", TextView.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    // pb and example are bound as plain Views because only their visibility is changed.
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.example = Utils.findRequiredView(source, R.id.cdv_example, "field 'example'");
    // Both reading containers must be AutoBreakContainer, or binding fails for the whole screen.
    target.lnOnyomi = Utils.findRequiredViewAsType(source, R.id.ln_onyomi, "field 'lnOnyomi'", AutoBreakContainer.class);
    target.lnKunyomi = Utils.findRequiredViewAsType(source, R.id.ln_kunyomi, "field 'lnKunyomi'", AutoBreakContainer.class);
    // One lookup fills ivFavorite and also receives the click handler.
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'favorite'");
    target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    ivFavoriteView = view;
    // Debounced, so a quick double tap flips the favorite flag only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    // Same pattern as the favorite icon, wired to remember().
    view = Utils.findRequiredView(source, R.id.iv_remember, "field 'ivRemember' and method 'remember'");
    target.ivRemember = Utils.castView(view, R.id.iv_remember, "field 'ivRemember'", ImageView.class);
    ivRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remember();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvKanji = null;
    target.tvMean = null;
    target.pb = null;
    target.rcv = null;
    target.example = null;
    target.lnOnyomi = null;
    target.lnKunyomi = null;
    target.ivFavorite = null;
    target.ivRemember = null;

    // Listeners are detached before the references are dropped, since the field is the only handle
    // left to the view.
    ivFavoriteView.setOnClickListener(null);
    ivFavoriteView = null;
    ivRememberView.setOnClickListener(null);
    ivRememberView = null;
  }
}
