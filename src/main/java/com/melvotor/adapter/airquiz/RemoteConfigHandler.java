package com.melvotor.adapter.airquiz;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Remote Config 설정
 */
public final class RemoteConfigHandler implements Function1 {

    public RemoteConfigHandler() {}

    @Override
    public final Object invoke(Object obj) {
        // Hands the argument, cast to FirebaseRemoteConfigSettings.Builder, to RemoteManager.configureRemoteConfig and returns
        // Unit. Any other type throws ClassCastException.
        RemoteManager.configureRemoteConfig((FirebaseRemoteConfigSettings.Builder) obj);
        return Unit.INSTANCE;
    }

    /**
     * The int argument is ignored.
     */
    public RemoteConfigHandler(int i) {}
}
