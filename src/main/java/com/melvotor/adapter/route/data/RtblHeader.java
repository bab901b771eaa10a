/*
 * Parses a route table header from a DataInputStream: counts, version and an option bit word, then
 * a fixed-width option name, pair entries, start, goal and via points, and a name table. After
 * those come the route totals, a preference bit word, and a Ds value plus a count or length for
 * each section. setData must consume the stream in exactly this order, because the layout carries
 * no tags. The bit words are unpacked into RtblOptionFlags and RtblPreferFlags objects, which the
 * is/get accessors read back. The constructor calls Init, which zeroes most fields and builds new
 * flag objects, so a new header is ready for setData.
 */
package com.melvotor.adapter.route.data;

import com.melvotor.utils.TypeCast;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.RtblOptionFlags;
import unnamed.RtblPairEntry;
import unnamed.RtblPreferFlags;

public class RtblHeader implements Cloneable {
    /**
     * Width passed to byte2String for every fixed-length string in setData: the option name and
     * each name-table entry are read with this width, written there as the literal 40.
     */
    public static final int MAX_STR_LEN = 40;
    public static int OBJECT_SIZE = 48;

    private long tollwayLength;
    private int flagBits;
    private long mapIndexerDsForLink;
    private long mapIndexerCntForLink;
    private long linkTableDs;
    private long linkTableCount;
    private long mapIndexerDsForVertex;
    private long mapIndexerCntForVertex;
    private long vertexListDs;
    private long vertexListCnt;
    private long mapIndexerDsForGuide;
    private long mapIndexerCntForGuide;
    private long guideListDs;
    private long guideListCount;
    private long etcInfoDs;
    private long etcInfoCount;
    private long chargeTableDs;
    private long chargeTableCount;
    private long timeDomainDs;
    private long timeDomainLength;
    private int checksum;
    private int pairCount;
    private int pointCount;
    private int nameCount;
    private int extraCount;
    private int version;
    private int dataSize;
    private int addInfo;
    private ArrayList<RtblPairEntry> pairList;
    private String optionName;
    private RtblPointInfo startPoint;
    private RtblPointInfo goalPoint;
    /**
     * Only Init creates this list; setData appends vias to it, so call Init before each further
     * setData to keep only one read's vias.
     */
    private ArrayList<RtblPointInfo> viaList;
    private long routeLength;
    private long exceptTime;
    private int includeHighwayFlag;
    private long ferryWayLength;
    private long highwayLength;
    private long citywayLength;
    private long nationwayLength;
    private long countrywayLength;
    private long generalwayLength;
    private long carOnlywayLength;
    private long routeCost;
    /**
     * Both flag objects are given this header. Init replaces them with new instances, so a
     * reference taken before Init does not see later reads.
     */
    RtblOptionFlags optionFlags = new RtblOptionFlags(this);
    RtblPreferFlags preferFlags = new RtblPreferFlags(this);

    public RtblHeader() {
        Init();
    }

    /**
     * setData depends on this reset because it adds onto rpType, preferResult and preferFailReason
     * rather than assigning them, and it appends to viaList.
     */
    public void Init() {
        checksum = 0;
        version = 0;
        optionName = "";
        addInfo = 0;
        startPoint = new RtblPointInfo();
        goalPoint = new RtblPointInfo();
        viaList = new ArrayList();
        routeLength = 0L;
        exceptTime = 0L;
        includeHighwayFlag = 0;
        highwayLength = 0L;
        citywayLength = 0L;
        nationwayLength = 0L;
        countrywayLength = 0L;
        generalwayLength = 0L;
        carOnlywayLength = 0L;
        mapIndexerDsForLink = 0L;
        mapIndexerCntForLink = 0L;
        linkTableDs = 0L;
        linkTableCount = 0L;
        mapIndexerDsForVertex = 0L;
        mapIndexerCntForVertex = 0L;
        vertexListDs = 0L;
        vertexListCnt = 0L;
        mapIndexerDsForGuide = 0L;
        mapIndexerCntForGuide = 0L;
        guideListDs = 0L;
        guideListCount = 0L;
        etcInfoDs = 0L;
        etcInfoCount = 0L;
        chargeTableDs = 0L;
        chargeTableCount = 0L;
        routeCost = 0L;
        timeDomainDs = 0L;
        timeDomainLength = 0L;
        optionFlags = new RtblOptionFlags(this);
        preferFlags = new RtblPreferFlags(this);
    }

