/*
 * Groups four short values that start at zero; reset() sets them back to zero so one instance can
 * be reused.
 */
package com.melvotor.adapter.guide.data;

public class GuideShortSet {
    public short firstShort = 0;
    public short secondShort = 0;
    public short thirdShort = 0;
    public short fourthShort = 0;

    public GuideShortSet() {
    }

    public void reset() {
        firstShort = 0;
        secondShort = 0;
        thirdShort = 0;
        fourthShort = 0;
    }
}
