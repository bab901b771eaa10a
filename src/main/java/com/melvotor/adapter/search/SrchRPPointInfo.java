/*
 * Serializable point holding an x/y pair fixed at construction and lon/lat values set afterward;
 * lon and lat read as 0 until their setters run.
 */
package com.melvotor.adapter.search;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SrchRPPointInfo implements Serializable{
	@Expose
	private int x;

	@Expose
	private int y;

	@Expose
	private int lon;
	
	@Expose
	private int lat;
	
	SrchRPPointInfo(int RPX, int RPY){
		x = RPX;
		y = RPY;
		
	}
	public void SetLon(int Lon){
		lon = Lon;
	}
	
	public void SetLat(int Lat){
		lat = Lat;
	}
	
	public int GetLon(){
		return lon;
	}
	
	public int GetLat(){
		return lat;
	}
}
