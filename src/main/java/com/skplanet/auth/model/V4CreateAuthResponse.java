package com.skplanet.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to creating an auth: the session token issued for the identifier.
 */
public class V4CreateAuthResponse {

    @SerializedName("token")
    private String token = null;

    public String getToken() {
        return token;
    }
}
