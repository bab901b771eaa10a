package com.lorrera.VastParser.adsplay.vast.model;

/**
 * One MediaFile of a linear creative: the URL of the video.
 */
public class VASTMediaFile {
    private final String value;

    public VASTMediaFile(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
