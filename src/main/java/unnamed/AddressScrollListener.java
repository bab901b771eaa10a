package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.melvotor.activities.search.FragmentAddr;
import com.melvotor.common.component.indexer.IndexerView;
import com.melvotor.utils.ViewUtils;

/**
 * The index bar shows while the address list scrolls and hides 2 seconds after it stops; a list
 * that fits on screen, or one with two initials or fewer, leaves it as it is.
 */
public class AddressScrollListener implements AbsListView.OnScrollListener {

    private final FragmentAddr fragment;

    public AddressScrollListener(FragmentAddr fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ListView listView = FragmentAddr.getListView(fragment);
        if (listView.getFirstVisiblePosition() == 0 && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1)
            return;
        IndexerView indexerView = FragmentAddr.getIndexerView(fragment);
        if (indexerView == null || indexerView.getChosungIndexCount() <= 2)
            return;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            indexerView.postDelayed(fragment.indexBarRunnable, 2000);
        } else {
            indexerView.removeCallbacks(fragment.indexBarRunnable);
            ViewUtils.visibleGoneView(indexerView, true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
