/*
 * Wraps ActyAirSettingLaboratory.ignoreClickWrapper as a one-argument function: each invoke casts
 * its argument to View, passes it on and returns Unit.
 */
package com.melvotor.activities.setting;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LaboratoryViewFunction
        implements Function1 {
    public LaboratoryViewFunction() {}

    @Override
    public final Object invoke(Object obj) {
        ActyAirSettingLaboratory.ignoreClickWrapper((View) obj);
        return Unit.INSTANCE;
    }

    public LaboratoryViewFunction(int i) {}
}
