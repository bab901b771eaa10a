package unnamed;

import com.melvotor.adapter.search.routearound.RouteAroundAdapter;
import com.melvotor.adapter.search.routearound.vms.VmsAdapter;

/**
 * Passes the VMS search outcome for one route id on to the caller's listener (which may be null).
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
        if (listener != null)
            listener.onResult();
    }

    @Override
    public void onError() {
        if (listener != null)
            listener.onError();
    }
}
