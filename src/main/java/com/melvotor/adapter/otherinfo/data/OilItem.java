/*
 * A FacilityItem that adds a name, road type, category code and OilPrice data.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.Marker;

public class OilItem extends FacilityItem implements Marker {	
	public String name1;
	public String roadtype;
	public String catecode;
	public OilPrice oildata;
}
