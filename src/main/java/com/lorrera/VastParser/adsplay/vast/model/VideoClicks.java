package com.lorrera.VastParser.adsplay.vast.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The VideoClicks of a linear creative: where a click leads and the URLs told of it.
 */
public class VideoClicks {
    private String clickThrough;
    private final List<String> clickTracking = new ArrayList<>();
    private final List<String> customClick = new ArrayList<>();

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public List<String> getClickTracking() {
        return clickTracking;
    }

    public List<String> getCustomClick() {
        return customClick;
    }
}
