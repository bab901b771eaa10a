package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.pritabex.melvotor.map.MapCenterChangeListener;

/**
 * The result map's center moved: the host's map position listener hears it.
 */
public class MapCenterChangeHandler implements MapCenterChangeListener {

    private final FragMapList list;

    public MapCenterChangeHandler(FragMapList list) {
        this.list = list;
    }

    @Override
    public void onChange() {
        FragMapList.onMapCenterChanged(list);
    }
}
