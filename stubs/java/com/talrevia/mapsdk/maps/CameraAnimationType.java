// Stand-in for the map SDK's CameraAnimationType (com.talrevia.mapsdk, a renderer not served by
// any registry). Nothing is drawn, so an animation only records its type.
package com.talrevia.mapsdk.maps;

public enum CameraAnimationType {
    Linear
}
