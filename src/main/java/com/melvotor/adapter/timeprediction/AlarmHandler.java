/*
 * Declares what an alarm implementation must supply: a per-day enabled check, type validation,
 * sending an Intent with a flag, and a check on start and destination points, optional through
 * points and a start value.
 */
package com.melvotor.adapter.timeprediction;

import android.content.Intent;

import com.melvotor.adapter.routepoint.RPointInfo;

import java.util.ArrayList;

public interface AlarmHandler {

	boolean isAlarmEnabled(int day);

	boolean isValidAlarmType(int type);

	void sendAlarmIntent(Intent intent, boolean isRec);

	boolean checkRoutePoints(long start, RPointInfo st, RPointInfo dst, ArrayList<RPointInfo> through);
}
