package com.melvotor.adapter.guide.data;

public class LinkAttribute {
    /**
     * 링크 flag
     */
    public short flags;

    /**
     * 이동 금지된 링크 ID
     */
    public short subCode;

    /**
     * 키위드(위험물, 버스 정류장, 횡단보도, 습지, 공사, 기상, .. 기타).
     */
    public short extraCode;

    /**
     * TL_MASKTURN
     */
    public short code;

    public short size;

    public short count;


    public short getFlags() {
        return flags;
    }

    /**
     * TL_BRL 가로 막힘
     * return 1 / 0
     */
    public int getFlagHigh() {
        // Bit 7 only, so the result is 0 or 1. The mask stays below the sign bit, so a negative
        // short still gives a correct result.
        return (flags & 0x80) >> 7;
    }

    /**
     * 이동 금지된 링크 ID
     *
     * @return subCode (TL_NOMOVE_LINK_ID)
     */
    public short getSubCode() {
        return subCode;
    }

    /**
     * 링크 flag 도로 레벨
     *
     * @return (TL_LV)
     */
    public int getLevel() {
        // Bits 10–13, range 0–15. For flags 0x0C85: level 3, flag high 1, kind 1, category 0,
        // priority 0, low bits 1.
        return (flags & 0x3c00) >> 10;
    }

    /**
     * 키위드(위험물, 버스 정류장, 횡단보도, 습지, 공사, 기상, .. 기타).
     *
     * @return (TL_EXT_CODE)
     */
    public short getExtraCode() {
        return extraCode;
    }

    /**
     * 링크 flag 도로 등급
     *
     * @return (TL_CEL)
     */
    public int getCategory() {
        // Bits 5–6, range 0–3.
        return (flags & 0x60) >> 5;
    }

    /**
     * 링크 flag 우선 순위 도로 (interchange road)
     *
     * @return (TL_PRIOR)
     */
    public int getPriority() {
        // Bits 8–9, range 0–3.
        return (flags & 0x300) >> 8;
    }

    /**
     * 링크 flag 도로 종류
     *
     * @return (TL_ROAD_KIND)
     */
    public int getKind() {
        // Bits 2–4, range 0–7.
        return (flags & 0x1c) >> 2;
    }

    /**
     * 링크 flag 하위 2비트
     */
    public int getLowBits() {
        return flags & 0x0003;
    }

    /**
     * @return code (TL_MASKTURN)
     */
    public short getCode() {
        return code;
    }

    public short getSize() {
        return size;
    }

    public short getCount() {
        return count;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public void setSubCode(short subCode) {
        this.subCode = subCode;
    }

    public void setExtraCode(short extraCode) {
        this.extraCode = extraCode;
    }

    public void setCode(short code) {
        this.code = code;
    }

    public void setSize(short size) {
        this.size = size;
    }

    public void setCount(short count) {
        this.count = count;
    }

    /**
     * flags = 3 sets only the low two bits, so getLowBits returns 3 and every other flag getter
     * returns 0. code and subCode are -1.
     */
    public void reset() {
        code = -1;
        subCode = -1;
        extraCode = (byte) 0;
        flags = (byte) 3;
        size = 0;
        count = 0;
    }

    /**
     * Does not call reset(). All fields start at 0, which differs from the reset state.
     */
    public LinkAttribute() {

    }

    /**
     * linkAttribute must not be null. All six fields are copied.
     */
    public LinkAttribute(LinkAttribute linkAttribute) {
        this.code = linkAttribute.code;
        this.subCode = linkAttribute.subCode;
        this.extraCode = linkAttribute.extraCode;
        this.flags = linkAttribute.flags;
        this.size = linkAttribute.size;
        this.count = linkAttribute.count;
    }

    public LinkAttribute(int ignored) {

    }
}
