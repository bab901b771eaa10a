package com.skplanet.skpad.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 광고 브라우저 전용 {@link WebView} 커스텀 구현체
 *
 * <ul>
 *     <li>웹 콘텐츠 표시를 위한 WebView 제공</li>
 *     <li>스크롤 이벤트 콜백 제공</li>
 *     <li>일정 주기(24시간)로 디스크 캐시 자동 정리</li>
 * </ul>
 */
public class SKPAdWebView extends WebView {

    public static final String PREFERENCE_NAME = "SKPAdWebView";

    public static final String CLEAR_CACHE_TIME_KEY = "KEY_CLEAR_DISK_CACHE_LAST_TIME";

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which still fits in int arithmetic before widening to
     * long.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * WebView 스크롤 변경 콜백 인터페이스
     */
    public interface OnScrollChangedListener {

        /**
         * WebView 스크롤 위치가 변경될 때 호출됩니다.
         *
         * @param l 현재 가로 스크롤 위치
         * @param t 현재 세로 스크롤 위치
         * @param oldl 이전 가로 스크롤 위치
         * @param oldt 이전 세로 스크롤 위치
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);

    }

    @Nullable
    public OnScrollChangedListener scrollChangedListener;

    /**
     * Every constructor calls initSettings, so each instance applies the same cache rule and
     * client.
     */
    public SKPAdWebView(Context context) {
        super(context);
        initSettings();
    }

    public SKPAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public SKPAdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SKPAdWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings();
    }

    /**
     * WebView 기본 설정을 초기화합니다.
     *
     * <ul>
     *     <li>스크롤바 스타일 설정</li>
     *     <li>캐시 정책 결정</li>
     *     <li>보안 및 동작 관련 옵션 설정</li>
     * </ul>
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initSettings() {
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setScrollbarFadingEnabled(true);

        // With no stored time the last time reads as 0, so the first WebView ever created clears
        // the disk cache.
        if (shouldClearDiskCache(getContext())) {
            clearCache(true);
            // The time is stored only after a disk clear, and apply() writes it asynchronously.
            markClearDiskCache(getContext());
        } else {
            // Even off-cycle, clearCache(false) still empties the in-memory cache on every
            // construction.
            clearCache(false);
        }

        getSettings().setDomStorageEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        // Multiple-window support is needed for SKPAdWebChromeClient.onCreateWindow to be called
        // at all.
        getSettings().setSupportMultipleWindows(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // super is required because this class's own setWebViewClient does nothing; calling it
        // here would leave the default client.
        super.setWebViewClient(new SKPAdWebViewClient());
    }

    /**
     * 세로 스크롤 범위를 콘텐츠 높이로 반환합니다.
     */
    @Override
    public int getContentHeight() {
        // Replaces the base value with the vertical scroll range, in view pixels.
        return computeVerticalScrollRange();
    }

    /**
     * 디스크 캐시 초기화 완료 시간을 기록합니다.
     *
     * @param context 컨텍스트
     */
    public void markClearDiskCache(@NonNull Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();

        pref.edit().putLong(CLEAR_CACHE_TIME_KEY, now).apply();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's scroll state is updated before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 스크롤 변경 콜백 리스너 설정
     *
     * @param scrollChangedListener 리스너
     */
    public void setOnScrollChangedListener(@Nullable OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    /**
     * 현재 시점에서 디스크 캐시를 초기화해야 하는지 여부를 결정합니다.
     *
     * @param context 컨텍스트
     * @return 디스크 캐시 삭제 여부. 24시간이 지난 경우 {@code true}, 아닌 경우 {@code false}
     */
    public boolean shouldClearDiskCache(@NonNull Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        long lastTime =  pref.getLong(CLEAR_CACHE_TIME_KEY, 0);

        // Example: stored time 0 gives true; a time stored 23 hours ago gives false. If the clock
        // moves back, clearing waits until the day has passed again.
        return (lastTime + ONE_DAY_MILLIS) < System.currentTimeMillis();
    }

    /**
     * 외부에서 설정하는 {@link WebViewClient} 는 무시합니다.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // NO ACTION
    }
}
