/*
 * A mutable record of int, float and boolean fields, passed as one argument to
 * Natives.nativeSetSensorData.
 */
package com.tw.cydavan.dataset;

public class _SensorRawData 
{
	public int mx;
	public int my;
	public int mz;
	       
	public int ax;
	public int ay;
	public int az;

	public int azimuth; // Euler angle       
	public int pitch;
	public int roll;
	       
	public float gx;
	public float gy;
	public float gz;
	public float groll;
	
	public boolean gnegative;
	public boolean residueclear;
	
	public int magTimeInterval;
}
