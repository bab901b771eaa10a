/*
 * Coordinates sign-in for the app. It wires Kakao, Google and a united-member helper to callbacks,
 * sends the token each one returns to the server through RequestEngine, and stores the resulting
 * account, profile and agent key in PreferenceManager2. init2 has to run before the login and
 * logout entry points, because it creates the three helpers those methods call. A login starts in
 * loginWithType, which resets the provider session. The provider callback then calls
 * requestSnsLogin with a token, or, when no account comes back, calls requestAgentLogin or
 * requestSignOut depending on the shared manualLogin flag. Outcomes reach callers through four
 * listener interfaces, and isLoggedIn and getSnsType treat incomplete stored data as logged out
 * and wipe it.
 */
package com.melvotor.socialmedia;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.advertisement.AirAdSkpManager;
import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.databuilder.userpoints.UserPointManager;
import com.melvotor.kt.userpoint.FormatUtils;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.socialmedia.data.SnsAccount;
import com.melvotor.socialmedia.data.SnsCheckRequest;
import com.melvotor.socialmedia.data.SnsLogoutRequest;
import com.melvotor.socialmedia.data.SnsLoginRequest;
import com.melvotor.socialmedia.data.SnsMigrationRequest;
import com.melvotor.socialmedia.data.SnsSignOutRequest;
import com.melvotor.socialmedia.data.TWUnitedLoginInfo;
import com.melvotor.socialmedia.data.UserProfile2;
import com.melvotor.utils.Logger;
import com.melvotor.utils.PreferenceManager2;
import com.kakao.sdk.user.model.User;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class SocialMediaManager {
    private static final String TAG = "SocialMediaManager";
    public static final String MSG_LOGIN_NOT_PROCESSED = "로그인이 정상적으로 처리되지 않았습니다.";
    public static final String MSG_REQUEST_EXPIRED = "만료된 요청입니다.\n확인 후 다시 시도해주세요.";
    public static final String MSG_PROCESS_FAILED_FORMAT = "%s 정상적으로 처리되지 않았습니다.\n잠시 후 다시 시도해주세요.";
    /**
     * Shared instance. It is volatile so the double-checked lock in getInstance publishes a fully
     * built object to other threads.
     */
    private static volatile SocialMediaManager instance = null;

    /**
     * Result codes compared against server responses. ALREADY_TW's 889 is matched in
     * requestUnitedLogin to route the caller to onAlreadyRegistered.
     */
    public enum LoginErrorCode {
        LOGIN_FAIL(888),
        ALREADY_TW(889);
        private int code;
        LoginErrorCode(int code) {
            this.code = code;
        }
        public int getCode() {
            return code;
        }
    }

    /**
     * Receives the outcome of requestSnsLogin and of provider errors. isKakao is true for Kakao
     * helper errors and for non-zero server result codes from requestSnsLogin, and false for
     * Google errors, agent-login errors, parse failures and request failures.
     */
    public interface LoginListener {
        void onLoginError(String errorMsg, boolean isKakao);
        void onLoginSuccess(boolean bShowConfirm);
    }

    /**
     * Notified when an attempt ends without a server login. requestAgentLogin reports onSuccess on
     * every path, and provider or agent-login errors report onFailure with the message.
     */
    public interface LoginResultListener {
        void onSuccess();
        void onFailure(String errorMsg);
    }

    /**
     * Receives the result of requestSignOut: onSuccess for result code 0, onFailure with the
     * server error text and the code otherwise.
     */
    public interface LogoutListener {
        void onSuccess();
        void onFailure(String errorMsg);
    }

    /**
     * Drives the united-member flow. requestUnitedLogin chooses onNewMember or
     * onAlreadyRegistered, requestUnitedMemberInfo ends in onLoginSuccess, and the failure paths
     * of both, plus the 148 callbacks in init2, go to onError with a numeric code.
     */
    public interface UnitedLoginListener {
        void onError(String message, int errorCode);
        void onNewMember(final TWUnitedLoginInfo twUnitedLoginInfo);
        void onAlreadyRegistered(final TWUnitedLoginInfo twUnitedLoginInfo);
        void onLoginSuccess();
    }

    private Activity activity = null;
    /**
     * Set by startSignOut. requestAgentLogin consumes it once, resetting it and reporting success
     * without making its server call.
     */
    private boolean signOutRequested = false;
    /**
     * Button flag from the most recent loginWithType call. It is forwarded in both the sign-out
     * request and the agent request.
     */
    private boolean buttonFlag = false;
    /**
     * True while a user-started login is running. It makes loginWithType use unlink and web-login
     * calls, and makes an empty provider result lead to requestSignOut instead of
     * requestAgentLogin. It is cleared on provider errors and after a parsable sign-out response.
     */
    private boolean manualLogin = false;
    private LoginListener loginListener = null;
    private LoginResultListener loginResultListener = null;
    private LogoutListener logoutListener = null;
    private UnitedLoginListener unitedLoginListener = null;

    /**
     * Provider helpers created in init2. The start, sign-out and account methods below dereference
     * them without a null check, so init2 must have run first.
     */
    private GoogleAuthManager googleLoginManager = null;
    private KakaoLoginManager kakaoLoginManager = null;
    private TwUnitedLoginManager unitedLoginManager = null;

    /**
     * Lazily creates and returns the shared manager; the second null check inside the lock keeps
     * two racing threads from each building one.
     */
    public static SocialMediaManager getInstance() {
        if (instance == null) {
            synchronized (SocialMediaManager.class) {
                if (instance == null) {
                    instance = new SocialMediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Binds the manager to an Activity and builds each provider helper on first call. Later calls
     * rebind the united and Google helpers to the new Activity, while the Kakao helper keeps the
     * Activity it was created with. The callbacks close over this manager's fields, so listeners
     * set later are still seen.
     */
    public void init2(Activity activity) {
        Logger.logFormatInfo(TAG, "init() called from %s", activity.getLocalClassName());
        this.activity = activity;

        // 저장된 표시 이름 값 제거
        if (PreferenceManager2.getInstance().contains("keySocialMediaDisplayName"))
            PreferenceManager2.getInstance().remove("keySocialMediaDisplayName");

        if (unitedLoginManager == null) {
           // 147: 에이전트 로그인 요청, 148: 통합회원 정보 요청
           unitedLoginManager = new TwUnitedLoginManager(activity, new UnitedLoginCallback() {

               // Agent-login errors (147) reach both login listeners and end manual mode.
               // Member-info errors (148) go only to unitedLoginListener, with the helper's error
               // code.
               @Override
               public void onError(@org.jetbrains.annotations.NotNull String message, int errorType, int errorCode) {
                   if (errorType == 147) {
                       if (loginListener != null)
                           loginListener.onLoginError(message, false);
                       if (loginResultListener != null)
                           loginResultListener.onFailure(message);
                       // 오류 발생 시
                       manualLogin = false;
                   } else if (errorType == 148) {
                       // 통합회원 연동 실패
                       unitedLoginListener.onError(message, errorCode);
                   }
               }

               @Override
               public void onResult(@org.jetbrains.annotations.Nullable TWUnitedLoginInfo twUnitedLoginInfo, int apiCode) {
                   // A 147 result with a member logs in through requestSnsLogin as type "u", using
                   // member_cd as the token and member_id as both id and nickname. No member takes
                   // the same fallback as the other providers' cancel paths. A 148 result goes on
                   // to the link check, and a null one there reports 999.
                   if (apiCode == 147) {
                       if (twUnitedLoginInfo != null) {
                           requestSnsLogin("u",
                                   twUnitedLoginInfo.getMember_cd(),
                                   twUnitedLoginInfo.getMember_id(),
                                   twUnitedLoginInfo.getMember_id());
                       } else {
                           if (!manualLogin)
                               requestAgentLogin();
                           else
                               requestSignOut();
                       }
                   } else if (apiCode == 148) {
                       // 사용자 정보
                       if (twUnitedLoginInfo != null)
                           requestUnitedLogin(twUnitedLoginInfo);
                       else
                           unitedLoginListener.onError(
                                   String.format("%s (%d)", SocialMediaManager.this.activity.getString(R.string.common_agent_server_error), 999),
                                   999);
                   }
               }
           });
        } else {
            // Keeps the existing helper and its callback, only pointing it at the current
            // Activity.
            unitedLoginManager.setActivity(activity);
        }

        if (kakaoLoginManager == null) {
            kakaoLoginManager = new KakaoLoginManager(activity, new KakaoAuthCallback() {

                @Override
                public void onSuccess(@NonNull String message) {
                    // The access token is handed on to fetchUserInfo, whose result comes back
                    // through onUserInfo.
                    kakaoLoginManager.fetchUserInfo(message);
                }

                // Kakao cancellation: an automatic attempt continues without login through
                // requestAgentLogin, while a manual one asks the server to sign out.
                @Override
                public void onCancel() {
                    if (!manualLogin) {
                        requestAgentLogin();
                    } else {
                        requestSignOut();
                    }
                }

                @Override
                public void onUserInfo(User user, @NonNull String accessToken) {
                    // Without a user object the token is still sent, with an empty id and email.
                    // Otherwise the id is turned into text, and the email is used only when the
                    // account exposes one. An empty email later makes the nickname fall back to
                    // the provider label text.
                    if (user == null) {
                        requestSnsLogin("k2", accessToken, "", "");
                    } else {
                        String strId = "";
                        String strEmail = "";
                        if (user.getId() != null)
                            strId = String.format("%s", user.getId());
                        if (user.getKakaoAccount() != null && user.getKakaoAccount().getEmail() != null)
                            strEmail = user.getKakaoAccount().getEmail();
                        requestSnsLogin("k2", accessToken, strId, strEmail);
                    }
                }

                // Reports to both listeners with isKakao true and ends manual mode, so a later
                // empty result goes back to the agent path.
                @Override
                public void onError(@NonNull String errorMessage) {
                    if (loginListener != null)
                        loginListener.onLoginError(errorMessage, true);
                    if (loginResultListener != null)
                        loginResultListener.onFailure(errorMessage);
                    manualLogin = false;
                }
            });
        }

        // Created once with its listener attached, so later init2 calls only swap the Activity.
        if (googleLoginManager == null) {
            googleLoginManager = new GoogleAuthManager(activity);
            googleLoginManager.setListener(new GoogleAuthManager.AuthCallback() {
                @Override
                public void onSuccess(GoogleSignInAccount account) {
                   // A signed-in account sends its ID token, id and email to requestSnsLogin. A
                   // null account takes the same fallback as the Kakao cancel path.
                   if (account != null) {
                        String strToken = account.getIdToken();
                        String strId = account.getId();
                        String strEmail = account.getEmail();
                       requestSnsLogin("g", strToken, strId, strEmail);
                   } else {
                       if (!manualLogin)
                           requestAgentLogin();
                       else
                           requestSignOut();
                   }
                }

                @Override
                public void onFailure(String message) {
                    // Unlike Kakao errors, Google failures pass isKakao as false.
                    if (loginListener != null)
                        loginListener.onLoginError(message, false);
                    if (loginResultListener != null)
                        loginResultListener.onFailure(message);

                    // 오류 발생 시
                    manualLogin = false;
                }
            });
        } else {
            googleLoginManager.setActivity(activity);
        }
    }

    // manualLogin: 수동로그인 수행 여부
    public void startManualLogin(String snsType, boolean flag) {
        // Set before delegating, so provider callbacks choose sign-out over agent login when no
        // account is returned.
        manualLogin = true;
        loginWithType(snsType, flag);
    }

    public void requestUnitedMemberLogin(final TWUnitedLoginInfo twUnitedLoginInfo) {
        // On success this replaces the stored account with the united one and logs out of the
        // previous provider.
        requestUnitedMemberInfo(twUnitedLoginInfo);
    }

    public void startUnitedLogin(Activity activity) {
        // Needs init2 to have created unitedLoginManager; this call throws if it has not.
        unitedLoginManager.startAppLogin(activity);
    }

    public void loginWithUnitedInfo(TWUnitedLoginInfo twUnitedLoginInfo) {
        // Performs the same server login as the 147 result path, taking the token and ids from the
        // given info.
        requestSnsLogin("u",
                twUnitedLoginInfo.getMember_cd(),
                twUnitedLoginInfo.getMember_id(),
                twUnitedLoginInfo.getMember_id());
    }

    public void signOutUnited(Activity activity) {
        unitedLoginManager.startWebLogin(activity);
    }

    /**
     * Stores the button flag, then has the helper for the given type end its current session.
     * Automatic mode uses logout or app-login calls, and manual mode uses unlink or web-login
     * calls. What follows depends on the callbacks wired in init2. Unknown types do nothing.
     */
    public void loginWithType(String snsType, boolean flag) {
        buttonFlag = flag;
        switch (snsType) {
            case "k2":
            case "k":
                if (!manualLogin)
                    kakaoLoginManager.logout(true);
                else
                    kakaoLoginManager.unlink(true);
                break;
            case "g":
                // Google takes manualLogin as an argument instead of branching here.
                googleLoginManager.signOut(manualLogin, true);
                break;
            case "u":
                if (!manualLogin)
                    unitedLoginManager.reportAppLoginCompleted(true);
                else
                    unitedLoginManager.reportWebLoginCompleted(true);
                break;
            default:
                break;
        }
    }

    /**
     * Ends the provider session for the given type, passing false where loginWithType passes true.
     * requestUnitedMemberInfo calls it for the previously stored type before switching accounts.
     */
    public void logoutWithType(String snsType) {
        switch (snsType) {
            case "k2":
            case "k":
                kakaoLoginManager.unlink(false);
                break;
            case "g":
                googleLoginManager.signOut(true, false);
                break;
            case "u":
                unitedLoginManager.reportWebLoginCompleted(false);
                break;
            default:
                break;
        }
    }

    // 인증취소 + 로그인 없이 사용
    public void startSignOut(String snsType) {
        // Set before the provider call, so that if its result reaches requestAgentLogin, success
        // is reported without a server request. Stored account data is cleared right away rather
        // than in a callback.
        signOutRequested = true;
        loginWithType(snsType, false);
        SocialMediaManager.getInstance().clearSnsPreferences();
    }

    /**
     * Optionally syncs recent destinations on the calling thread, then runs the points sync on a
     * new thread. Completion arrives on the handler as an empty message with what 0.
     */
    public void refreshUserDataAsync(boolean bRefreshMySet, Activity activity, Handler handler) {
        if (bRefreshMySet) {
            // 최근정보 간단정보 갱신
            RecentDestinations.getInstance().syncFromServer();
        }
        new Thread(() -> fetchUserPointsAndNotify(activity, handler)).start();
    }

    /**
     * Runs on the worker thread. The post moves the preference check and the completion message
     * back to the handler's thread.
     */
    private static void fetchUserPointsAndNotify(Activity activity, Handler handler) {
        new UserPointManager().syncFromServer(activity, PathUtils.getPathByKey(PrefKeys.StoragePathKey.INAVIDATA.getValue()), -1L);
        handler.post(() -> checkBackupAndFinish(handler));
    }

    private static void checkBackupAndFinish(Handler handler) {
        // A backup time is recorded only when the stored reg flag is "s". A missing flag defaults
        // to "m" and skips it.
        if (TextUtils.equals(PreferenceManager2.getInstance().getString("keySocialMediaRegFlag", "m"), "s")) {
            getInstance().saveBackupTime();
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Forwards every result to each helper that exists, without filtering by request code here.
     */
    public void onActivityResult(int reqCode, int resCode, Intent intent) {
        if (unitedLoginManager != null) {
            unitedLoginManager.onActivityResult(reqCode, resCode, intent);
        }
        if (googleLoginManager != null) {
            googleLoginManager.onActivityResult(reqCode, resCode, intent);
        }
    }

    /**
     * Drops the login and login-result listeners; the logout and united listeners stay set.
     */
    public void clearListeners() {
        loginListener = null;
        loginResultListener = null;
    }

    /**
     * Removes the account, token, id, masked name, agent key, reg flag, backup time and total
     * distance. Because the type key is removed, isLoggedIn returns false afterwards.
     */
    public void clearSnsPreferences() {
        PreferenceManager2.getInstance().remove("keySocialMediaType");
        PreferenceManager2.getInstance().remove("keySocialMediaToken");
        PreferenceManager2.getInstance().remove("keySocialMediaUid");
        PreferenceManager2.getInstance().remove("keySocialMediaDisplayNameMask");
        PreferenceManager2.getInstance().remove("keySocialMediaAgentKey");
        PreferenceManager2.getInstance().remove("keySocialMediaRegFlag");
        PreferenceManager2.getInstance().remove("keyMySetBackupTime");
        PreferenceManager2.getInstance().remove("keySetMySetTotalDistance");
    }

    public void onStop() {
    }

    /**
     * Stores the current date with a fixed GMT+9 offset, whatever the device zone is, as a
     * two-digit year, month and day separated by dots.
     */
    public void saveBackupTime() {
        // 현재 날짜 얻기
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
        SimpleDateFormat formatter = new SimpleDateFormat("yy.MM.dd");
        formatter.setTimeZone(nowCal.getTimeZone());
        String strNow = formatter.format(nowCal.getTime());

        // 날짜 문자열 저장
        PreferenceManager2.getInstance().putString("keyMySetBackupTime", strNow);
    }

    /**
     * Sends the stored sns type and the current button flag to the sign-out endpoint. Result code
     * 0 means success, and any other code is reported as the common server error text followed by
     * the code in parentheses.
     */
    public void requestSignOut() {
        SnsSignOutRequest req = new SnsSignOutRequest(ApiUrl.SNS_SIGN_OUT);
        String snsType = PreferenceManager2.getInstance().getString("keySocialMediaType", "");
        req.setButtonFlag(buttonFlag);
        req.setSnsType(snsType);

        RequestEngine<String> requestHandler = new RequestEngine<String>();
        requestHandler.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String data) {
                Gson gson = new Gson();

                try {
                    SearchResponse response = gson.fromJson(data, SearchResponse.class);

                    int result = response.getResultCode();
                    if (result == 0) {
                        if (logoutListener != null)
                            logoutListener.onSuccess();
                    } else {
                        if (logoutListener != null)
                            logoutListener.onFailure(
                                    String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), result));
                    }
                    // Manual mode ends only after a parsable response; a JSON error or an HTTP
                    // failure leaves it set.
                    manualLogin = false;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failedCommand(int responseCode, String errorString) {
                if (logoutListener != null)
                    logoutListener.onFailure(
                            String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), responseCode));
            }
        });
    }

    /**
     * Posts only the provider type and token to the login endpoint. The id and email are used
     * locally, and only after a zero result code.
     */
    private void requestSnsLogin(final String strSnsType, final String strSnsToken,
                                 final String strSnsId, final String strSnsEmail) {
        SnsLoginRequest req = new SnsLoginRequest(ApiUrl.SNS_LOGIN);

        req.setSnsType(strSnsType);
        req.setToken(strSnsToken);

        RequestEngine<String> requestHandler = new RequestEngine<String>();
        requestHandler.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String data) {
                Gson gson = new Gson();
                try {
                    UserProfile2 userProfile = gson.fromJson(data, UserProfile2.class);
                    int result = userProfile.getResultCode();
                    if (result == 0) {
                        String strAgentKey = userProfile.getSnsKey();
                        // The email becomes the nickname. When it is empty, the nickname is the
                        // provider label plus a logging-in suffix, so type "g" produces the Google
                        // label followed by that text.
                        String strOrgNickname = strSnsEmail;
                        String strNickname = "";
                        if (!TextUtils.isEmpty(strOrgNickname)) {
                            strNickname = strOrgNickname;
                        } else {
                            strNickname = String.format("%s 로그인 중", getSnsDisplayName(strSnsType));
                        }
                        boolean bShowConfirm = userProfile.getSnsRegPopUpFlag();
                        // Account, profile fields, user settings, total distance and agent key are
                        // all saved before the listener is told, so the listener can read them
                        // from preferences.
                        saveSnsAccount(strSnsType, strSnsToken, strSnsId, strNickname);
                        saveUserInfo(userProfile);
                        PreferenceManager2.getInstance().applyUserSetting(userProfile);
                        // 누적 통계 저장
                        String totalDistanceStr = FormatUtils.formatCountShort(userProfile.getTotalDistance());
                        PreferenceManager2.getInstance().putString("keySetMySetTotalDistance", totalDistanceStr);

                        // Agent 키 저장
                        PreferenceManager2.getInstance().putString("keySocialMediaAgentKey", strAgentKey);
                        PreferenceManager2.getInstance().putBoolean2("keyTutorialLoginOnce", true);

                        // 광고 데이터 사전 fetch
                        if (loginListener != null) {
                            // Ads are preloaded only when a login listener is registered, just
                            // before onLoginSuccess passes along the server's popup flag.
                            AirAdSkpManager.preloadAds(true);
                            loginListener.onLoginSuccess(bShowConfirm);
                        }
                    } else {
                        // A non-zero server result is shown with that result code, and isKakao is
                        // passed as true.
                        if (loginListener != null)
                            loginListener.onLoginError(
                                    String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), result), true);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Malformed JSON is reported as code 999, and an HTTP failure below is
                    // reported with its response code.
                    if (loginListener != null)
                        loginListener.onLoginError(
                                String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), 999), false);
                }
            }

            @Override
            public void failedCommand(int responseCode, String errorString) {
                if (loginListener != null)
                    loginListener.onLoginError(
                            String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), responseCode), false);
            }
        });
    }

    // 전용 로그인에서는 로그인 에러처리 안하고 다음으로 넘어가도록
    private void requestAgentLogin() {
        // 로그인 에러 처리없이 다음단계로 진입
        if (signOutRequested) {
            // One-shot flag: it is reset so the next fallback makes the server call again.
            signOutRequested = false;
            if (loginResultListener != null)
                loginResultListener.onSuccess();
            return;
        }
        // Sends the stored agent key, or an empty string if none is stored, together with the
        // button flag. Whatever happens, including parse errors and request failures, the caller
        // gets onSuccess, so the app moves on without login.
        SnsLogoutRequest req = new SnsLogoutRequest();
        req.setSnsKey(PreferenceManager2.getInstance().getString("keySocialMediaAgentKey", ""));
        req.setButtonFlag(buttonFlag);

        RequestEngine<String> requestHandler = new RequestEngine<String>();
        requestHandler.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String data) {
                Gson gson = new Gson();
                try {
                    SearchResponse response = gson.fromJson(data, SearchResponse.class);

                    if (loginResultListener != null)
                        loginResultListener.onSuccess();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    if (loginResultListener != null)
                        loginResultListener.onSuccess();
                }
            }

            @Override
            public void failedCommand(int responseCode, String errorString) {
                // 혹시나 agent 오류 시 - 사유는 모름
                if (loginResultListener != null) {
                    loginResultListener.onSuccess();
                }
            }
        });
    }

    /**
     * Checks whether the member code is already linked. Code 0 means a new member, 889 means
     * already registered, and any other code is reported as an error carrying that code. Parse
     * failures and request failures report 999.
     */
    private void requestUnitedLogin(final TWUnitedLoginInfo twUnitedLoginInfo) {
        SnsCheckRequest req = new SnsCheckRequest();
        req.setSnsId(twUnitedLoginInfo.getMember_cd());
        req.setSnsType("u");

        RequestEngine<String> requestHandler = new RequestEngine<String>();
        requestHandler.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String data) {
                Gson gson = new Gson();
                try {
                    SearchResponse response = gson.fromJson(data, SearchResponse.class);
                    if (response.getResultCode() == 0) {
                        unitedLoginListener.onNewMember(twUnitedLoginInfo);
                        return;
                    } else if (response.getResultCode() == LoginErrorCode.ALREADY_TW.code) {
                        unitedLoginListener.onAlreadyRegistered(twUnitedLoginInfo);
                        return;
                    }

                    unitedLoginListener.onError(
                            String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), response.getResultCode()),
                            response.getResultCode());

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    unitedLoginListener.onError(
                            String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), 999),
                            999);
                }
            }

            @Override
            public void failedCommand(int responseCode, String errorString) {
                unitedLoginListener.onError(
                        String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), 999),
                        999);
            }
        });
    }

    /**
     * Migrates to the united account. On a zero code it first logs out of the previously stored
     * provider, then stores the united account under type "u" with member_cd as the token, plus
     * the returned agent key, overwriting the old values.
     */
    private void requestUnitedMemberInfo(final TWUnitedLoginInfo twUnitedLoginInfo) {
        SnsMigrationRequest req = new SnsMigrationRequest();
        req.setMemberCd(twUnitedLoginInfo.getMember_cd());

        RequestEngine<String> requestHandler = new RequestEngine<String>();
        requestHandler.requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String data) {
                Gson gson = new Gson();
                try {
                    SnsAccount response = gson.fromJson(data, SnsAccount.class);

                    if (response.getResultCode() == 0) {
                        // 기존 로그인 정보 로그아웃
                        String oldSnsType = PreferenceManager2.getInstance().getString("keySocialMediaType", "");
                        // The old type is read before saveSnsAccount overwrites it. An empty or
                        // unknown type makes logoutWithType do nothing.
                        logoutWithType(oldSnsType);

                        String strAgentKey = response.getSnsKey();
                        String strNickname = twUnitedLoginInfo.getMember_id();
                        if (TextUtils.isEmpty(strNickname)) {
                            strNickname = String.format("%s 로그인 중", getSnsDisplayName("u"));
                        }
                        saveSnsAccount("u", twUnitedLoginInfo.getMember_cd(), twUnitedLoginInfo.getMember_id(), strNickname);
                        // Agent 키 저장
                        PreferenceManager2.getInstance().putString("keySocialMediaAgentKey", strAgentKey);
                        unitedLoginListener.onLoginSuccess();
                    } else {
                        unitedLoginListener.onError(
                                String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), response.getResultCode()),
                                response.getResultCode());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    unitedLoginListener.onError(
                            String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), 999),
                            999);
                }
            }

            @Override
            public void failedCommand(int responseCode, String errorString) {
                unitedLoginListener.onError(
                        String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), 999),
                        999);
            }
        });
    }


    /**
     * Writes each profile field, storing an empty string for null or empty values so that a
     * previous account's value is overwritten rather than kept. The tutorial-completed flag is
     * written exactly as returned.
     */
    private void saveUserInfo(UserProfile2 userProfile) {
        if (userProfile == null) return;
        String strBirthday = userProfile.getBirthday();
        if (!TextUtils.isEmpty(strBirthday)) {
            PreferenceManager2.getInstance().putString("keySocialMediaBirthday", strBirthday);
        } else {
            PreferenceManager2.getInstance().putString("keySocialMediaBirthday", "");
        }

        String strGender = userProfile.getGender();
        if (!TextUtils.isEmpty(strGender)) {
            PreferenceManager2.getInstance().putString("keySocialMediaGender", strGender);
        } else {
            PreferenceManager2.getInstance().putString("keySocialMediaGender", "");
        }

        String strCarNum = userProfile.getCarNum();
        if (!TextUtils.isEmpty(strCarNum)) {
            PreferenceManager2.getInstance().putString("keyMyinfoCarNumber", strCarNum);
        } else {
            PreferenceManager2.getInstance().putString("keyMyinfoCarNumber", "");
        }

        String strBirthType = userProfile.getBirthDateType();
        if (!TextUtils.isEmpty(strBirthType)) {
            PreferenceManager2.getInstance().putString("keySocialMediaBirthType", strBirthType);
        } else {
            PreferenceManager2.getInstance().putString("keySocialMediaBirthType", "");
        }

        String strBirthTime = userProfile.getBirthTime();
        if (!TextUtils.isEmpty(strBirthTime)) {
            PreferenceManager2.getInstance().putString("keySocialMediaBirthTime", strBirthTime);
        } else {
            PreferenceManager2.getInstance().putString("keySocialMediaBirthTime", "");
        }

        // 회원 튜토리얼 완료 여부 체크
        boolean completion = userProfile.getTutoComplete();
        PreferenceManager2.getInstance().putBoolean2("keyTutorialCompleted", completion);
    }

    /**
     * Unlike saveUserInfo, empty values here remove the key instead of storing an empty string.
     */
    private void saveBirthdayAndGender(String birthday, String gender) {
        if (!TextUtils.isEmpty(birthday)) {
            PreferenceManager2.getInstance().putString("keySocialMediaBirthday", birthday);
        } else {
            PreferenceManager2.getInstance().remove("keySocialMediaBirthday");
        }
        if (!TextUtils.isEmpty(gender)) {
            PreferenceManager2.getInstance().putString("keySocialMediaGender", gender);
        } else {
            PreferenceManager2.getInstance().remove("keySocialMediaGender");
        }
    }

    /**
     * Stores type, token and id as given, then a masked display name that keeps the part from '@'
     * onward. A local part of three or fewer characters loses its last character, and a longer one
     * loses its last three. So a 6-character local part keeps 3 characters plus "***", and a
     * 2-character one keeps 1 plus "*".
     */
    private void saveSnsAccount(String strType, String strUserToken, String strId, String orgNickname) {
        // 소셜 미디어 정보 저장
        PreferenceManager2.getInstance().putString("keySocialMediaType", strType);
        PreferenceManager2.getInstance().putString("keySocialMediaToken", strUserToken);
        PreferenceManager2.getInstance().putString("keySocialMediaUid", strId);

        // 이메일 앞부분 마스킹 (길이 3 이하는 마지막 1자리, 초과는 마지막 3자리를 * 처리)
        String displayNameMask = "";
        try {
            // Without an '@', nothing is masked and the whole nickname is stored, which also
            // covers the label fallback text. A leading '@' leaves an empty local part, so the
            // substring throws, and the catch then leads to the unmasked nickname too.
            int emailEndIndex = orgNickname.indexOf("@");
            if (emailEndIndex > -1 && emailEndIndex < orgNickname.length()) {
                String part1 = orgNickname.substring(0, emailEndIndex);
                if (part1.length() <= 3) {
                    displayNameMask = part1.substring(0, part1.length() - 1) + "*" + orgNickname.substring(emailEndIndex);
                } else {
                    displayNameMask = part1.substring(0, part1.length() - 3) + "***" + orgNickname.substring(emailEndIndex);
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(displayNameMask))
            displayNameMask = orgNickname;
        PreferenceManager2.getInstance().putString("keySocialMediaDisplayNameMask", displayNameMask);
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setGoogleClient(GoogleApiClient apiClient) {
        // Ignored until init2 has created the Google helper.
        if (googleLoginManager == null) return;
        googleLoginManager.setApiClient(apiClient);
    }

    public void setUnitedLoginListener(UnitedLoginListener unitedLoginListener) {
        this.unitedLoginListener = unitedLoginListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLoginResultListener(LoginResultListener loginResultListener) { this.loginResultListener = loginResultListener; }

    public void startGoogleLogin(Activity a) {
        googleLoginManager.signIn(a);
    }

    public void startKakaoLogin(Activity a) {
        kakaoLoginManager.login(a);
    }

    public GoogleSignInAccount getGoogleAccount() {
        return googleLoginManager.silentSignIn();
    }

    /**
     * Maps type codes to the label used in the fallback nickname. "k" and "k2" share one label,
     * and unknown codes give an empty string, so the fallback text then starts with a space.
     */
    public String getSnsDisplayName(String snsType) {
        String snsDisplayNameStr = "";
        switch (snsType) {
            case "k":
            case "k2":
                snsDisplayNameStr = "Kakao 계정";
                break;
            case "f":
                snsDisplayNameStr = "Facebook 계정";
                break;
            case "g":
                snsDisplayNameStr = "Google 계정";
                break;
            case "u":
                snsDisplayNameStr = "ExampleCorp 통합회원";
                break;
            default:
                snsDisplayNameStr = "";
                break;
        }
        return snsDisplayNameStr;
    }

    /**
     * Returns the stored type. An empty type is treated as logged out and clears every account
     * preference as a side effect.
     */
    public String getSnsType() {
        String strResult = PreferenceManager2.getInstance().getString("keySocialMediaType", "");
        if (strResult.equals("")) {
            clearSnsPreferences();
        }
        return strResult;
    }

    /**
     * Logged in only if type, token, id and masked name are all non-empty. The first empty one
     * found clears every account preference before returning false, so a partial record never
     * outlives this check.
     */
    public boolean isLoggedIn() {
        // 공백이면 로그인 데이터 없음
        if (TextUtils.isEmpty(PreferenceManager2.getInstance().getString("keySocialMediaType", ""))) {
            clearSnsPreferences(); // 사전 검증에서 데이터 클리어 진행
            return false;
        } else if (TextUtils.isEmpty(PreferenceManager2.getInstance().getString("keySocialMediaToken", ""))) {
            clearSnsPreferences(); // 사전 검증에서 데이터 클리어 진행
            return false;
        }  else if (TextUtils.isEmpty(PreferenceManager2.getInstance().getString("keySocialMediaUid", ""))) {
            clearSnsPreferences(); // 사전 검증에서 데이터 클리어 진행
            return false;
        }  else if (TextUtils.isEmpty(PreferenceManager2.getInstance().getString("keySocialMediaDisplayNameMask", ""))) {
            clearSnsPreferences(); // 사전 검증에서 데이터 클리어 진행
            return false;
        }
        return true;
    }
}
