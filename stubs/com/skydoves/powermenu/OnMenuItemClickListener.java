/* Stand-in for PowerMenu's item listener (see PowerMenu.java). */
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
