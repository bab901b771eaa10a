package com.melvotor.activities.setting;

import com.melvotor.kt.PriterelHudConnector;

/**
 * HUD connection callback the settings hub registers each time the HUD screen returns. It replaces
 * the callback left by that screen and, like NoOpConnectionCallback, takes no action on the events.
 */
public class HudCallbackHandler implements PriterelHudConnector.ConnectionCallback {

    public final int mode;

    public HudCallbackHandler(int mode)
    {
        super();
        this.mode = mode;
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onDelayFail() {

    }

    @Override
    public void onSuccess() {

    }
}