    public void setData(DataInputStream dis) throws IOException {
        // The statement order is the stream layout: reading one field too many or too few shifts
        // every later value.
        this.checksum = TypeCast.byte2UnsignedShort(dis);
        // Three padding bytes after the checksum are read and discarded so that the counts which
        // follow line up.
        byte[] skipByte = new byte[3];
        dis.readFully(skipByte);
        this.pairCount = TypeCast.byte2UnsignedChar(dis);
        this.pointCount = TypeCast.byte2UnsignedShort(dis);
        this.nameCount = TypeCast.byte2UnsignedShort(dis);
        this.extraCount = TypeCast.byte2UnsignedShort(dis);
        this.version = TypeCast.byte2Int(dis);
        this.dataSize = TypeCast.byte2Int(dis);
        this.addInfo = TypeCast.byte2Int(dis);
        // bits 0-1 hold the route plan type, the rest are single option flags
        this.optionFlags.rpType += this.addInfo >> 0 & 1;
        // Bit 1 weighs 2, so rpType grows by 0 to 3. For example, addInfo = 0b10 adds 0 on the
        // line above and 2 here.
        this.optionFlags.rpType += 2 * (this.addInfo >> 1 & 1);
        this.optionFlags.multiGoalOptPlan = ((this.addInfo >> 2 & 1) == 1);
        this.optionFlags.statTrafficInfoUse = ((this.addInfo >> 3 & 1) == 1);
        this.optionFlags.targetDirectivity = ((this.addInfo >> 4 & 1) == 1);
        this.optionFlags.rotateRegulationPlan = ((this.addInfo >> 5 & 1) == 1);
        this.optionFlags.routeAvoid = ((this.addInfo >> 6 & 1) == 1);
        this.optionFlags.ugoAvoid = ((this.addInfo >> 7 & 1) == 1);
        this.optionFlags.routeDual = ((this.addInfo >> 8 & 1) == 1);
        this.optionFlags.passedTollgateBinUse = ((this.addInfo >> 9 & 1) == 1);
        this.optionFlags.useVia = ((this.addInfo >> 10 & 1) == 1);
        this.optionFlags.targetCon = ((this.addInfo >> 11 & 1) == 1);
        this.optionFlags.alternative = ((this.addInfo >> 12 & 1) == 1);
        // trim drops padding at both ends of the fixed-width field, so the stored name may be
        // shorter than 40.
        this.optionName = TypeCast.byte2String(dis, 40);
        this.optionName = this.optionName.trim();
        // A fresh list is created on each read, and pair entries are appended to it.
        this.pairList = new ArrayList();
        // When pairCount is 0 the loop reads nothing, and pairList is left as an empty list rather
        // than null.
        for (int i = 0; i < this.pairCount; ++i) {
            int first = TypeCast.byte2Int(dis);
            int second = TypeCast.byte2Int(dis);
            this.pairList.add(new RtblPairEntry(this, first, second));
        }
        // Start and goal are always read, even when pointCount is below 2. readPointInfo consumes
        // each point record in full.
        this.startPoint = RtblHeader.readPointInfo(dis);
        this.goalPoint = RtblHeader.readPointInfo(dis);
        // The remaining points are vias. pointCount 5 gives viaCnt 3; a pointCount of 2 or less
        // gives 0 or a negative count, and no vias are read.
        int viaCnt = this.pointCount - 2;
        if (viaCnt > 0)
            for (int i = 0; i < viaCnt; ++i)
                this.viaList.add(RtblHeader.readPointInfo(dis));
        // The name table comes after all points in the stream, so names can only be resolved once
        // every nmIdx has been read.
        ArrayList<String> names = new ArrayList();
        if (this.nameCount > 0)
            for (int i = 0; i < this.nameCount; ++i)
                names.add(TypeCast.byte2String(dis, 40).trim());
        // Every point resolves a name whatever its hasName bit says. With nameCount 0, nameAt
        // throws IOException here.
        this.startPoint.name = RtblHeader.nameAt(names, this.startPoint.nmIdx);
        this.goalPoint.name = RtblHeader.nameAt(names, this.goalPoint.nmIdx);
        // Indexing viaList from 0 matches the vias just appended only when the list was empty on
        // entry, as it is after Init.
        for (int i = 0; i < viaCnt; ++i) {
            int n = this.viaList.get(i).nmIdx;
            this.viaList.get(i).name = RtblHeader.nameAt(names, n);
        }
        // The totals follow the name table in this fixed order, with routeCost and tollwayLength
        // after the road-class lengths.
        this.routeLength = TypeCast.byte2UnsignedInt(dis);
        this.exceptTime = TypeCast.byte2UnsignedInt(dis);
        this.ferryWayLength = TypeCast.byte2UnsignedInt(dis);
        this.highwayLength = TypeCast.byte2UnsignedInt(dis);
        this.citywayLength = TypeCast.byte2UnsignedInt(dis);
        this.nationwayLength = TypeCast.byte2UnsignedInt(dis);
        this.countrywayLength = TypeCast.byte2UnsignedInt(dis);
        this.generalwayLength = TypeCast.byte2UnsignedInt(dis);
        this.carOnlywayLength = TypeCast.byte2UnsignedInt(dis);
        this.routeCost = TypeCast.byte2UnsignedInt(dis);
        this.tollwayLength = TypeCast.byte2UnsignedInt(dis);
        // The preference word is narrowed to int; only bits 0 to 6 are decoded below.
        this.flagBits= (int) TypeCast.byte2UnsignedInt(dis);
        this.preferFlags.preferResult += this.flagBits>> 0 & 1;
        this.preferFlags.preferResult += 2 * (this.flagBits>> 1 & 1);
        // Bits 2-3 form a second two-bit value. flagBits = 0b1100 adds 1 and then 2, so
        // preferFailReason rises by 3; bits 0-1 feed preferResult the same way.
        this.preferFlags.preferFailReason += this.flagBits>> 2 & 1;
        this.preferFlags.preferFailReason += 2 * (this.flagBits>> 3 & 1);
        this.preferFlags.alternativeButRecommend = ((this.flagBits>> 4 & 1) == 1);
        this.preferFlags.sharpCurve = ((this.flagBits>> 5 & 1) == 1);
        this.preferFlags.twoBridge = ((this.flagBits>> 6 & 1) == 1);
        // Each section is given by its Ds value followed by its count or length, in this order:
        // link indexers, links, vertex indexers, vertices, guide indexers, guides, etc info,
        // charges and time domain.
        this.mapIndexerDsForLink = TypeCast.byte2UnsignedInt(dis);
        this.mapIndexerCntForLink = TypeCast.byte2UnsignedInt(dis);
        this.linkTableDs = TypeCast.byte2UnsignedInt(dis);
        this.linkTableCount = TypeCast.byte2UnsignedInt(dis);
        this.mapIndexerDsForVertex = TypeCast.byte2UnsignedInt(dis);
        this.mapIndexerCntForVertex = TypeCast.byte2UnsignedInt(dis);
        this.vertexListDs = TypeCast.byte2UnsignedInt(dis);
        this.vertexListCnt = TypeCast.byte2UnsignedInt(dis);
        this.mapIndexerDsForGuide = TypeCast.byte2UnsignedInt(dis);
        this.mapIndexerCntForGuide = TypeCast.byte2UnsignedInt(dis);
        this.guideListDs = TypeCast.byte2UnsignedInt(dis);
        this.guideListCount = TypeCast.byte2UnsignedInt(dis);
        this.etcInfoDs = TypeCast.byte2UnsignedInt(dis);
        this.etcInfoCount = TypeCast.byte2UnsignedInt(dis);
        this.chargeTableDs = TypeCast.byte2UnsignedInt(dis);
        this.chargeTableCount = TypeCast.byte2UnsignedInt(dis);
        this.timeDomainDs = TypeCast.byte2UnsignedInt(dis);
        this.timeDomainLength = TypeCast.byte2UnsignedInt(dis);
    }

