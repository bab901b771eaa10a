/*
 * Receives united-login outcomes: member info or null through onResult, and a message with a code
 * through onError, each tagged by request type.
 */
package com.melvotor.socialmedia;

import com.melvotor.socialmedia.data.TWUnitedLoginInfo;

public interface UnitedLoginCallback {
    public void onResult(@org.jetbrains.annotations.Nullable TWUnitedLoginInfo twUnitedLoginInfo, int apiCode);
    public void onError(@org.jetbrains.annotations.NotNull String errorMsg, int apiCode, int errorCode);
}
