/*
 * Read-only row model for a bottom popup list that reports, through Iitem, the values a
 * BottomPopupItem$Builder held at build time. The constructor is package-private, so code outside
 * this package creates items only through the builder. Two getters return fixed values and ignore
 * the builder.
 */
package com.melvotor.adapter.route;

import android.content.res.ColorStateList;

import com.melvotor.common.component.popup.bottom.items.Iitem;

public class BottomPopupItem implements Iitem {
    private String title;
    private int resId;
    private ColorStateList titleTextColor;
    private boolean selected;
    private int bgColorId;
    private int keyTag;
    private int gravity;
    private int contentsTextSize;
    private int titleTextSize;
    private boolean enabled = true;

    /**
     * Copies every builder field once, so later changes to the builder do not reach this item.
     */
    BottomPopupItem(BottomPopupItem$Builder builder) {
        this.title = builder.title;
        this.resId = builder.resId;
        this.titleTextColor = builder.titleTextColor;
        this.selected = builder.selected;
        this.bgColorId = builder.bgColorId;
        this.keyTag = builder.keyTag;
        this.gravity = builder.gravity;
        this.titleTextSize = builder.titleTextSize;
        this.contentsTextSize = builder.contentsTextSize;
        this.enabled = builder.enabled;
    }

    /**
     * Always returns an empty string, so only the title carries text, even though contentsTextSize
     * is still stored and reported.
     */
    @Override
    public CharSequence getContents() {
        return "";
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public int getResId() {
        return resId;
    }

    /**
     * Always 0, whatever the builder held.
     */
    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public ColorStateList getTitleTextColor() {
        return titleTextColor;
    }

    @Override
    public boolean getSelected() {
        return selected;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getBgColorId() {
        return bgColorId;
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    @Override
    public int getContentsTextSize() {
        return contentsTextSize;
    }

    @Override
    public int getTitleTextSize() {
        return titleTextSize;
    }

}
