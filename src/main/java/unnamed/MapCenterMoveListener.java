package unnamed;

import com.melvotor.activities.search.TWFragMapList;
import com.pritabex.melvotor.map.MapCenterChangeListener;

/**
 * The result map's center moved: nothing is done (as in SearchResultFragment2; turning the map is
 * what the host's map position listener hears).
 */
public class MapCenterMoveListener implements MapCenterChangeListener {

    public MapCenterMoveListener(TWFragMapList fragment) {
    }

    @Override
    public void onChange() {
    }
}
