/*
 * Camera identifier and name, carried inside a CctvItem.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.Marker;

public class CctvData implements Marker {	
	public String cctv_id, cctv_name;
}
