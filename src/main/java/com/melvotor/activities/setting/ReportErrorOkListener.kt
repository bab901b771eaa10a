/*
 * Confirm callback for the report error dialog; its handler is empty.
 */
package com.melvotor.activities.setting

import android.view.View
import air.component.ClickCallback

class ReportErrorOkListener : ClickCallback {
    override fun onClick(v: View) {}
}
