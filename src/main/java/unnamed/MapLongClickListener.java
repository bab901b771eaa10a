/*
 * Routes a long press on either result-map fragment to that fragment's static handler, with the dp
 * coordinates unchanged.
 */
package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;
import com.pritabex.melvotor.map.MapViewLongClickListener;

/**
 * A long press on the result map opens that point.
 */
public class MapLongClickListener implements MapViewLongClickListener {

    /**
     * Exactly one of fragment and list is set, chosen by the constructor used.
     */
    private final TWFragMapList fragment;
    private final FragMapList list;

    public MapLongClickListener(TWFragMapList fragment) {
        this.fragment = fragment;
        this.list = null;
    }

    public MapLongClickListener(FragMapList list) {
        this.fragment = null;
        this.list = list;
    }

    @Override
    public void onLongClick(double dpX, double dpY) {
        // A null fragment sends the press to list.
        if (fragment != null)
            TWFragMapList.onMapLongClick(fragment, dpX, dpY);
        else
            FragMapList.onMapLongClick(list, dpX, dpY);
    }
}
