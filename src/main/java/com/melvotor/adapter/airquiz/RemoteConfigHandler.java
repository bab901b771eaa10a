package com.melvotor.adapter.airquiz;

import com.google.firebase.remoteconfig.x;

import kotlin.jvm.functions.Function1;

/**
 * Remote Config 설정
 */
public final class RemoteConfigHandler implements Function1 {

    public RemoteConfigHandler() {}

    @Override
    public final Object invoke(Object obj) {
        // Hands the argument, cast to x.b, to RemoteManager.configureRemoteConfig and returns its
        // result. Any other type throws ClassCastException.
        return RemoteManager.configureRemoteConfig((x.b) obj);
    }

    /**
     * The int argument is ignored.
     */
    public RemoteConfigHandler(int i) {}
}
