/*
 * Builds the feed's toolbar view with its icon, title and right-side menu buttons, and passes menu
 * clicks on to a listener as MenuType values. setFeedConfig must be called before getView, because
 * createToolbar reads the lateinit feedConfig. setToolbarMenuFactory must also come first, or
 * addMenuItem adds nothing. getView builds a new FeedToolbar and resets the menu list. Each menu
 * the factory returns is kept in that list so updateNotificationBadges can refresh all of them.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.skplanet.skpad.benefit.presentation.SKPAdTheme
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.MenuType
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.ToolbarMenuFactory
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu

open class DefaultFeedToolbarHolder : SKPAdToolbarHolder {
    private var unitId: String? = null
    private lateinit var feedConfig: FeedConfig
    private var menuFactory: ToolbarMenuFactory? = null

    /**
     * Replaced on each getView call. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: FeedToolbar

    /**
     * Holds the menus added since the last getView, in the order they were added.
     */
    private val menus = mutableListOf<ToolbarMenu>()
    private var menuClickListener: SKPAdToolbarHolder.MenuClickListener? = null

    override fun getView(activity: Activity, unitId: String): View {
        this.unitId = unitId
        // Cleared before the new toolbar is built, so badge updates never reach menus of an
        // earlier toolbar.
        menus.clear()
        return createToolbar(activity)
    }

    override fun setFeedConfig(feedConfig: FeedConfig) {
        this.feedConfig = feedConfig
    }

    override fun setToolbarMenuClickListener(toolbarMenuClickListener: SKPAdToolbarHolder.MenuClickListener) {
        menuClickListener = toolbarMenuClickListener
    }

    override fun updateNotificationBadges() {
        menus.forEach {
            it.updateNotificationBadge()
        }
    }

    /**
     * Ignores the total here. As an override in an open class, a subclass may replace it.
     */
    override fun onTotalRewardUpdated(totalReward: Int) {}

    override fun setToolbarMenuFactory(toolbarMenuFactory: FeedToolbarMenuFactory) {
        menuFactory = toolbarMenuFactory
    }

    private fun createToolbar(context: Context): View {
        toolbar = FeedToolbar(context)
        toolbar.setIconResource(R.drawable.skpad_ic_newspaper)
        toolbar.setIconTint(SKPAdTheme().getSKPAdColorPrimary(context))
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.skpad_background_base))

        toolbar.setTitle(context.getString(R.string.skpad_feed_toolbar_title))

        // Only the inquiry button is added automatically. The settings button appears only if a
        // caller uses addSettingsMenuItemView.
        if (feedConfig.shouldShowInquiryButton()) {
            addInquiryMenuItemView(context)
        }

        return toolbar
    }

    /**
     * Must be called after getView, since addMenuItem writes to toolbar.
     */
    fun addInquiryMenuItemView(context: Context) {
        addMenuItem(context, MenuType.INQUIRY)
    }

    fun addSettingsMenuItemView(context: Context) {
        addMenuItem(context, MenuType.SETTINGS)
    }

    /**
     * If there is no factory, or the factory returns null for an unavailable type, nothing is
     * added and no error occurs. Each call adds a new button, so calling twice with the same type
     * gives two buttons.
     */
    private fun addMenuItem(context: Context, menuType: MenuType) {
        menuFactory
            ?.create(context, menuType)
            ?.let { menu ->
                menus.add(menu)
                val menuLayout = menu.getLayout()
                toolbar.addRightMenuButton(menuLayout)

                menuLayout.setOnClickListener {
                    onMenuItemClick(menuType, it)
                }
            }
    }

    /**
     * Only the menu type reaches the listener. With no listener set, the click does nothing.
     */
    private fun onMenuItemClick(menuType: MenuType, view: View) {
        menuClickListener?.onClick(menuType)
    }

    /**
     * Sends the same event as an inquiry click, whether or not an inquiry button exists.
     */
    fun showInquiry() {
        menuClickListener?.onClick(MenuType.INQUIRY)
    }
}
