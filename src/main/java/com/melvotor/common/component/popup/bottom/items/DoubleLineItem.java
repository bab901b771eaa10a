/*
 * Immutable two-line row whose height, title, contents, resource id, title colour, selected flag
 * and enabled flag are copied once from a DoubleLineItem$Builder and returned as they are. The
 * background colour id, gravity and both text sizes are fixed constants and cannot be set through
 * the builder.
 */
package com.melvotor.common.component.popup.bottom.items;

import android.content.res.ColorStateList;

public class DoubleLineItem implements Iitem
{
    /**
     * The constructor always overwrites this zero initializer with the builder's height.
     */
    private int height = 0;
    private String title;
    private String contents;
    private int resId;
    private ColorStateList titleTextColor;
    private boolean selected;
    private boolean enabled;

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getContents() {
        return contents;
    }

    @Override
    public int getBgColorId()
    {
        return 0;
    }

    @Override
    public int getResId() {
        return resId;
    }

    @Override
    public ColorStateList getTitleTextColor() {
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
        return enabled;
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
    DoubleLineItem(DoubleLineItem$Builder builder, byte marker)
    {
        this(builder);
    }

    /**
     * Reads the builder's fields at the moment build() runs, so later setter calls on the same
     * builder do not change this item. The ColorStateList is shared by reference with the builder,
     * not duplicated.
     */
    private DoubleLineItem(DoubleLineItem$Builder builder)
    {
        height = builder.height;
        title = builder.title;
        contents = builder.contents;
        resId = builder.resId;
        titleTextColor = builder.textColor;
        selected = builder.selected;
        enabled = builder.enabled;
    }

}
