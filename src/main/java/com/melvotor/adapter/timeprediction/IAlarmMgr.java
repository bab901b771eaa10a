/*
 * Alarm contract: an alarm is set from an Intent plus a flag, checked or cancelled by integer uid,
 * or cancelled by start time and route points.
 */
package com.melvotor.adapter.timeprediction;

import android.content.Intent;

import com.melvotor.adapter.routepoint.RPointInfo;

import java.util.ArrayList;

public interface IAlarmMgr {

    public void setAlarm(Intent intent, boolean b);

    public boolean cancelAlarm(int uid);

    public boolean cancelAlarm(long mStartTimeMil, RPointInfo start,
                               RPointInfo end, ArrayList<RPointInfo> via);

    public boolean hasAlarm(int uid);
}
