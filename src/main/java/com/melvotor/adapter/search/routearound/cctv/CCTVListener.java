/*
 * Receives a request's outcome: status plus result, or status plus error message.
 */
package com.melvotor.adapter.search.routearound.cctv;

public interface CCTVListener { 
    public void onSuccess(int status, String result);
    public void onFail(int statusCode, String errMsg);
}
