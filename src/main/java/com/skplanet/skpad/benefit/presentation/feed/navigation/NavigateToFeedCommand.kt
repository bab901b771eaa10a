/*
 * Opens the feed bottom-sheet activity for a given feed unit. An entry point can optionally be set
 * before execute is called. Execute packs that entry point into a nested bundle, looks up the
 * unit's feed config, and starts the activity with both as extras.
 */
package com.skplanet.skpad.benefit.presentation.feed.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint
import com.skplanet.skpad.benefit.presentation.navigation.NavigateCommand
import kotlin.jvm.JvmStatic

public class NavigateToFeedCommand(private val feedUnitId: String) : NavigateCommand {

    /**
     * The entry point of the feed.
     */
    private var entryPoint: EntryPoint? = null

    override fun setEntryPoint(entryPoint: EntryPoint) {
        this.entryPoint = entryPoint
    }

    override fun execute(context: Context) {
        val bundle = Bundle().apply {
            // The entry point stays null when setEntryPoint was never called, and it is still
            // written under this key.
            putParcelable("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_ENTRY_POINT", entryPoint)
        }
        val feedConfig = SKPAdBenefitBase.getInstance().config.getUnitConfig(feedUnitId, FeedConfig::class.java)
        val intent = Intent(context, FeedBottomSheetActivity::class.java).apply {
            putExtra("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_FEED_CONFIG", feedConfig)
            putExtra("com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity.EXTRA_BUNDLE", bundle)
            // The new-task flag lets execute start the activity from a non-activity context, such
            // as an application context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    public companion object {

        @JvmStatic
        @Deprecated(
            message = "Use constructor with feed unit id",
            replaceWith = ReplaceWith(
                expression = "NavigateToFeedCommand(feedConfig.unitId)",
                imports = ["com.skplanet.skpad.benefit.presentation.feed.navigation.NavigateToFeedCommand"],
            ),
        )
        /**
         * Only the config's unit id is used here. The context is ignored and no entry point is
         * set.
         */
        public fun with(context: Context, feedConfig: FeedConfig): NavigateCommand {
            return NavigateToFeedCommand(feedConfig.unitId)
        }
    }
}
