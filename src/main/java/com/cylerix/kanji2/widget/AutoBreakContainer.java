/*
 * Lays child views out left to right in rows, wrapping to a new row when a child runs past the
 * edge. Wrapping is decided after layout: each added view waits for its first global layout,
 * checks whether it overflows, and is re-added if it does. An optional Handler is notified once
 * each view settles.
 */
package com.cylerix.kanji2.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Vertical stack of horizontal rows. add() moves a child on to the next row once it overflows its
 * own.
 */
public class AutoBreakContainer extends LinearLayout {

    /**
     * The row that receives new views; null means add() starts a fresh row.
     */
    LinearLayout line;
    int width;
    private boolean isCenter;

    /**
     * Centers the rows inside the container itself, unlike setCenter(boolean), which only affects
     * rows created afterwards.
     */
    public void setCenter() {
        setGravity(Gravity.CENTER);
    }

    public AutoBreakContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The listener removes itself on its first callback, so each re-add registers a fresh one. A
     * view that is first in its row never moves, which stops a view wider than a row from being
     * re-added forever.
     */
    public void add(final View view, final Handler handler) {
        if (line == null) {
            line = newLine();
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // If the view with its right margin overflows its own row and isn't the row's
                // first, move it onto the current line, or onto a new line when that row is the
                // current one
                ViewGroup row = (ViewGroup) view.getParent();
                int margin = ((MarginLayoutParams) view.getLayoutParams()).rightMargin;
                if (view.getRight() + margin >= row.getWidth() && row.indexOfChild(view) > 0) {
                    row.removeView(view);
                    if (row == line) {
                        line = null;
                    }
                    add(view, handler);
                } else {
                    if (handler != null) {
                        // The message is sent only when the view stays where it is, so a moved
                        // view reports once, from its final row.
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        });

        ViewParent parent = view.getParent();
        // A view can have only one parent, so it is detached from any previous parent before it is
        // added to the current row.
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        line.addView(view);
    }

    public void setCenter(boolean isCenter) {
        this.isCenter = isCenter;
    }

    private LinearLayout newLine() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setClipChildren(false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        // Reads isCenter at creation time, so rows that already exist keep their gravity.
        if (isCenter) {
            linearLayout.setGravity(Gravity.CENTER);
        }
        addView(linearLayout);
        return linearLayout;
    }

    public void clear() {
        removeAllViews();
        // Resetting line makes the next add() create a new row instead of adding to a row that was
        // removed.
        line = null;
    }
}
