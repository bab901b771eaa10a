/*
 * Lists the signal kinds, each paired with a fixed display label; getEntries returns the constants
 * in declaration order.
 */
package com.melvotor.adapter.trafficlight;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum TrafficSignal {
    STRAIGHT("직진"),
    STOP("정지"),
    TURN("좌회전"),
    NONE("");

    private static final EnumEntries<TrafficSignal> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once by the constructor and returned by getValue; NONE holds an empty label.
     */
    @NotNull private final String value;

    TrafficSignal(String value){ this.value = value;}

    @NotNull
    public static EnumEntries<TrafficSignal> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue(){ return this.value;}
}
