/*
 * Decodes one binary route search result into lists held on the object. parse reads the header,
 * then uses its counts to read, in a fixed order, node indexes, links, secondary node indexes,
 * route points, turn nodes, guide summaries, signs and extra entries, with a name block copied
 * from an absolute offset in the same buffer. A link's first route point is found as its start
 * node's secondary start index plus the link's laneCount offset; buildTollgateSections,
 * findPointIndex and findPointAtDistance all map links to points this way. parsed becomes true
 * only when every step of parse succeeds.
 */
package com.melvotor.adapter.route.data;

import android.graphics.Point;
import android.graphics.Rect;

import com.melvotor.adapter.route.VertexInfo;
import com.melvotor.utils.BinaryReader;
import com.melvotor.utils.GeoCoordinateConverter;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 경로탐색 결과 데이터 저장용 클래스
 */
public class RouteResult implements Cloneable {
    public static final int RECORD_SIZE = 12;
    /**
     * Byte size of one coordinate value; each route point holds two of them, so the point section
     * is checked with 8-byte records.
     */
    public static final int INT_SIZE = 4;
    /**
     * 경로탐색 결과의 Header 정보
     */
    public RouteHeader header;
    /**
     * 경로탐색 결과의 NODE 정보
     */
    public ArrayList<MapIndex> nodeList;
    /**
     * 경로탐색 결과의 LINK 정보
     */
    public ArrayList<RouteLink> linkList;
    /**
     * 경로탐색 결과 LINK 체계 2번째 NODE 정보
     */
    public ArrayList<MapIndex> secondaryNodeList;
    /**
     * 경로탐색 결과 좌표 정보
     */
    public ArrayList<Point> pointList;
    /**
     * TURN 노드 정보
     */
    public ArrayList<MapIndex> turnNodeList;
    /**
     * 경로안내요약 정보
     */
    public ArrayList<RouteSummary> guideList;
    /**
     * 표지판 정보 
     */
    public ArrayList<SectionIndex> signList;
    /**
     * 경로안내에 필요한 부가정보 
     */
    public ArrayList<TollInfo> extraList;
    /**
     * 경로탐색 결과의 시작 지점 
     */
    public Point startPoint = null;
    /**
     * 경로 좌표를 모두 포함하는 사각형 
     */
    public Rect bounds;
    /**
     * bounds의 좌상단, 우하단 좌표 
     */
    public Point[] boundaryPoints;

    /**
     * Set false at the start of parse and true only after its last step, so it stays false after
     * any -2 return even though some lists may already hold new data.
     */
    public boolean parsed;

    /**
     * Filled by buildTollgateSections() with one entry per link, in link order. parse() clears it
     * before refilling it, and reset() clears it.
     */
    public ArrayList<VertexInfo> tollgateList;

    /**
     * 경로탐색 결과클래스 생성자
     */
    public RouteResult() {
        reset();
    }

