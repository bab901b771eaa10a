/*
 * Five enums, each with one public field of its type, form a mutable status record; the fields
 * start as null and nothing here checks that they agree.
 */
package com.tw.cydavan.dataset;

public class GravitySensorStatus {
	
	public enum  ActionStatus {
		ACTION_MOVING, ACTION_LEFT_TURN, ACTION_RIGHT_TURN, ACTION_STOP
	}
	public enum  SensibilityStatus {
		SENSIBILITY_NORMAL, SENSIBILITY_HIGH
	}
	public enum  UseStatus {
		NO_USE_SENSOR, USE_SENSOR 
	}
	public enum DataSource {
		FROM_DEVICE, FROM_LOG 
	}
	//Gravity sensor error Status
	public enum  ErrorStatus {
		NO_ERROR, SENSOR_INIT_FAIL, SENSOR_INITIALIZING, SENSOR_INIT_SUCCESS, INVALID_LOG_PATH, SENSOR_HW_ERROR
	}
	
	/**
	 * Each constant's ordinal comes from its declaration order, so reordering constants changes
	 * any mapping built on ordinal().
	 */
	public ActionStatus actionStatus;
	public SensibilityStatus sensibilityStatus;
	public UseStatus useStatus;
	public DataSource    dataSource;
	public ErrorStatus   errorStatus;

}
