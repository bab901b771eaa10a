package unnamed;

import com.melvotor.activities.search.TWFragMapList;

/**
 * Run when the list has shrunk from maximized to middle height: the row expands and is scrolled
 * to.
 */
public class MiddleResizedRunnable implements Runnable {

    private final TWFragMapList fragment;
    private final Runnable expandProc;
    private final boolean smooth;
    private final int position;

    public MiddleResizedRunnable(TWFragMapList fragment, Runnable expandProc, boolean smooth, int position) {
        this.fragment = fragment;
        this.expandProc = expandProc;
        this.smooth = smooth;
        this.position = position;
    }

    @Override
    public void run() {
        TWFragMapList.onMiddleResized(fragment, expandProc, smooth, position);
    }
}
