/*
 * Fills KanjiListActivity's three view fields from its layout and clears them on unbind. It has no
 * click bindings.
 */
package com.cylerix.kanji2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylerix.kanji2.R;

public class KanjiListActivity_ViewBinding<T extends KanjiListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KanjiListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is missing or the view has the wrong type.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is nulled first so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.rcv = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
