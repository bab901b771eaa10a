package unnamed;

import com.melvotor.activities.search.FragMapList;

/**
 * Run when the list has shrunk from maximized to middle height: the row expands and is scrolled
 * to.
 */
public class ResizerDoneRunnable implements Runnable {

    private final FragMapList list;
    private final Runnable expandProc;
    private final boolean byTouch;
    private final int position;

    public ResizerDoneRunnable(FragMapList list, Runnable expandProc, boolean byTouch, int position) {
        this.list = list;
        this.expandProc = expandProc;
        this.byTouch = byTouch;
        this.position = position;
    }

    @Override
    public void run() {
        FragMapList.onMiddleResized(list, expandProc, byTouch, position);
    }
}
