/*
 * GET request to an external parking service, which picks its host from a region number. The body
 * is a query string holding an API key for that region and the parking id set through
 * setParkingAsn.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ParkingRequest extends ApiRequest implements IParamHttp, NaviObj {
    private final static String URL_BUSAN_SERVER = "parking.k-smartcity.kr";
    private final static String URL_INCHEON_SERVER = "parkingapi.incheon.go.kr";
    private final static String URL_PARKING = "/parking.json";
    private final static String PROTOCOL_HTTP = "http";

    private int m_nRegion;
    String parkingasn;

    public ParkingRequest(int nRegion) {
        // A region of 1 selects the first host constant, and any other value selects the second.
        // The port -1 is passed through to ApiRequest as given.
        super(PROTOCOL_HTTP, (nRegion == 1) ? URL_BUSAN_SERVER : URL_INCHEON_SERVER, URL_PARKING, -1, "GET");
        m_nRegion = nRegion;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return null;
    }

    @Override
    public String makeParam() {
        // The region test here matches the one in the constructor, so the key always pairs with
        // the host that was chosen.
        String param = String.format("key=%s&parkingasn=%s",
                (m_nRegion == 1) ? "YOUR_BUSAN_PARKING_API_KEY" : "YOUR_INCHEON_PARKING_API_KEY", parkingasn);
        return param;
    }

    public void setParkingAsn(String parkingasn) {
        this.parkingasn = parkingasn;
    }
}
