/*
 * Static helpers for the ad code. They check screen, foreground and network state, check the
 * phone-state permission, encode URLs, and route an ad click URL to an activity that can handle
 * it. openUrl picks a branch by URL scheme. When no activity takes the intent, it falls back
 * through launchWithFallback, openMarketSearch and openInExternalBrowser: first a store deep link,
 * then a store search, then a web page in the browser. Every launch adds FLAG_ACTIVITY_NEW_TASK,
 * so a non-activity context can be passed in. isAppForeground combines screen interactivity with
 * the process importance check of isAppInBackground, and the class keeps no state apart from the
 * allowedSchemes set.
 */
package com.fenravan.sdk.ads;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.velviria.common.Logger;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class AdUtils {

    /**
     * Returns false at once when the screen is not interactive, so the process scan is skipped.
     * Otherwise it returns true only if isAppInBackground finds a foreground process that carries
     * this package.
     */
    public static boolean isAppForeground(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isInteractive = pm.isInteractive();
        if (isInteractive) {
            Logger.d("화면 켜짐 상태 : 정상");
        } else {
            Logger.d("화면 꺼짐 상태 : 비정상");
            return false;
        }
        // Passes "1" because isAppInBackground inspects processes only for that value and returns
        // false for any other.
        boolean isForeground = !isAppInBackground(context, "1");
        if (!isForeground) {
            Logger.d("백그라운드 상태 : 비정상");
        } else {
            Logger.d("포그라운드 상태 : 정상");
            return true;
        }
        return false;
    }

    /**
     * Scans the running processes for one at IMPORTANCE_FOREGROUND whose package list contains
     * this app's package. The result starts as true, so an empty or null process list, or an
     * exception before a match, reports background. For any intenal other than "1", null included,
     * it returns false without checking.
     */
    public static boolean isAppInBackground(final Context context, final String intenal) {
        if ("1".equals(intenal)) {
            boolean isInBackground = true;
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                if (runningProcesses != null && !runningProcesses.isEmpty()) {
                    for (final ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                        if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == processInfo.importance) {
                            for (final String pkg : processInfo.pkgList) {
                                if (pkg.equals(context.getPackageName())) {
                                    isInBackground = false;
                                }
                            }
                        }
                    }
                }
            } catch (final Exception e) {
                // The stack trace is printed only when Logger.debug is set, and either way the
                // value reached so far is returned.
                if (Logger.debug) {
                    e.printStackTrace();
                }
            }
            return isInBackground;
        }
        return false;
    }

    /**
     * Interactive means the device is ready for user input, which is the same test isAppForeground
     * starts with.
     */
    public static boolean isScreenOn(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    /**
     * 디바이스의 네트워크 가능 여부를 리턴한다.
     *
     * @return 네트워크 접속 가능 여부
     */
    public static boolean isOnline(Context context) {
        // With no active network the device counts as offline, and a network that is still
        // connecting already counts as online.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conn.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Logger.d("isOnline true");
            return true;
        } else {
            Logger.warn("isOnline false");
            return false;
        }
    }

    public static String encodeUrl(final String url) {
        try {
            // Trims the input and encodes it with URLEncoder in UTF-8, so spaces become + and
            // reserved characters become percent escapes. A null url throws inside the try and,
            // like any failure, is logged and yields an empty string.
            return URLEncoder.encode(url.trim(), "UTF-8").trim();
        } catch (Exception nsee) {
            ErrorReporter.logError("getEncode : ", nsee);
        }
        return "";
    }

    public static boolean lacksPhoneStatePermission(Context context) {
        // From API 33 the narrower READ_BASIC_PHONE_STATE permission is checked instead of
        // READ_PHONE_STATE. The method returns true when the chosen one is not granted, which
        // makes NetworkTypeDetector skip its telephony query.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_BASIC_PHONE_STATE
                : Manifest.permission.READ_PHONE_STATE;

        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Custom schemes that openUrl launches directly. Lookups lower-case the scheme first, so
     * entries must stay lower-case. When the app for one of these schemes is not installed,
     * openUrl's switch maps the scheme to a store package.
     */
    public static final HashSet<String> allowedSchemes =
            new HashSet<>(Arrays.asList(
                    "hogangnono",   // 호갱노노
                    "coupang",      // 쿠팡
                    "kakaolink",    // 카카오링크
                    "naversearchapp",// 네이버 앱
                    "fb",           // 페이스북
                    "instagram",    // 인스타그램
                    "youtube",      // 유튜브
                    "netflix",      // 넷플릭스
                    "baemin",      // 배민
                    "yogiyo",      // 요기요
                    "daangn",      // 당근마켓
                    "zigzag",      // 지그재그
                    "elevenst",     // 11번가
                    "gmarket",      // g마켓
                    "supertoss",      // 토스
                    "kakaopay",    // 카카오페이
                    "nmap",        // 네이버 지도
                    "samsunginternet", //삼성 인터넷
                    "chrome"
            ));

    /**
     * 지정된 URL로 이동.
     */
    public static void openUrl(Context context, String url) {

        // Routes by scheme, compared case-insensitively, in this order: http and https, the
        // allowed custom schemes, market, intent, tel, sms, mailto, and anything else as a plain
        // view intent. A URL with no scheme, such as a bare path, is only logged.
        Uri parsedUri = Uri.parse(url);
        String scheme = parsedUri.getScheme();
        if (scheme == null || scheme.isEmpty()) {
            Logger.e("CLICK_SCHEMA_ERROR_+" + scheme);
            return;
        }

        Logger.d("CLICK : " + scheme + " " + url);
        Logger.e("CLICK " + scheme);

        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {

            Logger.d("CLICK HTTP_HTTPS");

            // Failures for web links are only logged, and no store fallback is tried.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {
                Logger.d("goClickUrl " + url + " " + ex.getMessage());
            }
        } else if (allowedSchemes.contains(scheme.toLowerCase(Locale.ENGLISH))) {

            Logger.d("CLICK ALLOWED_SCHEMES");

            // Only ActivityNotFoundException is caught in this branch, which means no app handles
            // the scheme and triggers the store fallback below. Other exceptions from
            // startActivity go to the caller.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(parsedUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                String uria = parsedUri.getScheme();
                if (uria != null && !uria.isEmpty()) {
                    String pkg = "";

                    // Maps the scheme to the package whose store page should open. A scheme with
                    // no case leaves pkg empty.
                    switch (uria.toLowerCase(Locale.ENGLISH)) {
                        case "hogangnono":
                            pkg = "com.hogangnono.hogangnono";
                            break;
                        case "coupang":
                            pkg = "com.coupang.mobile";
                            break;
                        case "kakaolink":
                            pkg = "com.kakao.talk";
                            break;
                        case "naversearchapp":
                            pkg = "com.nhn.android.search";
                            break;
                        case "fb":
                            pkg = "com.facebook.katana";
                            break;
                        case "instagram":
                            pkg = "com.instagram.android";
                            break;
                        case "youtube":
                            pkg = "com.google.android.youtube";
                            break;
                        case "netflix":
                            pkg = "com.netflix.mediaclient";
                            break;
                        case "baemin":
                            pkg = "com.sampleapp";
                            break;
                        case "yogiyo":
                            pkg = "com.fineapp.yogiyo";
                            break;
                        case "daangn":
                            pkg = "com.towneers.www";
                            break;
                        case "zigzag":
                            pkg = "com.croquis.zigzag";
                            break;
                        case "elevenst":
                            pkg = "com.elevenst";
                            break;
                        case "gmarket":
                            pkg = "com.ebay.kr.gmarket";
                            break;
                        case "supertoss":
                            pkg = "viva.republica.toss";
                            break;
                        case "kakaopay":
                            pkg = "com.kakaopay.app";
                            break;
                        case "nmap":
                            pkg = "com.nhn.android.nmap";
                            break;
                        case "kakaomap":
                            pkg = "net.daum.android.map";
                            break;
                        case "samsunginternet":
                            pkg = "com.sec.android.app.sbrowser";
                            break;
                        case "chrome":
                            pkg = "com.android.chrome";
                            break;
                        default:
                            break;
                    }

                    // An unmapped scheme goes straight to a store search for the scheme text.
                    if (pkg.isEmpty()) {
                        Logger.e("scheme NOT_FOUND_PACKAGE " + uria);
                        openMarketSearch(context, uria);
                        return;
                    }

                    String marketUrl = "market://details?id=" + pkg;
                    Uri marketUri = Uri.parse(marketUrl);
                    // launchWithFallback tries the store app, then the web details page. A store
                    // search for the scheme is opened only when both fail.
                    if (!launchWithFallback(context, marketUri)) {
                        openMarketSearch(context, uria);
                    }
                } else {
                    Logger.e("CLICK_SCHEMA_ERROR_+" + uria);
                    openMarketSearch(context, uria);
                }
            }
        } else if ("market".equalsIgnoreCase(scheme)) {

            Logger.d("CLICK MARKET");

            // A market link goes straight to the store app. If no store app handles it and it
            // carries an id parameter, the web details page opens instead; the result is ignored.
            launchWithFallback(context, parsedUri);
        } else if ("intent".equalsIgnoreCase(scheme)) {

            Logger.d("CLICK INTENT");

            try {
                // URI_INTENT_SCHEME parses the whole intent: syntax, including package, action and
                // extras, into an Intent.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // Adding CATEGORY_BROWSABLE and clearing the component and selector stop the
                    // URL from naming a specific activity. It then resolves only to activities
                    // that accept browsable intents matching its action and data.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // 설치된 앱이 있는지 확인
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // 설치되지 않았다면 fallback으로 마켓 이동
                        String fallback = intent.getStringExtra("browser_fallback_url");
                        // When the intent names a package, its store details link replaces any
                        // browser_fallback_url extra, so the web fallback is used only for intents
                        // without a package. With neither, nothing is opened.
                        if (intent.getPackage() != null) {
                            fallback = "market://details?id=" + intent.getPackage();
                        }

                        if (fallback != null) {
                            Uri fallbackUri = Uri.parse(fallback);
                            // The fallback opens as a plain view intent, so an https fallback goes
                            // to a browser and a market one to the store.
                            launchWithFallback(context, fallbackUri);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("Intent 처리 실패 " + e.getMessage());
            }
        } else if ("tel".equalsIgnoreCase(scheme)) {
            Logger.d("CLICK TEL");
            try {
                // ACTION_DIAL only fills the dialer with the number and places no call. If no
                // dialer can be started, the store is searched for "phone".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(parsedUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e("전화 걸기 처리 실패 " + e.getMessage());
                openMarketSearch(context, "phone");
            }
        } else if ("sms".equalsIgnoreCase(scheme)) {
            Logger.d("CLICK SMS");
            try {
                // The scheme-specific part of sms:12345 is 12345, which is rewrapped as
                // smsto:12345 so that ACTION_SENDTO targets messaging apps.
                String phone = parsedUri.getSchemeSpecificPart();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:" + phone));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e("SMS 처리 실패 " + e.getMessage());
                openMarketSearch(context, "message");
            }
        } else if ("mailto".equalsIgnoreCase(scheme)) {
            Logger.d("CLICK MAILTO");
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(parsedUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e("이메일 처리 실패 " + e.getMessage());
                openMarketSearch(context, "mail");
            }
        } else {
            Logger.e("CLICK UNKNOWN");
            try {
                // Any other scheme goes to whatever activity claims it. When none does, the store
                // is searched for the scheme name, and other exceptions reach the caller.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.e("Unknown scheme 처리 실패: " + url + " " + e.getMessage());
                openMarketSearch(context, scheme);
            }
        }
    }

    /**
     * Opens a store search for query; if no store app is installed, it opens the same search on
     * the store's web page in a browser. The query is appended as given, without encoding. Returns
     * false when the browser also fails, and for an empty query it returns false without trying
     * the browser.
     */
    public static boolean openMarketSearch(Context context, String query) {
        try {
            String marketUrl = "market://search?q=" + query;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            if (!Objects.equals(query, "")) {
                String urlString = "https://play.google.com/store/search?q=" + query;
                return openInExternalBrowser(context, urlString);
            }
        }
        return false;
    }

    /**
     * Any exception is logged and reported as false rather than thrown.
     */
    public static boolean openInExternalBrowser(Context context, String urlString) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.e("외부 브라우저 열기 실패 " + e.getMessage());
            return false;
        }
    }

    /**
     * Tries a view intent for uri; only if no activity takes it does it read the id query
     * parameter and open the store's web details page for that package. For a details link with
     * id=x.y, the fallback page ends in details?id=x.y. A URI without id returns false, and an
     * opaque URI, whose query cannot be read, throws here, is caught and returns false.
     */
    public static boolean launchWithFallback(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                String packageName = uri.getQueryParameter("id");
                if (packageName == null) {
                    Logger.e("packagename is null " + e.getMessage());
                    return false;
                }
                String webUrl = "https://play.google.com/store/apps/details?id=" + packageName;
                return openInExternalBrowser(context, webUrl);
            } catch (Exception ex) {
                Logger.e("packagename " + ex.getMessage());
            }
            return false;
        }
    }

    /**
     * Returns the largest multiple of unit that does not exceed totalCount, found by counting up
     * from one times unit. For unit 3 and totalCount 10 the steps are 3, 6 and 9, 12 stops the
     * loop, and 9 is returned. When totalCount is below unit, the result is 0.
     */
    public static int multipleWithinLimit(int unit, float totalCount) {
        int multiple = 0;
        int start = 1;

        while (true) {
            int result = unit * start;
            if (!(result <= totalCount)) break;

            multiple = result;
            Logger.d("maxSize : " + totalCount);
            Logger.d("start : " + start);
            Logger.d("result : " + result);
            start++;
        }

        return multiple;
    }

    /**
     * True for null, empty or whitespace-only text, so "  " counts as blank.
     */
    public static boolean isBlank(String s) {
        return s == null || s.isEmpty() || s.trim().isEmpty();
    }
}
