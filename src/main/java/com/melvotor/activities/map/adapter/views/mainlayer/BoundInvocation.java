/*
 * Function0 that captures an argument and a MainLayerAdapter when built and, on invoke, passes
 * both to MainLayerEventHandler.delaySnsLogin, returning its result.
 */
package com.melvotor.activities.map.adapter.views.mainlayer;

import kotlin.jvm.functions.Function0;

public final class BoundInvocation implements Function0 {
    public final Object argument;
    public final MainLayerAdapter adapter;

    public BoundInvocation(Object argument, MainLayerAdapter adapter) {
        this.argument = argument;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        return MainLayerAdapter.MainLayerEventHandler.delaySnsLogin(argument, adapter);
    }
}
