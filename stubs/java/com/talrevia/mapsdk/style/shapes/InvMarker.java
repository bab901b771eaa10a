// Stand-in for the map SDK's InvMarker (com.talrevia.mapsdk, a renderer not served by any
// registry): keeps what it is given (position, title, icon, tag, z-index, overlap flags, click
// listener) and the map it is placed on (null once taken off); it is never drawn.
package com.talrevia.mapsdk.style.shapes;

import com.talrevia.mapsdk.geometry.LatLng;
import com.talrevia.mapsdk.maps.InaviMap;

public class InvMarker {
    public interface OnClickListener {
        boolean onClick(InvMarker shape);
    }

    private InaviMap map;
    private LatLng position;
    private String title;
    private InvImage iconImage;
    private Object tag;
    private int zIndex;
    private boolean allowOverlapTitle;
    private boolean allowOverlapSymbols;
    private OnClickListener onClickListener;

    public InvMarker() {
    }

    public InaviMap getMap() {
        return map;
    }

    public void setMap(InaviMap newMap) {
        map = newMap;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public InvImage getIconImage() {
        return iconImage;
    }

    public void setIconImage(InvImage iconImage) {
        this.iconImage = iconImage;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isAllowOverlapTitle() {
        return allowOverlapTitle;
    }

    public void setAllowOverlapTitle(boolean allow) {
        allowOverlapTitle = allow;
    }

    public boolean isAllowOverlapSymbols() {
        return allowOverlapSymbols;
    }

    public void setAllowOverlapSymbols(boolean allow) {
        allowOverlapSymbols = allow;
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
