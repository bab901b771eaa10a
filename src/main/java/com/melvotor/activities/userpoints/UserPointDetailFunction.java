package com.melvotor.activities.userpoints;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Passes a View to ActyUserPointDetail.acceptView$lambda$0 and returns its result.
 */
public final class UserPointDetailFunction implements Function1 {
    public UserPointDetailFunction() {}

    @Override
    public final Object invoke(Object view) {
        return ActyUserPointDetail.acceptView$lambda$0((View) view);
    }

    /**
     * The int argument is ignored; same as the no-argument constructor.
     */
    public UserPointDetailFunction(int i) {}
}
