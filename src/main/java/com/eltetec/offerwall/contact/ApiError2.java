/*
 * Holds an error from the offerwall's server calls as a numeric code, a message and an optional
 * extra string. The two- and three-argument constructors take the code and message that the server
 * sent. The Context constructor is for the locally set codes 1001 and 1002, and it fills their
 * message from string resources. The three predicates test the code passed to them, not the
 * object's own code, so they can be called on any instance.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;

import com.eltetec.offerwall.R;

public class ApiError2 {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_11 = 11;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_29 = 29;
    public static final int CODE_71 = 71;
    public static final int CODE_88 = 88;
    public static final int CODE_99 = 99;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1008 = 1008;
    public static final int CODE_9999 = 9999;

    private int code;
    private String message;
    private String extra;

    /**
     * Leaves code 0 and message and extra null until the setters fill them.
     */
    public ApiError2() {

    }

    /**
     * Returns true for thirteen codes: 1 to 5, 11, 21 to 23, 29, 71, 88 and 99. The locally set
     * codes 1001, 1002, 1008 and 9999 all return false.
     */
    public boolean isKnownCode(int code) {
        return code == CODE_1 ||
                code == CODE_2 ||
                code == CODE_3 ||
                code == CODE_4 ||
                code == CODE_5 ||
                code == CODE_11 ||
                code == CODE_21 ||
                code == CODE_71 ||
                code == CODE_22 ||
                code == CODE_23 ||
                code == CODE_29 ||
                code == CODE_88 ||
                code == CODE_99;
    }

    public boolean isCode21To23(int code) {
        return code == CODE_21 ||
                code == CODE_22 ||
                code == CODE_23;
    }

    public boolean isCode11(int code) {
        return code == CODE_11;
    }

    public ApiError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiError2(int code, String message, String extra) {
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    /**
     * Only 1001 and 1002 get a message. For example, new ApiError2(context, 9999) has code 9999,
     * and getMessage() returns null.
     */
    public ApiError2(Context context, int code) {
        this.code = code;
        if (code == CODE_1001) {
            setMessage(context.getString(R.string.eltetec_offerwall_network_error));
        } else if (code == CODE_1002) {
            setMessage(context.getString(R.string.eltetec_offerwall_json_error));
        }
    }

    public String getExtra() {
        return extra;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
