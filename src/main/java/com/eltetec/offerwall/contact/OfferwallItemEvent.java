package com.eltetec.offerwall.contact;

/**
 * What the server answered for one offer the user acted on: the offer's app key, the page to open
 * (for an opened offer) and the message to show (for a completed one).
 */
public class OfferwallItemEvent {

    private final String appKey;
    private final String url;
    private final String message;

    public OfferwallItemEvent(String appKey, String url, String message) {
        this.appKey = appKey;
        this.url = url;
        this.message = message;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
