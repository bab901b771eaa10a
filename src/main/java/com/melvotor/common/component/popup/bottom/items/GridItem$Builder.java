/*
 * Gathers the title, resource id, text colour and selected flag for a GridItem through chained
 * setters that return this builder. build() passes the builder to the GridItem constructor, which
 * copies the values. Unset fields stay null, 0 or false.
 */
package com.melvotor.common.component.popup.bottom.items;

import android.content.res.ColorStateList;

public final class GridItem$Builder
{
    String title;
    int resId;
    ColorStateList textColor;
    boolean selected;

    public final GridItem$Builder setTitle(String s)
    {
        title = s;
        return this;
    }

    public final GridItem$Builder setResId(int i)
    {
        resId = i;
        return this;
    }

    public final GridItem$Builder setTextColor(ColorStateList colorStateList)
    {
        textColor = colorStateList;
        return this;
    }

    public final GridItem$Builder isSelected(boolean b)
    {
        selected = b;
        return this;
    }

    public final GridItem build()
    {
        return new GridItem(this, (byte)0);
    }
}
