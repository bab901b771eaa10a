/*
 * Parses a binary route table into parallel lists and derives geometry from it. setData reads a
 * header, then reads in stream order: link map indexers, link records, vertex map indexers, vertex
 * points, guide map indexers, guide records, optional records and toll records, each count taken
 * from the header. A time-domain block is instead copied from an absolute offset in the same
 * array. A link's vertices are found by adding its start_vertex_index to the start index of the
 * vertex map indexer with the same map id; buildVertexInfoList, GetRateVertex and
 * GetCurrentVertexIdx all rely on this.
 */
package com.melvotor.adapter.route.data;

import android.graphics.Point;
import android.graphics.Rect;

import com.melvotor.adapter.route.VertexInfo;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.TypeCast;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RouteTable implements Cloneable {

    public static final int RTM_OBJECT_SIZE = 12;
	public static final int AFFECT_OBJECT_SIZE = 4;

	private RtblHeader header;
	private ArrayList<RtblMapIndexer> mapIndexerLink;
	private ArrayList<RouteLinkTable> linkInfoList;
	private ArrayList<RtblMapIndexer> mapIndexerVertex;
	private ArrayList<Point> vertexList;
	private ArrayList<RtblMapIndexer> mapIndexerGuide;
	private ArrayList<RtblGuideInfo> guideList;
	private ArrayList<RtblOptInfo> optInfos;
	private ArrayList<RtblTollInfo> tollList;

    /**
     * Set by setData: [0] is the bounding box's min corner (left, top) and [1] its max corner
     * (right, bottom). Null after Init.
     */
    private Point[] minMaxVertex;
    /**
     * Bounding box of every vertex, grown point by point in setData.
     */
    private Rect vertexRect;
    /**
     * Copy of the last vertex, present only when the header's addInfo has bit 0x00100000 set,
     * otherwise null.
     */
    private Point destAroundVertex;

    // vertices of each link on the route
    private ArrayList<VertexInfo> vertexListByLink;

    /**
     * True only after setData runs to its end; Init and any failed parse leave it false.
     */
    private boolean valid;

    /**
     * These getters hand out the internal lists themselves. Callers therefore see later clears and
     * reloads, and any change a caller makes alters this table.
     */
    public ArrayList<RtblMapIndexer> getMapIndexerLink() {
        return mapIndexerLink;
    }

    public ArrayList<RouteLinkTable> getLinkInfoList() {
        return linkInfoList;
    }

    public ArrayList<RtblMapIndexer> getMapIndexerVertex() {
        return mapIndexerVertex;
    }

    public ArrayList<Point> getVertexList() {
        return vertexList;
    }

    public ArrayList<VertexInfo> getVertexListByLink() {
        return vertexListByLink;
    }

    public ArrayList<RtblMapIndexer> getMapIndexerGuide() {
        return mapIndexerGuide;
    }

    public ArrayList<RtblGuideInfo> getGuideList() {
        return guideList;
    }

    public ArrayList<RtblOptInfo> getOptInfos() {
        return optInfos;
    }

    public ArrayList<RtblTollInfo> getTollList() {
        return tollList;
    }

	public RouteTable() {
        Init();
	}

    /**
     * Existing lists are cleared rather than replaced, so list references obtained earlier stay
     * attached to this table and become empty. Derived geometry returns to null and valid to
     * false.
     */
    public void  Init() {
        if(header == null) {
            header = new RtblHeader();
        } else {
            header.Init();
        }

        if(mapIndexerLink == null) mapIndexerLink = new ArrayList<RtblMapIndexer>();
        else mapIndexerLink.clear();

        if(linkInfoList == null) linkInfoList = new ArrayList<RouteLinkTable>();
        else linkInfoList.clear();

        if(mapIndexerVertex == null) mapIndexerVertex = new ArrayList<RtblMapIndexer>();
        else mapIndexerVertex.clear();

        if(vertexList == null) vertexList = new ArrayList<Point>();
        else vertexList.clear();

        if(mapIndexerGuide == null) mapIndexerGuide = new ArrayList<RtblMapIndexer>();
        else mapIndexerGuide.clear();

        if(guideList == null) guideList = new ArrayList<RtblGuideInfo>();
        else guideList.clear();

        if(optInfos == null) optInfos = new ArrayList<RtblOptInfo>();
        else optInfos.clear();

        if(tollList == null) tollList = new ArrayList<RtblTollInfo>();
        else tollList.clear();

        minMaxVertex = null;
        vertexRect = null;

        valid = false;

        destAroundVertex = null;

        if(vertexListByLink == null) vertexListByLink = new ArrayList<VertexInfo>();
        else vertexListByLink.clear();
    }

	/**
	 * Parses only the header, from its own array; the other sections and the valid flag are
	 * untouched. Returns 0, or -2 if reading throws IOException.
	 */
	public int setHeader(byte[] data) {
	    try {
	        ByteArrayInputStream bis;
            bis = new ByteArrayInputStream(data);
            DataInputStream is = new DataInputStream(bis);
            header.setData(is);
        } catch (IOException e) {
            e.printStackTrace();
            return -2;
        }

        return 0;
    }

	/**
	 * On success, returns 0 and sets valid. On an IOException or NullPointerException, returns -2
	 * with valid false; sections parsed before the failure keep their new contents and later ones
	 * keep the old.
	 */
	public int setData(byte[] data) {
        valid = false;
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream is = new DataInputStream(bis);

			// --------------- Header ------------------------------
            header.setData(is);

            // --------------- Map Indexer for link ---------------
            long mapIndexerCntLink = header.getMapIndexerCntForLink();
            // Every section reads from the one stream, so these blocks must stay in the exact
            // order of the byte layout.
            mapIndexerLink.clear();
            for(int i =0; i < mapIndexerCntLink; i++) {
                RtblMapIndexer m = new RtblMapIndexer();
                m.setData(is);
                mapIndexerLink.add(m);
            }

            // --------------- LinkInfoTable ----------------------
            long linkCnt = header.getLinkTableCount();
            linkInfoList.clear();
            for(int i = 0 ; i < linkCnt; i++) {
               RouteLinkTable link = new RouteLinkTable();
               link.setData(is);
               linkInfoList.add(link);
            }

            // --------------- Map Indexer for vertex -------------
            long mapIndexerCntVertex = header.getMapIndexerCntForVertex();
            mapIndexerVertex.clear();
            for(int i = 0 ; i < mapIndexerCntVertex ; i++) {
                RtblMapIndexer m = new RtblMapIndexer();
                m.setData(is);
                mapIndexerVertex.add(m);
            }

            // --------------- Vertex point list ------------------
            long vertexCnt = header.getVertexListCnt();

            vertexList.clear();
            // Example: a header claiming 1,000,000 vertices with only 800 bytes left reserves room
            // for just 100 points.
            if(vertexCnt > 0) {
                // each vertex takes 8 bytes, so never reserve more than the data can hold
                vertexList.ensureCapacity((int) Math.min(vertexCnt, bis.available() / 8));
            }
            // A fresh Rect is made on every parse. It starts as the first point and each further
            // point is unioned in, so it ends as the box covering all vertices.
            vertexRect = new Rect();

            if(vertexCnt > 0) {
                Point p = new Point();
                p.x = TypeCast.byte2Int(is);
                p.y = TypeCast.byte2Int(is);
                vertexList.add(p);

                vertexRect.set(p.x, p.y, p.x, p.y);

                for(int i = 1 ; i < vertexCnt ; i++) {
                    Point p2 = new Point();
                    p2.x = TypeCast.byte2Int(is);
                    p2.y = TypeCast.byte2Int(is);
                    vertexList.add(p2);

                    vertexRect.union(p2.x, p2.y);
                }

            } else {
                // Start/Goal Vertex를 vertex로 생성
                RtblPointInfo start = header.getStartPoint();
                RtblPointInfo end = header.getGoalPoint();
                Point p = new Point();
                p.x = start.x;
                p.y = start.y;
                Point p2 = new Point();
                p2.x = end.x;
                p2.y = end.y;
                // With no vertices in the data, the route becomes the pair start, goal. sort()
                // swaps edges so that left <= right and top <= bottom; e.g. start (10,50) and goal
                // (30,20) give left 10, top 20, right 30, bottom 50.
                vertexRect.set(p.x, p.y, p2.x, p2.y);
                vertexRect.sort();
                vertexList.add(p);
                vertexList.add(p2);
            }

            // 최대/최소 vertex 계산
            minMaxVertex = new Point[2];
            // left/top hold the smaller coordinates after union and sort, so [0] is min x and y
            // and [1] is max x and y.
            minMaxVertex[0] = new Point(vertexRect.left, vertexRect.top);
            minMaxVertex[1] = new Point(vertexRect.right, vertexRect.bottom);

            // destAroundVertex is the last vertex when addInfo bit 0x00100000 is set
            Point destVertex = vertexList.get(vertexList.size() - 1);

            // The last vertex always exists here, because both branches above add at least one
            // point. A new Point is stored, so later edits to the list's point do not move it.
            if( ( header.getAddInfo() & 0x00100000 ) ==  0x00100000    ) {
                destAroundVertex = new Point(destVertex.x, destVertex.y);
            } else
            {
                destAroundVertex = null;
            }

            // Guide map indexers, guides and optional records follow the vertices directly in the
            // stream.
            long mapIndexerCntGuide = header.getMapIndexerCntForGuide();
            mapIndexerGuide.clear();
            for(int i = 0 ; i < mapIndexerCntGuide; i++) {
                RtblMapIndexer m = new RtblMapIndexer();
                m.setData(is);
                mapIndexerGuide.add(m);
            }

            long guideCnt = header.getGuideListCount();
            guideList.clear();
            for(int i = 0; i < guideCnt ; i++) {
                RtblGuideInfo g = new RtblGuideInfo();
                g.setData(is);
                guideList.add(g);
            }

            long optCnt = header.getEtcInfoCount();
            optInfos.clear();
            for(int i = 0 ; i < optCnt ; i++) {
                RtblOptInfo opt = new RtblOptInfo();
                opt.setData(is);
                optInfos.add(opt);
            }

            // time domain bytes are copied from the raw data at timeDomainDs
            int timeDomainLength = (int) header.getTimeDomainLength();
            int timeDomainDs = (int) header.getTimeDomainDs();

            byte[] timeDomainBytes = null;
            if(timeDomainLength > 0) {
                // The bound is tested as length > data.length - offset, which cannot overflow an
                // int; e.g. a 500-byte array with offset 480 and length 30 fails, since 30 > 20.
                // The copy does not move the stream, so the toll records are read right after the
                // optional records.
                if(timeDomainDs < 0 || timeDomainLength > data.length - timeDomainDs) {
                    throw new IOException("time domain out of range");
                }
                timeDomainBytes = new byte[timeDomainLength];
                System.arraycopy(data, timeDomainDs, timeDomainBytes, 0, timeDomainLength);
            }

            long tollCnt = header.getChargeTableCount();
            tollList.clear();
            for(int i = 0 ; i < tollCnt ; i++) {
                RtblTollInfo r = new RtblTollInfo();
                r.setData(is);
                // Every toll record receives the same byte array. When the header's time-domain
                // length is 0 or less, none is set.
                if(timeDomainBytes != null)
                    r.setTimeDomainStr(timeDomainBytes);
                tollList.add(r);
            }

            // Runs only after all lists are filled, since it slices vertexList using the link
            // records and vertex map indexers.
            buildVertexInfoList();

		} catch (NullPointerException e) {
			e.printStackTrace();
            valid = false;
			return -2;
		} catch (IOException e) {
			e.printStackTrace();
            valid = false;
			return -2;
		}

		valid = true;

		return 0;
	}

	public int getTotalTollCnt() {
        if(tollList == null) return 0;
        
		return tollList.size();
	}

	public int getRouteTblLinkCnt() {
        if(linkInfoList == null) return 0;
        
		return linkInfoList.size();
	}

	public Rect getVertexRect() {
		return vertexRect;
	}

	public Point[] getMinMaxVertex() {
		return minMaxVertex;
	}

	public Point getDestAroundVertex() {
		return destAroundVertex;
	}

	@Override
	public Object clone() {
		RouteTable obj = null;
		try {
			obj = (RouteTable) super.clone();
			obj.header = (RtblHeader) header.clone();
			obj.mapIndexerLink = (ArrayList<RtblMapIndexer>) mapIndexerLink
					.clone();
			obj.linkInfoList = (ArrayList<RouteLinkTable>) linkInfoList
					.clone();
			obj.mapIndexerVertex = (ArrayList<RtblMapIndexer>) mapIndexerVertex
					.clone();
			obj.vertexList = (ArrayList<Point>) vertexList.clone();
			obj.mapIndexerGuide = (ArrayList<RtblMapIndexer>) mapIndexerGuide
					.clone();
			obj.guideList = (ArrayList<RtblGuideInfo>) guideList
					.clone();
			obj.optInfos = (ArrayList<RtblOptInfo>) optInfos
					.clone();
			obj.tollList = (ArrayList<RtblTollInfo>) tollList
					.clone();
            obj.vertexListByLink = (ArrayList<VertexInfo>) vertexListByLink.clone();

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return obj;
	}

	public boolean IsValidRouteTable() {
		return valid;
	}

	public RtblHeader GetRouteHeader() {
		return header;
	}

	/**
	 * Builds a new Point on every call, so changes by the caller do not reach the header. Returns
	 * null when the header or its start point is null.
	 */
	public Point GetStartPoint() {
		if (header == null) {
			return null;
		}

		RtblPointInfo pinfo = header.getStartPoint();
		if (pinfo == null) {
			return null;
		}

		return new Point(pinfo.x, pinfo.y);
	}

	public Point GetGoalPoint() {
		if (header == null) {
			return null;
		}

		RtblPointInfo pinfo = header.getGoalPoint();

		if (pinfo == null) {
			return null;
		}

		return new Point(pinfo.x, pinfo.y);
	}

	/**
	 * Returns a vertex near the spot lying rate times the header route length from the start; e.g.
	 * length 5000 and rate 0.4 aim at 2000. A rate outside 0 to 1, a non-positive length, or no
	 * match gives null. Lists under 100 vertices are first walked from the first point. If that
	 * walk falls short, or the list is larger, the link holding the target is found and its
	 * vertices are walked instead.
	 */
	public Point GetRateVertex(float rate) {
		if (vertexList == null) {
			return null;
		}

		int TotalLength = 0;
		if (header != null)
			TotalLength = (int) header.getRouteLength();

		if (TotalLength <= 0) {
			return null;
		}

		int vertexListSize = vertexList.size();
		double fDistance = TotalLength * rate;
		if (fDistance < 0 || fDistance > TotalLength) {
			return null;
		}

		// small vertex lists are walked from the first vertex
		if (vertexListSize < 100) {
			double fCurrentDist = 0;
			for (int i = 0; i < vertexListSize - 1; i++) {
				Point pSPoint = vertexList.get(i);
				Point pEPoint = vertexList.get(i + 1);
				// The NaviGeo.GetDist result is scaled by 1000 before being compared with
				// fDistance. This walk returns the end point of the segment where the running sum
				// reaches the target.
				fCurrentDist += NaviGeo.GetDist(pSPoint.x, pSPoint.y,
						pEPoint.x, pEPoint.y) * (double)1000;

				if (fDistance <= fCurrentDist) {
					return pEPoint;
				}
			}
		}

		if (linkInfoList == null) {
			return null;
		}

		int linkCnt = linkInfoList.size();
		if (linkCnt <= 0) {
			return null;
		}

		RouteLinkTable linkTable = null;
		// A link starts at TotalLength minus its length_to_target, and the first link starting at
		// or beyond the target means the target lies in the link before it. Example: TotalLength
		// 5000, length_to_target 5000, 3500, 1200, target 1000: link 1 starts at 1500, so link 0
		// is chosen. The last link is never tested, so a target past the second-to-last link's
		// start gives null.
		for (int i = 0; i < linkCnt - 1; i++) {
			int lengthToTarget = linkInfoList.get(i).getLength_to_target();
			if (fDistance <= TotalLength - lengthToTarget) {
				if (i > 0) {
					linkTable = linkInfoList.get(i - 1);
				} else {
					linkTable = linkInfoList.get(i);
				}
				break;
			}
		}

		if (linkTable == null) {
			return null;
		}

		if (mapIndexerVertex == null) {
			return null;
		}

		int mapIndexerSize = mapIndexerVertex.size();
		int mapId = linkTable.getMapid();
		int startLengthOfStartLink = TotalLength
				- linkTable.getLength_to_target();

		// startVertexIndex = start index of the map + offset of startVertex
		int startVertexIndex = 0;
		// If no vertex indexer has the link's map id, the walk starts at vertex 0.
		for (int i = 0; i < mapIndexerSize; i++) {
			if (mapIndexerVertex.get(i).getMapid() == mapId) {
				int startIdx = mapIndexerVertex.get(i).getStartIndex();
				startVertexIndex = startIdx
						+ linkTable.getStart_vertex_index();
				break;
			}
		}

		double fCurrentDist = 0;
		for (int i = startVertexIndex; i < vertexListSize - 1; i++) {
			Point pSPoint = vertexList.get(i);
			Point pEPoint = vertexList.get(i + 1);
			fCurrentDist += NaviGeo.GetDist(pSPoint.x, pSPoint.y, pEPoint.x,
					pEPoint.y) * (double)1000;

			// Unlike the short-list walk, this returns the segment's start point once the link's
			// start distance plus the summed segment lengths reach the target.
			if (fDistance <= startLengthOfStartLink + fCurrentDist) {
				return pSPoint;
			}
		}

		return null;
	}

	/**
	 * Returns the first record matching map id, link id and direction, scanning from one before
	 * prevIdx with a floor of 0; e.g. prevIdx 10 starts at 9. If that pass finds nothing, it
	 * rescans from 0 and returns -1 if there is still no match. The short arguments are widened to
	 * int for the comparison.
	 */
	public int GetLinkInfoIdx( short mapId, short linkId, short linkDirection, int prevIdx ) {
		if( linkInfoList == null ) return -1;
		int linkInfoListSize = linkInfoList.size();
		if( linkInfoListSize == 0 ) return -1;

		int start = prevIdx - 1;
		if(start < 0) start = 0;

		// search from just before the previous index
		for( int i=start;i<linkInfoListSize;++i ) {
			RouteLinkTable linkInfo = linkInfoList.get( i );
			if( linkInfo == null ) continue;
			if( linkInfo.getMapid() == mapId && linkInfo.getLinkid() == linkId && linkInfo.getLink_direction() == linkDirection ) {
				return i;
			}
		}

		// 처음부터 검색
		for( int i=0;i<linkInfoListSize;++i ) {
			RouteLinkTable linkInfo = linkInfoList.get( i );
			if( linkInfo == null ) continue;
			if( linkInfo.getMapid() == mapId && linkInfo.getLinkid() == linkId && linkInfo.getLink_direction() == linkDirection ) {
				return i;
			}
		}
		return -1;
	}


    /**
     * From linkInfoIdx (a negative value is treated as 0), finds the first record with this link
     * and map id. Returns the global vertex index where the next record begins: that record's
     * start_vertex_index plus its map indexer's start index. Gives -1 if mapId has no vertex
     * indexer, if the match is the last record, or if nothing matches; a null record ends the
     * scan.
     */
    public int GetCurrentVertexIdx( short mapId, short linkId, int linkInfoIdx ) {
        if( linkInfoList == null ) return -1;
        if( mapIndexerVertex == null ) return -1;
        int linkInfoListSize = linkInfoList.size();
        if( linkInfoIdx >= linkInfoListSize ) return -1;
        if( linkInfoIdx < 0 ) linkInfoIdx = 0;

        int vecMapIndexIdx = -1;
        int vecMapIndexSize = mapIndexerVertex.size();
        for( int i=0;i<vecMapIndexSize;++i ) {
            if( mapIndexerVertex.get( i ).getMapid() == mapId ) {
                vecMapIndexIdx = i;
                break;
            }
        }
        if( vecMapIndexIdx < 0 ) return -1;
        if( vecMapIndexIdx >= vecMapIndexSize ) return -1;

        for( int i=linkInfoIdx;i<linkInfoListSize;++i ) {
            RouteLinkTable info = linkInfoList.get( i );
            if( info == null ) break;
            if( info.getLinkid() == linkId && info.getMapid() == mapId ) {
                if( ++i < linkInfoListSize ){
                    RouteLinkTable NextInfo = linkInfoList.get( i );
                    if(NextInfo != null){
                        // A fresh {0} cursor searches the indexers from the beginning, unlike the
                        // single cursor shared in buildVertexInfoList.
                        RtblMapIndexer nextIndexer = findMapIndexer( NextInfo.getMapid(), new int[1] );
                        if( nextIndexer != null ) {
                            return NextInfo.getStart_vertex_index() + nextIndexer.getStartIndex();
                        }
                    }
                }
                return -1;
            }
        }
        return -1;
    }

    /**
     * Linear search from indexer[0]. On a hit, the position is written back to indexer[0], so
     * repeated calls with the same array only move forward. Returns null when no entry at or after
     * that position has mapId.
     */
    private RtblMapIndexer findMapIndexer(int mapId, int[] indexer) {
        int size = mapIndexerVertex.size();
        int start = indexer[0];
        for (int i = start; i < size; i++) {
            RtblMapIndexer mi = mapIndexerVertex.get(i);
            if (mi.getMapid() == mapId) {
                indexer[0] = i;
                return mi;
            }
        }
        return null;
    }

    /**
     * Fills vertexListByLink with one VertexInfo per link record, in link order, holding the same
     * Point objects as vertexList. A slice runs from the link's map start plus its
     * start_vertex_index up to and including the next link's map start plus that link's offset, so
     * consecutive slices share their boundary point. Example: one map starting at 0 with links at
     * offsets 0 and 4 gives link 0 indices 0 to 4.
     */
    private boolean buildVertexInfoList() {

        if( header == null || linkInfoList == null ) return false;
        vertexListByLink.clear();
        int maxvertex = (int) header.getVertexListCnt();
        // One cursor serves all lookups, so the links' map ids must appear in the same order as
        // the vertex map indexers. Otherwise a lookup returns null, and the NullPointerException
        // that follows is caught by setData, which then returns -2.
        int[] preIndexer = new int[1];

        int allsize = linkInfoList.size();
        for(int i = 0 ; i < allsize; ++i ) {
            RouteLinkTable linkInfo = linkInfoList.get( i );
            RouteLinkTable prevLinkInfo = null;         //나랑 인접한 다음 링크
            if( i < allsize -1 ) {
                prevLinkInfo = linkInfoList.get( i + 1 );   //바로다음 링크
            }

            int startIdx = linkInfo.getMapid();
            int sVIdx = linkInfo.getStart_vertex_index();

            RtblMapIndexer mIndexer = findMapIndexer(startIdx, preIndexer);

            // For the last link, the slice ends at its map start plus the map's vertex count; e.g.
            // start 0 and count 10 give end 10.
            int SliceEndVerticeIndex = mIndexer.getCnt();
            RtblMapIndexer endIndexer;

            if( prevLinkInfo != null ) {
                int nextMapId = prevLinkInfo.getMapid();
                SliceEndVerticeIndex = prevLinkInfo.getStart_vertex_index();
                endIndexer = findMapIndexer(nextMapId, preIndexer);
            } else {
                endIndexer = mIndexer;
            }

            int offsetStart = mIndexer.getStartIndex() + sVIdx;

            int offsetEnd = endIndexer.getStartIndex() + SliceEndVerticeIndex;

            VertexInfo vi = new VertexInfo();


            int vertexListSize = vertexList.size();
            // The slice stops at the list end and at the header's vertex count, so in the example
            // above the last link stops at index 9 when the count is 10. A negative start, or one
            // past the list end, leaves the link with an empty list.
            for(int vindx = offsetStart; vindx >= 0 && vindx < vertexListSize && vindx <= offsetEnd && vindx != maxvertex; vindx ++) {
                Point p = vertexList.get(vindx);
                vi.points.add(p);
            }

            vi.count = vi.points.size();

            vertexListByLink.add( vi );
        }

        return true;
    }

    /**
     * Returns the first link record whose turn_point (bits 10 and 11 of its attribute word) equals
     * 2, or null if none does.
     */
    public RouteLinkTable GetViaLinkTable() {
        if( linkInfoList == null ) return null;
        int size = linkInfoList.size();
        for( int i=0;i<size;++i ) {
            RouteLinkTable info = linkInfoList.get( i );
            if( info == null ) continue;
            if( info.getTurn_point() == 2 ) return info;
        }
        return null;
    }

}
