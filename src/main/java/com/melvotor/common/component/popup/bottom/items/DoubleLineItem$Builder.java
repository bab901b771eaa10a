/*
 * Collects the settings for a DoubleLineItem through chained setters. Each setter stores one value
 * and returns the same builder. build() then hands the builder to the item's constructor, which
 * copies every field. Fields left unset keep the Java defaults (null, 0, false), except enabled,
 * which starts true.
 */
package com.melvotor.common.component.popup.bottom.items;

import android.content.res.ColorStateList;

public final class DoubleLineItem$Builder
{
    int height;
    String title;
    String contents;
    int resId;
    ColorStateList textColor;
    boolean selected;
    /**
     * Starts true, so an item is enabled unless isEnabled(false) is called before build().
     */
    boolean enabled = true;

    public final DoubleLineItem$Builder setHeight(int h)
    {
        height = h;
        return this;
    }

    public final DoubleLineItem$Builder setTitle(String s)
    {
        title = s;
        return this;
    }

    public final DoubleLineItem$Builder setContents(String s)
    {
        contents = s;
        return this;
    }

    public final DoubleLineItem$Builder setResId(int i)
    {
        resId = i;
        return this;
    }

    public final DoubleLineItem$Builder setTextColor(ColorStateList colorStateList)
    {
        textColor = colorStateList;
        return this;
    }

    public final DoubleLineItem$Builder isSelected(boolean b)
    {
        selected = b;
        return this;
    }

    public final DoubleLineItem$Builder isEnabled(boolean b)
    {
        enabled = b;
        return this;
    }

    public final DoubleLineItem build()
    {
        return new DoubleLineItem(this, (byte)0);
    }
}
