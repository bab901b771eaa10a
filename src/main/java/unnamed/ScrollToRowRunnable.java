package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;

/**
 * Scrolls the result list so the given row is at the top, smoothly or at once (posted after the
 * pending list update).
 */
public class ScrollToRowRunnable implements Runnable {

    private final TWFragMapList fragment;
    private final FragMapList list;
    private final boolean smooth;
    private final int position;

    public ScrollToRowRunnable(TWFragMapList fragment, boolean smooth, int position) {
        this.fragment = fragment;
        this.list = null;
        this.smooth = smooth;
        this.position = position;
    }

    public ScrollToRowRunnable(FragMapList list, boolean smooth, int position) {
        this.fragment = null;
        this.list = list;
        this.smooth = smooth;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment != null)
            TWFragMapList.scrollToRow(fragment, position, 0, smooth);
        else
            FragMapList.smoothScrollToRow(list, position, 0, smooth);
    }
}
