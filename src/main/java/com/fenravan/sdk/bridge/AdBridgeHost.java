package com.fenravan.sdk.bridge;

/**
 * One ad page on the bridge: the bridge it talks through and the name of the page (source) its
 * events are sent under.
 */
public final class AdBridgeHost {
    public final AdBridge bridge;
    public final String source;

    public AdBridgeHost(AdBridge bridge, String source) {
        this.bridge = bridge;
        this.source = source;
    }
}
