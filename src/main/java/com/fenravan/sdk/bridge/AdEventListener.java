package com.fenravan.sdk.bridge;

/**
 * Receives the events an ad page sends through AdBridge.
 */
public interface AdEventListener {
    void onEvent(String source, String event, String param1, String param2);
}
