/*
 * Maps TWMapMainEventHandler calls one to one onto MapUIAdapter, so the guide layer can control
 * and query main layer visibility.
 */
package unnamed;

import com.melvotor.activities.map.adapter.MapUIAdapter;
import com.melvotor.activities.map.adapter.views.mainlayer.TWMapMainEventHandler;

/**
 * The guide layer's requests to show or hide the main layer, passed to MapUIAdapter.
 */
public class MapMainEventHandlerImpl implements TWMapMainEventHandler {

    private final MapUIAdapter adapter;

    public MapMainEventHandlerImpl(MapUIAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void showMainLayer(boolean visibleMainLayer) {
        // The adapter's second argument is always false on this path.
        adapter.showMainLayer(visibleMainLayer, false);
    }

    @Override
    public void hideMainLayer() {
        adapter.hideMainLayer();
    }

    @Override
    public boolean isShowingMainLayer() {
        // Reports the adapter's current state unchanged.
        return adapter.isShowingMainLayer();
    }
}
