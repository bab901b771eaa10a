package unnamed;

import com.melvotor.activities.search.FragMapList;

/**
 * Posted to the list after a rotation: once the new layout is in place the list's nested
 * scrolling is set again.
 */
public class ListPostRunnable implements Runnable {

    private final FragMapList list;

    public ListPostRunnable(FragMapList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.setListViewNestedScroll(true);
    }
}
