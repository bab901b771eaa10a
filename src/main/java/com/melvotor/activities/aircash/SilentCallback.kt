/*
 * Dismiss listener whose onDismiss has an empty body and no effect.
 */
package com.melvotor.activities.aircash

import air.component.DialogDismissListener

class SilentCallback : DialogDismissListener {
    override fun onDismiss() {}
}
