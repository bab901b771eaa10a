/*
 * Sends a clause-check request: request builds a ReqClauseCheck with its default path and sends it
 * as a string request, passing this adapter and the caller's Handler to ClauseCheckCallback.
 */
package com.melvotor.adapter.clause;

import android.os.Handler;

import com.melvotor.adapter.clause.data.ReqClauseCheck;
import com.melvotor.network.module.RequestEngine;

import unnamed.ClauseCheckCallback;

public class ClauseAdapter {
    public void request(Handler handler) {
        ReqClauseCheck reqClauseCheck = new ReqClauseCheck();
        RequestEngine<String> requestEngine = new RequestEngine<>();
        requestEngine.requestForString(reqClauseCheck, new ClauseCheckCallback(this, handler));
    }
}
