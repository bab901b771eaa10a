/*
 * Lists four report-reading outcomes, each with an int code from 0 to 3 that matches its
 * declaration order. getEntries returns the EnumEntries list built once in the static initializer
 * from values().
 */
package com.melvotor.adapter.report;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ReportResult {
	SUCCESS(0),
	READ_FAIL(1),
	EXCEPTION(2),
	NO_FILE(3);

	/**
	 * Filled once from values() when the class loads and returned as-is by getEntries.
	 */
	private static final EnumEntries<ReportResult> $ENTRIES;
	private final int data;

	private ReportResult(int i) {
		this.data = i;
	}

	@NotNull
	public static EnumEntries<ReportResult> getEntries() {
		return $ENTRIES;
	}

	public final int getData() {
		return data;
	}

	static {
		$ENTRIES = EnumEntriesKt.enumEntries(values());
	}
}
