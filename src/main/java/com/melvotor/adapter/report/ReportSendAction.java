/*
 * Wraps a deferred call to ReportSender.insertReport2 as a Kotlin Function0. It captures the
 * report type, name, address, x and y coordinates, memo, photo path and result listener at
 * construction. Each invoke forwards them unchanged and returns Unit.INSTANCE.
 */
package com.melvotor.adapter.report;

import unnamed.SearchResultListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReportSendAction implements Function0 {
	public final ReportSender service;

	public final String type;

	public final String name;

	public final String address;

	public final String x;

	public final String y;

	public final String memo;

	public final String photoPath;

	public final SearchResultListener callback;

	public ReportSendAction(ReportSender service, String type, String name, String address, String x, String y, String memo, String photoPath, SearchResultListener callback) {
		this.service = service;
		this.type = type;
		this.name = name;
		this.address = address;
		this.x = x;
		this.y = y;
		this.memo = memo;
		this.photoPath = photoPath;
		this.callback = callback;
	}

	@Override
	public final Object invoke() {
		// The arguments are passed in the same order as the constructor parameters, so a swap of x
		// and y here would reach the service unnoticed.
		this.service.insertReport2(this.type, this.name, this.address, this.x, this.y, this.memo, this.photoPath, this.callback);
		return Unit.INSTANCE;
	}
}
