// Stand-in for the map SDK's Projection (com.talrevia.mapsdk, a renderer not served by any
// registry): turns a point on the map view into a coordinate with the Web Mercator projection
// (256-pixel world at zoom 0) around the camera target, which sits at the centre of the padded
// view. Nothing is drawn.
package com.talrevia.mapsdk.maps;

import android.graphics.PointF;

import com.talrevia.mapsdk.geometry.LatLng;

public class Projection {
    private final InaviMap map;

    Projection(InaviMap map) {
        this.map = map;
    }

    public LatLng getLatLngFromPoint(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = InaviMap.worldSize(camera.zoom);
        double cx = InaviMap.mercatorX(camera.target.longitude) * scale;
        double cy = InaviMap.mercatorY(camera.target.latitude) * scale;
        double x = (cx + point.x - map.centerX()) / scale;
        double y = (cy + point.y - map.centerY()) / scale;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }
}
