/*
 * Common result part of server responses: the code is kept as text and parsed on each read, and
 * the message is never returned as null.
 */
package com.melvotor.adapter.search.rsearch;

import android.text.TextUtils;

import com.pritabex.melvotor.NaviObj;

public class ResBase implements NaviObj {
    private String result_code = null;
    private String result_msg = null;

    protected void setResultCode(int result_code) {
        this.result_code = String.format("%d", result_code);
    }

    protected void setResultMessage(String msg) {
        this.result_msg = msg;
    }

    protected void setResult(int code, String msg) {
        setResultCode(code);
        setResultMessage(msg);
    }

    /**
     * Returns -1 when the code was never set, because Integer.parseInt throws
     * NumberFormatException for null as well as for non-numeric text.
     */
    public int getResultCode() {
        try {
            return Integer.parseInt(this.result_code);
        } catch (NumberFormatException e) {
        }
        return -1;
    }

    public String getResultMessage() {
        if (TextUtils.isEmpty(this.result_msg)) {
            return "";
        }
        return this.result_msg;
    }

    /**
     * True only for code 900; an unset code reads as -1 and is never treated as expired.
     */
    public boolean isTokenExpired() {
        return getResultCode() == 900;
    }
}
