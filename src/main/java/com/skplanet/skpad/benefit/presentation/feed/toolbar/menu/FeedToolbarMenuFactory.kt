/*
 * Maps a MenuType to a toolbar menu. Each menu pairs a DefaultMenuLayout, which sets the icon and
 * its tint, with the use case that supplies the menu's badge count. Each type is gated by its own
 * availability use case, which is checked on every create call. An unavailable or unhandled type
 * yields null, and callers treat that as no menu. All four use cases arrive through constructor
 * injection.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu

import android.content.Context
import androidx.core.content.ContextCompat
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryCheckAvailabilityUseCase
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsCheckAvailabilityUseCase
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.DefaultToolbarMenu
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.ToolbarMenu
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.layout.DefaultMenuLayout
import javax.inject.Inject

class FeedToolbarMenuFactory @Inject constructor(
    private val settingsCheckAvailabilityUseCase: SettingsCheckAvailabilityUseCase,
    private val settingsGetNotificationBadgeCountUseCase: SettingsGetNotificationCountUseCase,
    private val inquiryCheckAvailabilityUseCase: InquiryCheckAvailabilityUseCase,
    private val inquiryGetNotificationBadgeCountUseCase: InquiryGetNotificationCountUseCase
) : ToolbarMenuFactory {

    /**
     * Example: create(context, MenuType.SETTINGS) when settingsCheckAvailabilityUseCase.execute()
     * returns false gives null, so DefaultFeedToolbarHolder adds no settings button.
     */
    override fun create(context: Context, type: MenuType): ToolbarMenu? {
        return when (type) {
            MenuType.SETTINGS -> {
                // Availability is not cached here, so a later call can return a menu after an
                // earlier call returned null.
                if (settingsCheckAvailabilityUseCase.execute()) {
                    // A hamburger icon tinted with the emphasis text color. Its badge count comes
                    // from the settings count use case.
                    DefaultToolbarMenu(
                        DefaultMenuLayout(
                            context,
                            R.drawable.skpad_ic_menu_hamburger,
                            ContextCompat.getColor(context, R.color.skpad_text_emphasis)
                        ),
                        settingsGetNotificationBadgeCountUseCase
                    )
                } else null
            }
            MenuType.INQUIRY -> {
                if (inquiryCheckAvailabilityUseCase.execute()) {
                    // A circled question icon tinted light gray. Its badge count comes from the
                    // inquiry count use case.
                    DefaultToolbarMenu(
                        DefaultMenuLayout(
                            context,
                            R.drawable.skpad_ic_circle_question,
                            ContextCompat.getColor(context, R.color.skpad_gray_light)
                        ),
                        inquiryGetNotificationBadgeCountUseCase
                    )
                } else null
            }
            else -> null
        }
    }
}