    /**
     * Builds one VertexInfo per link with the route points from that link's first point to the
     * next link's first point, inclusive, so adjacent entries share their boundary point. Example:
     * link 0 starts at node 5 with offset 3 and node 5's start index is 10; link 1 starts at node
     * 7 with offset 0 and node 7's start index is 20; link 0 then gets points 13 through 20, eight
     * points. Returns false only when header or linkList is null.
     */
    public final boolean buildTollgateSections() {
        if (header == null) {
            return false;
        }
        if (linkList == null) {
            return false;
        }
        // The header's point count; reaching this index ends a link's range, as does any index
        // outside pointList.
        int lastNode = (int) header.getNodeStart();
        // Carries the secondary-node search position across lookups, so each starts where the last
        // one matched; links must reference secondary nodes in list order, otherwise a lookup
        // returns null and the next dereference throws NullPointerException, which parse reports
        // as -2.
        int[] sharedIndexRef = new int[1]; // treat as out param
        final int linkCount = linkList.size();
        for (int i =0; i < linkCount; i++) {
            RouteLink outdata = linkList.get(i);
            RouteLink bbox = null;
            if (i < linkCount - 1) {
                bbox = linkList.get(i + 1);
            }

            int vertexIndex = outdata.getStartNode();
            int numberOfPopints = outdata.getLaneCount();

            MapIndex mapindex = findSecondaryNode(vertexIndex, sharedIndexRef);
            int start_index = mapindex.getCount();
            MapIndex endMapIndex;
            // The last link has no successor, so its range ends at its own node's start index plus
            // that node's count.
            if (bbox != null) {
                int checkpoint = bbox.getStartNode();
                start_index = bbox.getLaneCount();
                endMapIndex = findSecondaryNode(checkpoint, sharedIndexRef);
            }
            else {
                endMapIndex = mapindex;
            }

            int current_vertex = mapindex.getStartIndex() + numberOfPopints;
            int end_index = endMapIndex.getStartIndex() + start_index;

            VertexInfo vi = new VertexInfo();
            while (current_vertex <= end_index) {
                if (current_vertex == lastNode) {
                    break;
                }
                if (current_vertex < 0 || current_vertex >= pointList.size()) {
                    break;
                }
                Point pt = pointList.get(current_vertex);
                vi.points.add(pt);
                current_vertex++;
            }
            vi.count = vi.points.size();
            tollgateList.add(vi);
        }
        return true;
    }

