/*
 * Dialog dismiss listener whose onDismiss does nothing at all.
 */
package com.melvotor.activities.aircash

import air.component.DialogDismissListener

class NoopCallback : DialogDismissListener {
    override fun onDismiss() {}
}
