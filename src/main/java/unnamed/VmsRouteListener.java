package unnamed;

import com.melvotor.adapter.search.routearound.PoiSearchResponse;
import com.melvotor.adapter.search.routearound.RouteAroundAdapter;
import com.melvotor.adapter.search.routearound.vms.VmsAdapter;
import com.melvotor.databuilder.VmsOnRouteBuilder;

/**
 * Hands the VMS signs found along one route id to the adapter, matched to the route's links, then
 * passes the outcome on to the caller's listener (which may be null).
 */
public class VmsRouteListener implements RouteAroundAdapter.onResultListener {

    private final VmsAdapter adapter;
    private final String reqId;
    private final RouteAroundAdapter.onResultListener listener;

    public VmsRouteListener(VmsAdapter adapter, String reqId, RouteAroundAdapter.onResultListener listener) {
        this.adapter = adapter;
        this.reqId = reqId;
        this.listener = listener;
    }

    @Override
    public void onResult() {
        PoiSearchResponse result = adapter.getResData(reqId);
        adapter.setVmsItemList(new VmsOnRouteBuilder().matchInRoute(result.getPois()));
        if (listener != null)
            listener.onResult();
    }

    @Override
    public void onError() {
        if (listener != null)
            listener.onError();
    }
}
