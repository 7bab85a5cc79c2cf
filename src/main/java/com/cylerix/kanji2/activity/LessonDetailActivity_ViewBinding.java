/*
 * Connects LessonDetailActivity to its layout. The constructor looks up four required views and
 * assigns them into the activity's fields, then attaches click listeners to seven views that
 * forward to click, selectOptionTest and selectOptionChallenge. Each clicked view is kept in its
 * own field so unbind can remove its listener later. unbind clears the activity's fields, detaches
 * the listeners and drops the target; a second call throws.
 */
package com.cylerix.kanji2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.kanji2.R;

/**
 * T allows the binding to serve LessonDetailActivity or a subclass, with target typed to match.
 */
public class LessonDetailActivity_ViewBinding<T extends LessonDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the clickable views only so that unbind can clear their listeners; the
   * constructor sets each one exactly once.
   */
  private View lnListView;

  private View lnFlashcardView;

  private View lnTestView;

  private View ivOptionTestView;

  private View btnChallengeKanjiView;

  private View btnChallengeMeanView;

  private View btnChallengeOnyomiView;

  /**
   * source is the root view searched for each id; a required lookup fails with the given
   * description, such as "field 'toolbar'", if the id is missing.
   */
  @UiThread
  public LessonDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundCornerProgressBar.class);
    // The list, flashcard and test rows all call the same click method, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.ln_list, "method 'click'");
    lnListView = view;
    // DebouncingOnClickListener drops a rapid repeated tap, so one tap starts at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_flashcard, "method 'click'");
    lnFlashcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_test, "method 'click'");
    lnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_test, "method 'selectOptionTest'");
    ivOptionTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOptionTest(p0);
      }
    });
    // The three challenge buttons share selectOptionChallenge, which reads the id of the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.btn_challenge_kanji, "method 'selectOptionChallenge'");
    btnChallengeKanjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOptionChallenge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_challenge_mean, "method 'selectOptionChallenge'");
    btnChallengeMeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOptionChallenge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_challenge_onyomi, "method 'selectOptionChallenge'");
    btnChallengeOnyomiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOptionChallenge(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target set to null marks bindings already cleared, so a repeated unbind fails here instead
    // of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitle = null;
    target.tvPercent = null;
    target.progress = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view field is cleared.
    lnListView.setOnClickListener(null);
    lnListView = null;
    lnFlashcardView.setOnClickListener(null);
    lnFlashcardView = null;
    lnTestView.setOnClickListener(null);
    lnTestView = null;
    ivOptionTestView.setOnClickListener(null);
    ivOptionTestView = null;
    btnChallengeKanjiView.setOnClickListener(null);
    btnChallengeKanjiView = null;
    btnChallengeMeanView.setOnClickListener(null);
    btnChallengeMeanView = null;
    btnChallengeOnyomiView.setOnClickListener(null);
    btnChallengeOnyomiView = null;

    this.target = null;
  }
}
