/*
 * Contract for supplying map markers. It gives a single or group marker type, drawable resource
 * ids for the normal, pressed and selected looks, marker width and height, and a move duration. It
 * also takes a click listener that receives the tapped MapIcon, and a hook to set up the MapView.
 */
package com.melvotor.activities.search.engine;

import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;

public interface MarkerProvider {
    static final int MARKER_TYPE_SINGLE = 1;
    static final int MARKER_TYPE_GROUP = 2;

    int getMarkerType();
    int getMarkerNormalResource();
    int getMarkerPressResource();
    int getMarkerSelectResource();

    int getMarkerWidth();
    int getMarkerHeight();
    int getMoveDuration();

    void setOnMarkerClickListener(OnMarkerClickListener listener);
    void initMapView(MapView mapView);
    interface OnMarkerClickListener {
        public void onMarkerClick(MapIcon mapIcon);
    }
}
