/*
 * Abstract base for route list adapters. It holds the ListRowObj rows, two separate selection
 * indices, a display mode and three row listeners that subclasses read. Subclasses supply
 * getCount, getItem, getItemId and getView. setRowStatus and setDetailView reach rows through the
 * subclass's getItem and cast the result to ListRowObj.
 */
package com.melvotor.activities.route;

import android.widget.BaseAdapter;

import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.activities.search.view.listivew.OnDetailInfoClickListener;
import com.melvotor.activities.search.view.listivew.OnRightButtonClickListener;
import com.melvotor.activities.search.view.listivew.OnRowLongClickListener;

import java.util.ArrayList;

public abstract class RouteListAdapter extends BaseAdapter {
    public ArrayList<ListRowObj> rows = null;
    /**
     * selectedIndex and selectedPosition are independent fields. clearRows resets only
     * selectedIndex.
     */
    public int selectedIndex = -1;
    public int selectedPosition = -1;
    public int displayMode = 0;

    public OnRightButtonClickListener rowClickListener = null;
    public OnRowLongClickListener rowActionListener = null;
    public OnDetailInfoClickListener rowTouchListener = null;

    /**
     * Empties the existing list in place rather than replacing it, so anyone holding the same list
     * sees it emptied. It does not call notifyDataSetChanged, so the caller must refresh the view.
     */
    public void clearRows() {
        if (this.rows != null) {
            this.rows.clear();
        }
        this.setSelectedIndex(-1);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns 0 when rows is null. Otherwise it counts rows whose main view info is not an empty
     * item: three rows with one empty gives 2.
     */
    public int getNonEmptyCount() {
        int count = 0;
        if (this.rows == null) {
            return count;
        } else {
            for (ListRowObj row : this.rows) {
                if (!row.getMainViewInfo().isEmptyItem()) {
                    ++count;
                }
            }

            return count;
        }
    }


    /**
     * Returns false only when getItem returns null, and then the status is left untouched. What an
     * out-of-range position does depends on the subclass's getItem.
     */
    public boolean setRowStatus(final int position, final int newStatus) {
        final ListRowObj row = (ListRowObj) this.getItem(position);
        if (row == null) {
            return false;
        } else {
            row.setStatus(newStatus);
            return true;
        }
    }

    /**
     * Requires both a row at the position and a non-null detail view. If either is missing it
     * returns false and changes nothing.
     */
    public boolean setDetailView(final int position, final AbsRsearchDetailView obj) {
        final ListRowObj row = (ListRowObj) this.getItem(position);
        if (row != null && obj != null) {
            row.setDetailInfo(obj);
            return true;
        } else {
            return false;
        }
    }

    public void setSelectedIndex(final int nIndex) {
        this.selectedIndex = nIndex;
    }

    public void setDisplayMode(int mode){
        this.displayMode = mode;
    }

    public void setRowActionListener(OnRowLongClickListener listener) {
        this.rowActionListener = listener;
    }

    public void setRowTouchListener(OnDetailInfoClickListener listener) {
        this.rowTouchListener = listener;
    }

    public void setRowClickListener(OnRightButtonClickListener listener){
        this.rowClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
