/*
 * Dagger module that turns one AdnAdLoadData into AdFit SDK objects. It builds a native ad loader
 * bound to the data's placementId, and a request whose info-icon position and video autoplay
 * policy copy the data's settings. It also exposes the renderer that AdFitAdLoader creates as a
 * Single<SdkRenderer>. The ADFIT qualifier marks that renderer binding, so an injection site must
 * ask for @Named(ADFIT) to receive it.
 */
package com.skplanet.adnadloader.di

import android.content.Context
import com.kakao.adfit.ads.na.AdFitAdInfoIconPosition
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import com.kakao.adfit.ads.na.AdFitVideoAutoPlayPolicy
import com.skplanet.adnadloader.AdnAdLoadData
import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.adnadloader.adfit.AdFitAdLoader
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Named

/**
 * AdFit 렌더러 제공 모듈
 */
@Module
object AdFitRendererModule {
    // 명명된 인스턴스
    const val ADFIT = "ADFIT"

    /**
     * AdFit 광고 로더 제공
     */
    @Provides
    fun provideAdFitNativeAdLoader(context: Context, adnAdLoadData: AdnAdLoadData): AdFitNativeAdLoader {
        return AdFitNativeAdLoader.create(context, adnAdLoadData.placementId)
    }

    /**
     * AdFit 광고 요청 제공
     */
    @Provides
    fun provideAdFitNativeAdRequest(adnAdLoadData: AdnAdLoadData): AdFitNativeAdRequest {
        // If adInfoIconPosition or autoPlayPolicy matches none of the listed values, no setter
        // runs and the builder keeps its own setting for that option.
        val builder = AdFitNativeAdRequest.Builder()

        // 광고 아이콘 위치 설정
        if (adnAdLoadData.adInfoIconPosition == AdnAdLoadData.AdInfoIconPosition.LEFT_BOTTOM) {
            builder.setAdInfoIconPosition(AdFitAdInfoIconPosition.LEFT_BOTTOM)
        } else if (adnAdLoadData.adInfoIconPosition == AdnAdLoadData.AdInfoIconPosition.LEFT_TOP) {
            builder.setAdInfoIconPosition(AdFitAdInfoIconPosition.LEFT_TOP)
        } else if (adnAdLoadData.adInfoIconPosition == AdnAdLoadData.AdInfoIconPosition.RIGHT_BOTTOM) {
            builder.setAdInfoIconPosition(AdFitAdInfoIconPosition.RIGHT_BOTTOM)
        } else if (adnAdLoadData.adInfoIconPosition == AdnAdLoadData.AdInfoIconPosition.RIGHT_TOP) {
            builder.setAdInfoIconPosition(AdFitAdInfoIconPosition.RIGHT_TOP)
        }

        // 비디오 자동 재생 정책 설정
        if (adnAdLoadData.autoPlayPolicy == AdnAdLoadData.AutoPlayPolicy.DISABLED) {
            // The enum names differ between the two libraries, so each value is mapped by hand:
            // DISABLED becomes NONE, ENABLED becomes ALWAYS, and ON_WIFI becomes WIFI_ONLY.
            builder.setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.NONE)
        } else if (adnAdLoadData.autoPlayPolicy == AdnAdLoadData.AutoPlayPolicy.ENABLED) {
            builder.setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.ALWAYS)
        } else if (adnAdLoadData.autoPlayPolicy == AdnAdLoadData.AutoPlayPolicy.ON_WIFI) {
            builder.setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.WIFI_ONLY)
        }

        return builder.build()
    }

    /**
     * AdFit 광고 렌더러 제공
     * @param adFitAdLoader AdFit 광고 로더
     * @return Single<SdkRenderer> 렌더러
     */
    @Provides
    @Named(ADFIT)
    fun provideAdFitAdRenderer(adFitAdLoader: AdFitAdLoader): Single<SdkRenderer> {
        // The Single is passed on unchanged, so any loading it performs starts only when a
        // consumer subscribes.
        return adFitAdLoader.createRenderer()
    }
}
