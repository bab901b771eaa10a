package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;

/**
 * TWFragMapList: minimizes the result list now, on the UI thread. FragMapList: run once the list
 * is minimized, it brings the row it was minimized for back to the top of the list.
 */
public class MinimizeRunnable implements Runnable {

    private final TWFragMapList fragment;
    private final FragMapList list;
    private final int position;

    public MinimizeRunnable(TWFragMapList fragment, int offset) {
        this.fragment = fragment;
        this.list = null;
        this.position = offset;
    }

    public MinimizeRunnable(FragMapList list, int position) {
        this.fragment = null;
        this.list = list;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment != null)
            TWFragMapList.minimizeResizerNow(fragment, position);
        else if (position >= 0)
            FragMapList.smoothScrollToRow(list, position, 0, false);
    }
}
