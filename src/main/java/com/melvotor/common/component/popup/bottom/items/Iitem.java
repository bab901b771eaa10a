/*
 * Getter contract shared by DoubleLineItem, GridItem and OneTapItem, which answer each call from
 * values fixed at construction or from constants.
 */
package com.melvotor.common.component.popup.bottom.items;

import android.content.res.ColorStateList;

public interface Iitem
{
    int getHeight();

    CharSequence getTitle();

    CharSequence getContents();

    int getBgColorId();

    int getResId();

    ColorStateList getTitleTextColor();

    boolean getSelected();

    boolean isEnabled();

    int getGravity();

    int getTitleTextSize();

    int getContentsTextSize();
}
