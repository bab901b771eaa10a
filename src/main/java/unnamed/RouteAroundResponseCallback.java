/*
 * Handles the reply to a route-around POI search. The JSON body is parsed into a PoiSearchResponse
 * with Gson, stored in the adapter under the route id rId, and then the listener's onResult is
 * called. A null or malformed body goes to failedCommand, which only calls onError. A null
 * listener is allowed on both paths.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.search.routearound.PoiSearchResponse;
import com.melvotor.adapter.search.routearound.RouteAroundAdapter;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Along-route category search reply: cached in the adapter under the route id, then the listener
 * is told; no or bad reply reports an error.
 */
public class RouteAroundResponseCallback extends RequestProcessListener<String> {

    private final RouteAroundAdapter adapter;
    private final RouteAroundAdapter.onResultListener listener;
    private final String rId;

    public RouteAroundResponseCallback(RouteAroundAdapter adapter, RouteAroundAdapter.onResultListener listener, String rId) {
        this.adapter = adapter;
        this.listener = listener;
        this.rId = rId;
    }

    @Override
    public void successCommand(String response) {
        // Stays null when the body is null, empty or not valid JSON for the type. Each of these
        // cases leads to the failure path.
        PoiSearchResponse result = null;
        try {
            result = new Gson().fromJson(response, PoiSearchResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (result == null) {
            failedCommand(-1, "invalid response");
            return;
        }
        adapter.addResData(rId, result);
        if (listener != null)
            listener.onResult();
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        if (listener != null)
            listener.onError();
    }
}
