/*
 * Takes the button label from a string resource and keeps the unit id and command passed to init.
 * On a click, it runs that command with the clicked view's context and that unit id.
 */
package com.skplanet.skpad.benefit.presentation.feed.fab

import android.content.Context
import android.view.View
import com.skplanet.skpad.benefit.presentation.feed.R

open class DefaultOptInAndShowPopButtonHandler : OptInAndShowPopButtonHandler() {
    override fun getOptInAndShowPopButtonText(context: Context): String {
        return context.resources.getString(R.string.skpad_pop_opt_in_pop_button_text)
    }

    /**
     * Both are lateinit, so init must run before any click, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedUnitId: String
    private lateinit var optInAndShowPopCommand: OptInAndShowCommand

    override fun init(feedUnitId: String, optInAndShowPopCommand: OptInAndShowCommand) {
        this.feedUnitId = feedUnitId
        this.optInAndShowPopCommand = optInAndShowPopCommand
    }

    override fun onOptInAndShowPopButtonClick(view: View) {
        optInAndShowPopCommand.execute(view.context, feedUnitId)
    }
}
