/*
 * Static shortcuts that read or set single CoreConfigAdapter flags, each supplying a default when
 * the key is absent. One check also needs the group members from DrivingRC.
 */
package com.melvotor.adapter.configs;

import android.content.Context;

import com.melvotor.adapter.driving.DrivingRC;

public class CoreConfigHelper {

    public static boolean isSimulationMode() {
        // Get returns Object through the raw adapter type, so the result is cast to Boolean and
        // unboxed. A non-Boolean stored under the key throws ClassCastException here.
        return (Boolean) CoreConfigAdapter.GetInstance().Get(CoreConfigDef.CONFIG_BOOLEAN_SIMUL_DRIVE_STATUS, false);
    }

    public static boolean isDriveMode() {
        return (Boolean) CoreConfigAdapter.GetInstance().Get(CoreConfigDef.CONFIG_BOOLEAN_DRIVE_MODE_START, false);
    }

    public static boolean isZoomToFit() {
        return (Boolean) CoreConfigAdapter.GetInstance().Get(CoreConfigDef.CONFIG_BOOLEAN_TWO_FINGER_TWO_TAB_EVENT, false);
    }

    /**
     * Develop Mode Flag
     */
    public static boolean isDevelopMode() {
        return (Boolean) CoreConfigAdapter.GetInstance().Get(CoreConfigDef.CONFIG_BOOLEAN_DEVELOPER_MODE, false);
    }

    /**
     * 그룹 정보창을 계속 보여주도록 설정 되었어도 그룹 멤버가 없다면 false
     * @return boolean 결과
     */
    public static boolean isShowingGroup(Context context) {
        boolean isSetShowPopup = false;

        isSetShowPopup = (boolean) CoreConfigAdapter.GetInstance().Get(CoreConfigDef.CONFIG_BOOLEAN_SHOW_GROUP, true);
        // Both values are computed before the &&, so getFriendRouteItems runs even when the flag
        // is false.
        boolean hasGroupMember = !(DrivingRC.getInstance().getFriendRouteItems(context).isEmpty());

        return isSetShowPopup && hasGroupMember;
    }

    public static boolean isInitializedGuidance() {
        return (boolean) CoreConfigAdapter.GetInstance().Get(CoreConfigDef.CONFIG_BOOLEAN_IS_INITIALIZED_GUIDANCE, false);
    }

    public static boolean isAgentTokenExpired() {
        return (boolean) CoreConfigAdapter.GetInstance().Get(CoreConfigDef.CONFIG_BOOLEAN_IS_AUTH_TOKEN_EXPIRED, false);
    }

    public static void expireAgentTokenStatus() {
        // Stores a Boolean true that stays until ClearConfig, Remove or another Set replaces it.
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_BOOLEAN_IS_AUTH_TOKEN_EXPIRED, true);
    }
}
