/*
 * Decides side-menu badges from stored preferences and from the ServiceGateCache configuration.
 * Badge flags, the last read notice index, and the newest seen notice with its timestamp all live
 * in PreferenceManager2, so hasNewNotice both reads and updates that state. isAppUpdateNeeded
 * compares a built-in version string with the one the server reports.
 */
package com.melvotor.utils;

import android.text.TextUtils;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.AppVersionInfo;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class SideMenuHelper {

    /**
     * Item ids accepted by shouldShowBadge.
     */
    public static final int ITEM_NONE = 0;
    public static final int ITEM_TRAFFIC	= 1;
    public static final int ITEM_OTHER = 2;

    public SideMenuHelper() {}

    public boolean shouldShowBadge(int itemId) {
        boolean shouldShow = false;
        boolean shouldShowTimePredictBadge =
                PreferenceManager2.getInstance().getBoolean("keySideMenuTimePredictShowBadge", true);
        boolean shouldShowTrafficInfoBadge =
                PreferenceManager2.getInstance().getBoolean("keySideMenuTrafficInfoShowBadge", true);
        boolean configBbx = (Boolean) ConfigCache.getInstance().get(135, false);
        configBbx = true;
        boolean shouldShowBbxBadge =
                configBbx && PreferenceManager2.getInstance().getBoolean("keySideMenuBbxShowBadge", true);

        // Only ITEM_TRAFFIC returns a stored flag, which defaults to true until set; any other id
        // gives false.
        switch (itemId) {
            case ITEM_TRAFFIC:
                shouldShow = shouldShowTrafficInfoBadge;
                break;
        }
        return shouldShow;
    }

    public boolean hasNewNotice() {
        ServiceGateConfig data = ServiceGateCache.getInstance().getData();

        if (null == data) {
            return false;
        }

        int itemIndex = -1;
        try {
            // The first banner's idx is taken as the newest notice number; no data, an empty list,
            // a null idx or non-numeric text all end with no badge.
            String idx = data.getBannerList().get(0).getIdx();
            itemIndex = Integer.parseInt(idx);
        } catch (NumberFormatException
                | NullPointerException
                | IndexOutOfBoundsException e) {
            return false;
        }

        // 읽음표시한 itemIndex가 서버에서 지원하는 최신 itemIndex  이상이면 뱃지 표시 없음.
        int readedItemIndex = PreferenceManager2.getInstance().getInt("keySideMenuReadedNoticeNum", -1);
        if (readedItemIndex >= itemIndex) {
            return false;
        }

        // a newer notice is remembered with its time; a known one keeps the badge for 14 days
        int isLatelyNoticeNum = PreferenceManager2.getInstance().getInt("keySideMenuLatelyNoticeNum", -1);
        if (isLatelyNoticeNum < itemIndex) {
            PreferenceManager2.getInstance().putInt2("keySideMenuLatelyNoticeNum", itemIndex);
            PreferenceManager2.getInstance().putLong2("keySideMenuLatelyNoticeTime", System.currentTimeMillis());
            return true;
        }

        // Example: with a stored time T, the badge stays on through T plus 14 calendar days,
        // counted in GMT+9; a missing time defaults to now.
        long setTime = PreferenceManager2.getInstance().getLong("keySideMenuLatelyNoticeTime", System.currentTimeMillis());
        long nowTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
        calendar.setTimeInMillis(setTime);
        calendar.add(Calendar.DAY_OF_YEAR, 14);

        return (nowTime <= calendar.getTimeInMillis());
    }

    public boolean isAppUpdateNeeded() {
        ServiceGateConfig serviceGateConfigInfo = ServiceGateCache.getInstance().getData();

        if (null == serviceGateConfigInfo) {
            return false;
        }

        AppVersionInfo appVersionInfo = serviceGateConfigInfo.getAppver_info();

        String latestVerForUI = (appVersionInfo != null) ? appVersionInfo.getAppver() : "";

        if (TextUtils.isEmpty("03.05.63")) {
            return false;
        }

        if (TextUtils.isEmpty(latestVerForUI)) {
            return false;
        }

        try {
            // Dots are removed and the digits compared as integers: a server value "03.05.70"
            // gives 30570, which is larger than 30563, so an update is needed. Text that cannot be
            // parsed returns false.
            Integer currentAppVer = Integer.parseInt("03.05.63".replace(".", ""));
            Integer latestAppVer = Integer.parseInt(latestVerForUI.replace(".", ""));

            return currentAppVer < latestAppVer;
        } catch (Exception ignore) {}

        return false;
    }

    public boolean isThirdAppNotListed(String packageNameToCheck) {

        ArrayList<String> thirdPartyAppList =
                PreferenceManager2.getInstance().getStringList("keySideMenuThirdAppIdxList");

        // A missing or empty stored list counts every package as unlisted.
        if (thirdPartyAppList == null || thirdPartyAppList.isEmpty()) {
            return true;
        }

        return !thirdPartyAppList.contains(packageNameToCheck);
    }

    public SideMenuHelper(int i) {}
}
