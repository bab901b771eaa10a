/*
 * A no-argument function object whose invoke returns RecentQueryStore.getDefaultStore(); the int
 * constructor ignores its argument.
 */
package com.elrivan.carapp.manager;

import kotlin.jvm.functions.Function0;

public final class EntriesProvider implements Function0 {

    public EntriesProvider() {
    }

    @Override
    public final Object invoke() {
        return RecentQueryStore.getDefaultStore();
    }

    public EntriesProvider(int i) {
    }
}
