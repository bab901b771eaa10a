/*
 * A one-argument Kotlin function that casts its argument to View, calls
 * TWReportView.ignoreClickStatic with it and returns Unit.
 */
package com.melvotor.activities.map.adapter.views;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ReportViewMapper implements Function1 {
    public ReportViewMapper() {
    }

    @Override
    public final Object invoke(Object p0) {
        TWReportView.ignoreClickStatic((View) p0);
        return Unit.INSTANCE;
    }

    public ReportViewMapper(int ignored) {
    }
}
