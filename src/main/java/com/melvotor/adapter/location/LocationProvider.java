package com.melvotor.adapter.location;

import com.tw.cydavan.remote.mapmatch.MapMatchRequest;

/**
 * The route code's name for the current-position source; the positions come from LocationManager2.
 */
public class LocationProvider {

    private static LocationProvider instance = null;

    public static synchronized LocationProvider getInstance() {
        if (instance == null) {
            instance = new LocationProvider();
        }
        return instance;
    }

    public LocationInfo getLocation(int coordType) {
        return LocationManager2.getInstance().getCurrentLocation(coordType);
    }

    /**
     * The GPS fix (date and time fields) last given to map matching.
     */
    public MapMatchRequest getTime() {
        return LocationManager2.getInstance().getMapMatchState();
    }

    public static boolean isValidPosition(int coordType, long x, long y) {
        return LocationManager2.isInRange(coordType, x, y);
    }
}
