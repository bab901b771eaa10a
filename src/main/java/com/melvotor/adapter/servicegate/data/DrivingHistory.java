/*
 * Read-only summary of the last drive, with no setters, so each field stays at its default unless
 * assigned from outside.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.Marker;

/**
 * 주행이력개요조회 데이타구조 참조
 */
public class DrivingHistory implements Marker {
    private double lastTotalDistance;
    private double startAddress;
    private double endAddress;
    /**
     * The elapsed time stays an unparsed string, unlike the numeric fields.
     */
    private String lastElapsedTime;

    public double getEndAddress() {return endAddress;}
    public String getLastElapsedTime() {return lastElapsedTime;}
    public double getLastTotalDistance() {return lastTotalDistance;}
    public double getStartAddress() {return startAddress;}
}
