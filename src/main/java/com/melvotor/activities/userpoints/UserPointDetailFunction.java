/*
 * Wraps a static handler as a one-argument Kotlin function. The argument is cast to View, so a
 * value of any other type throws ClassCastException. The int constructor ignores its value.
 */
package com.melvotor.activities.userpoints;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Passes a View to ActyUserPointDetail.noopClick and returns Unit.
 */
public final class UserPointDetailFunction implements Function1 {
    public UserPointDetailFunction() {}

    @Override
    public final Object invoke(Object view) {
        ActyUserPointDetail.noopClick((View) view);
        return Unit.INSTANCE;
    }

    public UserPointDetailFunction(int i) {}
}
