/*
 * Base for the search result types: it stores the result code as a string beside a message, and
 * turns them into an int code, a message that is never null and a token-expiry check.
 */
package com.melvotor.adapter.search.rsearch;

import android.text.TextUtils;

import com.pritabex.melvotor.Marker;

public class SearchResponse implements Marker {
    private String result_code;
    private String result_msg;

    /**
     * A null or non-numeric code, such as "OK", makes parseInt throw and yields -1; "900" yields
     * 900.
     */
    public int getResultCode() {
        try {
            return Integer.parseInt(result_code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
    public String getResultMessage() {
        if (TextUtils.isEmpty(result_msg)) {
            return "";
        }
        return result_msg;
    }
    /**
     * True only for a parsed code of exactly 900; an unparsable code gives -1 and so false.
     */
    public boolean isTokenExpired() {
        return getResultCode() == 900;
    }

    public void setResult(int code, String msg) {
        setResultCode(code);
        setResultMessage(msg);
    }
    public void setResultCode(int code) {
        result_code = String.format("%d", code);
    }
    public void setResultMessage(String msg) {
        result_msg = msg;
    }
}
