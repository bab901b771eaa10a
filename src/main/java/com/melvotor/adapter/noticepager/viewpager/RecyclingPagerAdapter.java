package com.melvotor.adapter.noticepager.viewpager;

import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * This {@link androidx.viewpager.widget.PagerAdapter} keeps destroyed page views in a
 * {@link RecycleBin} and passes them back to {@link #getView(int, android.view.View, ViewGroup)}
 * as a ConvertView when a page of the same view type is instantiated.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final RecycleBin recycleBin;


    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    /**
     * The type count is read once, here. Later changes to getViewTypeCount() are not seen by the
     * bin.
     */
    private RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object.
        return view == o;
    }

    @Override
    public void notifyDataSetChanged() {
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;

        int viewType = getItemViewType(position);
        // Ignored types never take a scrap view, so getView receives null and inflates a new one.
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            RecycleBin recycleBin = this.recycleBin;
            if (recycleBin.viewTypeCount == 1) {
                // With a single type, currentScrap is the only pile.
                convertView = RecycleBin.retrieveFromScrap(recycleBin.currentScrap, position);
            } else if (viewType >= 0 && viewType < recycleBin.scrapViews.length) {
                // Out-of-range types get no recycled view instead of indexing past the piles.
                convertView = RecycleBin.retrieveFromScrap(recycleBin.scrapViews[viewType], position);
            }
        }

        View view = getViewInternal(position, convertView, container);
        // The returned view must not be null here, so getViewInternal has to produce a view for
        // every position the pager asks for.
        container.addView(view);

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // The type is computed from the same position as in instantiateItem, so the view returns
        // to the pile it could have come from.
        int viewType = getItemViewType(position);
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            RecycleBin recycleBin = this.recycleBin;
            if (recycleBin.viewTypeCount == 1) {
                // Keyed by position, so reopening this page usually gets the same view back.
                recycleBin.currentScrap.put(position, view);
            } else {
                recycleBin.scrapViews[viewType].put(position, view);
            }
            // The delegate is cleared so a reused view does not carry the old page's accessibility
            // behaviour. The setter exists only from Ice Cream Sandwich.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                view.setAccessibilityDelegate(null);
            }
        }
    }

    protected View getViewInternal(int position, View convertView, ViewGroup container) {
        return getView(position, convertView, container);
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * Get the type of View that will be created by {@link #getView(int, android.view.View, ViewGroup)} for the
     * specified item.
     *
     * @param position The position of the item within the adapter's data set whose view type we
     *                 want.
     * @return An integer representing the type of View. Two views should share the same type if one
     * can be converted to the other in {@link #getView(int, android.view.View, ViewGroup)}. Note: Integers must be
     * in the
     * range 0 to {@link #getViewTypeCount()} - 1. {@link android.widget.AdapterView#ITEM_VIEW_TYPE_IGNORE}
     * can also be returned.
     * @see #getViewTypeCount()
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Returns the number of types of Views that will be created by {@link #getView}. Each type
     * represents a set of views that can be converted in {@link #getView}. If the adapter always
     * returns the same type of View for all items, this method should return 1.
     *
     * @return The number of types Views that will be created by this adapter
     */
    public int getViewTypeCount() {
        return 1;
    }

}
