package com.melvotor.activities.setting;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LaboratoryViewFunction
        implements Function1 {
    public LaboratoryViewFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return ActyAirSettingLaboratory.ignoreClickWrapper((View) obj);
    }

    public LaboratoryViewFunction(int i) {}
}
