/*
 * Title and subtitle getters, both returning null unless a subclass overrides them.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.pritabex.melvotor.Marker;

public class TitledItem implements Marker {
    public String getTitle() {
        return null;
    }
    public String getSubTitle() {
        return null;
    }
}
