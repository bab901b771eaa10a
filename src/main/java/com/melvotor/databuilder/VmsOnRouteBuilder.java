/*
 * Builds VMS items positioned on the DrivingRC route and, while driving, chooses the one to show.
 * matchInRoute matches each search result to a route link index, finds its nearest link vertex and
 * measures the distance from the link's start to that vertex. findVmsItem compares the vehicle's
 * distance left against an item's. The code takes consecutive link getDistance values and
 * subtracts them to get one link's length. All of this reads the DrivingRC singleton, so the
 * stored route indices only make sense for the route table that was current at match time.
 */
package com.melvotor.databuilder;

import android.graphics.Point;

import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.data.LinkRecord;
import com.melvotor.adapter.route.VertexInfo;
import com.melvotor.adapter.route.data.RouteLink;
import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj;
import com.melvotor.adapter.search.data.vvms.VMSItem;
import com.melvotor.adapter.search.data.vvms.VmsMsgInfo;
import com.melvotor.adapter.search.data.vvms.VmsObj;
import com.melvotor.utils.NaviGeo;
import com.pritabex.melvotor.M_NaviDataController;
import com.tw.cydavan.remote.mapmatch.MMCInfo;
import com.tw.zaldevel.ControlSmr;

import java.util.ArrayList;

/**
 * Places VMS items on the current route and picks the next one within VMS_LIMIT_DIST of the
 * vehicle. The link table, its distance values and the vertex lists must all come from the
 * same DrivingRC route.
 */
public class VmsOnRouteBuilder {
	/**
	 * In link-distance units. An item qualifies when the vehicle's remaining distance minus the
	 * item's remaining distance is at most this value, which includes negative gaps.
	 */
	public final static int VMS_LIMIT_DIST = 300;

