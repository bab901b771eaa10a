package com.melvotor.activities.search.view;

import com.melvotor.adapter.route.RoutePointCoords;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;

import java.util.ArrayList;

/**
 * A POI result that is also used as a route point. The coordinate getters are redeclared here and
 * return strings.
 */
public interface PoiSearchItem extends RoutePointCoords {

	/**
	 * 해당 POI 아이템의 카테고리 코드
	 */
	public String getCateCode();
	
	public String getAdminCode();
	
	public int getPOIID();
	
	public CharSequence getRPointName();

	public CharSequence getOldAddr();

	public CharSequence getNewAddr();
	
	public int getRefType();
	
	public int getRefRadius();
	
	/**
	 * 하나의 POI Item이 하위 POI 데이터를 가지고 있는지 여부를 반환한다.
	 */
	public boolean hasSubPoiData();
	
	/**
	 * 외부연결 주소 리스트를 반환한다.
	 */
	public ArrayList<ExternalLinkObj> getExternalLink();
	
	/**
	 * 참조 키워드를 반환한다.
	 */
	public String	getRefKeyword();
	
	/**
	 * subPOI 데이터 리스트를 반환한다.
	 */
	public ArrayList<SrchRPPointObj> getSrchRPoint();
	
	@Override
	public String getDPX();
	
	@Override
	public String getDPY();
	
	@Override
	public String getRPX();
	
	@Override
	public String getRPY();
}
