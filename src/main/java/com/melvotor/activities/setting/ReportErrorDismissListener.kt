/*
 * Dismiss callback for the report error dialog; its handler is empty.
 */
package com.melvotor.activities.setting

import air.component.DialogDismissListener

class ReportErrorDismissListener : DialogDismissListener {
    override fun onDismiss() {}
}