	/**
	 * Returns null for an empty list, an unmatched vehicle position (negative map or link id), a
	 * negative guideIdx, or a missing link table. guideIdx must be a valid index into the link
	 * table, because it is read without a bounds check.
	 */
	public VMSItem findVmsItem(ArrayList<VMSItem> vmsItemList, MMCInfo mmcinfo, LinkRecord linkRec, int guideIdx) {
		if (vmsItemList == null || vmsItemList.size() == 0) {
			return null;
		}
		if (mmcinfo.mapid < 0 || mmcinfo.linkid < 0) {
			return null;
		}
		if (guideIdx < 0) {
			return null;
		}
		int vmsCnt = vmsItemList.size();
		if (vmsCnt <= 0) {
			return null;
		}
		ArrayList<RouteLink> linkTable = DrivingRC.getInstance().getRouteLinks();
		if (linkTable == null) {
			return null;
		}
		VMSItem vmsItem = null;
		int l2t = 0;
		int guideIdx_LinkTotalDist = 0;

		int linktbl_count = linkTable.size();
		RouteLink cur = linkTable.get(guideIdx);
		int nextIdx = guideIdx + 1;
		// ######## 현재 링크 거리 구하기
		float tmpDistPer = mmcinfo.linkratio / 100000.0f;
		// When a next link exists this becomes the current link's own length; on the last link it
		// stays the raw getDistance value.
		guideIdx_LinkTotalDist = cur.getDistance();
		if (linktbl_count > nextIdx) {
			RouteLink next = linkTable.get(nextIdx);
			l2t = next.getDistance();
			guideIdx_LinkTotalDist -= l2t;
		}

		int startRemainDist = 0;

		// startRemainDist is the distance from the vehicle to the target. Example:
		// distance 5000 here and 4200 on the next link gives an 800 link. At ratio 25000
		// (0.25), 200 has been driven, so 800 - 200 + 4200 = 4800. When guideIdx is 0 or the next
		// value is 0 or absent, the linkRec length is used instead.
		if (guideIdx == 0 || l2t == 0) {
			int tmpRemainDist = (int)(tmpDistPer * linkRec.GetLength());
			startRemainDist = linkRec.GetLength() - tmpRemainDist + l2t;
		} else {
			int tmpRemainDist = (int)(tmpDistPer * guideIdx_LinkTotalDist);
			startRemainDist = guideIdx_LinkTotalDist - tmpRemainDist + l2t;
		}

		// Passed items and items with an index before guideIdx are skipped. The first remaining
		// item within the table decides the result on its own: it is returned or null is returned,
		// and later items are never checked.
		int rtbl_idx = 0;
		for (int i = 0; i < vmsCnt; i++) {
			vmsItem = vmsItemList.get(i);
			if (vmsItem.IsPassedGuide()) {
				continue;
			}
			rtbl_idx = vmsItem.getRtblIndex();
			if (rtbl_idx >= guideIdx && rtbl_idx < linkTable.size()) {
				int itemDist = linkTable.get(rtbl_idx).getDistance();
				nextIdx = rtbl_idx + 1;
				l2t = 0;
				if (linktbl_count > nextIdx) {
					RouteLink nextLink = linkTable.get(nextIdx);
					l2t = nextLink.getDistance();
					itemDist -= l2t;
				}
				// For example, with startRemainDist 3100, an item link at distance 3000 whose next
				// link is at 2500 gives itemDist 500. With getDist 100 the item's remaining
				// distance is 500 - 100 + 2500 = 2900, a gap of 200, so the item is returned; at
				// startRemainDist 4800 the gap is 1900 and the result is null.
				if (startRemainDist - (itemDist - vmsItem.getDist() + l2t) <= VMS_LIMIT_DIST) {
					return vmsItem;
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns null when the input is empty or DrivingRC has no links or vertices; otherwise it
	 * returns a new list, which may be empty. Ids, coordinates, msgcnt and msgno are read with
	 * Integer.parseInt, so a non-numeric value throws NumberFormatException. Results not found on
	 * the route are dropped.
	 */
	public ArrayList<VMSItem> matchInRoute(ArrayList<POIMultiCateObj> list) {
		if (list == null || list.size() == 0) {
			return null;
		}
		ArrayList<RouteLink> linkTable = DrivingRC.getInstance().getRouteLinks();
		if (linkTable == null) {
			return null;
		}
		ArrayList<VertexInfo> vertex_by_link = DrivingRC.getInstance().getVertexInfos();
		if (vertex_by_link == null) {
			return null;
		}
		if (linkTable == null || vertex_by_link == null) {
			return null;
		}
		int startIdx = 0;
		ArrayList<VMSItem> vmsList = new ArrayList<VMSItem>();
		int cnt = list.size();

		for (int i = 0; i < cnt; i++) {
			POIMultiCateObj poiInfo = list.get(i);
			VmsObj poiVms = poiInfo.getVmsdata();
			int mapid = Integer.parseInt(poiInfo.getMapid());
			int linkid = Integer.parseInt(poiInfo.getLinkid());
			int reg_x = Integer.parseInt(poiInfo.getDpx());
			int reg_y = Integer.parseInt(poiInfo.getDpy());

			int rtbl_idx = findRouteLinkIndex(mapid, linkid, linkTable, startIdx);

			if (rtbl_idx >= 0) {
				VertexInfo vertex = vertex_by_link.get(rtbl_idx);
				// 0.27654 is used when no ControlSmr is available or its ratio is not positive;
				// otherwise the map X ratio is divided by 100000, so 27654 gives 0.27654.
				double xratio = 0.27654;
				ControlSmr smr = M_NaviDataController.GetControlSmrMng();
				if (smr != null) {
					double ratio = smr.GetMapXRatio(mapid);
					if (ratio > 0) {
						xratio = ratio / 100000.0d;
					}
				}
				// Returns -1 only when the link has no vertices, which makes getLengthToVertex
				// return -1 as well.
				int vertexIdx = findNearestVertex(xratio, reg_x, reg_y, vertex);
				int lenInLink = 0;
				if (linkTable != null) {
					int linkRecIdx = linkTable.size() - 1;
					lenInLink = getLengthToVertex(xratio, vertexIdx, vertex);
					// -1 means the nearest vertex is the last one or the link has no vertices. The
					// whole link length is used instead; the last link uses its own
					// distance.
					if (lenInLink == -1) {
						if (rtbl_idx < linkRecIdx) {
							int l2t_start = linkTable.get(rtbl_idx).getDistance();
							int l2t_end = linkTable.get(rtbl_idx + 1).getDistance();
							lenInLink = l2t_start - l2t_end;
						} else if (rtbl_idx == linkRecIdx) {
							lenInLink = linkTable.get(rtbl_idx).getDistance();
						}
					}
				}
				int msg_cnt = Integer.parseInt(poiVms.getMsgcnt());
				VMSItem vmsItem = new VMSItem();
				vmsItem.setId(poiVms.getVmsid());
				vmsItem.setMapId(mapid);
				vmsItem.setLinkId(linkid);
				vmsItem.setCnt(msg_cnt);
				vmsItem.setOffer(poiVms.getOffer());
				vmsItem.setPos(reg_x, reg_y);
				vmsItem.setRtblIndex(rtbl_idx);
				vmsItem.setLenInLink(lenInLink);
				vmsItem.setVertexIndex(vertexIdx);		

				ArrayList<VmsMsgInfo> msglist = poiVms.getMsglist();
				for(int msg_i=0; msg_i<msglist.size(); msg_i++){
					VmsMsgInfo item = msglist.get(msg_i);
					vmsItem.AddMsg(Integer.parseInt(item.getMsgno()), item.getMsg(), item.getDate());
				}

				vmsList.add(vmsItem);
				
				// The search for the next result resumes at this link rather than the one after
				// it. Two results on the same link both match, but a result lying earlier on the
				// route than this one is not found, so input is expected in route order.
				startIdx = rtbl_idx;
			}
		}
		return vmsList;
	}

	/**
	 * Scans from startIdx forward and returns the first link whose getStartNode equals mapid and
	 * whose getEndNode equals linkid, or -1 if none does.
	 */
	private static int findRouteLinkIndex(int mapid, int linkid, ArrayList<RouteLink> linktable, int startIdx) {
		int i = 0;
		int cnt = linktable.size();
		for (i = startIdx; i < cnt; i++) {
			RouteLink item = linktable.get(i);
			if (item.getStartNode() == mapid && item.getEndNode() == linkid) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Adds up the scaled segment lengths from vertex 0 to vertexIndex and truncates the sum;
	 * vertexIndex 0 gives 0. One segment with dx 100, dy 0 and xRatio 0.27654 gives 27.654, stored
	 * as 27.
	 */
	private int getLengthToVertex(double xRatio, int vertexIndex, VertexInfo vertexInfo) {
		// 마지막 꼭지점이면 -1 반환 (호출부에서 링크 길이로 대체)
		if (vertexIndex == vertexInfo.getCount() - 1) {
			return -1;
		}
		
		double internalDist = 0.0f;
		for (int i = 0; i < vertexIndex; i++) {
			Point p1 = vertexInfo.getPoint(i);
			Point p2 = vertexInfo.getPoint(i + 1);
			internalDist += getScaledDistance(xRatio, p1.x, p1.y, p2.x, p2.y);
		}
		return (int) internalDist;
	}

	/**
	 * Converts the region point with reg2LonLat (X times 1.2) before comparing it with the vertex
	 * points. Because only strictly larger distances are skipped, ties go to the later index.
	 */
	private int findNearestVertex(double xRatio, int px, int py, VertexInfo vertex) {
		int cnt = vertex.getCount();
		double nearDist = 0.0f;
		int rtnIdx = -1;

		int[] map_x = new int[1];
		int[] map_y = new int[1];
		NaviGeo.reg2LonLat(px * 1.2F, (float) py, map_x, map_y);
		
		for (int i = 0; i < cnt; i++) {
			Point item = vertex.getPoint(i);
			// 두꼭지 사이의 거리
			double distMtr = getScaledDistance(xRatio, map_x[0], map_y[0], item.x, item.y);
			if(i==0) {
				nearDist = distMtr;
			}
			if (nearDist < distMtr) {
				continue;
			}
			nearDist = distMtr;
			rtnIdx = i;
		}
		return rtnIdx;
	}
	
	/**
	 * Multiplies each axis difference by its own ratio, then takes the Euclidean length. For dx
	 * 100, dy 100 and xRatio 0.27654 this is sqrt(27.654² + 30.879²), about 41.45.
	 */
	private static double getScaledDistance(double xRatio, double x1, double y1, double x2,double y2) {
		final double YRATIO = 0.30879;
		double dX = Math.abs(x2 - x1) * xRatio;
		double dY = Math.abs(y2 - y1) * YRATIO;
		double dist = Math.sqrt(Math.pow(dX, 2) + Math.pow(dY, 2));
		return dist;
	}
}