    /**
     * 경로탐색 요청 수행 후 얻은 결과를 리소스 별로 분배한다.
     * @param byteArray 경로탐색 결과 데이터
     * @return 0: 성공, -2: 실패
     */
    public int parse(byte[] byteArray) {
        parsed = false;
        try {
            ByteArrayInputStream bin = new ByteArrayInputStream(byteArray);
            DataInputStream input = new DataInputStream(bin);

            // The header must come first: its counts size every section below and its start and
            // end sections supply fallback points.
            header.readHeader(input);

            long count = header.getSegmentStart();
            // Each count is checked against the bytes still available before its list is cleared
            // or read, so an oversized count returns -2 early; with a record size of 1 this only
            // rejects counts larger than the remaining byte count.
            if (!fitsRemaining(input, count, 1)) {
                return -2;
            }
            nodeList.clear();
            for (int i = 0; i < count; i++) {
                MapIndex t = new MapIndex(0);
                t.readFrom(input);
                nodeList.add(t);
            }

            count = header.getSegmentOffset();
            if (!fitsRemaining(input, count, 1)) {
                return -2;
            }
            linkList.clear();
            for (int i = 0; i < count; i++) {
                RouteLink t = new RouteLink();
                t.readFrom(input);
                linkList.add(t);
            }
            
            count = header.getLinkEnd();
            if (!fitsRemaining(input, count, 1)) {
                return -2;
            }
            secondaryNodeList.clear();
            for (int i = 0; i < count; i++) {
                MapIndex t = new MapIndex(0);
                t.readFrom(input);
                secondaryNodeList.add(t);
            }
            
            count = header.getNodeStart();
            // With 25 bytes left, 25 / 8 = 3 whole points fit, so a count of 4 is rejected.
            if (!fitsRemaining(input, count, 2 * INT_SIZE)) {
                return -2;
            }
            pointList.clear();
            
            if (count > 0) 
                pointList.ensureCapacity((int) count);
            
            bounds = new Rect();
            // The first point seeds a zero-size rectangle and union widens it for each later
            // point, leaving the smallest rectangle holding every point.
            if (count > 0) {
                Point t = new Point();
                t.x = BinaryReader.readIntLE(input);
                t.y = BinaryReader.readIntLE(input);
                pointList.add(t);
                bounds.set(t.x, t.y, t.x, t.y);
                for (int i = 1; i < count; i++) {
                    t = new Point();
                    t.x = BinaryReader.readIntLE(input);
                    t.y = BinaryReader.readIntLE(input);
                    pointList.add(t);
                    bounds.union(t.x, t.y);
                }
            }
            else {
                // With no points in the data, the header's start and end sections become the two
                // route points, so pointList is never empty after this block.
                TollEntry section = header.getStartSection();
                TollEntry endSection = header.getEnd();
                Point t0 = new Point();
                t0.x = section.x;
                t0.y = section.y;
                Point t1 = new Point();
                t1.x = endSection.x;
                t1.y = endSection.y;
                bounds.set(t0.x, t0.y, t1.x, t1.y);
                // sort swaps edges so left <= right and top <= bottom, whatever corners the start
                // and end lie in.
                bounds.sort();
                pointList.add(t0);
                pointList.add(t1);
            }
            
            boundaryPoints = new Point[2];
            boundaryPoints[0] = new Point(bounds.left, bounds.top);
            boundaryPoints[1] = new Point(bounds.right, bounds.bottom);
            
            Point lastPoint = pointList.get(pointList.size() - 1);
            
            startPoint = null;

            byte[] nameData = null;

            count = header.getGuideLength2();
            if (!fitsRemaining(input, count, 1)) {
                return -2;
            }
            turnNodeList.clear();
            for (int i=0; i<count; i++) {
                MapIndex t = new MapIndex(0);
                t.readFrom(input);
                turnNodeList.add(t);
            }
            count = header.getLinkLength();
            if (!fitsRemaining(input, count, 1)) {
                return -2;
            }
            guideList.clear();
            for (int i=0; i<count; i++) {
                RouteSummary t = new RouteSummary(0);
                t.read(input);
                guideList.add(t);
            }
            count = header.getNodeOffset();
            if (!fitsRemaining(input, count, 1)) {
                return -2;
            }
            signList.clear();
            for (int i=0; i<count; i++) {
                SectionIndex t = new SectionIndex(0);
                t.readFrom(input);
                signList.add(t);
            }
            
            // The name block is located by an absolute offset into the whole buffer, independent
            // of the stream position.
            int nameLength = (int) header.getGuideEnd(); // 안내 데이터 크기만큼 복사한다. 
            int offset = (int) header.getGuideStart();
            // Written as offset > length - nameLength so the sum cannot overflow: for a 100-byte
            // buffer and a 30-byte block, offsets 0 to 70 pass. A length of 0 or less skips the
            // copy, and readExtraNames is then not called.
            if (nameLength > 0 && (offset < 0 || offset > byteArray.length - nameLength)) {
                return -2;
            }
            if (nameLength > 0)
                nameData = new byte[nameLength];
            else
                nameData = null;
            if (nameData != null) {
                System.arraycopy(byteArray, offset, nameData, 0, nameData.length);
            }
            
            count = header.getGuideLength();
            if (!fitsRemaining(input, count, 1)) {
                return -2;
            }
            extraList.clear();
            for (int i = 0; i < count; i++) {
                TollInfo t = new TollInfo();
                t.readTollInfo(input);
                if (nameData != null)
                    t.readExtraNames(nameData);
                extraList.add(t);
            }

            tollgateList.clear();
            buildTollgateSections();

            parsed = true;
            return 0;
        } catch (NullPointerException e) {
            e.printStackTrace();
            parsed = false;
            return -2;
        } catch (IOException e) {
            e.printStackTrace();
            parsed = false;
            return -2;
        }
    }

    /**
     * Integer division rounds down, so a partial trailing record does not count; a negative count
     * passes and its loop runs zero times.
     */
    private static boolean fitsRemaining(DataInputStream input, long count, int recordSize) throws IOException {
        return count <= input.available() / recordSize;
    }

