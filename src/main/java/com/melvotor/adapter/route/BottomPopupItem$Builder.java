/*
 * Collects display settings for one popup row through chained setters that each return the same
 * builder, then build() passes the builder to the BottomPopupItem constructor, which copies every
 * field. The builder keeps its values after build(), so it can be changed and built again. Items
 * already built keep the values they were given, though the ColorStateList object is shared by
 * reference.
 */
package com.melvotor.adapter.route;

import android.content.res.ColorStateList;

public final class BottomPopupItem$Builder {
    String title;
    int resId;
    ColorStateList titleTextColor;
    boolean selected;
    int bgColorId;
    int keyTag;
    int gravity;
    int contentsTextSize;
    int titleTextSize;
    /**
     * Starts true, so an item is enabled unless setEnabled(false) is called; every other field
     * starts at Java's zero, false or null.
     */
    boolean enabled = true;

    public BottomPopupItem$Builder() {}

    public final BottomPopupItem$Builder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final BottomPopupItem$Builder setId(int resId) {
        this.resId = resId;
        return this;
    }

    public final BottomPopupItem$Builder setTextColor(ColorStateList color) {
        this.titleTextColor = color;
        return this;
    }

    public final BottomPopupItem$Builder isSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public final BottomPopupItem$Builder keyTag(int tag) {
        this.keyTag = tag;
        return this;
    }

    public final BottomPopupItem$Builder setBgColorId(int colorId) {
        this.bgColorId = colorId;
        return this;
    }

    public final BottomPopupItem$Builder setGravitiy(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public final BottomPopupItem$Builder setTitleSize(int size) {
        this.titleTextSize = size;
        return this;
    }

    public final BottomPopupItem$Builder setContentSize(int size) {
        this.contentsTextSize = size;
        return this;
    }

    public final BottomPopupItem$Builder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public final BottomPopupItem build() {
        return new BottomPopupItem(this);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
