/*
 * Parses a route header from a little-endian stream with readHeader, which reads counts first and
 * then uses them. pairCount drives readIndexPairs, linkCount sets how many section records follow
 * the start and end ones, and nameCount sets how many names are read and then matched to sections
 * by index. The routeKind and tollFlags words are also split into bits by the inner RouteFlags and
 * FeeFlags. Before each read, reset() must supply fresh flag objects and an empty midSections
 * list, because decoding adds to existing values and midSections only appends. The getters expose
 * the fields, several of them under another field's name.
 */
package com.melvotor.adapter.route.data;

import com.melvotor.utils.BinaryReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RouteHeader implements Cloneable {

    public static int RESERVED_SIZE = 48;

    /**
     * Width passed to readEucKrString for the route name and for each section name; every result
     * is trimmed after reading.
     */
    public static final int NAME_LENGTH = 40;

    // 루트버전 : 0 = NXZ fix 루트, 1 = nxz 포맷 가변 루트
    public int version;

    public int pairCount;   // 인덱스 쌍 개수
    public int linkCount;  // 경로 지나가는 링크 수
    public int nameCount;  // 루트에서 사용하는 링크중 이름을 포함하고 있는 링크 수
    public int gateCount;  // 나들목 수

    public int startNode;  // 시작 노드 인덱스 값
    public int endNode;    // 끝 노드 인덱스 값

    public int routeKind;  //루트가 탐색된 종류 (0 최단거리, 1 최소시간, 2 추천, 3 고속, 4 무료우선)

    /**
     * Filled from routeKind by flags.decode in readHeader. getVersion reads flags.version, not the
     * version field above.
     */
    public RouteFlags flags;

    /**
     * An inner (non-static) class, so each instance belongs to a RouteHeader. reset() swaps in a
     * new one so that decode starts from zero.
     */
    public class RouteFlags {
        public int version;
        public boolean flagBit2;
        public boolean flagBit3;
        public boolean flagBit4;
        public boolean flagBit5;
        public boolean flagBit6;
        public boolean flagBit7;
        public boolean flagBit8;
        public boolean flagBit9;
        public boolean flagBit10;
        public boolean flagBit11;
        public boolean flagBit12;

        // 하위 2비트는 version 에 더하고, 나머지 비트는 각각 플래그로 풀어낸다
        public void decode(int v) {
            // This adds the low two bits to version instead of assigning them, so on a fresh
            // object version ends up 0 to 3. For example, v = 11 (binary 1011) gives version 1 + 2
            // = 3, flagBit2 false and flagBit3 true. A second decode on the same object would add
            // again.
            this.version = this.version + (v & 1) + ((v >> 1 & 1) * 2);
            this.flagBit2 = ((v >> 2) & 1) == 1;
            this.flagBit3 = ((v >> 3) & 1) == 1;
            this.flagBit4 = ((v >> 4) & 1) == 1;
            this.flagBit5 = ((v >> 5) & 1) == 1;
            this.flagBit6 = ((v >> 6) & 1) == 1;
            this.flagBit7 = ((v >> 7) & 1) == 1;
            this.flagBit8 = ((v >> 8) & 1) == 1;
            this.flagBit9 = ((v >> 9) & 1) == 1;
            this.flagBit10 = ((v >> 10) & 1) == 1;
            this.flagBit11 = ((v >> 11) & 1) == 1;
            this.flagBit12 = ((v >> 12) & 1) == 1;
        }

    };

    /**
     * Replaced in reset(). Its decode, like the one in RouteFlags, adds into the two-bit fields,
     * so it needs a fresh instance for each read.
     */
    public FeeFlags fees = new FeeFlags();

    public class FeeFlags {
        public int feeA;
        public int feeB;
        public boolean feeBit4;
        public boolean feeBit5;
        public boolean feeBit6;

        public void decode(int f) {
            // 0 : 미처리
            // 1 : 유료
            // 2 : 무료
            // 3 : 알수없음
            this.feeA = this.feeA + (f & 1) + ((f >> 1 & 1) * 2);
            // Bits 2 and 3 form feeB the same way bits 0 and 1 form feeA. For example, f = 54
            // (binary 110110) gives feeA 2, feeB 1, feeBit4 and feeBit5 true, and feeBit6 false.
            this.feeB = this.feeB + ((f >> 2) & 1) + ((f >> 3) & 1) * 2;
            this.feeBit4 = ((f >> 4) & 1) == 1;
            this.feeBit5 = ((f >> 5) & 1) == 1;
            this.feeBit6 = ((f >> 6) & 1) == 1;
        }

    };

    /**
     * Two ints read back to back by readIndexPairs. As an inner class, it is created in the
     * context of a header.
     */
    public class IndexPair {
        public int first;
        public int second;

        public IndexPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Null until readIndexPairs runs; reset() does not touch it.
     */
    public ArrayList<IndexPair> indexPairs;

    public String routeName;

    public TollEntry startSection;

    public TollEntry endSection;

    public ArrayList<TollEntry> midSections;

    /**
     * readHeader fills startTime through extraOffset in the order they are declared here. It skips
     * sectionCount, which only reset() sets.
     */
    public long startTime;

    public long endTime;

    public int sectionCount;

    public long distance;

    public long timeOffset;

    public long tollOffset;

    public long tollBlock;

    public long tollLength;

    public long tollStart;

    public long tollRate;

    public long tollIndex;

    public long tollCount;

    public int tollFlags;

    public long segmentLength;

    public long segmentStart;

    public long segmentCount;

    public long segmentOffset;

    public long segmentFlags;

    public long linkStart;

    public long linkEnd;

    public long linkLength;

    public long linkOffset;

    public long nodeStart;

    public long nodeEnd;

    public long nodeLength;

    public long nodeOffset;

    public long guideStart;

    public long guideEnd;

    public long guideLength;

    public long guideOffset;

    public long extraOffset;


    /**
     * Builds flags, and then reset() builds it again along with fees, both sections and an empty
     * midSections list, so a new header can go straight into readHeader.
     */
    public RouteHeader() {
        this.flags = new RouteFlags();

        reset();
    }

    public long getSegmentLength() {

        return segmentLength;
    }

    public long getLinkStart() {

        return linkStart;
    }

    public long getTollBlock() {

        return tollBlock;
    }

    public String getRouteName() {

        return routeName;
    }

    public long getTollIndex() {

        return tollIndex;
    }

    public long getStartTime() {

        return startTime;
    }

    public int getVersion() {

        // Returns the two bits decoded from routeKind, not the version read first from the stream;
        // getVersionRaw returns that one.
        return flags.version;
    }

    public TollEntry getStartSection() {

        return startSection;
    }

    public long getGuideStart() {

        // Returns guideOffset.
        return guideOffset;
    }

    public long getGuideEnd() {

        // Returns extraOffset.
        return extraOffset;
    }

    public int getGateCount() {

        return gateCount;
    }

    public long getNodeStart() {

        // Returns linkLength.
        return linkLength;
    }

    public long getNodeEnd() {

        // Returns linkEnd.
        return linkEnd;
    }

    public ArrayList<TollEntry> getMidSections() {

        // Returns the live list, not a copy, so a caller that changes it changes the header.
        return midSections;
    }

    public boolean isFlagBit12() {

        return flags.flagBit12;
    }

    public boolean isFeeBit4() {

        return fees.feeBit4;
    }

    public boolean isFlagBit2() {

        return flags.flagBit2;
    }

    public boolean isFlagBit9() {

        return flags.flagBit9;
    }

    public int getFeeB() {

        return fees.feeB;
    }

    public int getFeeA() {

        return fees.feeA;
    }

    public boolean isFlagBit5() {

        return flags.flagBit5;
    }

    public boolean isFlagBit6() {

        return flags.flagBit6;
    }

    public boolean isFlagBit8() {

        return flags.flagBit8;
    }

    public boolean isFeeBit5() {

        return fees.feeBit5;
    }

    public boolean isFlagBit3() {

        return flags.flagBit3;
    }

    /**
     * Reads pairCount pairs of two little-endian ints each into a fresh list, so a second read
     * does not keep the earlier pairs.
     */
    public final void readIndexPairs(DataInputStream is) {

        indexPairs = new ArrayList<IndexPair>();

        // pairCount must already hold the value read by readHeader. With 0, the list stays empty.
        for (int i = 0; i < pairCount; i++) {

            int first = BinaryReader.readIntLE(is);

            int second = BinaryReader.readIntLE(is);

            indexPairs.add(new IndexPair(first, second));
        }
    }

    /**
     * Clears most parsed fields and replaces flags, fees, both sections and midSections with new
     * objects. pairCount, linkCount, nameCount, gateCount, endNode, distance, tollCount, tollFlags
     * and indexPairs keep their values until readHeader overwrites them. A reused header needs
     * this first, because readHeader appends to midSections and the decode methods add to existing
     * values.
     */
    public void reset() {

        this.version = 0;

        this.startNode = 0;

        this.routeName = "";

        this.routeKind = 0;

        this.startSection = new TollEntry();

        this.endSection = new TollEntry();

        this.midSections = new ArrayList<TollEntry>();

        this.startTime = 0;

        this.endTime = 0;

        this.sectionCount = 0;

        this.timeOffset = 0;

        this.tollOffset = 0;

        this.tollBlock = 0;

        this.tollLength = 0;

        this.tollStart = 0;

        this.tollRate = 0;

        this.segmentLength = 0;

        this.segmentStart = 0;

        this.segmentCount = 0;

        this.segmentOffset = 0;

        this.segmentFlags = 0;

        this.linkStart = 0;

        this.linkEnd = 0;

        this.linkLength = 0;

        this.linkOffset = 0;

        this.nodeStart = 0;

        this.nodeEnd = 0;

        this.nodeLength = 0;

        this.nodeOffset = 0;

        this.guideStart = 0;

        this.guideEnd = 0;

        this.guideLength = 0;

        this.tollIndex = 0;

        this.guideOffset = 0;

        this.extraOffset = 0;

        // These are new objects rather than zeroed fields, so a clone that still shares the old
        // ones is left untouched.
        this.flags = new RouteFlags();

        this.fees = new FeeFlags();
    }

    public boolean isFlagBit11() {

        return flags.flagBit11;
    }

    public int getPairCount() {

        return pairCount;
    }

    public boolean isFlagBit4() {

        return flags.flagBit4;
    }

    public int getLinkCount() {

        return this.linkCount;
    }

    public boolean isFeeBit6() {

        return fees.feeBit6;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {


        // This is a shallow copy: the clone shares flags, fees, indexPairs, both section objects
        // and midSections with this header. A change to one of those through either object shows
        // in both.
        return super.clone();
    }

    public boolean isFlagBit7() {

        return flags.flagBit7;
    }

    public long getTollRate() {

        return tollRate;
    }

    public boolean isFlagBit10() {

        return flags.flagBit10;
    }

    public long getGuideLength() {

        return guideLength;
    }

    public long getEndTime() {

        return endTime;
    }

    /**
     * Reads the whole header in one fixed order, and later steps depend on counts read earlier, so
     * these calls must match the stream layout exactly. It expects the state that reset() leaves
     * behind.
     */
    public void readHeader(DataInputStream is) throws IOException {
        //루트버전 파싱
        this.version = BinaryReader.readShortLE(is);
        // unused 3 바이트 건너뜀
        byte[] buf = new byte[3];
        // readFully waits for all three bytes and throws EOFException if the stream ends first.
        is.readFully(buf);

        // This is an unsigned byte, so there are 0 to 255 pairs; readIndexPairs below loops on
        // this value.
        this.pairCount = BinaryReader.readUnsignedByte(is);
        this.linkCount = BinaryReader.readShortLE(is);
        this.nameCount = BinaryReader.readShortLE(is);
        this.gateCount = BinaryReader.readShortLE(is);


        this.startNode = BinaryReader.readIntLE(is);

        this.endNode = BinaryReader.readIntLE(is);

        this.routeKind = BinaryReader.readIntLE(is);
        // routeKind is kept whole, and its bits also feed flags: bits 0 and 1 go into
        // flags.version, and bits 2 to 12 go into flagBit2 to flagBit12.
        flags.decode(routeKind);

        routeName = BinaryReader.readEucKrString(is, NAME_LENGTH);
        routeName = routeName.trim();

        // Must follow the pairCount read above, because it loops pairCount times.
        readIndexPairs(is);

        startSection = readSection(is);

        endSection = readSection(is);

        // The start and end records are already read, so linkCount 5 leaves 3 middle records, and
        // linkCount 2 or less reads none.
        int mid_cnt = linkCount - 2;

        //중간섹션
        if (mid_cnt > 0) {
            for (int i = 0; i < mid_cnt; i++) {
                midSections.add(readSection(is));
            }
        }

        // 섹션 이름 nameCount 개를 읽어온다.
        ArrayList<String> tempName = new ArrayList<>();
        // Names come after all section records, so sections are first stored with only nameIndex
        // and get their names in the step below.
        if (nameCount > 0) {
            for (int i = 0; i < nameCount; i++) {
                String str = BinaryReader.readEucKrString(is, NAME_LENGTH).trim();
                tempName.add(str);
            }
        }

        // 각 섹션의 nameIndex 로 이름을 찾는다.
        startSection.name = sectionName(tempName, startSection.nameIndex);
        endSection.name = sectionName(tempName, endSection.nameIndex);
        // Reuses mid_cnt, so when it is zero or negative this loop does nothing, just like the
        // read loop.
        for (int i = 0; i < mid_cnt; i++) {
            int index = midSections.get(i).nameIndex;
            midSections.get(i).name = sectionName(tempName, index);
        }

        // The rest of the header is a run of unsigned ints stored in longs.
        startTime = BinaryReader.readUnsignedInt(is);
        endTime = BinaryReader.readUnsignedInt(is);
        distance = BinaryReader.readUnsignedInt(is);
        timeOffset = BinaryReader.readUnsignedInt(is);
        tollOffset = BinaryReader.readUnsignedInt(is);
        tollBlock = BinaryReader.readUnsignedInt(is);
        tollLength = BinaryReader.readUnsignedInt(is);
        tollStart = BinaryReader.readUnsignedInt(is);
        tollRate = BinaryReader.readUnsignedInt(is);
        tollIndex = BinaryReader.readUnsignedInt(is);
        tollCount = BinaryReader.readUnsignedInt(is);
        // The cast to int keeps the low 32 bits, and decode only looks at bits 0 to 6.
        tollFlags = (int) BinaryReader.readUnsignedInt(is);
        fees.decode(tollFlags);

        segmentLength = BinaryReader.readUnsignedInt(is);
        segmentStart = BinaryReader.readUnsignedInt(is);
        segmentCount = BinaryReader.readUnsignedInt(is);
        segmentOffset = BinaryReader.readUnsignedInt(is);
        segmentFlags = BinaryReader.readUnsignedInt(is);

        linkStart = BinaryReader.readUnsignedInt(is);
        linkEnd = BinaryReader.readUnsignedInt(is);
        linkLength = BinaryReader.readUnsignedInt(is);
        linkOffset = BinaryReader.readUnsignedInt(is);

        nodeStart = BinaryReader.readUnsignedInt(is);
        nodeEnd = BinaryReader.readUnsignedInt(is);
        nodeLength = BinaryReader.readUnsignedInt(is);
        nodeOffset = BinaryReader.readUnsignedInt(is);

        guideStart = BinaryReader.readUnsignedInt(is);
        guideEnd = BinaryReader.readUnsignedInt(is);
        guideLength = BinaryReader.readUnsignedInt(is);
        guideOffset = BinaryReader.readUnsignedInt(is);

        extraOffset = BinaryReader.readUnsignedInt(is);
    }

    /**
     * An index outside 0 to size-1 throws IOException with that index. With three names, index 3
     * fails, and so does the whole readHeader. With nameCount 0 the list is empty, so the
     * start-section lookup always throws.
     */
    private static String sectionName(ArrayList<String> names, int index) throws IOException {
        if (index < 0 || index >= names.size()) {
            throw new IOException("invalid section name index: " + index);
        }
        return names.get(index);
    }

    /**
     * One section record: x, y (the point where it begins), name index, one flag byte, then one byte of
     * padding.
     */
    public final TollEntry readSection(DataInputStream is) throws IOException {

        TollEntry entry = new TollEntry();

        entry.x = BinaryReader.readIntLE(is);

        entry.y = BinaryReader.readIntLE(is);

        entry.nameIndex = BinaryReader.readShortLE(is);

        entry.flagBits = BinaryReader.readUnsignedByte(is);

        // Must run after flagBits is set, because it reads that field.
        entry.decodeFlags();

        byte[] buf = new byte[1];
        // Reads and drops the padding byte so the next record starts at the right place; throws
        // EOFException if that byte is missing.
        is.readFully(buf);

        return entry;
    }

    public int getVersionRaw() {
        // The version read first by readHeader, unlike getVersion.
        return version;
    }

    public long getTollOffset() {
        return tollOffset;
    }

    public long getTollLength() {
        return tollLength;
    }

    public long getNodeOffset() {
        // Returns guideStart.
        return guideStart;
    }

    public long getNodeLength() {
        // Returns nodeOffset.
        return nodeOffset;
    }

    public long getEndSection() {
        // Returns endTime; the end section itself comes from getEnd.
        return endTime;
    }

    public long getTollStart() {
        return tollStart;
    }

    public TollEntry getEnd() {
        return endSection;
    }

    public long getLinkLength() {
        // Returns nodeLength.
        return nodeLength;
    }

    public long getNodeEnd2() {
        return nodeEnd;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public long getSegmentOffset() {
        return segmentOffset;
    }

    public long getSegmentCount() {
        return segmentCount;
    }

    public long getGuideLength2() {
        // Returns nodeStart.
        return nodeStart;
    }

    public long getSegmentStart() {
        return segmentStart;
    }

    public long getLinkEnd() {
        // Returns linkStart.
        return linkStart;
    }

    public long getLinkOffset() {
        return linkOffset;
    }
}
