/*
 * A pass-through activity that forwards its own launching intent to UIActivity and then closes
 * without a transition. If the component class name contains the dummy tag, it reads the point
 * extras, clears every original extra, and writes them back under a different set of keys as
 * strings and type codes. In every case the intent gets UIActivity as its class, the new-task and
 * clear-top flags, and the main action with the launcher category before it is started.
 */
package com.pritabex.melvotor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvotor.activities.route.RouteConstants2;
import com.pritabex.melvotor.UIActivity;

public class ShortcutDummyActivity extends Activity {
	public static final String DUMMY_ACTIVITY_TAG = "Air_dummy_activity";

	@Override
	public void finish() {
		super.finish();
		// Passing 0 and 0 removes the exit animation for every finish, including the early one
		// when resources are missing.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		if (getResources() == null) {
			finish();
			return;
		}

		Intent currentIntent = getIntent();
		if (currentIntent.getComponent() != null) {
			String className = currentIntent.getComponent().getClassName();			
			// Only launches whose component class name contains the tag get their extras
			// rewritten; all other launches are forwarded with their extras unchanged.
			if (className.contains(DUMMY_ACTIVITY_TAG)) {
				int place_index = currentIntent.getIntExtra("POI_ID", 0);
				
				// Missing coordinates default to 0, and the values are forwarded as decimal
				// strings, so 127 becomes "127".
				String dest_x = String.valueOf(currentIntent.getIntExtra("POSITION_X", 0));
				String dest_y = String.valueOf(currentIntent.getIntExtra("POSITION_Y", 0));
				
				String dest_name = currentIntent.getStringExtra("POSITION_NAME");
				if (dest_name == null) { dest_name = ""; }
	
				Bundle extraData = new Bundle();
				// Every value needed must be read before this point, because the replacement with
				// an empty Bundle drops all original extras.
				currentIntent.replaceExtras(extraData);
				
				currentIntent.putExtra("RUN_TYPE", 1001);
				currentIntent.putExtra("POI_DEST_NAME", dest_name);
				
				currentIntent.putExtra("POINT_TYPE", 3002);
				currentIntent.putExtra("POINT_DEST_X", dest_x);
				currentIntent.putExtra("POINT_DEST_Y", dest_y);
				
				currentIntent.putExtra(RouteConstants2.saveRecentPoint, true);
			}
		}

		currentIntent.setClass(this, UIActivity.class);
		// setFlags replaces any flags the incoming intent carried. CLEAR_TOP removes the
		// activities above an existing UIActivity in its task instead of stacking a new copy on
		// top.
		currentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		currentIntent.setAction(Intent.ACTION_MAIN);
		currentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		startActivity(currentIntent);
		finish();
	}
	
}
