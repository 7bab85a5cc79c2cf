/*
 * A text view that reads a font from the app assets once into a static field shared by all
 * instances, and applies it on construction.
 */
package com.cylerix.kanji2.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewCustomFont extends AppCompatTextView {
    public static Typeface font;
    public static Typeface bFont;

    public TextViewCustomFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Only the first instance reads the asset and later ones reuse the cached Typeface; an
        // error while applying it is ignored and the default font stays.
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/SVN-Sarifa.otf");
        }

        try {
            setTypeface(font);
        }catch (Exception e){
            // DO NOTHING
        }
    }
}
