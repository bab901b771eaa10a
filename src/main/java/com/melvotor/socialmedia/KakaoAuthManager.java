/*
 * Runs Kakao login, logout and unlink against the SDK's shared current Session and UserManagement.
 * init must come before signIn, because it builds the session callback that signIn registers and
 * onDestroy later removes. signIn restarts the session through KakaoTalk, and the host activity
 * must forward its results to onActivityResult for the login to complete. Logout and unlink hand
 * this manager and the showError flag to their callbacks.
 */
package com.melvotor.socialmedia;

import android.app.Activity;
import android.content.Intent;

import com.melvotor.utils.Logger;
import com.kakao.auth.AuthType;
import com.kakao.auth.Session;
import com.kakao.usermgmt.UserManagement;

import unnamed.KakaoLogoutCallback;
import unnamed.KakaoSessionCallback;
import unnamed.KakaoUnlinkCallback;

public class KakaoAuthManager  {

    public static final String TAG = "KakaoAuthManager";

    // [ = Fields =======================================================================

    private Activity activity = null;
    /**
     * Null until init; other classes read it through getListener.
     */
    private KakaoAuthManager$KakaoAuthListener listener = null;
    private KakaoSessionCallback sessionCallback = null;

    // Returns the listener registered on the given manager
    public static KakaoAuthManager$KakaoAuthListener getListener(KakaoAuthManager manager) {
        return manager.listener;
    }

    // [ = Constructors =================================================================

    public KakaoAuthManager(Activity activity) {
        this.activity = activity;
    }

    public void init(KakaoAuthManager$KakaoAuthListener listener) {
        this.listener = listener;
        this.sessionCallback = new KakaoSessionCallback(this, (byte) 0);
    }

    // [ = Methods ======================================================================

    public void initActivity(Activity activity) {
        this.activity = activity;
    }

    public void signIn(Activity activity) {
        Session.getCurrentSession().addCallback(sessionCallback);
        // Closing an already open session first makes each sign-in a fresh login.
        if (Session.getCurrentSession().isOpened()) {
            Session.getCurrentSession().close();
        }
        Session.getCurrentSession().open(AuthType.KAKAO_TALK, activity);
    }

    public void signOut(boolean showError) {
        UserManagement.getInstance().requestLogout(new KakaoLogoutCallback(this, showError));
    }

    public void unlink(boolean showError) {
        UserManagement.getInstance().requestUnlink(new KakaoUnlinkCallback(this, showError));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // True only when the result belongs to the Kakao session; other results pass through
        // without a log.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            Logger.logDebug(TAG, "Kakao:onActivityResult:success");
        }
    }

    public void onDestroy() {
        Logger.logDebug(TAG, "Kakao:onDestroy");
        // Removes the same instance signIn added, so the shared session stops calling back into
        // this manager.
        Session.getCurrentSession().removeCallback(sessionCallback);
    }

}
