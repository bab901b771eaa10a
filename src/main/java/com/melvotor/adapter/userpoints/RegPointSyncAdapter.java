/*
 * Sends point registration requests and keeps the parsed reply. Each request overload sends its
 * request through RequestEngine, parses the returned string with Gson into its own reply type and
 * stores it. getReceivedData later returns the stored reply picked by a RESPONSE_ constant. The
 * replies sit in separate fields, so one overload leaves the others untouched.
 */
package com.melvotor.adapter.userpoints;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.adapter.newuserpoint.ReqRegPointInsert;
import com.melvotor.adapter.newuserpoint.ReqRegPointSync;
import com.melvotor.adapter.newuserpoint.ResRegPointInsert;
import com.melvotor.adapter.newuserpoint.base.ReqRegPointBase;
import com.melvotor.adapter.newuserpoint.base.ResRegPointBase;
import com.melvotor.adapter.newuserpoint.data.ResRegPointSync;
import com.melvotor.network.module.RequestEngine;

public class RegPointSyncAdapter {

	public static final int RESPONSE_REG_POINT_SYNC = 0;
    public static final int RESPONSE_REG_POINT_INSERT = 1;
	public static final int RESPONSE_BASE = 2;

	private ResRegPointSync syncResponse;
    private ResRegPointInsert insertResponse;
	private ResRegPointBase baseResponse;

	/**
	 * Clears the old reply first, so a failed call makes getReceivedData return null rather than
	 * stale data; a null or empty reply returns false.
	 */
	public boolean request(ReqRegPointSync sr) {

		syncResponse = null;

		RequestEngine<String> re = new RequestEngine<String>();
		String result = re.requestForStringSync(sr, null);

		if (TextUtils.isEmpty(result))
			return false;

		// Malformed JSON makes Gson throw, and the exception leaves this method.
		syncResponse = new Gson().fromJson(result, ResRegPointSync.class);

		if (syncResponse == null) {
			return false;
		}
		return true;
	}

    public boolean request(ReqRegPointInsert sr) {

        insertResponse = null;

        RequestEngine<String> re = new RequestEngine<String>();
        String result = re.requestForStringSync(sr, null);

        if (TextUtils.isEmpty(result))
            return false;

        insertResponse = new Gson().fromJson(result, ResRegPointInsert.class);

        if (insertResponse == null) {
            return false;
        }
        return true;
    }

	public boolean request(ReqRegPointBase sr) {

		baseResponse = null;

		RequestEngine<String> re = new RequestEngine<String>();
		String result = re.requestForStringSync(sr, null);

		if (TextUtils.isEmpty(result))
			return false;

		baseResponse = new Gson().fromJson(result, ResRegPointBase.class);

		if (baseResponse == null) {
			return false;
		}
		return true;
	}

	/**
	 * The return type is ResRegPointBase in all three cases, so callers cast to the specific
	 * reply; an unknown constant gives null.
	 */
	public ResRegPointBase getReceivedData(int request) {

		switch(request) {

		case RESPONSE_REG_POINT_SYNC:
			return(syncResponse);
        case RESPONSE_REG_POINT_INSERT:
            return(insertResponse);
		case RESPONSE_BASE:
			return(baseResponse);
		default:
			break;
		}

		return null;
	}
}
