package com.skplanet.skpad.benefit.presentation.feed.interstitial;

import android.content.Context;

import com.skplanet.adnadloader.SdkRenderer;
import com.skplanet.skpad.benefit.core.models.Ad;
import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;

import org.jetbrains.annotations.NotNull;

/**
 * 패드에서 사용되는 FeedInterstitialContract
 */
public interface FeedInterstitialContract {

    /**
     * 패드에서 사용되는 View
     */
    interface View {
        /**
         * context를 반환합니다.
         *
         * @return Context
         */
        @NotNull
        Context getInterstitialContext();

        /**
         * View를 반환합니다.
         *
         * @return View
         */
        @NotNull
        android.view.View getInterstitialView();

        /**
         * 광고를 표시합니다.
         *
         * @param extAd 확장광고
         * @param ad    광고
         */
        void showAd(@NotNull SdkRenderer extAd, @NotNull Ad ad);

        /**
         * 광고를 표시합니다.
         *
         * @param nativeAd native광고
         */
        void showAd(@NotNull NativeAd nativeAd);

        /**
         * 로딩 표시
         */
        void showLoading();

        /**
         * 로딩 숨김
         */
        void hideLoading();

        /**
         * 에러 표시
         */
        void showError();
    }

    /**
     * 패드에서 사용되는 Presenter
     */
    interface Presenter {
        /**
         * 초기화를 진행합니다.
         *
         * @param placementId 광고지면 id
         * @param launcher    Launcher
         */
        void init(@NotNull String placementId, @NotNull Launcher launcher);

        /**
         * 초기화 되었는지 여부를 반환합니다.
         *
         * @return 초기화 완료 여부
         */
        boolean isInitialized();

        /**
         * 패드 광고를 요청합니다.
         */
        void load();

        /**
         * 광고가 클릭 되었을 때 처리합니다.
         *
         * @param ad 광고
         */
        void onClicked(@NotNull Ad ad);

        /**
         * 닫기가 가능한 상태인지 반환
         *
         * @return 닫기가능한지 여부
         */
        boolean canCloseDialog();

        /**
         * 리소스를 해제합니다
         */
        void onDestroy();
    }
}
