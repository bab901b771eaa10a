package com.eltetec.offerwall.ui.custom.basic_category;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.contact.Logger;

/**
 * The offer list's linear layout manager. Rows are removed from the backing list and the adapter
 * one after the other; a layout pass that falls between the two finds an index the adapter no
 * longer has, and that pass is dropped instead of crashing (the next pass lays out the list).
 */
public class EltetecCateroryWrapContentLinearLayoutManager extends LinearLayoutManager {

    public EltetecCateroryWrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.info("EltetecCategoryLayout", "layout skipped: " + e.getMessage());
        }
    }
}
