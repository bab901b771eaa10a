/*
 * Wraps a static handler as a one-argument Kotlin function. The argument is cast to View, so any
 * other type throws ClassCastException. The int constructor ignores its value.
 */
package com.melvotor.activities.userpoints;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Passes a View to ActyUserPoint.ignoreViewClick and returns Unit.
 */
public final class UserPointViewFunction implements Function1 {
    public UserPointViewFunction() {}

    @Override
    public final Object invoke(Object view) {
        ActyUserPoint.ignoreViewClick((View) view);
        return Unit.INSTANCE;
    }

    public UserPointViewFunction(int i) {}
}
