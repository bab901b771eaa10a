package com.melvotor.common.component.popup.bottom.items;

import android.content.res.ColorStateList;

/**
 * One row or cell of BottomDialog's list, as BottomItemAdapter draws it: icon, HTML title,
 * plain subtitle, title colour, the two text sizes, background, height and horizontal gravity.
 */
public interface BottomItem
{
    int getResId();

    CharSequence getTitle();

    CharSequence getSubtitle();

    /**
     * Colour of the title text; null keeps the adapter's default selector.
     */
    ColorStateList getIconTint();

    boolean isEnabled();

    boolean isChecked();

    /**
     * Subtitle text size in dp; 0 or less keeps the layout's size.
     */
    int getTextAppearance();

    /**
     * Row background resource; 0 gives the adapter's default.
     */
    int getSubtitleResId();

    /**
     * Row height in pixels; 0 or less wraps the content.
     */
    int getHeight();

    /**
     * MATCH_PARENT for the default alignment, else a horizontal gravity.
     */
    int getLayoutWidth();

    /**
     * Title text size in dp; 0 or less keeps the layout's size.
     */
    int getBadgeResId();
}
