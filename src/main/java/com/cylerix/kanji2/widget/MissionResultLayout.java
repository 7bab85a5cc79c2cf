package com.cylerix.kanji2.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerix.kanji2.R;

/**
 * A row of marks, one per kanji of the onyomi group; each right answer fills the next one.
 */
public class MissionResultLayout extends LinearLayout {
    private int filled;

    public MissionResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows n empty marks.
     */
    public void setup(int n) {
        removeAllViews();
        filled = 0;
        for (int i = 0; i < n; i++) {
            TextView mark = new TextView(getContext());
            mark.setText("\u25CB");
            mark.setTextSize(20);
            mark.setPadding(6, 0, 6, 0);
            mark.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            addView(mark);
        }
    }

    /**
     * Fills the next empty mark.
     */
    public void correct() {
        TextView mark = (TextView) getChildAt(filled++);
        mark.setText("\u25CF");
        mark.setTextColor(ContextCompat.getColor(getContext(), R.color.colorCorrect));
    }
}
