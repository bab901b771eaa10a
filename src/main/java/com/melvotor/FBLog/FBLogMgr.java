package com.melvotor.FBLog;

import android.app.Activity;

import com.melvotor.adapter.driving.DrivingRC;

/**
 * Screen and guidance events, handed to AnalyticsLogger.
 */
public class FBLogMgr {

    private static FBLogMgr instance = null;

    public static synchronized FBLogMgr getInst() {
        if (instance == null) {
            instance = new FBLogMgr();
        }
        return instance;
    }

    public void screenLog(Activity activity) {
        AnalyticsLogger.getInstance().trackActivity(activity);
    }

    /**
     * action: the FbActionType name of the start path, or null for INV_ACT_GUIDE_START_AOS.
     */
    public void guideStart(DrivingRC drivingRC, String action) {
        AnalyticsLogger.getInstance().logEvent(action != null ? action : FbActionType.INV_ACT_GUIDE_START_AOS.name());
    }

    public void guideEnd(DrivingRC drivingRC) {
        AnalyticsLogger.getInstance().logEvent(FbActionType.INV_ACT_GUIDE_END_AOS.name());
    }
}
