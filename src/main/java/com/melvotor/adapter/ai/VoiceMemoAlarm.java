/*
 * Schedules a one-shot voice memo reminder with AlarmManager and reads it back when it fires.
 * setAlarm sends a broadcast whose action is read from a string resource and puts the memo text in
 * the "userTExt" extra. The receiver registered by the constructor listens for that same action.
 * On receipt it builds a spoken sentence and forwards it to UIActivity as a TTS message only when
 * the app is in the foreground and special mode is on. It resets the stored memo settings in every
 * case except empty text. setAlarm and cancelAlarm build the same action and request code, which
 * lets cancelAlarm match the pending alarm.
 */
package com.melvotor.adapter.ai;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.melvotor.adapter.configs.ConfigCache;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

public class VoiceMemoAlarm {
	
	/**
	 * The values that resetVoiceMemoPrefs writes into config entries.
	 */
	public static final int VALUE_UNSET = -1;
	public static final int VALUE_ZERO  = 0;
	public static final int VALUE_ONE   = 1;

	/*
	 * Alarm
	 */
	public Context context = null;
	public BroadcastReceiver alarmReceiver = null;

	/**
	 * setAlarm and cancelAlarm share this code. Together with the action, it identifies the one
	 * pending memo alarm.
	 */
	public static final int REQUEST_CODE = 171216;
	
	/**
	 * Registers the receiver at once. With a null context, registration is skipped.
	 */
	public VoiceMemoAlarm(Context context) throws NullPointerException {
		this.context = context;
		registrationReceiver();
	}
	
	public final void registrationReceiver(){
		if (context == null){
			return;
		}
		
		IntentFilter filter = new IntentFilter(context.getString(R.string.ai_voicememo_alarm_filter));
		alarmReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The extra name must match the one setAlarm writes, case included.
				String content = intent.getStringExtra("userTExt");
				
				if (TextUtils.isEmpty(content)){
					return;
				}
				
				StringBuilder sb = new StringBuilder();
				sb.append(content);
				// Appends a Korean phrase meaning "is what you noted", so "buy milk" becomes "buy
				// milk라고 메모하셨습니다.".
				sb.append("라고 메모하셨습니다.");
				
				AppController app = AppController.getInstance();
				// In the background or outside special mode, the memo is dropped without being
				// read, but the prefs are still reset.
				if(true == app.isInBackground()){
					resetVoiceMemoPrefs();
					return;
				}
				if(false == UIActivity.isSpecialMode()){
					resetVoiceMemoPrefs();
					return;
				}
				
				MainMessage msg = new MainMessage();
				
				msg.msgType = MainMessage.MSG_MAIN;
				msg.code = MainMessageType.MAIN_MSG_AI_READ_TTS;
				msg.str1 = sb.toString();
				msg.value1 = 1;
				UIActivity.notifyListeners(msg);
				resetVoiceMemoPrefs();

			}
		};
		// Android 14 and later require an export flag on receivers registered at runtime.
		// RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			context.registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(alarmReceiver, filter);
		}
	}
	
	public void unregisterReceiver(){
		if (context == null){
			return;
		}
		
		if (alarmReceiver != null){
			// Unregistering a receiver that is not registered throws IllegalArgumentException. It
			// is caught and logged, so calling this twice does not crash.
			try {
				context.unregisterReceiver(alarmReceiver);
			} catch (IllegalArgumentException e){
				e.printStackTrace();
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void cancelAlarm(){
		if (context == null){
			return;
		}
		
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmMgr == null){
			return;
		}
		
		// Intent matching ignores extras, so an intent with only the action and the same request
		// code identifies the alarm that setAlarm scheduled.
		Intent intent = new Intent(context.getString(R.string.ai_voicememo_alarm_filter));
		PendingIntent pendingIntent = null;
		// From Android 12 on, a PendingIntent needs a mutability flag, so FLAG_IMMUTABLE is added
		// there.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE );
		}
		else{
			pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		alarmMgr.cancel(pendingIntent);
	}
	
	public void resetVoiceMemoPrefs(){
		// Clears three config entries: one to an empty string, one to VALUE_ZERO and one to
		// VALUE_UNSET.
		ConfigCache.getInstance().put(150, "");
		ConfigCache.getInstance().put(152, VALUE_ZERO);
		ConfigCache.getInstance().put(151, VALUE_UNSET);
	}
	
	@SuppressLint("NewApi")
	public void setAlarm(String content, int delay){
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmMgr == null){
			return;
		}
		Intent alarmIntent = new Intent(context.getString(R.string.ai_voicememo_alarm_filter));
		alarmIntent.putExtra("userTExt", TextUtils.isEmpty(content) ? "" : content);
		
		// delay is in milliseconds on the wall clock, so 60000 fires one minute from now. As an
		// int it tops out at 2,147,483,647 ms, about 24.8 days.
		long triggerTime = System.currentTimeMillis() + delay;

		PendingIntent alarmPendingIntent = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
			alarmPendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE );
		}
		else{
			// The same request code and FLAG_CANCEL_CURRENT mean a new memo replaces the earlier
			// pending one, text included, so only one memo alarm is pending at a time.
			alarmPendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		
		// Above Android 6.0 (API 23), the alarm may fire while the device idles in Doze. API 23
		// itself and older use setExact.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, alarmPendingIntent);
		} else {
			alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerTime, alarmPendingIntent);
		}
	}
}
