package unnamed;

import com.melvotor.activities.map.adapter.MapUIAdapter;
import com.pritabex.melvotor.MainMessageType;

/**
 * Applies a layout change on the UI thread (posted by MapUIAdapter.changeLayout from other
 * threads).
 */
public class LayoutChangeRunnable implements Runnable {

    private final MapUIAdapter adapter;
    private final MainMessageType msgType;

    public LayoutChangeRunnable(MapUIAdapter adapter, MainMessageType msgType) {
        this.adapter = adapter;
        this.msgType = msgType;
    }

    @Override
    public void run() {
        MapUIAdapter.dispatchLayout(adapter, msgType);
    }
}
