package com.melvotor.common.component.popup.bottom.items;

import android.content.res.ColorStateList;
import android.view.ViewGroup;

/**
 * Icon cell of a BottomDialog grid (share targets, home/office/favourite): an icon and a title,
 * centred in its cell, everything else at the adapter's defaults.
 */
public class ResBottomItem implements BottomItem
{
    private final int height;
    private final int resId;
    private final String title;

    /**
     * Copies the builder's values, so later changes to the builder do not reach this item.
     */
    public ResBottomItem(Builder builder)
    {
        this.height = builder.height;
        this.resId = builder.resId;
        this.title = builder.title;
    }

    @Override
    public int getResId()
    {
        return resId;
    }

    @Override
    public CharSequence getTitle()
    {
        return title;
    }

    @Override
    public CharSequence getSubtitle()
    {
        return "";
    }

    @Override
    public ColorStateList getIconTint()
    {
        return null;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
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
        public int height;
        public int resId;
        /**
         * Null until set; the adapter reads the title with toString, so callers set it (often to "").
         */
        public String title;

        /**
         * @param height row height in pixels; 0 wraps the content.
         */
        public Builder(int height)
        {
            this.height = height;
        }

        public Builder resId(int resId)
        {
            this.resId = resId;
            return this;
        }

        public Builder title(String title)
        {
            this.title = title;
            return this;
        }
    }
}
