/*
 * Mutable set of link codes, counts, start and end indexes and a name, cleared by reset() on
 * construction.
 */
package com.melvotor.adapter.guide.data;

public class GuideLinkData {

    public short code;
    public short dirCode;
    public short typeCode;

    public short linkCount;
    public short linkKind;
    public short flag;

    public int index;
    public int endIdx;

    public String name = null;

    public GuideLinkData() {
        reset();
    }

    /**
     * Both indexes go to -1 and name goes to null, unlike the short fields, which are zeroed.
     */
    public void reset() {
        index = -1;
        code = 0;
        dirCode = 0;
        typeCode = 0;

        endIdx = -1;
        linkCount = 0;
        linkKind = 0;
        flag = 0;

        name = null;
    }
}