    /**
     * Looks up a point's name by nmIdx. An index outside 0..size-1, which is any index when the
     * table is empty, becomes an IOException carrying the index and the table size, so setData
     * stops instead of storing a missing name.
     */
    private static String nameAt(ArrayList<String> names, int idx) throws IOException {
        if (idx < 0 || idx >= names.size())
            throw new IOException("name index out of range: " + idx + " (count " + names.size() + ")");
        return names.get(idx);
    }

    /**
     * Reads one point record: x, y, name index, flag byte, then one padding byte. pi.setData runs
     * once addInfo is set, so the point's flag booleans match its flag byte.
     */
    private static RtblPointInfo readPointInfo(DataInputStream dis) throws IOException {
        RtblPointInfo pi = new RtblPointInfo();
        pi.x = TypeCast.byte2Int(dis);
        pi.y = TypeCast.byte2Int(dis);
        pi.nmIdx = TypeCast.byte2UnsignedShort(dis);
        pi.addInfo = TypeCast.byte2UnsignedChar(dis);
        pi.setData();
        byte[] skipByte = new byte[1];
        dis.readFully(skipByte);
        return pi;
    }

    public int getChecksum() {
        return this.checksum;
    }

    public int getVersion() {
        return this.version;
    }

    public String getOptionName() {
        return this.optionName;
    }

