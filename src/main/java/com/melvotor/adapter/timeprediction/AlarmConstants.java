/*
 * Shared alarm constants: the string keys for alarm extras, two alarm type values, a request code,
 * and the 15- and 60-minute spans in milliseconds.
 */
package com.melvotor.adapter.timeprediction;

public class AlarmConstants {


	public static final String alarmIdKey = "alarm_id";
	public static final String alarmTypeKey = "alarm_type";	
	public static final String hourAlarmKey = "hashourAlarm";	
	public static final String alarmMilis15Key = "alrm_milis_15";
	public static final String alarmMilis60Key = "alrm_milis_60";
	public static final String alarmDataKey = "alarm_data";

	public static final int typeDefault = 0;
	public static final int typeHour = 1;
	
	public static final int alarmRequestCode = 3141592;
	
	/**
	 * 15 × 60 × 1000 = 900000 and 60 × 60 × 1000 = 3600000, matching the 15- and 60-minute checks
	 * in TimePredictionItem.
	 */
	public static final long millis15Min = 900000; //15
	public static final long millis60Min = 3600000; //60

}
