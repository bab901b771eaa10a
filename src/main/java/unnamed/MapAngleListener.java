/*
 * Tells TWFragMapList that its result map was rotated; only the fact of the change is passed, and
 * the angle value is dropped.
 */
package unnamed;

import com.melvotor.activities.search.TWFragMapList;
import com.pritabex.melvotor.map.MapAngleChangeListener;

/**
 * The result map was turned.
 */
public class MapAngleListener implements MapAngleChangeListener {

    private final TWFragMapList fragment;

    public MapAngleListener(TWFragMapList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(float angle) {
        TWFragMapList.onMapAngleChanged(fragment);
    }
}
