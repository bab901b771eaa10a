// Stand-in for the map SDK's InvImage (com.talrevia.mapsdk, a renderer not served by any
// registry): keeps the drawable resource id of a marker icon.
package com.talrevia.mapsdk.style.shapes;

public class InvImage {
    private final int resourceId;

    public InvImage(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
