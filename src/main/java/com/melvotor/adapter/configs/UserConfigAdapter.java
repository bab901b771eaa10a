/*
 * Copies the user's saved navigation settings into CoreConfigAdapter. InitReadConfig reads each
 * integer setting from M_NaviDataController.getConfig and turns flag settings into booleans. It
 * stores the results under CoreConfigDef keys, where code reading CoreConfigAdapter picks them up.
 * changeUseConfig repeats the full read, and one instance is created lazily without locking.
 */
package com.melvotor.adapter.configs;

import com.pritabex.melvotor.AirMainDefine.AIRMAIN_CONFIG_KEY;
import com.pritabex.melvotor.M_NaviDataController;

public class UserConfigAdapter {
    private static UserConfigAdapter instance = null;
    private UserConfigAdapter() {}

    public static UserConfigAdapter getInstance() {
        if (instance == null) {
            instance = new UserConfigAdapter();
        }

        return instance;
    }

    /**
     * Safe to run repeatedly, since CoreConfigAdapter.Set updates existing entries in place and
     * each run overwrites the previous values. It writes into whichever adapter GetInstance
     * returns at that moment, which is a new empty one after ClearConfig.
     */
    public void InitReadConfig() {
        // 환경 설정 값 읽어 들이기.
        boolean isChangeMapLevelAuto = false;
        boolean isTrafficProgressBarShow = false;
        boolean isTimeTypeOfDestination = false;

        int carType = 0;
        int carIconType = 0;
        boolean isAutoSmartReRoute = true;
        boolean isGuideArrivalOfDestination = false;
        boolean isSafeGuideSound = false;
        boolean isDangerAreaSound = false;
        int zoomTypeOfMap = 0;
        int numberOfGetOn = 0;

        // Every read goes through this one variable, taking the int value field of each getConfig
        // result.
        int i_nConfigVal = 0;

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.CHANGE_MAP_LEVEL_AUTO.value()).value;
        // Flags are true only for 1: a stored 1 gives true, while 0, 2 or -1 all give false.
        isChangeMapLevelAuto = i_nConfigVal == 1;

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.TRAFFIC_PROGRESS_BAR_SHOW.value()).value;
        isTrafficProgressBarShow = i_nConfigVal == 1;

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.CAR_ICON_TYPE.value()).value;
        // Type settings are copied unchanged, so a stored 3 becomes Integer 3 under
        // CONFIG_INT_CAR_ICON_TYPE.
        carIconType = i_nConfigVal;

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.TIME_TYPE_OF_DESTINATION.value()).value;
        // This flag is inverted relative to the others: a stored 0 gives true and 1 gives false.
        isTimeTypeOfDestination = i_nConfigVal == 0;

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.CAR_TYPE.value()).value;
        carType = i_nConfigVal;

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.IS_AUTO_SMART_RE_ROUTE.value()).value;
        isAutoSmartReRoute = i_nConfigVal == 1;

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.GUIDE_ARRIVAL_OF_DESTINATION.value()).value;
        isGuideArrivalOfDestination = i_nConfigVal == 1;

        M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.SAFE_GUIDE_PICTURE_TYPE.value());

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.SAFE_GUIDE_SOUND.value()).value;
        isSafeGuideSound = i_nConfigVal == 1;

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.DANGER_AREA_SOUND.value()).value;
        isDangerAreaSound = i_nConfigVal == 1;

        M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.WARNING_OF_SEATBELT.value());

        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.ZOOM_TYPE_OF_MAP.value()).value;
        zoomTypeOfMap = i_nConfigVal;

        // Stored under CONFIG_INT_NUMBER_OF_GET_ON as a plain count; the discount keys beside it
        // are left untouched.
        i_nConfigVal = M_NaviDataController
                .getConfig(AIRMAIN_CONFIG_KEY.NUMBER_OF_GET_ON.value()).value;
        numberOfGetOn = i_nConfigVal;

        // Each value is autoboxed on Set, booleans as Boolean and ints as Integer, so readers must
        // cast back to those exact types.
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_BOOLEAN_USE_AUTO_LEVEL                 , isChangeMapLevelAuto);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_BOOLEAN_SHOW_PROGRESS_BAR              , isTrafficProgressBarShow);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_BOOLEAN_TIME_TYPE_OF_DESTINATION       , isTimeTypeOfDestination);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_INT_CAR_TYPE                           , carType);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_INT_CAR_ICON_TYPE                      , carIconType);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_BOOLEAN_USE_SMART_REROUTE              , !isAutoSmartReRoute);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_BOOLEAN_USE_ARRIVAL_OF_DESTINATION     , isGuideArrivalOfDestination);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_BOOLEAN_USE_SAFE_GUIDE_SOUND           , isSafeGuideSound);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_BOOLEAN_USE_DANGER_AREA_SOUND          , isChangeMapLevelAuto);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_BOOLEAN_USE_GUIDE_SEATBELT             , isDangerAreaSound);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_INT_ZOOM_TYPE                          , zoomTypeOfMap);
        CoreConfigAdapter.GetInstance().Set(CoreConfigDef.CONFIG_INT_NUMBER_OF_GET_ON                   , numberOfGetOn);
    }

    /**
     * Rereads every setting through InitReadConfig, so keys it does not write keep their current
     * values in CoreConfigAdapter.
     */
    public void changeUseConfig() {
        InitReadConfig();
    }
}
