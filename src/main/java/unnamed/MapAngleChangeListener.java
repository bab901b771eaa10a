/*
 * Passes a rotation of the FragMapList result map on to the fragment; the new angle itself is not
 * forwarded.
 */
package unnamed;

import com.melvotor.activities.search.FragMapList;

/**
 * The result map was turned.
 */
public class MapAngleChangeListener implements com.pritabex.melvotor.map.MapAngleChangeListener {

    private final FragMapList list;

    public MapAngleChangeListener(FragMapList list) {
        this.list = list;
    }

    @Override
    public void onChange(float angle) {
        FragMapList.onMapAngleChanged(list);
    }
}
