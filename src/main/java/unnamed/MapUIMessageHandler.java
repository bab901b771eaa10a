package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.activities.map.adapter.MapUIAdapter;
import com.melvotor.adapter.coordsearch.SearchCoordAddrAdapter;
import com.melvotor.utils.PrefManager;

/**
 * Current-position address for the map screen outside driving: once the address lookup answers
 * (or straight away with the cached address) the address, in the form chosen by keyMySetAddr, is
 * drawn where the region name goes in drive mode (UI message 51, as drawRegion sends it).
 */
public class MapUIMessageHandler extends Handler {

    private final MapUIAdapter adapter;

    public MapUIMessageHandler(MapUIAdapter adapter) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        SearchCoordAddrAdapter addrAdapter = MapUIAdapter.getAddrSearchAdapter(adapter);
        if (addrAdapter == null)
            return;
        int setting = PrefManager.getInstance().getInteger("keyMySetAddr", 0);
        Message draw = Message.obtain();
        draw.what = 51;
        draw.obj = addrAdapter.getAddress(setting == 0, 2);
        draw.arg1 = 0;
        adapter.send(draw);
    }
}
