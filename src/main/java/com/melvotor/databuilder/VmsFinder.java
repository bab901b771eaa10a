/*
 * Builds VMS records that lie on the active route and picks the one coming up ahead of the
 * vehicle. buildVmsList matches each VMS's map/link pair to route links from DrivingRC, finds the
 * nearest vertex on that link, and stores a distance from sumDistance or calcRemainDistance.
 * findVmsAhead works out how far the vehicle is from the end of its current link and returns the
 * first usable record within VMS_RANGE. All point distances come from calcDistance, a scaled
 * planar Euclidean formula. The link search resumes from the previous match, so the input must be
 * in route order.
 */
package com.melvotor.databuilder;

import android.graphics.Point;

import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.data.LinkAttribute;
import com.melvotor.adapter.route.VertexInfo;
import com.melvotor.adapter.route.data.RouteLink;
import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj;
import com.melvotor.adapter.search.data.vvms.VmsMsgInfo;
import com.melvotor.adapter.search.data.vvms.VmsObj;
import com.melvotor.adapter.search.data.vvms.VmsRecord;
import com.melvotor.utils.GeoCoordinateConverter;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;
import com.pritabex.melvotor.PathUtils;
import com.tw.zaldevel.ControlSmr;

import java.util.ArrayList;

public class VmsFinder {
    /**
     * Upper bound used by findVmsAhead: a record whose computed gap is 300 or less is returned.
     */
    public static final int VMS_RANGE = 300;

    public VmsFinder() {
    }

    /**
     * 해당 mapId, linkId 값을 가진 VMS 정보의 경로 인덱스(링크 인덱스)를 구한다.
     **/
    public final int findRouteIndex(int mapId, int linkId, ArrayList<RouteLink> routeBlockList, int last) {
        int routeBlockCnt;
        RouteLink routeBlock;
        routeBlockCnt = routeBlockList.size();
        for (int i = last; i < routeBlockCnt; i++) {
            routeBlock = routeBlockList.get(i);
            if (routeBlock.getStartNode() == mapId &&
                    routeBlock.getEndNode() == linkId) {
                return i;      // VMS 정보가 있는 경로 블록의 index를 return
            }
        }
        return -1;
    }

    // 주어진 좌표에서 가장 가까운 vertex 의 index 를 구한다.
    public final int findNearestPoint(double fScale, int dpx, int dpy, VertexInfo vertex) {
        double nDisTemp;
        int nCnt = vertex.getCount();
        int iRst = -1;
        int[] nxPtr = new int[1];
        int[] nyPtr = new int[1];
        GeoCoordinateConverter.lonLatToPixel(dpx * 1.2F, dpy, nxPtr, nyPtr);
        double nDis = 0;
        for (int i = 0; i < nCnt; i++) {
            Point pt = vertex.getPoint(i);
            nDisTemp = calcDistance(fScale, nxPtr[0], nyPtr[0], pt.x, pt.y);
            if (i == 0)
                nDis = nDisTemp;
            if (!(nDis < nDisTemp)) {
                nDis = nDisTemp;
                iRst = i;
            }
        }
        return iRst;
    }

