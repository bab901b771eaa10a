/*
 * Menu entry for a bottom popup, built through the nested Builder and exposed through the
 * BottomItem getters. build() hands the builder to the constructor, which copies each field
 * through static accessors; the item keeps its own copy, so later builder changes do not reach it.
 * Several getters return fields stored under other names: getTextAppearance gives paddingEnd,
 * getSubtitleResId gives anchor, getLayoutWidth gives paddingStart and getBadgeResId gives
 * paddingTop. getSubtitle and getHeight return fixed values.
 */
package com.melvotor.adapter.route;

import android.content.res.ColorStateList;

import com.melvotor.common.component.popup.bottom.items.BottomItem;

public class RouteMenuItem implements BottomItem {
    public int order;
    public int anchor;
    public int resId = 0;
    public int paddingStart;

    /**
     * This default is overwritten in the constructor, and a builder with no setTitle call has a
     * null title, so getTitle then returns null.
     */
    public String title = "";

    public int paddingTop;
    public int paddingEnd;
    public boolean checked;
    public boolean enabled = true;
    public ColorStateList tint;

    /**
     * Copies all ten builder values; enabled comes through isEnabled3, which reads the same field
     * as isEnabled2.
     */
    public RouteMenuItem(Builder builder) {
        this.title = Builder.getTitle2(builder);
        this.resId = Builder.getResId2(builder);
        this.tint = Builder.getTint(builder);
        this.checked = Builder.isChecked(builder);
        this.anchor = Builder.getAnchor(builder);
        this.order = Builder.getOrder(builder);
        this.paddingStart = Builder.getPaddingStart(builder);
        this.paddingTop = Builder.getPaddingTop(builder);
        this.paddingEnd = Builder.getPaddingEnd(builder);
        this.enabled = Builder.isEnabled3(builder);
    }

    @Override
    public int getResId() {
        return resId;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getSubtitle() {
        // Always empty, because no subtitle is stored.
        return "";
    }

    @Override
    public ColorStateList getIconTint() {
        return tint;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns the value set with setPaddingEnd.
     */
    @Override
    public int getTextAppearance() {
        return paddingEnd;
    }

    /**
     * Returns the value set with setAnchor.
     */
    @Override
    public int getSubtitleResId() {
        return anchor;
    }
    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getLayoutWidth() {
        return paddingStart;
    }

    @Override
    public int getBadgeResId() {
        return paddingTop;
    }

    /**
     * Mutable builder with public fields; each setter returns this for chaining, and every build()
     * call makes a new item that copies the current values.
     */
    public static final class Builder {
        public String title;
        /**
         * The defaults match the item: resId 0, and enabled true below, so an item is enabled
         * unless setEnabled(false) is called.
         */
        public int resId = 0;
        public int order;
        public int anchor;
        public int paddingStart;
        public int paddingTop;
        public int paddingEnd;
        public boolean checked;
        public boolean enabled = true;
        public ColorStateList tint;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public static String getTitle2(Builder builder) {
            return builder.title;
        }

        public Builder setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public static int getResId2(Builder builder) {
            return builder.resId;
        }

        public Builder setTint(ColorStateList tint) {
            this.tint = tint;
            return this;
        }

        public static ColorStateList getTint(Builder builder) {
            return builder.tint;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean isEnabled2() {
            return this.enabled;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public static boolean isChecked(Builder builder) {
            return builder.checked;
        }

        public Builder setAnchor(int anchor) {
            this.anchor = anchor;
            return this;
        }

        public static int getAnchor(Builder builder) {
            return builder.anchor;
        }

        public Builder setOrder(int order) {
            this.order = order;
            return this;
        }

        public static int getOrder(Builder builder) {
            return builder.order;
        }

        public Builder setPaddingStart(int paddingStart) {
            this.paddingStart = paddingStart;
            return this;
        }

        public static int getPaddingStart(Builder builder) {
            return builder.paddingStart;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public static int getPaddingTop(Builder builder) {
            return builder.paddingTop;
        }

        public Builder setPaddingEnd(int paddingEnd) {
            this.paddingEnd = paddingEnd;
            return this;
        }

        public static int getPaddingEnd(Builder builder) {
            return builder.paddingEnd;
        }

        public static boolean isEnabled3(Builder builder) {
            return builder.enabled;
        }

        public RouteMenuItem build() {
            return new RouteMenuItem(this);

        }
    }
}
