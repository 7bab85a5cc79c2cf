/*
 * Connects a MissonActivity to its layout. Every required view is looked up by id, cast to its
 * field type and stored on the activity. The replay control gets a click listener that calls
 * replay. The replay view is kept here so that unbind can detach that listener and then clear the
 * activity's fields. The target is cleared last, so a second unbind call fails.
 */
package com.cylerix.kanji2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.kanji2.R;

public class MissonActivity_ViewBinding<T extends MissonActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the replay control, which has no field on the activity.
   */
  private View tvReplayView;

  @UiThread
  public MissonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id. The quoted description names the field in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    // pb is looked up without a cast because the activity only changes its visibility.
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundCornerProgressBar.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.lnResult = Utils.findRequiredViewAsType(source, R.id.ln_result, "field 'lnResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_replay, "method 'replay'");
    tvReplayView = view;
    // The debouncing listener ignores taps that come in quick succession, so a quick double tap
    // restarts the round only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind, because the fields and the listener are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.rcv = null;
    target.pb = null;
    target.progress = null;
    target.ivResult = null;
    target.lnResult = null;

    tvReplayView.setOnClickListener(null);
    tvReplayView = null;

    this.target = null;
  }
}
