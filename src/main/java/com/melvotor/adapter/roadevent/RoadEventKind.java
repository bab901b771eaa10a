/*
 * Two road-event kinds, VVMS with type 0 and RTM with type 1. getType exposes the number, and
 * getEntries returns the EnumEntries list built once when the class loads.
 */
package com.melvotor.adapter.roadevent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum RoadEventKind {
	VVMS(0),
	RTM(1);

	private static final EnumEntries<RoadEventKind> $ENTRIES;
	private final int type;

	private RoadEventKind(int i) {
		this.type = i;
	}

	@NotNull
	public static EnumEntries<RoadEventKind> getEntries() {
		return $ENTRIES;
	}

	public final int getType() {
		return type;
	}

	static {
		$ENTRIES = EnumEntriesKt.enumEntries(values());
	}
}
