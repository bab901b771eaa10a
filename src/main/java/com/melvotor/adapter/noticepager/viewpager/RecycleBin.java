/*
 * Keeps detached page views in one SparseArray pile per view type, keyed by the page position each
 * view last showed, so they can be handed back for reuse. setViewTypeCount must run before the
 * other methods, since it creates the piles and currentScrap. scrapActiveViews moves tracked
 * active views into their piles, then trims each pile. retrieveFromScrap hands out a pooled view,
 * preferring one from the same position.
 */
package com.melvotor.adapter.noticepager.viewpager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {

    SparseArray<View>[] scrapViews;
    int viewTypeCount;
    SparseArray<View> currentScrap;

    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        // With a single view type, pile 0 is the only pile, and callers use currentScrap directly.
        currentScrap = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    final void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrap;
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                // -1 marks the slot empty, and shouldRecycleViewType rejects it because it is
                // negative.
                activeViewTypes[i] = -1;
                if (shouldRecycleViewType(whichScrap)) {
                    // With one type, every view stays in currentScrap; otherwise the pile follows
                    // the view's type.
                    if (multipleScraps) {
                        scrapViews = this.scrapViews[whichScrap];
                    }

                    scrapViews.put(i, victim);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        // Trim each scrap pile to at most the number of active views.
        final int maxViews = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViewsArr = this.scrapViews;

        for (int scrapPosition = 0; scrapPosition < typeCount; scrapPosition++) {
            SparseArray<View> scrapView = scrapViewsArr[scrapPosition];
            final int scrapPileSize = scrapView.size();

            // SparseArray keeps keys sorted ascending, so this removes the highest positions.
            // Example: 5 scrapped views and 3 active slots give excess 2, dropping the entries at
            // indices 4 and 3. A zero or negative excess removes nothing.
            final int excess = scrapPileSize - maxViews;
            final int last = scrapPileSize - 1;

            // Remove excess from pile.
            for (int i = 0; i < excess; i++) {
                scrapView.remove(scrapView.keyAt(last - i));
            }
        }
    }

    /**
     * Removes and returns the view stored for this exact position. Failing that, it takes the view
     * with the highest key; for keys {2, 7} and position 4, it returns the view from 7. An empty
     * pile gives null.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        final int size = scrapViews.size();
        if (size > 0) {

            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }

            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));

            return r;
        } else {
            return null;
        }
    }

    /**
     * Return true here to recycle views of this type. Default implementation
     * returns true for non-negative types.
     *
     * @param type Data type, positive integer
     * @return true if views of specified type should be recycled
     */
    protected boolean shouldRecycleViewType(int type) {
        // Negative types, such as AdapterView.ITEM_VIEW_TYPE_IGNORE, are never pooled.
        return type >= 0;
    }
}
