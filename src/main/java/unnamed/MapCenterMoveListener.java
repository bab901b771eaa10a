package unnamed;

import com.melvotor.activities.search.TWFragMapList;
import com.pritabex.melvotor.map.MapCenterChangeListener;

/**
 * The result map's center moved: the host's map position listener hears it.
 */
public class MapCenterMoveListener implements MapCenterChangeListener {

    private final TWFragMapList fragment;

    public MapCenterMoveListener(TWFragMapList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange() {
        TWFragMapList.onMapCenterChanged(fragment);
    }
}
