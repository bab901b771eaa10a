/*
 * Defers a voice-file-info lookup: the key and callback are fixed at construction, and each
 * invoke() passes them to the OnAirRequester's requestVoiceFileInfo and returns Unit.
 */
package com.melvotor.adapter.onair;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoiceFileInfoAction implements Function0 {
    public final OnAirRequester service;
    public final String key;
    public final VoiceFileInfoCallback listener;

    public VoiceFileInfoAction(OnAirRequester service, String key, VoiceFileInfoCallback listener) {
        this.service = service;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        service.requestVoiceFileInfo(key, listener);
        return Unit.INSTANCE;
    }
}
