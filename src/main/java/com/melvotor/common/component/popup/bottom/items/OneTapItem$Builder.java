/*
 * Gathers the title, resource id, text colour and selected flag for a OneTapItem through chained
 * setters that return this builder. build() passes the builder to the OneTapItem constructor,
 * which copies the values. Unset fields stay null, 0 or false.
 */
package com.melvotor.common.component.popup.bottom.items;

import android.content.res.ColorStateList;

public final class OneTapItem$Builder
{
    String title;
    int resId;
    ColorStateList textColor;
    boolean selected;

    public final OneTapItem$Builder setTitle(String s)
    {
        title = s;
        return this;
    }

    public final OneTapItem$Builder setResId(int i)
    {
        resId = i;
        return this;
    }

    public final OneTapItem$Builder setTextColor(ColorStateList colorStateList)
    {
        textColor = colorStateList;
        return this;
    }

    public final OneTapItem$Builder isSelected(boolean b)
    {
        selected = b;
        return this;
    }

    public final OneTapItem build()
    {
        return new OneTapItem(this, (byte)0);
    }
}
