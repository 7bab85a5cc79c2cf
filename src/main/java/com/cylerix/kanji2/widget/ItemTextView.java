/*
 * Builds a coloured chip for one reading in code, with no XML. Sizes in dp are multiplied by the
 * screen density to give pixels, and the layout params suit a horizontal LinearLayout row.
 */
package com.cylerix.kanji2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.widget.LinearLayout;

/**
 * A reading shown as a chip: white text on a rounded shape in the given colour.
 */
public class ItemTextView extends AppCompatTextView {

    public ItemTextView(Context context, String text, int color) {
        super(context);
        // Density converts dp to px: at density 2.0 the 12 dp corner radius becomes 24 px and the
        // 10 dp side padding becomes 20 px.
        float dp = getResources().getDisplayMetrics().density;
        setText(text);
        setTextColor(Color.WHITE);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(12 * dp);
        setBackground(shape);
        setPadding((int) (10 * dp), (int) (4 * dp), (int) (10 * dp), (int) (4 * dp));
        // Wrap-content keeps each chip as wide as its text, and the right margin spaces
        // neighbouring chips in a row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) (6 * dp);
        setLayoutParams(params);
    }
}
