/*
 * Opens a landing URL through the SDK's shared Launcher and reports the outcome as an RxJava
 * Completable. The launch info is built from whatever campaign NativeCampaignProvider supplies at
 * launch time, with its ad or article attached. A successful landing or the launch of another app
 * completes the stream, and a landing failure errors it.
 */
package com.skplanet.skpad.benefit.presentation.video.usecase

import android.content.Context
import android.net.Uri
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.presentation.LaunchInfo
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.benefit.presentation.NativeCampaign
import com.skplanet.skpad.benefit.presentation.article.NativeArticle
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class LandingBrowserUsecase(
    private val context: Context,
    private val nativeCampaignProvider: NativeCampaignProvider
): com.skplanet.video.domain.LandingBrowserUsecase {

    override fun landing(landingUrl: String): Completable {
        // Nothing is launched until the Completable is subscribed, and each new subscription
        // launches again.
        return Completable.create { emitter -> launchLanding(landingUrl, emitter) }
    }

    private fun launchLanding(landingUrl: String, emitter: CompletableEmitter) {
        SKPAdBenefitBase.getInstance().launcher.launch(
            context,
            buildLaunchInfo(landingUrl),
            object: Launcher.LauncherEventListener {
                override fun onLandingFailed(launcher: Launcher, launchInfo: LaunchInfo, status: Launcher.Status) {
                    // The error's message is the status name, which is the only failure detail
                    // subscribers receive.
                    emitter.onError(IllegalStateException(status.name))
                }

                override fun onLandingSucceeded(launcher: Launcher, launchInfo: LaunchInfo) {
                    emitter.onComplete()
                }

                override fun onOtherAppLaunched(launcher: Launcher, launchInfo: LaunchInfo) {
                    emitter.onComplete()
                }
            })
    }

    private fun buildLaunchInfo(landingUrl: String): LaunchInfo {
        // The provider is asked on every launch, so the campaign can differ between calls. A
        // campaign that is neither a NativeAd nor a NativeArticle contributes only its unit id.
        val nativeCampaign = nativeCampaignProvider.provideNativeCampaign()

        val builder = LaunchInfo.Builder(Uri.parse(landingUrl))
            .unitId(nativeCampaign.unitId)

        if (nativeCampaign is NativeAd) {
            builder.ad(nativeCampaign.ad)
        }
        else if (nativeCampaign is NativeArticle) {
            builder.article(nativeCampaign.article)
        }

        return builder.build()
    }

    interface NativeCampaignProvider {
        fun provideNativeCampaign(): NativeCampaign
    }
}
