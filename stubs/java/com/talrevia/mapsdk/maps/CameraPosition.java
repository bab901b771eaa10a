// Stand-in for the map SDK's CameraPosition (com.talrevia.mapsdk, a renderer not served by any
// registry): where the camera looks and at which zoom.
package com.talrevia.mapsdk.maps;

import com.talrevia.mapsdk.geometry.LatLng;

public class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public double getZoom() {
        return zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
