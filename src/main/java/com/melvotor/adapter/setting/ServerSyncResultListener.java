/*
 * Callback interface that delivers a single integer result code to implementers.
 */
package com.melvotor.adapter.setting;

public interface ServerSyncResultListener {

    public void onResult(int nResultCode);
}
