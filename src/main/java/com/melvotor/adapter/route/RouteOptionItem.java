package com.melvotor.adapter.route;

import android.content.res.ColorStateList;

import com.melvotor.common.component.popup.bottom.items.BottomItem;

/**
 * One route option row of the route screen's option popup (a BottomDialog): its label, the
 * colour the label is drawn in, its alignment, and whether it can be picked. Values are copied
 * from the builder once.
 */
public class RouteOptionItem implements BottomItem {
    private final CharSequence title;
    private final ColorStateList colorFont;
    private final int gravity;
    private final boolean clickable;

    public RouteOptionItem(Builder builder) {
        this.title = builder.title;
        this.colorFont = builder.colorFont;
        this.gravity = builder.gravity;
        this.clickable = builder.isClickable;
    }

    @Override
    public int getResId() {
        return 0;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getSubtitle() {
        return "";
    }

    /**
     * The label colour; null keeps the popup's default.
     */
    @Override
    public ColorStateList getIconTint() {
        return colorFont;
    }

    @Override
    public boolean isEnabled() {
        return clickable;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public int getTextAppearance() {
        return 0;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    /**
     * The row's horizontal gravity, as BottomItemAdapter reads it.
     */
    @Override
    public int getLayoutWidth() {
        return gravity;
    }

    @Override
    public int getBadgeResId() {
        return 0;
    }

    /**
     * Rows are clickable unless isClickable is set false; an unset colour keeps the default. The
     * popup's rows align by gravity alone, so textGravity is not carried into the item.
     */
    public static class Builder {
        public CharSequence title = "";
        public ColorStateList colorFont;
        public int gravity;
        public int textGravity;
        public boolean isClickable = true;
    }
}
