/*
 * Schedules and cancels one voice memo alarm, delivered as a broadcast whose action string comes
 * from resources. The constructor registers a receiver for that same action. Both scheduling and
 * cancelling build the PendingIntent with request code ID_AI_ALARM and that action, so a new alarm
 * replaces any pending one and cancelVoiceMemoAlarm removes it. unregisterBroadcast releases the
 * receiver registered at construction. initCheckData resets the stored memo entries in
 * CoreConfigAdapter.
 */
package com.melvotor.adapter.ai;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.melvotor.adapter.configs.CoreConfigAdapter;

import unnamed.AIAlarmReceiver;

public class AIAlarmMgr {

	/** 목적지 전에 알람 */
	public static final int ALARM_TYPE_BEFORE_ARRIVAL = 1;
	/** 현재시간 바로 알람 */
	public static final int ALARM_TYPE_AFTER_NOW = 0;

	/**
	 * 음성메모 설정한 기록이 없을 때<br>
	 * 음성메모 호출하면 됨
	 */
	public static final int ALARM_TYPE_DEFAULT = -1;

	/** AI 알람용 ID */
	public static final int ID_AI_ALARM = 171216;

	private Context context = null;
	private BroadcastReceiver receiver = null;

	/**
	 * A null context skips receiver registration entirely.
	 */
	public AIAlarmMgr(Context ctx){
		context = ctx;
		if(context != null) {
			IntentFilter filter = new IntentFilter(context.getString(R.string.action_ai_alarm));
			receiver = new AIAlarmReceiver(this);
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * The exceptions are caught because unregistering a receiver that is not registered, for
	 * example on a second call, throws IllegalArgumentException. The receiver field is not cleared
	 * afterwards.
	 */
	public void unregisterBroadcast(){
		if(context == null) return;
		if(receiver != null) {
			try {
				context.unregisterReceiver(receiver);
			} catch(IllegalArgumentException e) {
				e.printStackTrace();
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 시간 후에 처리할 음성메모 등록한다.
	 * @param text 음성메모 정보 (TTS 출력용)
	 * @param millisecond 등록할 시간 (millisecond)
	 */
	public void makeVoiceMemoAlarm(String text, int millisecond){
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if(alarmMgr != null) {
			Intent it = new Intent(context.getString(R.string.action_ai_alarm));
			// A null or empty memo is stored as an empty string under the key "userTExt".
			it.putExtra("userTExt", TextUtils.isEmpty(text)?"":text);
			// The alarm time is an offset from the current wall-clock time. Example: 60000
			// schedules it one minute from now.
			long standardTime = System.currentTimeMillis()+millisecond;
			// FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code
			// and intent, so only the newest memo stays scheduled.
			PendingIntent pend = PendingIntent.getBroadcast(context, ID_AI_ALARM, it,
					PendingIntent.FLAG_CANCEL_CURRENT);
			// Above API 23 the alarm may fire while the device is idle. From 19 through 23
			// setExact keeps the exact time. Older versions use set.
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, standardTime, pend);
			} else if(Build.VERSION.SDK_INT >= 19) {
				alarmMgr.setExact(AlarmManager.RTC_WAKEUP, standardTime, pend);
			} else {
				alarmMgr.set(AlarmManager.RTC_WAKEUP, standardTime, pend);
			}
		}
	}

	/**
	 * 음성메모 등록된 알람 취소
	 */
	public void cancelVoiceMemoAlarm(){
		if(context == null) return;
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if(alarmMgr == null) return;

		// The intent is rebuilt without the extra because PendingIntent matching ignores extras,
		// so it still matches the scheduled alarm.
		Intent it = new Intent(context.getString(R.string.action_ai_alarm));
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ID_AI_ALARM, it,
				PendingIntent.FLAG_CANCEL_CURRENT);
		alarmMgr.cancel(pendingIntent);
	}

	/**
	 * 음성메모 데이터를 초기화한다.
	 */
	public void initCheckData() {
		CoreConfigAdapter.GetInstance().Set(150, "");		//user alarm info
		CoreConfigAdapter.GetInstance().Set(152, 0);//user alarm current time
		CoreConfigAdapter.GetInstance().Set(151, -1);
	}
}
