package com.melvotor.common.component.popup.bottom.items;

import android.content.res.ColorStateList;
import android.view.ViewGroup;

/**
 * Two-line row of a BottomDialog list: a title over a plain subtitle, left-aligned, with its own
 * height. A disabled row is drawn disabled.
 */
public class TitledBottomItem implements BottomItem
{
    private final int height;
    private final String title;
    private final String subtitle;
    private final boolean enabled;

    /**
     * Copies the builder's values, so one builder can be changed and used for the next row.
     */
    public TitledBottomItem(Builder builder)
    {
        this.height = builder.height;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.enabled = builder.enabled;
    }

    @Override
    public int getResId()
    {
        return 0;
    }

    @Override
    public CharSequence getTitle()
    {
        return title;
    }

    @Override
    public CharSequence getSubtitle()
    {
        return subtitle;
    }

    @Override
    public ColorStateList getIconTint()
    {
        return null;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public boolean isChecked()
    {
        return false;
    }

    @Override
    public int getTextAppearance()
    {
        return 0;
    }

    @Override
    public int getSubtitleResId()
    {
        return 0;
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public int getLayoutWidth()
    {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getBadgeResId()
    {
        return 0;
    }

    public static final class Builder
    {
        /**
         * Row height in pixels; 0 wraps the content.
         */
        public int height;
        public String title = "";
        public String subtitle = "";
        public boolean enabled = true;
    }
}