    /**
     * Reads only the header. Returns -2 when reading fails, after printing the exception.
     */
    public int parseHeader(byte[] byteArray) {
        try {
            ByteArrayInputStream bin = new ByteArrayInputStream(byteArray);
            DataInputStream input = new DataInputStream(bin);

            header.readHeader(input);
        } catch (IOException e) {
            e.printStackTrace();
            return -2;
        }
        return 0;
    }
    /**
     * Returns the point index where the link after (startNode, endNode) begins: that link's
     * start node's secondary start index plus its offset. Returns -1 when the pair is not
     * found from startIndex on, or when it is the last link.
     */
    public int findPointIndex(short startNode, short endNode, int startIndex) {
        if (linkList == null) return -1;
        if (secondaryNodeList == null) return -1;
        int lcount = linkList.size();
        if (startIndex >= lcount)
            return -1;
        if (startIndex < 0)
            startIndex = 0;
        int mcount = secondaryNodeList.size();
        int startThreadIndex = -1;
        for (int i = 0; i < mcount; i++) {
            MapIndex mindex = secondaryNodeList.get(i);
            if (mindex.getMapId() == startNode) {
                startThreadIndex = i;
                break;
            }
        }
        if (startThreadIndex < 0) {
            return -1;
        }

        if (startThreadIndex >= mcount)
            return -1;

        for (int i = startIndex; i < lcount; i++) {
            RouteLink o = linkList.get(i);
            if (o == null) break;
            int o_from = o.getStartNode();
            int o_to = o.getEndNode();
            if (o_to == endNode && o_from == startNode) {
                // Moves to the link after the match: a match at index 4 reads link 5, and if link
                // 5 starts at node 7 with offset 2 and node 7's start index is 20, the result is
                // 22.
                i++;
                if (i < lcount) {
                    o = linkList.get(i);
                    if (o == null)
                        return -1;
                    int o_count = o.getLaneCount();
                    MapIndex mi = findSecondaryNode(o.getStartNode(), new int[1]);
                    if (mi == null)
                        return -1;
                    int p_start = mi.getStartIndex();
                    int pindex = p_start + o_count;
                    return pindex;
                }
                return -1;
            }
        }
        return -1;
    }

