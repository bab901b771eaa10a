/*
 * Carries one message between modules as a mutable set of fields: a MainMessageType code, five int
 * values, three strings, two flags, an optional Bundle and a module number from the MSG_
 * constants. Senders fill it through the setters and receivers read it back through the getters;
 * nothing checks that the fields agree with each other. toString turns the module number into a
 * label and then lists the code and every value and string, giving one log line per message.
 */
package com.pritabex.melvotor;

import android.os.Bundle;

public class MainMessage {
    /**
     * Says what the message asks for; it stays null until setCode or the MainMessageType overload
     * of setMsgType assigns it.
     */
    public MainMessageType code;

    public int value1 = 0;
    public int value2 = 0;
    public int value3 = 0;
    public int value4 = 0;
    public int value5 = 0;
    public boolean active = false;
    /**
     * Module number, meant to hold one of the MSG_ constants; its default of 0 matches none of
     * them, so an unset message prints as MSG_UNKNOWN.
     */
    public int msgType;
    public String str1 = null;
    public String str2 = null;
    public String str3 = null;
    public boolean enabled = false;

    public Bundle extras = null;

    /**
     * Module numbers 1 to 7, stored in msgType and decoded by toString.
     */
    public static final int MSG_MMC = 1;
    public static final int MSG_GUIDANCE = 2;
    public static final int MSG_DISPLAY = 3;
    public static final int MSG_RP = 4;
    public static final int MSG_SEARCH = 5;
    public static final int MSG_MAIN = 6;
    public static final int MSG_EXT_APP = 7;

    public Bundle getExtras() {
        return extras;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public MainMessageType getCode() {
        return code;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
    }

    public int getValue4() {
        return value4;
    }

    public int getValue5() {
        return value5;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }

    public String getStr3() {
        return str3;
    }

    public boolean isActive() {
        return active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCode(MainMessageType code) {
        this.code = code;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    public void setValue5(int value5) {
        this.value5 = value5;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /** Callers that pass a MainMessageType to setMsgType are setting the code. */
    public void setMsgType(MainMessageType code) {
        this.code = code;
    }

    /** The module number (MSG_DISPLAY ...) under the name some callers use. */
    public void setReqModule(int msgType) {
        this.msgType = msgType;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    @Override
    public String toString() {
        StringBuilder returnStr = new StringBuilder();
        // Any msgType outside 1 to 7 gets the default label. Example: msgType 3 and value1 5, with
        // everything else at its default, gives a line starting MSG_DISPLAY: null, MsgVal1: 5.
        switch (msgType) {
            case MSG_MMC:
                returnStr.append("MSG_MMC: ");
                break;
            case MSG_GUIDANCE:
                returnStr.append("MSG_GUIDANCE: ");
                break;
            case MSG_DISPLAY:
                returnStr.append("MSG_DISPLAY: ");
                break;
            case MSG_RP:
                returnStr.append("MSG_RP: ");
                break;
            case MSG_SEARCH:
                returnStr.append("MSG_SEARCH: ");
                break;
            case MSG_MAIN:
                returnStr.append("MSG_MAIN: ");
                break;
            case MSG_EXT_APP:
                returnStr.append("MSG_EXT_APP: ");
                break;
            default:
                returnStr.append("MSG_UNKNOWN: ");
                break;
        }

        // A null code or string is appended as the text null rather than throwing.
        returnStr.append(this.code).append(", ");
        returnStr.append("MsgVal1: ").append(this.value1).append(", ");
        returnStr.append("MsgVal2: ").append(this.value2).append(", ");
        returnStr.append("MsgVal3: ").append(this.value3).append(", ");
        returnStr.append("MsgVal4: ").append(this.value4).append(", ");
        returnStr.append("MsgVal5: ").append(this.value5).append(", ");
        returnStr.append("MsgStr1: ").append(this.str1).append(", ");
        returnStr.append("MsgStr21: ").append(this.str2).append(", ");
        returnStr.append("MsgStr31: ").append(this.str3);

        return returnStr.toString();
    }
}
