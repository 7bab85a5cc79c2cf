/*
 * Looks up the RecyclerView and progress view that LevelListActivity needs and stores them in its
 * fields; unbind nulls both and throws if it is called twice.
 */
package com.cylerix.kanji2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylerix.kanji2.R;

public class LevelListActivity_ViewBinding<T extends LevelListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LevelListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    // pb is bound as a plain View because the activity only changes its visibility.
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcv = null;
    target.pb = null;

    this.target = null;
  }
}
