package com.fenravan.sdk.ads;

/**
 * What NetworkTypeDetector found: the connection kind it was asked about (2 when there is no
 * cellular answer to give) and the telephony network type.
 */
public final class NetworkType2 {
    public final int connectionType;
    public final int networkType;

    public NetworkType2(int connectionType, int networkType) {
        this.connectionType = connectionType;
        this.networkType = networkType;
    }
}
