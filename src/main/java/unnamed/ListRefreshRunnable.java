package unnamed;

import com.melvotor.activities.search.FragMapList;

/**
 * Minimizes the result list on the UI thread; once minimized the given row is scrolled to the
 * top (-1 keeps the list where it is).
 */
public class ListRefreshRunnable implements Runnable {

    private final FragMapList list;
    private final int position;

    public ListRefreshRunnable(FragMapList list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public void run() {
        FragMapList.minimizeWithItem(list, position);
    }
}
