/*
 * Common result part of point-registration responses: a result code kept as a string, a message
 * and an agent timestamp, each converted on read.
 */
package com.melvotor.adapter.newuserpoint.base;

import com.pritabex.melvotor.NaviObj;

public class ResRegPointBase implements NaviObj {
    private String result_code;
    private String result_msg;
    private String agentTs;

    public ResRegPointBase() {}

    protected void setResultCode(int code) {
        this.result_code = String.format("%d", code);
    }

    protected void setResultMessage(String msg) {
        this.result_msg = msg;
    }

    protected void setResult(int code, String msg) {
        setResultCode(code);
        setResultMessage(msg);
    }

    /**
     * A null or non-numeric result_code yields -1, because Integer.parseInt throws
     * NumberFormatException for both.
     */
    public int getResultCode() {
        int code = -1;
        try {
            code = Integer.parseInt(result_code);
        } catch (NumberFormatException e) {

        }
        return code;
    }

    public String getResultMessage() {
        return result_msg;
    }

    /**
     * A missing agentTs reads as 0, while a non-numeric one throws NumberFormatException to the
     * caller.
     */
    public long getAgentTs() {
        return agentTs == null ? 0L : Long.parseLong(agentTs);
    }
}
