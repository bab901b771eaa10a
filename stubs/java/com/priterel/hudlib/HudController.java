package com.priterel.hudlib;

import android.content.Context;

import com.priterel.hudlib.inavi.NaviPacket;

/**
 * Stand-in for the BLE HUD device controller of the HUD library (a device: plain stand-in). No HUD
 * is attached here: enabling reports the disconnected state (EVENT_CODE_1001) to the callback, as a
 * HUD that cannot be reached would; disabling reports nothing. sendNaviInfo keeps the last packet
 * and sends it nowhere. Only the members PriterelHudConnector calls.
 */
public class HudController {

    private static HudController instance = null;

    private HudEventListener callback = null;
    private NaviPacket lastPacket = null;
    private boolean enabled = false;

    private HudController(Context context) {
    }

    public static synchronized HudController getInstance(Context context) {
        if (instance == null) {
            instance = new HudController(context);
        }
        return instance;
    }

    /** Drops the shared controller; a later getInstance makes a new one. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.enabled = false;
            instance.callback = null;
            instance = null;
        }
    }

    public void setCallback(HudEventListener callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && callback != null) {
            callback.onEvent(HudEventListener.EVENT_CODE_1001);
        }
    }

    public void sendNaviInfo(NaviPacket packet) {
        this.lastPacket = packet;
    }
}
