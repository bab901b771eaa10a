/*
 * Handles the leave-confirmation dialog: negative keeps editing, positive abandons the report.
 */
package com.melvotor.activities.setting

import android.view.View
import air.component.DialogButtonListener

class WriteBackPopupListener(
    private val activity: ActyAirSettingReportDetail,
) : DialogButtonListener {

    override fun onNegativeClick(v: View) {}

    /**
     * Returns the cancel code, then closes the report screen.
     */
    override fun onPositiveClick(v: View) {
        activity.setResult(ActyAirSettingReportDetail.REPORT_WRITE_CALCEL)
        activity.finish()
    }
}
