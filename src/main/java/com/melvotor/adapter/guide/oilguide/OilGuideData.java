/*
 * Holds a point's display coordinates, road type, map id and link id, either given directly or
 * parsed from a POIMultiCateObj, with -1 marking an unset field.
 */
package com.melvotor.adapter.guide.oilguide;

import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj;

public class OilGuideData 
{
	public int nDPX = -1;
	public int nDPY = -1;
	public int nRoadType = -1;
	public short sMapID = -1;
	public short sLinkID = -1;
	
	public OilGuideData()
	{
	}


	public OilGuideData(POIMultiCateObj poiMultiCateObj)
	{	
		nDPX = Integer.parseInt(poiMultiCateObj.getDpx());
		// Only X is scaled, truncated toward zero: 1000 becomes 1200.
		nDPX = (int) (nDPX * 1.2);
		
		nDPY = Integer.parseInt(poiMultiCateObj.getDpy());
		nRoadType = poiMultiCateObj.getRoadtype();
		
		sMapID = Short.parseShort(poiMultiCateObj.getMapid());
		sLinkID = Short.parseShort(poiMultiCateObj.getLinkid());
	}
	
	public OilGuideData(int dpx, int dpy, int rdtype, short mapid, short linkid)
	{
		nDPX = dpx;
		nDPY = dpy;
		nRoadType = rdtype;
		sMapID = mapid;
		sLinkID = linkid;
	}
}
