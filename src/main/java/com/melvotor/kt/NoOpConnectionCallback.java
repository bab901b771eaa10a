/*
 * Connection callback whose three events do nothing; it only keeps the auth listener that created
 * it.
 */
package com.melvotor.kt;

public class NoOpConnectionCallback implements PriterelHudConnector.ConnectionCallback {

    public final HudAuthListener authListener;

    public NoOpConnectionCallback(HudAuthListener listener)
    {
        super();
        authListener = listener;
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
