/*
 * Stand-in for PowerMenu: its served builds need AndroidX, Material Components and Kotlin, and
 * this app is built on the support library. A PopupWindow holding a column of clickable
 * TextViews, one per item, in the colours and radius set, shown over the anchor's centre.
 */
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are plain TextViews added straight to a LinearLayout that is the popup's content view,
 * with no dimmed background or show animation, unlike PowerMenu, which lists its items in a
 * ListView on a card, dims the screen behind it by default and animates in.
 */
public class PowerMenu {
    private final PopupWindow popup;

    private PowerMenu(final Builder b) {
        LinearLayout list = new LinearLayout(b.context);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < b.items.size(); i++) {
            final int position = i;
            final PowerMenuItem item = b.items.get(i);
            TextView text = new TextView(b.context);
            text.setText(item.title);
            text.setTextSize(16);
            text.setPadding(pad, pad / 2, pad, pad / 2);
            text.setTextColor(item.isSelected ? b.selectedTextColor : b.textColor);
            if (item.isSelected) text.setBackgroundColor(b.selectedMenuColor);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.listener != null) b.listener.onItemClick(position, item);
                }
            });
            list.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(b.menuColor);
        background.setCornerRadius(b.radius);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(background);
        popup.setElevation(b.shadow);
        popup.setOutsideTouchable(true);
    }

    public void showAsAnchorCenter(View anchor) {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, at[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                at[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        private float radius;
        private float shadow;
        private int textColor = Color.BLACK;
        private int selectedTextColor = Color.BLACK;
        private int menuColor = Color.WHITE;
        private int selectedMenuColor = Color.LTGRAY;
        private OnMenuItemClickListener<PowerMenuItem> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(PowerMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setMenuRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            this.shadow = shadow;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setMenuColor(int color) {
            menuColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            selectedMenuColor = color;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.listener = listener;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
