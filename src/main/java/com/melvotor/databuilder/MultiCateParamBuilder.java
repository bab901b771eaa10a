/*
 * Builds a multi-category search request centred on the device's current position, adding the
 * stored home and frequent-place points when they exist and any EV-charger filters stored on this
 * builder. The setters only store values and getParam reads them, so filters must be set before
 * getParam to reach the request, and they stay on the builder for every later call.
 */
package com.melvotor.databuilder;

import android.graphics.Point;
import android.text.TextUtils;

import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.search.routearound.ReqSearchMultiCategory;
import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;

public class MultiCateParamBuilder {
	
	/**
	 * The EV filter values copied into every request getParam builds; they stay null until the
	 * matching setter runs.
	 */
	private String evcStatus = null;
	private ArrayList<String> evcType = null;
	private String sortEvcPrice = null;
	
	public MultiCateParamBuilder(){
		evcStatus = null;
		evcType = null;
		sortEvcPrice = null;
	}
	
	/**
	 * Returns null when rid is null or empty, when cateCode is null or empty, or when no current
	 * position is available; otherwise it builds a new request on each call.
	 */
	public ReqSearchMultiCategory getParam(String rid, ArrayList<String> cateCode, boolean autoF) {
		if(TextUtils.isEmpty(rid)) return null;
		if(cateCode == null || cateCode.size() == 0 ) return null;
		
		// The position is read at call time, so each request carries the location at the moment it
		// was built.
		CurLocPoint curLocpoint = CurLocationAdapter.getInstance().getCurPosition(0);
		if(curLocpoint == null) return null;
		Point currentPoint = new Point();
		
		currentPoint.x = curLocpoint.x;
		currentPoint.y = curLocpoint.y;
		
		Point homePoint = null;
		Point favPoint = null;

		// Home and frequent points are optional; when one is absent, its coordinate pair is passed
		// as two nulls.
		NUserPoint homeUserPoint = UserPointAdapter.getInstance().getHome();
		if (homeUserPoint != null) {
			homePoint = new Point();
			homePoint.x = homeUserPoint.getRpX();
			homePoint.y = homeUserPoint.getRpY();
		}

		NUserPoint favUserPoint = UserPointAdapter.getInstance().getOften();
		if (favUserPoint != null) {
			favPoint = new Point();
			favPoint.x = favUserPoint.getRpX();
			favPoint.y = favUserPoint.getRpY();
		}
		
		ReqSearchMultiCategory req = new ReqSearchMultiCategory( );
		// autoF true sends "A", false sends "M".
		req.setAutoFlag(autoF?"A":"M");
		req.setRId(rid);
		req.setCateCode(cateCode);
		req.setSort("0");
		req.setStartPos("0");
		req.setReqCount("0");
		req.setCoordType("0");
		req.setCutFlag("1");
		// Coordinates are written as decimal integers, so x 1234567 becomes "1234567"; the same
		// pair fills both the x/y fields and the current position.
		req.setXpos(String.format("%d", currentPoint.x));
		req.setYpos(String.format("%d", currentPoint.y));
		req.setCurrentPos(
				String.format("%d", currentPoint.x),
				String.format("%d", currentPoint.y)
				);

		req.setHomePos(
				homePoint != null ? String.format("%d", homePoint.x) : null,
				homePoint != null ? String.format("%d", homePoint.y) : null
				);

		req.setFavPos(
				favPoint != null ? String.format("%d", favPoint.x) : null,
				favPoint != null ? String.format("%d", favPoint.y) : null
				);
		req.setEvcStatus(evcStatus); 
		req.setSortEvcPrice(sortEvcPrice);
		req.setEvcType(evcType);
		req.addHeader("Accept-Language","ko");
		req.addHeader("Accept-Encoding","gzip, deflate");
		return req;
	}
	public void setEvcStatus(String evcStatus) {
		this.evcStatus = evcStatus;
	}
	public void setEvcType(ArrayList<String> evcType) {
		this.evcType = evcType;
	}
	public void setSortEvcPrice(String sortEvcPrice) {
		this.sortEvcPrice = sortEvcPrice;
	}
	 
	 

}