    public int getAddInfo() {
        return this.addInfo;
    }

    public RtblPointInfo getGoalPoint() {
        return this.goalPoint;
    }

    public RtblPointInfo getStartPoint() {
        return this.startPoint;
    }

    public ArrayList<RtblPointInfo> getViaList() {
        return this.viaList;
    }

    public long getRouteLength() {
        return this.routeLength;
    }

    public long getExceptTime() {
        return this.exceptTime;
    }

    public int IsIncludeHighway() {
        return this.includeHighwayFlag;
    }

    public long getHighwayLength() {
        return this.highwayLength;
    }

    public long getCitywayLength() {
        return this.citywayLength;
    }

    public long getNationwayLength() {
        return this.nationwayLength;
    }

    public long getCountrywayLength() {
        return this.countrywayLength;
    }

    public long getGeneralwayLength() {
        return this.generalwayLength;
    }

    public long getCarOnlywayLength() {
        return this.carOnlywayLength;
    }

    public long getMapIndexerDSForLink() {
        return this.mapIndexerDsForLink;
    }

    public long getMapIndexerCntForLink() {
        return this.mapIndexerCntForLink;
    }

    public long getLinkTableDS() {
        return this.linkTableDs;
    }

    public long getLinkTableCount() {
        return this.linkTableCount;
    }

    public long getMapIndexerDSForVertex() {
        return this.mapIndexerDsForVertex;
    }

    public long getMapIndexerCntForVertex() {
        return this.mapIndexerCntForVertex;
    }

    public long getVertexListDS() {
        return this.vertexListDs;
    }

    public long getVertexListCnt() {
        return this.vertexListCnt;
    }

    public long getMapIndexerDSForGuide() {
        return this.mapIndexerDsForGuide;
    }

    public long getMapIndexerCntForGuide() {
        return this.mapIndexerCntForGuide;
    }

    public long getGuideListDS() {
        return this.guideListDs;
    }

    public long getGuideListCount() {
        return this.guideListCount;
    }

    public long getEtcInfoDs() {
        return this.etcInfoDs;
    }

    public long getEtcInfoCount() {
        return this.etcInfoCount;
    }

    public long getChargeTableDs() {
        return this.chargeTableDs;
    }

    public long getChargeTableCount() {
        return this.chargeTableCount;
    }

    public long getRouteCost() {
        return this.routeCost;
    }

    public long getTimeDomainDs() {
        return this.timeDomainDs;
    }

    public long getTimeDomainLength() {
        return this.timeDomainLength;
    }

    /**
     * These read through optionFlags, so between Init and setData they return whatever a new
     * RtblOptionFlags holds.
     */
    public int getRpType() { return this.optionFlags.rpType; }

    public boolean isMultiGoalOptPlan() { return this.optionFlags.multiGoalOptPlan; }

    public boolean isStatTrafficInfoUSE() { return this.optionFlags.statTrafficInfoUse; }

    public boolean isTargetDirectivity() { return this.optionFlags.targetDirectivity; }

    public boolean isRoateRegulationPlan() { return this.optionFlags.rotateRegulationPlan; }

    public boolean isRouteAvoid() { return this.optionFlags.routeAvoid; }

    public boolean isUgoAvoid() { return this.optionFlags.ugoAvoid; }

    public boolean isRouteDual() { return this.optionFlags.routeDual; }

    public boolean isPassed_tollgate_bin_USE() { return this.optionFlags.passedTollgateBinUse; }

    public boolean isUseVia() { return this.optionFlags.useVia; }

    public boolean isTargetCon() { return this.optionFlags.targetCon; }

    public boolean isAlternative() { return this.optionFlags.alternative; }

    /**
     * Despite the is prefix, these two return the int values that setData builds from two bits
     * each, not booleans.
     */
    public int isPreferResult() { return this.preferFlags.preferResult; }

    public int isPreferFailReason() { return this.preferFlags.preferFailReason; }

    public boolean isAlternativeButRecommend() { return this.preferFlags.alternativeButRecommend; }

    public boolean isSharpCurve() { return this.preferFlags.sharpCurve; }

    public boolean isTwoBridge() { return this.preferFlags.twoBridge; }

    /**
     * Object.clone copies fields by reference, so a clone shares pairList, viaList, the point
     * objects and both flag objects with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
