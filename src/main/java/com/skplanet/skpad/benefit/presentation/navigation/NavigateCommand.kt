package com.skplanet.skpad.benefit.presentation.navigation

import android.content.Context

/**
 * Opens an SDK screen, such as the feed, from an entry point in the host app.
 */
interface NavigateCommand {
    fun setEntryPoint(entryPoint: EntryPoint)

    fun execute(context: Context)
}
