// Stand-in for the map SDK's InaviMap (com.talrevia.mapsdk, a renderer not served by any
// registry). It draws nothing; it keeps the camera, the padding and the camera listeners (each
// marker keeps the map it is placed on), and tells the listeners of each camera change.
package com.talrevia.mapsdk.maps;

import android.view.View;

import com.talrevia.mapsdk.geometry.LatLng;
import com.talrevia.mapsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class InaviMap {
    /** The reason given to camera listeners for a change made through the API. */
    private static final int REASON_DEVELOPER = 0;

    public interface OnCameraChangeListener {
        void onCameraChange(int reason);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(), 0.0);
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    InaviMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        cameraPosition = position;
        for (OnCameraChangeListener listener : new ArrayList<>(cameraChangeListeners)) {
            listener.onCameraChange(REASON_DEVELOPER);
        }
    }

    public void moveCamera(CameraUpdate update) {
        setCameraPosition(update.apply(this, cameraPosition));
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.add(listener);
    }

    /** The camera that shows all of {@code bounds} inside the padded view. */
    public CameraPosition getCameraFitBounds(LatLngBounds bounds) {
        return fitBounds(bounds, 0, 0, 0, 0);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    CameraPosition fitBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        double width = view.getWidth() - paddingLeft - paddingRight - left - right;
        double height = view.getHeight() - paddingTop - paddingBottom - top - bottom;
        double spanX = mercatorX(bounds.northEast.longitude) - mercatorX(bounds.southWest.longitude);
        double spanY = mercatorY(bounds.southWest.latitude) - mercatorY(bounds.northEast.latitude);
        double zoom = cameraPosition.zoom;
        if (width > 0 && height > 0 && (spanX > 0 || spanY > 0)) {
            double fit = Math.min(spanX > 0 ? width / (spanX * 256.0) : Double.MAX_VALUE,
                    spanY > 0 ? height / (spanY * 256.0) : Double.MAX_VALUE);
            zoom = Math.log(fit) / Math.log(2);
        }
        return new CameraPosition(bounds.getCenter(), zoom);
    }

    float centerX() {
        return paddingLeft + (view.getWidth() - paddingLeft - paddingRight) / 2f;
    }

    float centerY() {
        return paddingTop + (view.getHeight() - paddingTop - paddingBottom) / 2f;
    }

    static double worldSize(double zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
