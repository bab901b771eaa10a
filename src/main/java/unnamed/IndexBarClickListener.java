package unnamed;

import com.melvotor.activities.search.FragmentAddr;
import com.melvotor.common.component.indexer.IndexerView;

/**
 * A tap on the index bar moves the address list to the first row of that initial and restarts
 * the 2-second hide of the bar.
 */
public class IndexBarClickListener implements IndexerView.OnClickIndexBarListener {

    private final FragmentAddr fragment;

    public IndexBarClickListener(FragmentAddr fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexClick(String character, int position) {
        IndexerView indexerView = FragmentAddr.getIndexerView(fragment);
        indexerView.removeCallbacks(fragment.indexBarRunnable);
        indexerView.postDelayed(fragment.indexBarRunnable, 2000);
        FragmentAddr.getListView(fragment).setSelection(position);
    }
}
