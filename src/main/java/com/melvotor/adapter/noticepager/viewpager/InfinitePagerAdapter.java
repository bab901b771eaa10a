package com.melvotor.adapter.noticepager.viewpager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that repeats its items five times, mapping each page position
 * back onto {@link #getItemCount()} items.
 */
public abstract class InfinitePagerAdapter extends RecyclingPagerAdapter {

    public abstract int getItemCount();

    @Override
    @Deprecated
    protected View getViewInternal(int position, View convertView, ViewGroup container) {
        // Maps a page onto an item. With 3 items, page 7 shows item 1. Returns null when there are
        // no items.
        return getItemCount() == 0 ? null : getView(position % getItemCount(), convertView, container);
    }

    @Override
    public final int getCount() {
        // With 3 items the pager has 15 pages. With none it has 0, so no page is created.
        return getItemCount() * 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        return null;
    }
}
