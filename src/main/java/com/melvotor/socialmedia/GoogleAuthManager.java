/*
 * Runs Google Sign-In through a GoogleApiClient and reports results to an optional AuthCallback
 * listener. setApiClient must be called before signIn, signOut or silentSignIn, because each one
 * uses the client. signIn starts the sign-in activity with request code 128, and the host activity
 * must pass its results to onActivityResult, which hands the account or a failure message to the
 * listener. signIn and signOut need an already connected client. Otherwise they start connecting
 * and report a retry failure right away rather than waiting. signOut either signs out or revokes
 * access, and reports the outcome asynchronously.
 */
package com.melvotor.socialmedia;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.melvotor.utils.Logger;

public class GoogleAuthManager {
    /**
     * onSuccess receives the signed-in account after sign-in, but null after a successful sign-out
     * or revoke.
     */
    public interface AuthCallback {
        void onSuccess(GoogleSignInAccount account);
        void onFailure(String errorMsg);
    }

    public static final String TAG="GoogleAuthManager";
    private Activity activity = null;
    /**
     * Optional: every notification checks it for null first, so with no listener, outcomes are
     * only logged.
     */
    private AuthCallback listener = null;

    private GoogleApiClient apiClient = null;

    public GoogleAuthManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns an account only when the silent result is already available. A pending result gives
     * null without waiting, and the listener is not told.
     */
    public GoogleSignInAccount silentSignIn() {
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(apiClient);
        if (opr.isDone()) {
            GoogleSignInResult result =opr.get();
            return result.getSignInAccount();
        }
        return null;
    }

    public void setListener(AuthCallback listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Results for any other request code are ignored, so the host can forward all of its activity
     * results here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 128 is the request code used when starting the Google sign-in activity
        if (requestCode == 128) {
            // Missing data, a null result and an unsuccessful result all end the same way: an
            // error log and the same failure message.
            if (data == null) {
                Logger.logDebug(TAG, "Google:onError");
                if (listener != null)
                    listener.onFailure("로그인이 정상적으로 처리되지 않았습니다.");
                return;
            }

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result == null) {
                Logger.logDebug(TAG, "Google:onError");
                if (listener != null)
                    listener.onFailure("로그인이 정상적으로 처리되지 않았습니다.");
                return;
            }

            if (result.isSuccess()) {
                Logger.logDebug(TAG, "Google:onSuccess");
                if (listener != null) {
                    GoogleSignInAccount account = result.getSignInAccount();
                    listener.onSuccess(account);
                }
            } else {
                Logger.logDebug(TAG, "Google:onError");
                if (listener != null)
                    listener.onFailure("로그인이 정상적으로 처리되지 않았습니다.");
            }
        }
    }

    public void setApiClient(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Launches with the activity passed in, not the one held by the field.
     */
    public void signIn(Activity activity) {
        // This covers both a disconnected and a still-connecting client. connect is called only
        // when not already connecting, and the caller gets an immediate retry failure; a later
        // call can proceed once the client is connected.
        if (!apiClient.isConnected() || apiClient.isConnecting()) {
            if (!apiClient.isConnecting())
                apiClient.connect();
            if (listener != null) {
                String msg = String.format("%s 정상적으로 처리되지 않았습니다.\n잠시 후 다시 시도해주세요.", "로그인이");
                listener.onFailure(msg);
            }
            return;
        }

        if (apiClient != null)
            apiClient.clearDefaultAccountAndReconnect();

        Intent intent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        activity.startActivityForResult(intent, 128);
    }

    /**
     * leave true revokes access and false only signs out. notifyListener false suppresses every
     * callback, including the not-connected failure.
     */
    public void signOut(final boolean leave, final boolean notifyListener) {
        if (!apiClient.isConnected() || apiClient.isConnecting()) {
            if (!apiClient.isConnecting())
                apiClient.connect();
            if (notifyListener && listener != null) {
                // leave picks the subject of the message, so it names either withdrawal or logout.
                String msg = String.format("%s 정상적으로 처리되지 않았습니다.\n잠시 후 다시 시도해주세요.", leave ? "회원탈퇴가" : "로그아웃이");
                listener.onFailure(msg);
            }
            return;
        }

        if (!leave) {
            Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    // A failed status is reported to the listener as a failure.
                    if (status.isSuccess()) {
                        Logger.logDebug(TAG, "Google:logout success");
                        if (notifyListener && listener != null)
                            listener.onSuccess(null);
                    } else {
                        Logger.logDebug(TAG, "Google:logout error");
                        if (notifyListener && listener != null)
                            listener.onFailure(String.format("%s 정상적으로 처리되지 않았습니다.\n잠시 후 다시 시도해주세요.", "로그아웃이"));
                    }
                }
            });
        } else {
            // Handled like sign-out: success passes a null account, and failure sends the
            // withdrawal failure message.
            Auth.GoogleSignInApi.revokeAccess(apiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    if (status.isSuccess()) {
                        Logger.logDebug(TAG, "Google:logout and leave success");
                        if (notifyListener && listener != null)
                            listener.onSuccess(null);
                    } else {
                        Logger.logDebug(TAG, "Google:logout and leave error");
                        if (notifyListener && listener != null)
                            listener.onFailure(String.format("%s 정상적으로 처리되지 않았습니다.\n잠시 후 다시 시도해주세요.", "회원탈퇴가"));
                    }
                }
            });
        }
    }
}
