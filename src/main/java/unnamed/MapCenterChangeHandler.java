package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.pritabex.melvotor.map.MapCenterChangeListener;

/**
 * The result map's center moved: nothing is done (as in SearchResultFragment2; turning the map is
 * what the host's map position listener hears).
 */
public class MapCenterChangeHandler implements MapCenterChangeListener {

    public MapCenterChangeHandler(FragMapList list) {
    }

    @Override
    public void onChange() {
    }
}
