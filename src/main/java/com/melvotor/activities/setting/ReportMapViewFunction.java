/*
 * Wraps ActyAirSettingReportMap.ignoreClickView as a one-argument function: each invoke casts its
 * argument to View, passes it on and returns Unit.
 */
package com.melvotor.activities.setting;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ReportMapViewFunction
        implements Function1 {
    public ReportMapViewFunction() {}

    @Override
    public final Object invoke(Object obj) {
        ActyAirSettingReportMap.ignoreClickView((View) obj);
        return Unit.INSTANCE;
    }

    public ReportMapViewFunction(int i) {}
}
