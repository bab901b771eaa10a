/*
 * Three lookup states with codes 0 to 2: EXIST, SVR_NOT_FOUND and NEED_REQUEST. getCode returns
 * the number, and getEntries returns the list built once from values().
 */
package com.melvotor.adapter.roadevent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum RoadEventStatus {
	EXIST(0),
	SVR_NOT_FOUND(1),
	NEED_REQUEST(2);

	private static final EnumEntries<RoadEventStatus> $ENTRIES;
	private final int code;

	private RoadEventStatus(int i) {
		this.code = i;
	}

	@NotNull
	public static EnumEntries<RoadEventStatus> getEntries() {
		return $ENTRIES;
	}

	public final int getCode() {
		return code;
	}

	static {
		$ENTRIES = EnumEntriesKt.enumEntries(values());
	}
}
