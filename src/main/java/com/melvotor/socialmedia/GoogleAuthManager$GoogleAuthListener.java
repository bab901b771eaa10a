/*
 * Receives a Google sign-in outcome: the account on success, a message otherwise.
 */
package com.melvotor.socialmedia;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface GoogleAuthManager$GoogleAuthListener {

    void onSuccess(GoogleSignInAccount account);
    void onFailure(String msg);

}
