/*
 * Holds a query, a type and a SearchCallback until invoke(), which passes all three to the
 * requester's requestListenFinish method and returns Unit. Nothing runs until invoke() is called,
 * and each call issues a new request.
 */
package com.melvotor.adapter.onair;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchAction implements Function0 {

    public final OnAirRequester service;
    public final String query;
    public final String type;
    public final SearchCallback listener;

    public SearchAction(OnAirRequester service, String query, String type, SearchCallback listener) {
        this.service = service;
        this.query = query;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        service.requestListenFinish(query, type, listener);
        return Unit.INSTANCE;
    }
}
