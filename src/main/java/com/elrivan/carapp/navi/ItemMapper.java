/*
 * Kotlin one-argument function that casts its argument to NaviError, passes it to
 * NavigationEngine.showError, and returns Unit.INSTANCE; an argument of any other type fails the
 * cast with ClassCastException.
 */
package com.elrivan.carapp.navi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemMapper implements Function1 {

    public ItemMapper() {
    }

    public ItemMapper(int ignored) {
    }

    @Override
    public final Object invoke(Object item) {
        NavigationEngine.showError((NaviError) item);
        return Unit.INSTANCE;
    }
}
