/*
 * Lists six report categories, with codes 0 to 5 in declaration order, where NONE is 5. getValue
 * returns the code, and getEntries returns the list built once from values().
 */
package com.melvotor.adapter.report;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ReportType {
	NEW_REPORT(0),
	SPEED_CAMERA(1),
	PLACE_INFO(2),
	ROAD(3),
	ETC(4),
	NONE(5);

	private static final EnumEntries<ReportType> $ENTRIES;
	private final int value;

	private ReportType(int i) {
		this.value = i;
	}

	@NotNull
	public static EnumEntries<ReportType> getEntries() {
		return $ENTRIES;
	}

	public final int getValue() {
		return value;
	}

	static {
		$ENTRIES = EnumEntriesKt.enumEntries(values());
	}
}
