/*
 * Holds a server reply's result code, message and agent timestamp as strings, and parses the
 * numeric ones when they are read.
 */
package com.melvotor.adapter.newuserpoint.base;

import com.pritabex.melvotor.Marker;

public class UserPointResponse implements Marker {
    private String result_code;
    private String result_msg;
    private String agentTs;

    public long getAgentTs() {
        // A null timestamp reads as 0; a non-numeric string throws NumberFormatException.
        return (null == agentTs) ? 0L : Long.parseLong(agentTs);
    }

    public int getResultCode() {
        try {
            // A null or non-numeric code such as "OK" makes parseInt throw, and the caller gets
            // -1.
            final int ret = Integer.parseInt(result_code);
            return ret;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getResultMessage() {
        return result_msg;
    }

    public void setResult(int code, String message) {
        setResultCode(code);
        setResultMessage(message);
    }

    public void setResultCode(int resultcode) {
        // Stored as text, so setResultCode(200) stores "200" and getResultCode() returns 200.
        result_code = String.format("%d", resultcode);
    }

    public void setResultMessage(String result_msg) {
        this.result_msg = result_msg;
    }
}
