package com.melvotor.activities.setting;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ReportMapViewFunction
        implements Function1 {
    public ReportMapViewFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return ActyAirSettingReportMap.ignoreClickView((View) obj);
    }

    public ReportMapViewFunction(int i) {}
}
