/*
 * Launcher decorator that opens action-type ads in a bottom sheet and hands every other launch to
 * the wrapped defaultLauncher. The two shorter overloads forward to the four-argument one, passing
 * null for whatever they lack. On the bottom-sheet path, the ad URL and banner unit id are packed
 * into a bundle for SKPAdBottomSheet. The nested provider class turns that bundle back into a
 * FeedBottomSheetAdFragment.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.skplanet.resource.bottomsheet.SKPAdBottomSheet
import com.skplanet.resource.bottomsheet.SKPAdBottomSheetFragmentProvider
import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.presentation.LaunchInfo
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.browser.SKPAdJavascriptInterface
import java.io.Serializable

internal class FeedBottomSheetAdLauncher(private val defaultLauncher: Launcher, private val bottomSheetUnitId: String?) :
    Serializable, Launcher {
    override fun launch(
        context: Context,
        launchInfo: LaunchInfo
    ) {
        launch(context, launchInfo, null)
    }

    override fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        launcherEventListener: Launcher.LauncherEventListener?
    ) {
        launch(context, launchInfo, launcherEventListener, null)
    }

    override fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        launcherEventListener: Launcher.LauncherEventListener?,
        customJavascriptInterfaces: List<Class<out SKPAdJavascriptInterface?>?>?
    ) {
        // A null ad, or any non-action revenue type, goes to the default launcher. Only the
        // default path receives launcherEventListener and customJavascriptInterfaces; the
        // bottom-sheet path drops them.
        if (launchInfo.ad == null || !AdRevenueType.isActionType(launchInfo.ad!!.revenueType)) {
            defaultLauncher.launch(context, launchInfo, launcherEventListener, customJavascriptInterfaces)
        } else {
            val bundle = Bundle().apply {
                putString(FeedBottomSheetFragmentProvider.KEY_URL, launchInfo.uri.toString())
                // May be null, in which case the fragment never loads a banner and shows only the
                // page.
                putString(FeedBottomSheetFragmentProvider.KEY_UNIT_ID, bottomSheetUnitId)
            }
            // The provider is passed as a class, not an instance, together with the bundle it will
            // later receive.
            SKPAdBottomSheet.startActivity(context, FeedBottomSheetFragmentProvider::class.java, bundle)
        }
    }

    class FeedBottomSheetFragmentProvider : SKPAdBottomSheetFragmentProvider {
        override fun getFragment(context: Context, bundle: Bundle?): Fragment {
            return FeedBottomSheetAdFragment().apply {
                // With a null bundle the fragment gets neither value and loads nothing. Each
                // setter is a no-op until the fragment is added, so the real loads happen in
                // onViewCreated.
                if (bundle != null) {
                    unitId = bundle.getString(KEY_UNIT_ID)
                    url = bundle.getString(KEY_URL)
                }
            }
        }

        companion object {
            const val KEY_URL = "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFragmentProvider.KEY_URL"
            const val KEY_UNIT_ID = "com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFragmentProvider.KEY_UNIT_ID"
        }
    }
}
