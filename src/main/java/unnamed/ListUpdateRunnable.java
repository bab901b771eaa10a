/*
 * Holds either a TWFragMapList or a FragMapList, chosen by the constructor, and calls that class's
 * refreshList with notify.
 */
package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;

/**
 * Redraws the result list on the UI thread (notify false only clears the empty text).
 */
public class ListUpdateRunnable implements Runnable {

    private final TWFragMapList fragment;
    private final FragMapList list;
    private final boolean notify;

    public ListUpdateRunnable(TWFragMapList fragment, boolean notify) {
        this.fragment = fragment;
        this.list = null;
        this.notify = notify;
    }

    public ListUpdateRunnable(FragMapList list, boolean notify) {
        this.fragment = null;
        this.list = list;
        this.notify = notify;
    }

    @Override
    public void run() {
        // Each constructor sets exactly one target and leaves the other null, so a non-null
        // fragment means the TWFragMapList path and otherwise list is used.
        if (fragment != null)
            TWFragMapList.refreshList(fragment, notify);
        else
            FragMapList.refreshList(list, notify);
    }
}
