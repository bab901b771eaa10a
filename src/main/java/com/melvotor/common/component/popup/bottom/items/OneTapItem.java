/*
 * Immutable single-line entry whose title, resource id, title colour and selected flag come from a
 * OneTapItem$Builder. The remaining Iitem getters return the same constants as GridItem: always
 * enabled, empty contents, height 0 and gravity -1.
 */
package com.melvotor.common.component.popup.bottom.items;

import android.content.res.ColorStateList;

public class OneTapItem implements Iitem
{
    private String title;
    private int resId;
    private ColorStateList titleTextColor;
    private boolean selected;

    @Override
    public int getHeight()
    {
        return 0;
    }

    @Override
    public CharSequence getTitle()
    {
        return title;
    }

    @Override
    public CharSequence getContents()
    {
        // Returns an empty string rather than null, so callers always receive a non-null value.
        return "";
    }

    @Override
    public int getBgColorId()
    {
        return 0;
    }

    @Override
    public int getResId()
    {
        return resId;
    }

    @Override
    public ColorStateList getTitleTextColor()
    {
        return titleTextColor;
    }

    @Override
    public boolean getSelected()
    {
        return selected;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public int getGravity()
    {
        return -1;
    }

    @Override
    public int getTitleTextSize()
    {
        return 0;
    }

    @Override
    public int getContentsTextSize()
    {
        return 0;
    }

    // Package-private entry point used by the builder.
    OneTapItem(OneTapItem$Builder builder, byte marker)
    {
        this(builder);
    }

    /**
     * Copies the builder's four values once. Later setter calls on that builder do not alter this
     * item.
     */
    private OneTapItem(OneTapItem$Builder builder)
    {
        title = builder.title;
        resId = builder.resId;
        titleTextColor = builder.textColor;
        selected = builder.selected;
    }

}
