package unnamed;

import com.melvotor.activities.map.adapter.MapUIAdapter;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerEventListener;

/**
 * MapUIAdapter's part of the main layer events. The main layer adapter opens the screens for the
 * other actions itself; SHOW_MAP is left to this handler alone, and shows the map by hiding the
 * main layer.
 */
public class MainLayerEventHandlerImpl implements MainLayerEventListener {

    private final MapUIAdapter adapter;

    public MainLayerEventHandlerImpl(MapUIAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMainLayerEvent(MainLayerAction action, Object extra) {
        if (action == MainLayerAction.SHOW_MAP)
            adapter.hideMainLayer();
    }
}
