// Stand-in for the map SDK's CameraUpdate (com.talrevia.mapsdk, a renderer not served by any
// registry): a change of the camera that InaviMap.moveCamera applies at once (nothing is drawn,
// so no animation runs).
package com.talrevia.mapsdk.maps;

import com.talrevia.mapsdk.geometry.LatLng;
import com.talrevia.mapsdk.geometry.LatLngBounds;

public class CameraUpdate {
    private LatLng target;
    private double zoom = Double.NaN;
    private LatLngBounds bounds;
    private int left, top, right, bottom;
    private CameraAnimationType animationType;
    private long animationDuration;

    private CameraUpdate() {
    }

    public static CameraUpdate targetTo(LatLng target) {
        CameraUpdate update = new CameraUpdate();
        update.target = target;
        return update;
    }

    public static CameraUpdate zoomTo(double zoom) {
        CameraUpdate update = new CameraUpdate();
        update.zoom = zoom;
        return update;
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        CameraUpdate update = new CameraUpdate();
        update.target = position.target;
        update.zoom = position.zoom;
        return update;
    }

    public static CameraUpdate fitBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        CameraUpdate update = new CameraUpdate();
        update.bounds = bounds;
        update.left = left;
        update.top = top;
        update.right = right;
        update.bottom = bottom;
        return update;
    }

    public CameraUpdate setAnimationType(CameraAnimationType type, long durationMillis) {
        this.animationType = type;
        this.animationDuration = durationMillis;
        return this;
    }

    /** The camera after this update, starting from {@code current} on {@code map}. */
    CameraPosition apply(InaviMap map, CameraPosition current) {
        if (bounds != null) {
            return map.fitBounds(bounds, left, top, right, bottom);
        }
        LatLng newTarget = target != null ? target : current.target;
        double newZoom = Double.isNaN(zoom) ? current.zoom : zoom;
        return new CameraPosition(newTarget, newZoom);
    }
}
