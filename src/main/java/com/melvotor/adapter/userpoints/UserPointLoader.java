/*
 * Runs three server calls synchronously and keeps the parsed answer of each in its own public
 * slot, which getData hands back by the TYPE_ constants. Each request method first clears its
 * slot, so after a failed call the slot is null rather than holding an older answer.
 */
package com.melvotor.adapter.userpoints;

import android.text.TextUtils;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.newuserpoint.RegPointInsert;
import com.melvotor.adapter.newuserpoint.RegPointInsertResult;
import com.melvotor.adapter.newuserpoint.RegPointSync;
import com.melvotor.adapter.newuserpoint.base.UserPointRequest;
import com.melvotor.adapter.newuserpoint.base.UserPointResponse;
import com.melvotor.adapter.newuserpoint.data.UserPointSyncData;
import com.melvotor.network.module.RequestEngine;

public class UserPointLoader {

    public static final int TYPE_MAIN = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;

    public UserPointSyncData mainData;
    public RegPointInsertResult secondData;
    public UserPointResponse thirdData;

    /**
     * Any type other than the three constants yields null; all three result classes are handed
     * back as UserPointResponse.
     */
    public UserPointResponse getData(int type){
        switch (type){
            case TYPE_MAIN: return mainData;
            case TYPE_SECOND: return secondData;
            case TYPE_THIRD: return thirdData;
        }
        return null;
    }

    /**
     * Returns true only when the response text is non-empty and JsonHelper.fromJson2 yields an
     * object; an empty reply or failed parse returns false and leaves secondData null. requestMain
     * and requestThird follow the same steps for their own slot.
     */
    public boolean requestSecond(RegPointInsert regPointInsert) {
        secondData = null;
        String sResult = new RequestEngine<String>().requestForStringSync(regPointInsert, null);
        if(!TextUtils.isEmpty(sResult)){
            RegPointInsertResult regPoinfInsertResult = JsonHelper.fromJson2(sResult, RegPointInsertResult.class);
            if(regPoinfInsertResult != null){
                secondData = regPoinfInsertResult;
                return true;
            }
        }

        return false;
    }

    public boolean requestMain(RegPointSync syncRecs) {
        // Cleared before the call so a stale sync result cannot survive a failure.
        mainData = null;
        String sResult = new RequestEngine<String>().requestForStringSync(syncRecs, null);
        if(!TextUtils.isEmpty(sResult)){
            UserPointSyncData regPointSyncResult = JsonHelper.fromJson2(sResult, UserPointSyncData.class);
            if(regPointSyncResult != null){
                mainData = regPointSyncResult;
                return true;
            }
        }
        return false;
    }

    public boolean requestThird(UserPointRequest userPointRequest) {
        thirdData = null;
        String sResult = new RequestEngine<String>().requestForStringSync(userPointRequest, null);
        if(!TextUtils.isEmpty(sResult)){
            UserPointResponse regPoinfInsertResult = JsonHelper.fromJson2(sResult, UserPointResponse.class);
            if(regPoinfInsertResult != null){
                thirdData = regPoinfInsertResult;
                return true;
            }
        }

        return false;
    }
}
