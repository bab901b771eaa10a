/*
 * Hands a row and its position to whichever list screen built this runnable. One constructor sets
 * fragment and the other sets list, and run dispatches on that.
 */
package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;
import com.melvotor.activities.search.view.listivew.ListRowObj;

/**
 * Expands the selected row: its detail is requested once, then the list is redrawn.
 */
public class ExpandRowRunnable implements Runnable {

    private final TWFragMapList fragment;
    private final FragMapList list;
    private final ListRowObj row;
    private final int position;

    public ExpandRowRunnable(TWFragMapList fragment, ListRowObj row, int position) {
        this.fragment = fragment;
        this.list = null;
        this.row = row;
        this.position = position;
    }

    public ExpandRowRunnable(FragMapList list, ListRowObj row, int position) {
        this.fragment = null;
        this.list = list;
        this.row = row;
        this.position = position;
    }

    @Override
    public void run() {
        // fragment is checked first; with the FragMapList constructor it is null, so list is used.
        if (fragment != null)
            TWFragMapList.expandRow(fragment, row, position);
        else
            FragMapList.expandRow(list, row, position);
    }
}
