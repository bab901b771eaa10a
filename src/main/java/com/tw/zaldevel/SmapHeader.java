/*
 * Package-private map header fields plus center latitude and longitude, passed to
 * jcSMR.getSmapHeader.
 */
package com.tw.zaldevel;

public class SmapHeader {
	String volumeId ;
	String systemId ;
	String version;
	String createdDate ;
	String updatedDate ;
	int centerLat, centerLon ;
}
