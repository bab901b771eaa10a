// Stand-in for the map SDK's LatLng (com.talrevia.mapsdk, a renderer not served by any registry):
// a plain latitude/longitude pair.
package com.talrevia.mapsdk.geometry;

/**
 * A latitude/longitude pair, (0, 0) by default; Double.compare makes NaN equal NaN and 0.0 differ
 * from -0.0.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng() {
        this(0.0, 0.0);
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) return false;
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "LatLng{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
