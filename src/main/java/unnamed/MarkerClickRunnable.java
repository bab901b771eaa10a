package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;

/**
 * A result marker was tapped: on the UI thread the map centers on it and its row is selected.
 */
public class MarkerClickRunnable implements Runnable {

    private final TWFragMapList fragment;
    private final FragMapList list;
    private final MapIcon icon;

    public MarkerClickRunnable(TWFragMapList fragment, MapIcon icon) {
        this.fragment = fragment;
        this.list = null;
        this.icon = icon;
    }

    public MarkerClickRunnable(FragMapList list, MapIcon icon) {
        this.fragment = null;
        this.list = list;
        this.icon = icon;
    }

    @Override
    public void run() {
        if (fragment != null)
            TWFragMapList.onMarkerClicked(fragment, icon);
        else
            FragMapList.onMarkerClicked(list, icon);
    }
}
