/*
 * Defers a listen-start request: the key and callback are captured at construction, and each
 * invoke() hands both to the OnAirRequester and returns Unit, as Function0 requires.
 */
package com.melvotor.adapter.onair;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenStartAction implements Function0 {
    public final OnAirRequester service;
    public final String key;
    public final ListenStartCallback listener;

    public ListenStartAction(OnAirRequester service, String key, ListenStartCallback listener) {
        this.service = service;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        service.requestListenStart(key, listener);
        return Unit.INSTANCE;
    }
}
