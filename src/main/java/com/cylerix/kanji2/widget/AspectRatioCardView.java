/*
 * A CardView that passes its width measure spec as both width and height to the superclass, so the
 * card's height tracks its width and it lays out as a square.
 */
package com.cylerix.kanji2.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class AspectRatioCardView extends CardView {

    private float mRatio = 1;

    public AspectRatioCardView(Context context) {
        super(context);
    }

    public AspectRatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width spec, keeping the card square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
