package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

/**
 * GET request to a regional parking endpoint. stationCode 1 selects the Busan server, and any
 * other value selects Incheon.
 */
public class ReqParking extends ReqBase implements IParamHttp, NaviObj {

    private static final String PROTOCOL_HTTP = "http";
    private static final String URL_PARKING = "/parking.json";
    private static final String URL_INCHEON_SERVER = "parkingapi.incheon.go.kr";
    private static final String URL_BUSAN_SERVER = "parking.k-smartcity.kr";

    /**
     * 1:부산, 0:인천
     */
    private int m_nRegion;
    String parkingasn;

    public ReqParking(int stationCode) {
        // Port -1 is the same value URL.getPort() uses for "no explicit port". ReqBase still
        // builds its headers, although getRequestHeader here returns null.
        // The melvotor.server setting points both regions at this machine's stand-in server.
        super(PROTOCOL_HTTP, System.getProperty(ServerSelector.SERVER_PROPERTY) != null ? ServerSelector.getInstance().getSvrURL()
                : (stationCode==1)?URL_BUSAN_SERVER:URL_INCHEON_SERVER,
                URL_PARKING, System.getProperty(ServerSelector.SERVER_PROPERTY) != null ? ServerSelector.getInstance().getSvrPort() : -1, "GET");
        this.m_nRegion = stationCode;
    }

    public void setParkingAsn(String asn) {
        parkingasn = asn;
    }

    @Override
    public String makeParam() {
        // parkingasn is inserted without encoding, and a null asn is formatted as the text "null".
        String key = (m_nRegion==1)?"BUSAN_PARKING_API_KEY":"INCHEON_PARKING_API_KEY";
        String params = String.format("key=%s&parkingasn=%s", key, parkingasn);
        return params;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return null;
    }

}