    /**
     * Returns null for an empty list, negative map or link IDs, a negative route index, or missing
     * route links. routeIndexAtCurrentLink must also be below the route-link count for the get
     * below.
     */
    public VmsRecord findVmsAhead(ArrayList<VmsRecord> vmsList, MapMatchResult l2r,
                                  LinkAttribute linkAtb,
                                  int routeIndexAtCurrentLink) {
        if (vmsList == null || vmsList.size() == 0) return null;

        int currBlockIdx;
        int baseLen;
        final int MAX_SENSOR_RANGE = VMS_RANGE;

        if (l2r.mapId < 0 || l2r.linkId < 0 || routeIndexAtCurrentLink < 0 || vmsList.size() <= 0)
            return null;

        ArrayList<RouteLink> routeBlockList = DrivingRC.getInstance().getRouteLinks();
        if (routeBlockList == null)
            return null;
        int routeBlockCount = routeBlockList.size();

        RouteLink currRouteBlock = routeBlockList.get(routeIndexAtCurrentLink);
        int nextRouteBlockIndex = routeIndexAtCurrentLink + 1;
        int linkLen = currRouteBlock.getDistance();
        int prevRemainLen = 0;
        int oppDist = 0;
        // With a next link, oppDist is this link's distance value minus the next one's; for
        // example, 1500 and 1200 give 300.
        if (routeBlockCount > nextRouteBlockIndex) {
            prevRemainLen = routeBlockList.get(nextRouteBlockIndex).getDistance();
            oppDist = linkLen - prevRemainLen;
        }
        // 현재 차량 위치부터 남은 거리
        if (routeIndexAtCurrentLink == 0 || prevRemainLen == 0) {
            // Taken on the first link, or when the next value is 0, which includes having no next
            // link. The link length then comes from the attribute's extra code instead of the
            // route table.
            linkLen = linkAtb.getExtraCode();
            // linkRatio is scaled by 100000. For example, ratio 40000 on a 300 m link gives 120
            // travelled and 180 left, and the next block's distance is then added.
            int currDist = (int) (l2r.linkRatio / 100000.0F * linkLen);
            prevRemainLen = linkAtb.getExtraCode() - currDist + prevRemainLen;
        } else {
            // Otherwise the same ratio is applied to oppDist: oppDist 300 with ratio 40000 leaves
            // 300 − 120 = 180, and the next link's value is added.
            prevRemainLen = oppDist - (int) (l2r.linkRatio / 100000.0F * oppDist) + prevRemainLen;
        }

        // Flagged records and records behind the current link are skipped. A record on the last
        // link is also passed over. The first record that remains decides the result: it is
        // returned if in range, and otherwise null is returned without checking later records.
        for (int i = 0, size = vmsList.size(); i < size; i++) {
            VmsRecord record = vmsList.get(i);
            if (record.getFlag())
                continue;
            currBlockIdx = record.getRtblIndex();
            if (currBlockIdx < routeIndexAtCurrentLink)
                continue;
            nextRouteBlockIndex = currBlockIdx + 1;
            if (nextRouteBlockIndex < routeBlockList.size()) {
                //이번 블럭의 모든 길이.
                baseLen = routeBlockList.get(currBlockIdx).getDistance();
                oppDist = 0;
                if (routeBlockCount > nextRouteBlockIndex) {
                    oppDist = routeBlockList.get(nextRouteBlockIndex).getDistance();
                    baseLen = baseLen - oppDist;
                }

                // Example: prevRemainLen 1400, block 1500, next 1200 give a span of 300. With a
                // record length of 100, the gap is 1400 − (300 − 100 + 1200) = 0, which is in
                // range.
                baseLen = prevRemainLen - (baseLen - record.getLength() + oppDist);
                //일정 거리 이내로 들어왔을때만 enable.
                if (baseLen <= MAX_SENSOR_RANGE) {
                    return record;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Uses the vertex-based sum when possible. When sequence is the last vertex (-1), it falls
     * back to this link's value minus the next one's, or this link's own value on the final link.
     * An rtbl past the final link keeps -1.
     */
    public final int calcRemainDistance(int x, int y, int sequence, int rtbl, ArrayList<RouteLink> routeList, VertexInfo vertexInfo, double scale) {
        if (routeList == null) return 0;
        int curr_rou_idx = rtbl;
        int link_cnt = routeList.size() - 1;
        int remainDist = sumDistance(scale, sequence, vertexInfo);
        if (remainDist == -1) {
            if (curr_rou_idx < link_cnt) {
                int this_length = routeList.get(curr_rou_idx).getDistance();
                int nextLinkLen = routeList.get(curr_rou_idx + 1).getDistance();
                remainDist = this_length - nextLinkLen;
            } else if (curr_rou_idx == link_cnt) {
                remainDist = routeList.get(curr_rou_idx).getDistance();
            }
        }
        return remainDist;
    }

    /**
     * Sums segment lengths from vertex 0 up to nPlaceIdx and truncates the total to int; index 0
     * gives 0. The last vertex returns -1. With an empty list, count − 1 is -1, so the -1 from
     * findNearestPoint also returns -1.
     */
    public final int sumDistance(double fScale, int nPlaceIdx, VertexInfo vertex) {

        double nSum = 0;
        Point ptPnt;
        if (nPlaceIdx == vertex.getCount() - 1) {
            return -1;
        }

        for (int i = 0; i < nPlaceIdx; i++) {
            Point ptCur = vertex.getPoint(i);
            ptPnt = vertex.getPoint(i + 1);
            nSum += calcDistance(fScale, ptCur.x, ptCur.y, ptPnt.x, ptPnt.y);
        }
        return (int) nSum;
    }

    /**
     * The X difference is scaled by fScale and the Y difference by a fixed 0.30879. For dx 10, dy
     * 0 and fScale 0.27654, this gives 2.7654.
     */
    public final double calcDistance(double fScale, double srcX, double srcY, double trgX, double trgY) {

        final double scale_lat = 0.30879;
        double x1x0 = Math.abs(trgX - srcX) * fScale;
        double y1y0 = Math.abs(trgY - srcY) * scale_lat;
        return Math.sqrt(Math.pow(x1x0, 2) + Math.pow(y1y0, 2));
    }

    /**
     * Returns null for empty input or missing DrivingRC route data; otherwise it returns a list
     * that may be empty. Map, link, position and message-count strings must parse as integers, or
     * parseInt throws. A VMS whose link is not found at or after the previous match is dropped.
     */
    public ArrayList<VmsRecord> buildVmsList(ArrayList<POIMultiCateObj> vmses) {
        if (vmses == null || vmses.size() == 0) return null;

        ArrayList<VmsRecord> vmsRecords = null;

        int mapId;
        int linkId;
        int dpx;
        int dpy;
        int rtblIndex;

        int count;
        int searchIdx;

        ArrayList<RouteLink> routeBlockList = DrivingRC.getInstance().getRouteLinks();
        if (routeBlockList == null)
            return null;
        // Vertex lists are read with the same index as route links, so both lists must be
        // parallel.
        ArrayList<VertexInfo> vertexInfos = DrivingRC.getInstance().getVertexInfos();
        if (vertexInfos == null)
            return null;

        vmsRecords = new ArrayList<VmsRecord>();
        count = vmses.size();

        searchIdx = 0;

        for (int k = 0; k < count; k++) {
            POIMultiCateObj vms = vmses.get(k);
            VmsObj vmsInfo = vms.getVmsdata();
            mapId = Integer.parseInt(vms.getMapid());
            linkId = Integer.parseInt(vms.getLinkid());
            dpx = Integer.parseInt(vms.getDpx());
            dpy = Integer.parseInt(vms.getDpy());

            if ((rtblIndex = findRouteIndex(mapId, linkId, routeBlockList, searchIdx)) >= 0) {
                VertexInfo vertex = vertexInfos.get(rtblIndex);
                int sequence;
                ControlSmr ctrSmr = PathUtils.getControlSmr();
                // The default scale is replaced by GetMapXRatio(mapId) / 100000 when that ratio is
                // positive, so 27000 gives 0.27.
                double fMapScale = 0.27654;
                double fRatio = 0;
                if (ctrSmr != null) {
                    if ((fRatio = ctrSmr.GetMapXRatio(mapId)) > 0) {
                        fMapScale = fRatio / 100000;
                    }
                }
                sequence = findNearestPoint(fMapScale, dpx, dpy, vertex);
                int remainDistance = calcRemainDistance(dpx, dpy, sequence, rtblIndex, routeBlockList, vertex, fMapScale);
                int messageCount = Integer.parseInt(vmsInfo.getMsgcnt());

                VmsRecord record = new VmsRecord();
                record.id = vmsInfo.getVmsid();
                record.mapId = mapId;
                record.linkId = linkId;
                record.count = messageCount;
                record.offer = vmsInfo.getOffer();
                record.posX = dpx;
                record.posY = dpy;
                // The next VMS search starts at this same index, inclusive, so several VMS on one
                // link can all match.
                searchIdx = record.rtblIndex = rtblIndex;
                record.length = remainDistance;
                record.sequence = sequence;

                ArrayList<VmsMsgInfo> vmsMsg = vmsInfo.getMsglist();
                // Each message number is parsed as an int and stored with the message text and its
                // date.
                for (int idx = 0; idx < vmsMsg.size(); idx++) {
                    VmsMsgInfo vmsMsgInfo = vmsMsg.get(idx);
                    record.addMessage(Integer.parseInt(vmsMsgInfo.getMsgno()),
                            vmsMsgInfo.getMsg(),
                            vmsMsgInfo.getDate());
                }
                vmsRecords.add(record);
            }
        }
        return vmsRecords;
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public VmsFinder(int unused) {
    }
}
