package com.melvotor.activities.userpoints;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Passes a View to ActyUserPoint.ignoreViewClick$lambda$0 and returns its result.
 */
public final class UserPointViewFunction implements Function1 {
    public UserPointViewFunction() {}

    @Override
    public final Object invoke(Object view) {
        return ActyUserPoint.ignoreViewClick$lambda$0((View) view);
    }

    /**
     * The int argument is ignored; same as the no-argument constructor.
     */
    public UserPointViewFunction(int i) {}
}
