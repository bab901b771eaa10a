/*
 * Wraps a deferred call to ReportSender.readReport2 as a Kotlin Function0. It stores the service
 * and listener when constructed, and each invoke makes the call once and returns Unit.INSTANCE,
 * since nothing useful comes back.
 */
package com.melvotor.adapter.report;

import unnamed.ReportReadListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReportCallAction implements Function0 {
	public final ReportSender service;

	public final ReportReadListener request;

	public ReportCallAction(ReportSender service, ReportReadListener request) {
		this.service = service;
		this.request = request;
	}

	@Override
	public final Object invoke() {
		this.service.readReport2(this.request);
		return Unit.INSTANCE;
	}
}
