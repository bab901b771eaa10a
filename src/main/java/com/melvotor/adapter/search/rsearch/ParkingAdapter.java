/*
 * Fetches occupancy for one parking lot from a regional parking service. The synchronous path
 * parses the reply into resParking; the asynchronous path hands the reply to a callback that
 * reports to a Handler. resParking is reset at the start of each synchronous call, so both getters
 * reflect only the latest synchronous result.
 */
package com.melvotor.adapter.search.rsearch;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.network.module.RequestEngine;

import unnamed.ParkingRequestCallback;

public class ParkingAdapter {

    /**
     * These match the station code ReqParking reads: 1 selects the Busan host and any other value
     * selects the Incheon one.
     */
    public static final int REGION_INCHEON = 0;
    public static final int REGION_BUSAN = 1;

    public ResParking resParking = null;
    /**
     * Returns false on an empty body or malformed JSON, and otherwise true only when the result
     * field equals "001". A parsed response with another result still stays in resParking for the
     * getters.
     */
    public boolean request(int stationCode, String parkingAsn) {
        resParking = null;

        ReqParking req = new ReqParking( stationCode);
        req.setParkingAsn(parkingAsn);

        String jsonSrc = new RequestEngine<String>().requestForStringSync(req, null);

        if (TextUtils.isEmpty(jsonSrc))  return false;

        Gson gson = new Gson();
        try {
            resParking = gson.fromJson(jsonSrc, ResParking.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return false;
        }

        return TextUtils.equals(resParking.getResult(),"001");
    }

    public void requestAsync(int stationCode, String parkingAsn, Handler handler, int what) {

        ReqParking req = new ReqParking( stationCode);
        req.setParkingAsn(parkingAsn);

        // resParking is not touched here; the callback receives this adapter, the what code and
        // the handler.
        new RequestEngine<String>().requestForString(req, new ParkingRequestCallback(this, what, handler));
    }

    public String getAvailableLots(){
        if(resParking == null)
            return null;

        ParkingObj object = resParking.getParkList();

        if(object == null)
            return null;

        return object.getAvailableLots();
    }

    public String getTotalLots(){
        if(resParking == null)
            return null;

        ParkingObj object = resParking.getParkList();

        if(object == null)
            return null;

        return object.getTotalLots();
    }

}
