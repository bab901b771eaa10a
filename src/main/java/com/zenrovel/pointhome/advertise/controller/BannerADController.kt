package com.zenrovel.pointhome.advertise.controller

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.cashblock.unit.adcash.BannerAdSize
import com.zenrovel.adcash.loader.BannerAdLoader
import com.zenrovel.pointhome.advertise.entity.ADLoadEntity
import com.zenrovel.pointhome.advertise.entity.BannerPositionEntity
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.databinding.PhBannerAdViewBinding
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.view.BaseFrameLayout

/**
 * A view that positions a banner slot on screen and fills it with ads from a BannerAdLoader,
 * passing loader events on to the owner's lambdas; loadAd fills the slot, showBanner places and
 * reveals it, and hideBanner, closeBanner and onDestroy take it down to different degrees.
 */
class BannerADController constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFrameLayout<PhBannerAdViewBinding>(context, attrs), BannerAdLoader.BannerListener {

    companion object {
        private const val TAG = "[BannerAdView]"
    }

    private var bannerLoader: BannerAdLoader? = null
    /**
     * The identifier given to the last loadAd call; onAdLoaded and onAdFailed receive it, while
     * onAdClicked receives pid instead.
     */
    private var callBack = ""
    private var pid = ""
    /**
     * These callbacks are cleared by onDestroy, so after it the loader events below still log but
     * notify nobody.
     */
    var onAdLoaded: ((id: String) -> Unit)? = null
    var onAdClicked: ((id: String) -> Unit)? = null
    var onAdFailed: ((id: String) -> Unit)? = null

    override fun onLoaded(adView: View, size: BannerAdSize) {
        LogTracer.i { "$TAG Ad loaded successfully" }
        // Old views are removed first so bannerContent holds only the most recent ad view after
        // repeated loads.
        binding.bannerContent.removeAllViews()
        binding.bannerContent.addView(adView)
        onAdLoaded?.invoke(callBack)
    }

    override fun onFailed(error: AdError) {
        LogTracer.e { "$TAG Ad loading failed: $error" }
        onAdFailed?.invoke(callBack)
    }

    override fun onClicked() {
        LogTracer.i { "$TAG Banner clicked" }
        onAdClicked?.invoke(pid)
    }

    /**
     * 색상 파싱 함수
     */
    private fun parseColorOrDefault(colorString: String): Int {
        // An empty string skips parsing and gets the same fallback color as an unparseable one, so
        // a missing bgColor never throws.
        return if (colorString.isNotEmpty()) {
            try {
                Color.parseColor(colorString)
            } catch (e: IllegalArgumentException) {
                LogTracer.e { "$TAG Invalid color format: $colorString. Using transparent color. :: ${e.message}" }
                Color.parseColor("#00FFFFFF")
            }
        } else {
            Color.parseColor("#00FFFFFF")
        }
    }

    /**
     * 배너 표시 함수
     */
    internal fun showBanner(bannerPositionEntity: BannerPositionEntity) {
        LogTracer.d {
            """
            |$TAG showBanner() called with 
            |position: (${bannerPositionEntity.positionX}, ${bannerPositionEntity.positionY}), 
            |size: (${bannerPositionEntity.width}x${bannerPositionEntity.height})
        """.trimMargin()
        }

        // DP to PX 변환
        val density = resources.displayMetrics.density

        // 루트 뷰 크기와 위치 설정
        binding.root.apply {
            // hideBanner and closeBanner hide the root, so showing makes it visible again.
            visibility = VISIBLE
            // A width or height of 0 means WRAP_CONTENT; otherwise dp values become pixels, e.g.
            // width 320 at density 3.0 gives 960 px.
            layoutParams = FrameLayout.LayoutParams(
                if (bannerPositionEntity.width != 0) (bannerPositionEntity.width * density).toInt() else FrameLayout.LayoutParams.WRAP_CONTENT,
                if (bannerPositionEntity.height != 0) (bannerPositionEntity.height * density).toInt() else FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // -1 on an axis means centered on that axis with no margin; otherwise the banner
                // is anchored to the end or bottom edge.
                gravity = when {
                    bannerPositionEntity.positionX == -1 && bannerPositionEntity.positionY == -1 -> Gravity.CENTER
                    bannerPositionEntity.positionX == -1 -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    bannerPositionEntity.positionY == -1 -> Gravity.CENTER_VERTICAL or Gravity.END
                    else -> Gravity.END or Gravity.BOTTOM
                }

                // positionX is measured inward from the end edge and positionY up from the bottom,
                // e.g. positionX 16 at density 2.0 gives marginEnd 32.
                if (bannerPositionEntity.positionX != -1) {
                    marginEnd = (bannerPositionEntity.positionX * density).toInt() // X 좌표
                }
                if (bannerPositionEntity.positionY != -1) {
                    bottomMargin = (bannerPositionEntity.positionY * density).toInt() // Y 좌표
                }
            }
        }

        binding.bannerFrame.apply {
            visibility = VISIBLE
            // The background color goes on bannerFrame, not on the root, so margins around the
            // root stay uncolored.
            setBackgroundColor(parseColorOrDefault(bannerPositionEntity.bgColor))
        }

        LogTracer.d { "$TAG Banner shown" }
    }