    /**
     * The header's first point record, as RouteTable.GetStartPoint reads it.
     */
    public Point getRouteStartPoint() {
        if (header == null) {
            return null;
        }
        TollEntry section = header.getStartSection();
        if (section == null) {
            return null;
        }
        return new Point(section.x, section.y);
    }
    /**
     * Finds the first link with the given start node, end node and flag12 value (bit 12 of a
     * freshly read record). The first scan begins one before startIndex, clamped at 0 (startIndex
     * 5 scans from 4); if it finds nothing, a second scan covers the whole list from 0, so a match
     * before the hint is still found. Null entries are skipped; -1 means no match or an empty
     * list.
     */
    public int findLinkIndex(short from, short to, short prevLink, int startIndex) {
        if (linkList == null) {
            return -1;
        }
        int count = linkList.size();
        if (count == 0) {
            return -1;
        }

        if (startIndex < 1) {
            startIndex = 0;
        }
        else {
            startIndex--;
        }

        for (int i = startIndex; i < count; i++) {
            RouteLink link = linkList.get(i);
            if (link == null) continue;
            int link_start = link.getStartNode();
            int link_end = link.getEndNode();
            int index = link.getFlag12();
            if (link_start == from && link_end == to && index == prevLink) {
                return i;
            }
        }
        for (int i = 0; i < count; i++) {
            RouteLink link = linkList.get(i);
            if (link == null) continue;
            if (link.getStartNode() == from && link.getEndNode() == to && link.getFlag12() == prevLink) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The header is cloned, but ArrayList.clone copies only references, so the clone shares every
     * element object with the original, as it does bounds, boundaryPoints and startPoint; adding
     * or removing elements affects one side only, editing an element affects both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        RouteResult result = null;
        try {
            result = (RouteResult) super.clone();
            result.header = (RouteHeader) header.clone();
            result.nodeList = (ArrayList<MapIndex>) nodeList.clone();
            result.linkList = (ArrayList<RouteLink>) linkList.clone();
            result.secondaryNodeList = (ArrayList<MapIndex>) secondaryNodeList.clone();
            result.pointList = (ArrayList<Point>) pointList.clone();
            result.turnNodeList = (ArrayList<MapIndex>) turnNodeList.clone();
            result.guideList = (ArrayList<RouteSummary>) guideList.clone();
            result.signList = (ArrayList<SectionIndex>) signList.clone();
            result.extraList = (ArrayList<TollInfo>) extraList.clone();
            result.tollgateList = (ArrayList<VertexInfo>) tollgateList.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 현재 거리의 percent 위치에 있는 Point를 반환한다.
     * @param percent 현재 시점 [0..1]
     * @return Point
     */
    public Point findPointAtDistance(float percent) {
        if (pointList == null) return null;
        int trueDistance = 0;
        if (header != null) {
            // The target is this value times percent; a value of 0 or less, or percent outside 0
            // to 1, gives null.
            trueDistance = (int) header.getStartTime();
        }
        if (trueDistance <= 0) return null;
        double targetDistance = trueDistance * percent;
        int pointCount = pointList.size();
        if (targetDistance < 0.0 || targetDistance > trueDistance) {
            return null;
        }
        // Routes under 100 points are walked point by point, summing great-circle segment lengths
        // in meters, returning the first segment end at or past the target; if the sum never
        // reaches it, the link-based search below runs.
        if (pointCount < 100) {
            double dist = 0.0;
            for (int i = 0; i + 1 < pointCount; i++) {
                Point source = pointList.get(i);
                Point target = pointList.get(i + 1);
                dist += GeoCoordinateConverter.greatCircleDistanceKm(source.x, source.y, target.x, target.y) * 1000.0;
                if (targetDistance <= dist) {
                    return target;
                }
            }
        }
        if (linkList == null) return null;
        int linkCount = linkList.size();
        if (linkCount <= 0) return null;
        RouteLink hit = null;
        // For each link except the last, trueDistance - distance is compared with the target, and
        // the link before the first that passes is chosen (or link 0); with a single link nothing
        // is chosen. Example: trueDistance 10000 and percent 0.5 give 5000; with link distances
        // 10000, 6000, 3000, 1000 the values are 0, 4000, 7000, so link 2 passes and link 1 is
        // chosen.
        for (int i = 0; i + 1 < linkCount; i++) {
            RouteLink current = linkList.get(i);
            double remainingDistance = trueDistance - current.getDistance();
            if (targetDistance <= remainingDistance) {
                if (i > 0) {
                    hit = linkList.get(i - 1);
                }
                else {
                    hit = linkList.get(i);
                }
                break;
            }
        }
        if (hit == null) {
            return null;
        }
        if (secondaryNodeList == null) return null;
        int mcount = secondaryNodeList.size();
        // If the chosen link's start node has no secondary entry, the walk starts from point 0.
        int startThreadIndex = 0;
        int startNode = hit.getStartNode();
        double remainingDistance = trueDistance - hit.getDistance();
        for (int i = 0; i < mcount; i++) {
            if (secondaryNodeList.get(i).getMapId() == startNode) {
                startThreadIndex = secondaryNodeList.get(i).getStartIndex();
                startThreadIndex += hit.getLaneCount();
                break;
            }
        }

        double totalDistance = 0.0;
        for (int i = startThreadIndex; i + 1 < pointCount; i++) {
            Point source = pointList.get(i);
            Point target = pointList.get(i + 1);
            double segmentDistance = GeoCoordinateConverter.greatCircleDistanceKm(source.x, source.y, target.x, target.y) * 1000.0; // m
            totalDistance += segmentDistance;
            // Continuing the example, remainingDistance is 10000 - 6000 = 4000, so this returns
            // the start point of the segment during which the summed length from the link's first
            // point passes 1000 m.
            if (targetDistance <= (remainingDistance + totalDistance)) {
                return source;
            }
        }
        return null;
    }

    public RouteHeader getHeader() {
        return header;
    }

    /**
     * Builds a new Point on each call, so callers can change it without touching the header; null
     * when the header or its end section is missing.
     */
    public Point getRouteEndPoint() {
        if (header == null) {
            return null;
        }
        TollEntry section = header.getEnd();
        if (section == null) {
            return null;
        }
        return new Point(section.x, section.y);
    }

    /**
     * Returns the first non-null link whose flags10to11 equals 2, which for a freshly read record
     * means bit 11 set and bit 10 clear; null when there is none.
     */
    public RouteLink findLinkOfType2() {
        int i, count;
        RouteLink link = null;
        if (linkList == null) return null;
        count = linkList.size();
        for (i = 0; i < count; i++) {
            link = linkList.get(i);
            if (link == null) continue;
            if (link.getFlags10to11() == 2) {
                return link;
            }
        }
        return null;
    }

    /**
     * 경로탐색 데이터를 초기화 한다.
     */
    public void reset() {
        // Existing lists and the header are cleared in place, so list references handed out by the
        // getters stay valid and see the emptied contents; only missing ones are created.
        if (header == null) {
            header = new RouteHeader();
        }
        else {
            header.reset();
        }
        if (nodeList == null) {
            nodeList = new ArrayList<MapIndex>();
        }
        else {
            nodeList.clear();
        }
        if (linkList == null) {
            linkList = new ArrayList<RouteLink>();
        }
        else {
            linkList.clear();
        }
        if (secondaryNodeList == null) {
            secondaryNodeList = new ArrayList<MapIndex>();
        }
        else {
            secondaryNodeList.clear();
        }
        if (pointList == null) {
            pointList = new ArrayList<Point>();
        }
        else {
            pointList.clear();
        }
        if (turnNodeList == null) {
            turnNodeList = new ArrayList<MapIndex>();
        }
        else {
            turnNodeList.clear();
        }
        if (guideList == null) {
            guideList = new ArrayList<RouteSummary>();
        }
        else {
            guideList.clear();
        }
        if (signList == null) {
            signList = new ArrayList<SectionIndex>();
        }
        else {
            signList.clear();
        }
        if (extraList == null) {
            extraList = new ArrayList<TollInfo>();
        }
        else {
            extraList.clear();
        }

        boundaryPoints = null;
        bounds = null;
        parsed = false;
        startPoint = null;
        if (tollgateList == null) {
            tollgateList = new ArrayList<VertexInfo>();
        }
        else {
            tollgateList.clear();
        }
    }

    public boolean isParsed() {
        return parsed;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public ArrayList<RouteSummary> getGuideList() {
        return guideList;
    }

    public ArrayList<RouteLink> getLinkList() {
        return linkList;
    }

    // sharedIndexRef[0] 위치부터 검색하고, 찾은 위치를 sharedIndexRef[0]에 저장한다
    public final MapIndex findSecondaryNode(int id, int[] sharedIndexRef) {
        // Returns null when id is not found from the start position, leaving sharedIndexRef[0]
        // unchanged, and also when that position is at or past the list size; the array needs at
        // least one element.
        int count = secondaryNodeList.size();
        for (int i = sharedIndexRef[0]; i < count; i++) {
            MapIndex t = secondaryNodeList.get(i);
            if (t.getMapId() == id) {
                sharedIndexRef[0] = i;
                return t;
            }
        }
        return null;
    }
    
    public ArrayList<MapIndex> getTurnNodeList() {
        return turnNodeList;
    }

    public ArrayList<MapIndex> getNodeList() {
        return nodeList;
    }

    public ArrayList<MapIndex> getSecondaryNodeList() {
        return secondaryNodeList;
    }

    public Point[] getBoundaryPoints() {
        return boundaryPoints;
    }

    public ArrayList<SectionIndex> getSignList() {
        return signList;
    }

    public int getLinkCount() {
        return linkList == null ? 0 : linkList.size();
    }

    public ArrayList<TollInfo> getExtraList() {
        return extraList;
    }

    public int getExtraCount() {
        return extraList == null ? 0 : extraList.size();
    }

    public ArrayList<Point> getPointList() {
        return pointList;
    }

    public ArrayList<VertexInfo> getTollgateList() {
        return tollgateList;
    }

    public Rect getBounds() {
        return bounds;
    }
}
