package com.skplanet.skpad.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 광고 브라우저 화면 상태를 관리하는 ViewModel
 *
 * <ul>
 *     <li>화면 회전 등 Activity 재생성 시에도 상태를 유지합니다.</li>
 *     <li>광고 랜딩 정보, 웹뷰 상태, 보상 여부, 다이얼로그 상태 등 관리합니다.</li>
 * </ul>
 *
 * @see SKPAdBrowserViewModelFactory
 */
public class SKPAdBrowserViewModel extends ViewModel {
    /**
     * 확인 다이얼로그 클릭 이벤트를 전달받기 위한 인터페이스
     */
    public interface OnDialogEventListener {
        /**
         * 확인 버튼 클릭 시 호출
         */
        void onConfirmClicked();

        /**
         * 취소 버튼 클릭 시 호출
         */
        void onCancelClicked();
    }

    /**
     * Shared by shouldShowOnboardingUI and markOnboardingCompleted; changing the file name or the
     * key makes onboarding show again for every user.
     */
    public static final String PREFERENCE_NAME = "SKPAdBrowserPreference";
    public static final String ONBOARDING_KEY = "com.skplanet.skpad.browser.KEY_ONBOARDING";

    // 광고 랜딩 정보 및 상태를 관리하기 위한 변수
    @SuppressLint("StaticFieldLeak")
    @Nullable
    public SKPAdWebView webView;

    public LandingTimeTracker landingTimeTracker;

    @Nullable
    public OnDialogEventListener dialogEventListener = null;

    public final MutableLiveData<LandingInfo> landingInfoLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> dialogVisible = new MutableLiveData<>(false);

    /**
     * Cleared only by reset(); hasLandingReward reads rewardClaimed but not this flag.
     */
    public boolean rewardGranted = false;

    public boolean rewardClaimed = false;

    public boolean guideShown = false;

    public boolean browserOpened = false;

    public int loadCount = 0;

    public int errorCount = 0;

    /**
     * 확인 다이얼로그 클릭 이벤트 리스너를 반환합니다.
     *
     * @return 확인 다이얼로그 클릭 이벤트 리스너
     */
    @Nullable
    public OnDialogEventListener getDialogEventListener() {
        return dialogEventListener;
    }

    /**
     * 광고 랜딩 정보를 반환합니다.
     *
     * @return 광고 랜딩 정보를 감싼 {@link LiveData}
     */
    public LiveData<LandingInfo> getLandingInfo() {
        return landingInfoLiveData;
    }

    /**
     * 광고 랜딩 정보를 설정합니다.
     *
     * @param landingInfo 광고 랜딩 정보
     */
    public void setLandingInfo(LandingInfo landingInfo) {
        // A null argument is ignored, so this cannot clear the landing info; use reset() for that.
        if (landingInfo == null) {
            return;
        }

        // Identity check, not equals(): the same instance keeps the counters and reward flags,
        // while an equal but distinct instance resets them.
        if (getLandingInfo().getValue() == landingInfo) {
            return;
        }

        // reset() must run first because it sets the LiveData to null; in the other order the new
        // value would be wiped. Observers see null, then the new value.
        reset();
        landingInfoLiveData.setValue(landingInfo);
    }

    /**
     * 광고 랜딩 정보에 보상 정보가 있는지 반환합니다.
     *
     * @return 광고 랜딩 정보에 보상 정보가 있으면 {@code true}, 아니면 {@code false}
     */
    public boolean hasLandingReward() {
        LandingInfo landingInfo = getLandingInfo().getValue();
        // Only a strictly positive reward counts; zero or negative means no guide dialog.
        return landingInfo != null && landingInfo.getLandingReward() > 0 &&
                !rewardClaimed;
    }

    /**
     * 내부 상태 변수를 초기화합니다.
     *
     * <ul>
     *     <li>진입 시간 추적기, 웹뷰, 랜딩 정보, 상태 변수 등을 초기화합니다.</li>
     * </ul>
     */
    @MainThread
    public void reset() {
        // dialogEventListener and dialogVisible are not cleared here, so an open dialog survives a
        // reset.
        webView = null;
        landingTimeTracker = null;
        // setValue must run on the main thread, which is why this method is @MainThread; onCleared
        // is also called on the main thread.
        landingInfoLiveData.setValue(null);

        rewardGranted = false;
        rewardClaimed = false;
        guideShown = false;

        loadCount = 0;
        errorCount = 0;
    }

    /**
     * 광고 브라우저 온보딩 표시 필요 여부를 반환합니다.
     *
     * @param context 광고 브라우저가 포함된 {@link Context}
     * @return 온보딩이 표시 필요하면 {@code true}, 아니면 {@code false}
     */
    public boolean shouldShowOnboardingUI(@NonNull Context context) {
        // 광고 브라우저 온보딩 표시 여부를 관리하기 위한 SharedPreferences
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // A missing key reads as true, so onboarding shows until markOnboardingCompleted has
        // stored false.
        return prefs.getBoolean(ONBOARDING_KEY, true);
    }

    /**
     * 광고 브라우저 온보딩 상태를 사용 완료로 설정합니다.
     *
     * <ul>
     *     <li>온보딩 UI가 다시 표시되지 않도록 상태를 저장합니다.</li>
     * </ul>
     *
     * @param context 광고 브라우저가 포함된 {@link Context}
     */
    public void markOnboardingCompleted(@NonNull Context context) {
        // 광고 브라우저 온보딩 표시 여부를 SharedPreferences에 저장
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(ONBOARDING_KEY, false)
                .apply();
    }

    /**
     * 광고 브라우저 상태를 초기화합니다.
     *
     * <ul>
     *     <li>ViewModel이 소멸될 때 호출됩니다.</li>
     *     <li>광고 브라우저 종료 이벤트를 전달하고 브라우저 상태를 초기화합니다.</li>
     * </ul>
     */
    @Override
    public void onCleared() {
        super.onCleared();
        // The close event is sent before reset() clears the landing info and tracker.
        SKPAdBrowserEventManager.publishBrowserEvent(SKPAdBrowserEventManager.BrowserEvent.BROWSER_CLOSED);
        reset();
    }

    /**
     * 상태를 확인하고 뒤로 가기 또는 다이얼로그를 표시합니다.
     * <ul>
     *     <li>웹뷰 backKey 동작을 처리합니다.</li>
     *     <li>광고 랜딩 정보에 보상 정보가 있고 보상을 받지 않았다면 확인 다이얼로그를 표시합니다.</li>
     * </ul>
     */
    @MainThread
    public boolean showGuideDialogIfNeeded(@Nullable OnDialogEventListener callback) {
        // Back navigation inside the page takes priority; the dialog is only considered once the
        // WebView history is exhausted.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (hasLandingReward()) {
            // setValue notifies active observers at once, before dialogEventListener is assigned
            // below, so an observer that reads it right away gets the previous listener.
            dialogVisible.setValue(true);
            dialogEventListener = new OnDialogEventListener() {
                @Override
                public void onConfirmClicked() {
                    if (callback != null) callback.onConfirmClicked();
                    // Each button forwards once to the caller, then drops the listener and hides
                    // the dialog.
                    dialogEventListener = null;
                    dialogVisible.setValue(false);
                }

                @Override
                public void onCancelClicked() {
                    if (callback != null) callback.onCancelClicked();
                    dialogEventListener = null;
                    dialogVisible.setValue(false);
                }
            };

            // true means the back press was consumed; false lets the caller continue with its own
            // back handling.
            return true;
        }

        return false;
    }
}
