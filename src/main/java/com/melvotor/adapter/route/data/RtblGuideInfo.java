/*
 * Holds one guide record, which RouteTable.setData reads from its stream.
 */
package com.melvotor.adapter.route.data;

import com.melvotor.utils.TypeCast;

import java.io.DataInputStream;

public class RtblGuideInfo {
	int guideLinkId;
	int guideType;
	int guideNodeId;
	int guideLength;
	int guideFlags;

	/**
	 * Reads node id, link id, type, flags and length in that order, which differs from the field
	 * declaration order.
	 */
	public void setData(DataInputStream is) {
		guideNodeId = TypeCast.byte2UnsignedShort(is);
		guideLinkId = TypeCast.byte2UnsignedShort(is);
		guideType = TypeCast.byte2UnsignedChar(is);
		guideFlags = TypeCast.byte2UnsignedChar(is);
		guideLength = TypeCast.byte2UnsignedShort(is);
	}
}
