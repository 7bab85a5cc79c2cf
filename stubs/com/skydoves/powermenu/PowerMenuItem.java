/* Stand-in for PowerMenu's item (see PowerMenu.java). */
package com.skydoves.powermenu;

public class PowerMenuItem {
    public final String title;
    public final boolean isSelected;

    public PowerMenuItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }
}
