/*
 * Turns two broadcast actions from other apps into screens. The route-plan action opens the main
 * activity with the destination coordinates passed through, and the list action opens the widget
 * destination list with the requested list type. Any other action is ignored.
 */
package com.melvotor.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritabex.melvotor.UIActivity;

/*
 * 외부 앱으로부터 네비 전용 앱을 구동시키기 위한 broadcast action 및 이를 처리하는 Receiver.
 */
public class ExternalReceiver extends BroadcastReceiver {
	public static final String ACTION_CALL_LIST = "navi.action.calllist";
	public static final String ACTION_ROUTE_PLAN = "navi.action.routeplan";
	
	@Override
	public void onReceive(Context context, Intent intent) {

		
		String action = intent.getAction();
		String strDestX = intent.getStringExtra("POINT_DEST_X");
		String strDestY = intent.getStringExtra("POINT_DEST_Y");
		String strListType = intent.getStringExtra("LIST_TYPE"); // 목록 타입
				
		// Both targets start with NEW_TASK, which Android requires when an activity is started
		// from a receiver's context, and with CLEAR_TOP to drop whatever sits above an existing
		// instance.
		if( action.equals("navi.action.routeplan") ) {
			Intent i = new Intent(context, UIActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("RUN_TYPE", 1001);
			i.putExtra("POINT_TYPE", 3002);
			i.putExtra("POINT_DEST_X", strDestX);
			i.putExtra("POINT_DEST_Y", strDestY);
			context.startActivity(i);
			
		} else if( action.equals("navi.action.calllist") ) {
			Intent i = new Intent(context, WidgetDestList.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("LIST_TYPE", strListType);
			context.startActivity(i);
		}
	}
}
