package unnamed;

import com.melvotor.activities.search.TWFragMapList;

/**
 * Run once the result list is minimized: brings the given row to the top of the list; -1 (no
 * row) leaves the list where it is.
 */
public class MinimizedRunnable implements Runnable {

    private final TWFragMapList fragment;
    private final int offset;

    public MinimizedRunnable(TWFragMapList fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (offset >= 0)
            TWFragMapList.scrollToRow(fragment, offset, 0, false);
    }
}
