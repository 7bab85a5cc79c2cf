/* Stand-in for MaterialShowcaseView (see MaterialShowcaseSequence.java): a dimmed overlay. */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private final View target;
    private final LinearLayout panel;

    MaterialShowcaseView(Activity activity, View target, String content, String dismissText) {
        super(activity);
        this.target = target;
        setBackgroundColor(0xCC000000);
        setClickable(true); // holds the touches meant for the screen below
        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(24);
        panel.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setText(content);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        panel.addView(text);
        Button button = new Button(activity);
        button.setText(dismissText);
        panel.addView(button);
    }

    void show(final MaterialShowcaseSequence sequence, final int position) {
        final ViewGroup window = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Marks the target with a see-through framed rectangle laid over it, unlike the library,
        // which cuts a hole in the dimmed layer, a circle by default.
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(0x33FFFFFF);
        frame.setStroke(dp(3), Color.WHITE);
        View highlight = new View(getContext());
        highlight.setBackground(frame);
        LayoutParams params = new LayoutParams(target.getWidth(), target.getHeight());
        params.leftMargin = at[0];
        params.topMargin = at[1];
        addView(highlight, params);
        // The text goes in the half of the window that the target leaves free.
        boolean targetAbove = at[1] + target.getHeight() / 2 < window.getHeight() / 2;
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                targetAbove ? Gravity.BOTTOM : Gravity.TOP));
        panel.getChildAt(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.removeView(MaterialShowcaseView.this);
                sequence.dismissed(MaterialShowcaseView.this, position);
            }
        });
        window.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