    /**
     * 배너 숨김 함수
     */
    internal fun hideBanner() {
        LogTracer.d { "$TAG hideBanner() called" }
        // INVISIBLE keeps the slot's layout space and its loader and ad view, unlike closeBanner,
        // so showBanner can reveal the same ad again.
        binding.root.visibility = INVISIBLE
    }

    /**
     * 광고 로드 함수
     */
    internal fun loadAd(sectionID: ADLoadEntity, serviceData: PointHomeServiceData, callback: String) {
        LogTracer.d { "$TAG loadAd() called with placementID=${sectionID.placementID}, adSize=${sectionID.adSize}" }

        try {
            // 기존 로더 초기화
            bannerLoader?.onDestroy()
            bannerLoader = null

            // 콜백 저장
            callBack = callback

            this.pid = sectionID.placementID

            // 광고 크기 설정
            val density = resources.displayMetrics.density
            // DYNAMIC has no fixed size and falls through to WRAP_CONTENT below; fixed sizes scale
            // by density, e.g. W320XH50 at density 2.0 gives 640 by 100 px.
            val (width, height) = when (sectionID.adSize) {
                BannerAdSize.W320XH50 -> 320f to 50f
                BannerAdSize.W320XH100 -> 320f to 100f
                BannerAdSize.W300XH250 -> 300f to 250f
                BannerAdSize.DYNAMIC -> null to null
            }

            val widthPx = width?.times(density)?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
            val heightPx = height?.times(density)?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT

            // 레이아웃 파라미터 설정
            binding.bannerContent.apply {
                // Existing layoutParams are reused so their subclass type and other fields are
                // kept; plain ViewGroup.LayoutParams are created only when none are set.
                layoutParams = (layoutParams ?: ViewGroup.LayoutParams(widthPx, heightPx)).apply {
                    this.width = widthPx
                    this.height = heightPx
                }
            }

            // 광고 로더 생성
            bannerLoader = BannerAdLoader(
                context,
                sectionID.placementID,
                sectionID.adSize,
                this
            )

            // 안전하게 externalStoreUrl 설정
            serviceData.appSettingData?.app?.storeUrl?.let {
                bannerLoader?.externalStoreUrl(it)
                LogTracer.d { "$TAG externalStoreUrl set: $it" }
            }

            // 광고 요청 설정
            bannerLoader?.apply {
                setAppKeySetting(
                    AppKeySetting(
                        serviceData.appID,
                        serviceData.appSecret,
                        true
                    )
                )
            }

            // 광고 요청 실행
            bannerLoader?.requestAd()
            LogTracer.d { "$TAG Banner ad requested" }

        } catch (e: Exception) {
            // Any exception thrown while setting up or requesting is logged and reported as a
            // failure instead of propagating to the caller.
            LogTracer.e {
                com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder.build(
                    e,
                    StringBuilder("$TAG loadAd() Exception: ")
                )
            }
            // The callback parameter is used rather than the field, so the caller's identifier is
            // reported even if the exception came before it was stored.
            onAdFailed?.invoke(callback)
        }
    }

    // 리소스 정리
    internal fun onDestroy() {
        LogTracer.d { "$TAG onDestroy() called" }
        // Unlike closeBanner, this also drops all three callbacks but leaves the current ad view
        // inside bannerContent.
        binding.root.visibility = GONE
        bannerLoader?.onDestroy()
        bannerLoader = null
        onAdLoaded = null
        onAdClicked = null
        onAdFailed = null
    }

    // Lifecycle 이벤트 처리
    internal fun onPause() {
        LogTracer.d { "$TAG onPause() called" }
        // If no loader exists, after closeBanner, onDestroy or a failed setup, this does nothing.
        bannerLoader?.onPause()
    }

    internal fun onResume() {
        LogTracer.d { "$TAG onResume() called" }
        bannerLoader?.onResume()
    }

    // 배너 닫기: 뷰 제거 후 visibility GONE 처리
    internal fun closeBanner() {
        LogTracer.d { "$TAG closeBanner() called" }
        // Callbacks stay set here, so a later loadAd can reuse this view and still notify its
        // owner.
        binding.bannerContent.removeAllViews()
        binding.root.visibility = GONE
        bannerLoader?.onDestroy()
        bannerLoader = null
    }
}
