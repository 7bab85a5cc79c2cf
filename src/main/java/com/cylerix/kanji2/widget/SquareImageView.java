/*
 * An image view whose measured height always equals its measured width, with the width capped by
 * the value given to setMaxHeight when that value is positive.
 */
package com.cylerix.kanji2.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    private int maxHeight;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, a 600px measured width with maxHeight 400 gives a 400x400 view, while
        // maxHeight 0, the default, means no cap.
        if (maxHeight > 0 && width > maxHeight) {
            width = maxHeight;
        }
        setMeasuredDimension(width, width);
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
