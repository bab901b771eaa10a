package com.skplanet.skpad.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.skplanet.lib.SKPAdLog;

/**
 * 광고 브라우저 WebView 전용 {@link WebChromeClient} 구현체
 * <p>
 * - 새 창 열기 처리 (커스텀 WebView 생성)<br>
 * - 새 창에서 요청된 URL 을 외부 앱으로 실행<br>
 * - 네이버 등 특정 앱 스킴 대응<br>
 * - 로딩 진행률 전달
 * </p>
 *
 * <p>
 * JavaScript의 {@code window.open()} 또는 target="_blank" 링크 같은 새 창 요청을<br>
 * 별도 WebView로 받은 뒤, 해당 WebView에서 로딩되는 URL 을 외부 앱으로 엽니다.
 * </p>
 *
 * <p>
 * SKPAdWebView 와 함께 사용되며,
 * 로딩 진행률은 {@link SKPAdWebChromeProgressListener} 를 통해 전달됩니다.
 * </p>
 */
public class SKPAdWebChromeClient extends WebChromeClient {
    public static final String TAG = "SKPAdWebChromeClient";

    public interface SKPAdWebChromeProgressListener{
        void onProgressChanged(int newProgress);
    }

    @Nullable
    public SKPAdWebChromeProgressListener listener;

    /**
     * 지정된 길이를 초과할 경우 문자열을 자르고
     * 마지막에 "..."을 추가합니다.
     * @param src 대상 문자열
     * @param length 최대 허용 길이
     * @return 지정된 길이 이하가 되도록 처리된 문자열
     */
    public final String truncateTo(String src, int length) {
        // Null and empty input both return "", never null.
        if (TextUtils.isEmpty(src)) {
            return "";
        }

        if (src.length() <= length) {
            return src;
        }

        // The result can be up to length + 3 characters: a 20-character path with length 14 gives
        // 17 characters. A negative length makes substring throw.
        return src.substring(0, length) + "...";
    }

    /**
     * 대상 패키지 설치 여부 확인
     * @param context 컨텍스트
     * @param packageName 패키지명
     * @return 설치된 패키지 여부. 설치된 경우 {@code true}, 아닌 경우 {@code false}
     */
    public final boolean isPackageInstalled(Context context, String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // getPackageInfo throws when the package is absent; every exception here is treated as not
        // installed.
        try {
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                return true;
            }
        } catch (Exception e) {
            SKPAdLog.d(TAG, "isInstalled() not Founded:" + packageName);
            return false;
        }

        return false;
    }

    /**
     * 새 창 열기 요청 처리
     * <p>
     * JavaScript의 window.open() 호출 또는
     * target="_blank" 링크 클릭 시 호출됩니다.
     * <p>
     * - 별도의 WebView 를 생성하여 현재 WebView에 추가합니다.<br>
     * - 새 WebView 에서 로딩되는 URL 은 외부 앱으로 엽니다.
     * </p>
     *
     * @param view 현재 WebView
     * @param isDialog 팝업 다이얼로그 여부
     * @param isUserGesture 사용자 클릭 기반 요청 여부
     * @param resultMsg WebView 전송 메시지
     * @return 새 창 생성을 처리한 경우 true
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        SKPAdLog.d(TAG, "onCreateWindow() called! isDialog:" + isDialog + " isUserGesture:" + isUserGesture + " resultMsg:" + resultMsg);
        // This is a plain WebView, not SKPAdWebView, so it gets neither initSettings nor
        // SKPAdWebViewClient.
        WebView newWebView = new WebView(view.getContext());
        // The popup view is attached as a child of the current WebView until it hands off a URL.
        view.addView(newWebView);

        // The new WebView must be placed in the transport and the message sent before the page can
        // be delivered into it.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();

        newWebView.setWebViewClient(new WebViewClient() {
            /**
             * 새 창(WebView) 내부에서의 URL 로딩 처리
             * <p>
             * 요청된 URL 을 ACTION_VIEW Intent 로 외부 앱에서 엽니다.
             * </p>
             *
             * @param view 현재 WebView
             * @param url 로딩 요청 URL
             * @return true (직접 처리)
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the popup never renders pages itself; every URL goes to
                // an external activity.
                SKPAdLog.d(TAG, "shouldOverrideUrlLoading() called! url:" + url);
                newWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (newWebView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) newWebView.getParent()).removeView(newWebView);
                        }
                        newWebView.destroy();
                    }
                });
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    // 네이버 앱 스킴 링크는 네이버 모바일 웹 주소로 대체하고,
                    // 네이버 앱이 설치되어 있으면 해당 패키지로 연다
                    if (url.contains("https://naverapp.m.naver.com/?urlScheme=naversearchapp://default")) {
                        // The whole URL is replaced, so any other query content of the matched
                        // link is dropped.
                        url = "https://m.naver.com";
                        if (isPackageInstalled(view.getContext(), "com.nhn.android.search")) {
                            // The package is pinned only when installed; otherwise any ACTION_VIEW
                            // handler may open it.
                            intent = intent.setPackage("com.nhn.android.search");
                        }
                    }

                    intent.setData(Uri.parse(url));
                    // If no activity is found, the catch below shows an error toast.
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    // Schemes containing "http" (http and https) get the browser error; anything
                    // else shows a message built from its path, cut to 14 characters.
                    Uri uri = Uri.parse(url);
                    if (uri.getScheme() != null &&
                            uri.getScheme().contains("http")) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.skpad_launcher_error_browser), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.skpad_activity_not_found_error, truncateTo(uri.getPath(), 14)), Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });

        // Always reports the window as created, even for dialog or non-gesture requests.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress is dropped when no listener is set.
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }

    public void setProgressListener(SKPAdWebChromeProgressListener listener) {
        this.listener = listener;
    }
}
