/*
 * Implements OnConfirmListener with an onClick that takes no action.
 */
package com.melvotor.adapter.driving

import android.view.View
import tws.air.component.OnConfirmListener

class LeaveGroupDriveConfirmListener : OnConfirmListener {
	override fun onClick(v: View) {
	}
}
