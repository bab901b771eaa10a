/*
 * Base contract for the opt-in button: subclasses supply its label and click action, and init
 * passes in the feed unit id and command, doing nothing by default.
 */
package com.skplanet.skpad.benefit.presentation.feed.fab

import android.content.Context
import android.view.View
import androidx.annotation.RestrictTo

abstract class OptInAndShowPopButtonHandler {
    abstract fun getOptInAndShowPopButtonText(context: Context): String

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open fun init(feedUnitId: String, optInAndShowPopCommand: OptInAndShowCommand) {
        // nop
    }

    abstract fun onOptInAndShowPopButtonClick(view: View)
}
