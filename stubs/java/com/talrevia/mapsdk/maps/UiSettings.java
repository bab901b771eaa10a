// Stand-in for the map SDK's UiSettings (com.talrevia.mapsdk, a renderer not served by any
// registry): keeps which map controls are switched on; none is drawn.
package com.talrevia.mapsdk.maps;

public class UiSettings {
    private boolean scaleBarVisible = true;
    private boolean compassVisible = true;

    UiSettings() {
    }

    public boolean isScaleBarVisible() {
        return scaleBarVisible;
    }

    /** Same as {@link #isScaleBarVisible()}: callers read it under both names. */
    public boolean getScaleBarVisible() {
        return scaleBarVisible;
    }

    public void setScaleBarVisible(boolean visible) {
        scaleBarVisible = visible;
    }

    public boolean isCompassVisible() {
        return compassVisible;
    }

    /** Same as {@link #isCompassVisible()}: callers read it under both names. */
    public boolean getCompassVisible() {
        return compassVisible;
    }

    public void setCompassVisible(boolean visible) {
        compassVisible = visible;
    }
}
