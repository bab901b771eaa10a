package unnamed;

import com.melvotor.activities.search.TWFragMapList;

/**
 * Posted to the list after a rotation: once the new layout is in place the list's nested
 * scrolling is set again.
 */
public class ConfigChangedRunnable implements Runnable {

    private final TWFragMapList fragment;

    public ConfigChangedRunnable(TWFragMapList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setListViewNestedScroll(true);
    }
}
