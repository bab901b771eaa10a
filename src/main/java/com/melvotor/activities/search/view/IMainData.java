/*
 * Joins the route-point conversion and coordinate contracts of its two parents with read-only
 * accessors for one search result. These cover two pairs of string coordinates, category and admin
 * codes, reference type, keyword and radius, a POI id, a name, two address forms, external links,
 * and a list of route points. hasSubPoiData lets callers ask whether sub-point data exists.
 */
package com.melvotor.activities.search.view;

import com.melvotor.adapter.route.IConvertibleRPoint;
import com.melvotor.adapter.route.RoutePointCoords;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;

import java.util.ArrayList;

public interface IMainData extends IConvertibleRPoint, RoutePointCoords {
			
	public String getRPX();
	public String getRPY();
	public String getCateCode();
	public int getRefType() ;
	public String getRefKeyword();
	public int getRefRadius();  
	public String getDPX();
	public String getDPY();
	public int getPOIID() ;
	public String getAdminCode();
	public CharSequence getRPointName() ;
	public CharSequence getOldAddr() ;
	public CharSequence getNewAddr() ;
	
	public ArrayList<ExternalLinkObj> getExternalLink();	
	public ArrayList<SrchRPPointObj> getSrchRPoint();
    public boolean hasSubPoiData();
}
