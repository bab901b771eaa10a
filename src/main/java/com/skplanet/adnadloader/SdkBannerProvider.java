package com.skplanet.adnadloader;

import android.content.Context;
import android.view.View;

import androidx.annotation.MainThread;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * SDK 별 Banner 광고를 호출 및 비동기 통신을 제어하기 위한 인터페이스
 * 각 Banner SDK 별 Provider 클래스를 구현하기 위한 인터페이스
 */
public interface SdkBannerProvider {

    /**
     * 배너광고 요청을 보내고 응답 값을 비동기형태로 리턴받기 위한 API
     *
     * @param context 요청에 사용할 context
     * @return 응답 값으로 Banner View 객체를 담고 있는 객체를 리턴한다.
     */
    @NotNull
    Single<View> load(@NotNull Context context);

    /**
     * 사용 완료된 배너 광고의 리소스를 해제하기 위한 인터페이스
     */
    void onDestroy();

    /**
     * Activity의 onResume()이 호출될 때 SDK 배너 광고와 연관된 인터페이스
     */
    void onResume();

    /**
     * Activity의 onPause()이 호출될 때 SDK 배너 광고와 연관된 인터페이스
     */
    void onPause();

    /**
     * SDK 별 Banner 광고 요청 & 수신 상황에 대한 리스너
     */
    interface BannerAdEventListener {

        /**
         * 배너 요청이 성공했을 때 호출이 되는 인터페이스
         */
        void onAdLoaded();

        /**
         * 배너 요청이 실패되었을 때 호출이 되는 인터페이스
         */
        void onAdFailed(@NotNull Throwable error);

        /**
         * 배너 Click이 발생했을 때 호출이 되는 인터페이스
         */
        void onAdClicked();
    }

    /**
     * 배너 광고에 대하여 렌더러 상태를 설정한다.
     * @param context 바인딩에 사용할 context
     * @param binder 배너 광고 view 화면 구성과 광고 상태 정보에 대한 리스너 구성 정보
     */
    @MainThread
    void bind(@NotNull Context context, @NotNull AdnBannerViewBinder binder);
}
