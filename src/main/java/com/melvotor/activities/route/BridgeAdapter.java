/*
 * Keeps a lazily created single instance that sends the bridge-list request. The response goes to
 * a BridgeListRequestListener that is given this adapter and the caller's Handler.
 */
package com.melvotor.activities.route;

import android.os.Handler;

import com.melvotor.network.module.RequestEngine;

import unnamed.BridgeListRequestListener;

public class BridgeAdapter{

    private static BridgeAdapter instance = null;

    public static BridgeAdapter getInstance()
    {
        // The null check is repeated inside the lock so that two threads passing the first check
        // together still create only one instance.
        if(instance == null)
        {
            synchronized (BridgeAdapter.class){
                if(instance == null)
                    instance = new BridgeAdapter();
            }
        }
        return instance;
    }

    public void request(Handler handler)
    {
        // A new request and a new engine are made on every call, so repeated calls send separate
        // requests.
        ReqBridgeList reqPOIHttpObj = new ReqBridgeList();

        new RequestEngine<String>().requestForString(reqPOIHttpObj, new BridgeListRequestListener(this, handler));
    }
}
