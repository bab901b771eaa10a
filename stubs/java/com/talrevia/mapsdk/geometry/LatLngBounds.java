// Stand-in for the map SDK's LatLngBounds (com.talrevia.mapsdk, a renderer not served by any
// registry): the south-west and north-east corners of the given points.
package com.talrevia.mapsdk.geometry;

import java.util.Collection;

public class LatLngBounds {
    public final LatLng southWest;
    public final LatLng northEast;

    LatLngBounds(LatLng southWest, LatLng northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public LatLng getCenter() {
        return new LatLng((southWest.latitude + northEast.latitude) / 2,
                (southWest.longitude + northEast.longitude) / 2);
    }

    public static final class Builder {
        private double south = Double.NaN, west, north, east;

        public Builder include(LatLng point) {
            if (Double.isNaN(south)) {
                south = north = point.latitude;
                west = east = point.longitude;
            } else {
                south = Math.min(south, point.latitude);
                north = Math.max(north, point.latitude);
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
            return this;
        }

        public Builder includeAll(Collection<LatLng> points) {
            for (LatLng point : points) include(point);
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(south)) throw new IllegalStateException("no point included");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
