package unnamed;

import com.melvotor.activities.search.FragmentAddr;
import com.melvotor.utils.ViewUtils;

/**
 * Hides the index bar of the address list (posted 2 seconds after scrolling or a tap on the bar).
 */
public class IndexBarRunnable implements Runnable {

    private final FragmentAddr fragment;

    public IndexBarRunnable(FragmentAddr fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewUtils.visibleGoneView(FragmentAddr.getIndexerView(fragment), false);
    }
}
