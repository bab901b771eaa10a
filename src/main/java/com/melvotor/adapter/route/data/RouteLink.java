/*
 * Holds one link record from a route search result: its two node ids, type, point offset,
 * distance, travel time and a flag word. readFrom fills the record from a stream in a fixed field
 * order, then passes the raw flag word to accumulateFlags, which splits its bit ranges into the
 * flags* and flag* fields. That split adds onto the current field values, so it relies on reset
 * (called by the constructor) having zeroed them first.
 */
package com.melvotor.adapter.route.data;

import com.melvotor.utils.BinaryReader;

import java.io.DataInputStream;

/**
 * 경로탐색 LINK 정보
 */
public class RouteLink implements Cloneable {

    public int startNode;      // LINK 시작 노드
    public int endNode;        // LINK 끝 노드
    public int linkType;       // LINK 타입
    public int laneCount;      // 노드의 시작 좌표 인덱스에 더하는 좌표 오프셋
    public int distance;       // 거리 (m)
    public int travelTime;     // 통행시간
    public int flagBits;       // 플래그 비트
    public int auxValue;       // 보조값
    public int segmentCount;   // 세그먼트 개수
    // flagBits의 비트 구간에서 추출한 값
    public int flags0to1;
    public int flag2;
    public int flag3;
    public int flags4to6;
    public int flags7to9;
    public int flags10to11;
    public int flag12;
    public int flags13to15;

    /**
     * 경로탐색 LINK 정보 생성자.
     */
    public RouteLink() {
        reset();
    }

    public void setEndNode(int endNode) {
        this.endNode = endNode;
    }

    public void setStartNode(int startNode) {
        this.startNode = startNode;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setFlags4to6(int flags4to6) {
        this.flags4to6 = flags4to6;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public void setFlags0to1(int flags0to1) {
        this.flags0to1 = flags0to1;
    }

    public void setFlags10to11(int flags10to11) {
        this.flags10to11 = flags10to11;
    }

    public void setFlag3(int flag3) {
        this.flag3 = flag3;
    }

    /**
     * 경로탐색 LINK 정보를 초기화 한다.
     */
    public void reset() {
        // Node ids, type and point offset reset to -1 and everything else to 0; the decoded flag
        // fields must be 0 here because accumulateFlags adds onto them rather than assigning.
        startNode = -1;
        endNode = -1;
        linkType = -1;
        laneCount = -1;
        distance = 0;
        travelTime = 0;
        flagBits = 0;
        auxValue = 0;
        segmentCount = 0;
        flags0to1 = 0;
        flag2 = 0;
        flag3 = 0;
        flags4to6 = 0;
        flags7to9 = 0;
        flags10to11 = 0;
        flag12 = 0;
        flags13to15 = 0;
    }

    /**
     * Every field is a primitive int, so the copy from super.clone is fully independent of the
     * original; since the class implements Cloneable, super.clone does not throw and null is not
     * returned.
     */
    @Override
    public RouteLink clone() {
        RouteLink result = null;
        try {
            result = (RouteLink) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * distance is counted from the link's start to the goal, so it is the length still to drive.
     */
    public int remainLength() {
        return distance;
    }

    public int remainTime() {
        return travelTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getFlag12() {
        return flag12;
    }
    public int getFlags13to15() {
        return flags13to15;
    }

    public int getEndNode() {
        return endNode;
    }

    public int getStartNode() {
        return startNode;
    }

    public int getLinkType() {
        return linkType;
    }

    /**
     * Reads bits 0 to 2 of the raw word, one more bit than getFlags0to1 holds; for flagBits 0x0013
     * (binary 1 0011) this returns 3.
     */
    public int getLowFlagBits() {
        return flagBits & 0x07;
    }

    public int getFlags4to6() {
        return flags4to6;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public int getLaneCount() {
        return laneCount;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public int getFlagBit4() {
        return (flagBits >> 4) & 0x01;
    }

    public int getFlagBit3() {
        return (flagBits >> 3) & 0x01;
    }

    public int getFlags0to1() {
        return flags0to1;
    }

    public int getFlags10to11() {
        return flags10to11;
    }

    public int getFlag3() {
        return flag3;
    }

    /**
     * Bits 0-1, 4-6, 7-9, 10-11, 12 and 13-15 are weighted 1, 2, 4 and added to the current field
     * value, while bits 2 and 3 overwrite flag2 and flag3. From zeroed fields, 0x0013 gives
     * flags0to1 = 1 + 2 = 3 and flags4to6 = 1; a second call on the same record adds again, giving
     * flags0to1 = 6.
     */
    public final void accumulateFlags(int flags) {
        flags0to1 = (flags0to1 + (flags & 0x01)) + 2 *((flags >> 1) & 0x01);
        flag2 = (flags >> 2) & 0x01;
        flag3 = (flags >> 3) & 0x01;
        flags4to6 = (flags4to6 + ((flags >> 4) & 0x01)) + 2 *((flags >> 5) & 0x01) + 4 * ((flags>> 6) & 0x01);
        flags7to9 = (flags7to9 + ((flags >> 7) & 0x01)) + 2 * ((flags >> 8) & 0x01) + 4 * ((flags >> 9) & 0x01);
        flags10to11 = (flags10to11 + ((flags >> 10) & 0x01)) + 2 * ((flags >> 11) & 0x01);
        flag12 += (flags >> 12) & 0x01;
        flags13to15 = (flags13to15 + ((flags >> 13) & 0x01)) + 2 * ((flags >> 14) & 0x01) + 4 * ((flags >> 15) & 0x01);
    }

    /**
     * The read order is the record layout and matches the declaration order up to segmentCount, so
     * changing it misaligns this record and every later one in the stream; the decode step expects
     * the zeroed fields a fresh RouteLink has.
     */
    public void readFrom(DataInputStream in) {
        startNode = BinaryReader.readShortLE(in);
        endNode = BinaryReader.readShortLE(in);
        linkType = BinaryReader.readShortLE(in);
        laneCount = BinaryReader.readShortLE(in);
        distance = BinaryReader.readIntLE(in);
        travelTime = BinaryReader.readIntLE(in);
        flagBits = BinaryReader.readShortLE(in);
        auxValue = BinaryReader.readUnsignedByte(in);
        segmentCount = BinaryReader.readUnsignedByte(in);
        accumulateFlags(flagBits);
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFlag12(int flag12) {
        this.flag12 = flag12;
    }

    public void setFlags13to15(int flags13to15) {
        this.flags13to15 = flags13to15;
    }
}
