package com.melvotor.utils;

import android.text.TextUtils;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.servicegate.ServiceGateInfos;
import com.melvotor.adapter.servicegate.data.ResAppVerInfo;
import com.melvotor.adapter.servicegate.data.ResServiceGate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**********************************************************************************
 * 클래스 : ExistBadge.java
 * 패키지 : com.melvotor.utils
 * 클래스 목적 : 사이드 메뉴의 배지 처리를 위한 함수 제공.
 ***********************************************************************************/
public class ExistBadge {
    // 사이드 메뉴
    public static final int TYPE_FUNCTION_TIME_PREDICT = 0;
    /**
     * Values for the type argument of existNewFunction.
     */
    public static final int TYPE_FUNCTION_TRAFFIC_INFO = 1;
    public static final int TYPE_FUNCTION_BBX = 2;


    /**********************************************************************************
     * 메소드 : existNewApp
     * 인수1 : n/a	: 없음
     * 리턴   : true - 새로운 앱의 버전이 있을 경우
     * false - 새로운 앱의 버전이 없을 경우
     * <p>
     * 설명   : 새로운 앱의 버전 정보가 있는지 체크한다.
     ***********************************************************************************/
    public boolean existNewApp() {
        // Versions compare as integers after the dots are removed. "03.03.10" becomes 30310, and a
        // server "03.04.00" becomes 30400, which is greater, so this returns true.
        String preVer = "03.03.10";
        String newVer = "";

        ResServiceGate rsg = ServiceGateInfos.getInstance().getResServiceGate();
        // No service-gate response yet means no badge.
        if (rsg == null)
            return false;

        ResAppVerInfo info = rsg.getAppver_info();
        if (info != null) {
            newVer = info.getAppver();
        }

        if (TextUtils.isEmpty(preVer)) {
            return false;
        }

        if (TextUtils.isEmpty(newVer)) {
            return false;
        }

        // A version that is not numeric after the dots are removed lands in the catch and returns
        // false.
        try {
            int preVerCode = 0;
            int newVerCode = 0;
            preVer = preVer.replace(".", "");
            preVer = preVer.trim();

            newVer = newVer.replace(".", "");
            newVer = newVer.trim();
            preVerCode = Integer.parseInt(preVer);
            newVerCode = Integer.parseInt(newVer);
            if (preVerCode < newVerCode) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**********************************************************************************
     * 메소드 : existNewNotice
     * 인수1 : n/a	: 없음
     * 리턴   : true - 새로운 공지사항이 있을 경우
     * false - 새로운 공지사항이 없을 경우
     * <p>
     * 설명   : 새로운 공지사항 정보가 있는지 체크한다.
     ***********************************************************************************/
    public boolean existNewNotice() {
        int preIdx = -1;
        int newIdx = -1;
        boolean bResult = false;

        ResServiceGate rsg = ServiceGateInfos.getInstance().getResServiceGate();
        if (rsg == null)
            return false;

        try {
            // Only the first banner's idx counts. A missing list, an empty list or a non-numeric
            // idx all mean no badge.
            newIdx = Integer.parseInt(rsg.getBannerList().get(0).getIdx());
        } catch (NumberFormatException nfe) {
            return false;
        } catch (NullPointerException npe) {
            return false;
        } catch (IndexOutOfBoundsException ie) {
            return false;
        }

        // 기존에 읽었던 공지사항의 상수 정보가 새로 받은 정보와 같으면 현재 안읽은 새로운 공지사항이 없음을 의미하므로 리턴.
        preIdx = PrefManager.getInstance().getInteger("keySideMenuReadedNoticeNum", -1);
        if (preIdx >= newIdx) {
            return false;
        }

        // 새 공지사항이면 번호와 시각을 저장하고, 이미 저장된 공지사항이면 14일이 지난 경우 배지를 표시하지 않는다.
        int tempIdx = PrefManager.getInstance().getInteger("keySideMenuLatelyNoticeNum", -1);
        // The first time this idx is seen, its number and time are saved and the badge shows.
        if (tempIdx < newIdx) {
            PrefManager.getInstance().setInteger("keySideMenuLatelyNoticeNum", newIdx);
            PrefManager.getInstance().setLong("keySideMenuLatelyNoticeTime", System.currentTimeMillis());
        } else {
            Calendar calUpdate;
            long nowTime;
            long updateTime;

            nowTime = System.currentTimeMillis();
            // With no saved time this defaults to now, so the badge still shows.
            updateTime = PrefManager.getInstance().getLong("keySideMenuLatelyNoticeTime", nowTime);
            calUpdate = GregorianCalendar.getInstance();
            // GMT+9 has no daylight saving, so adding 14 days is always exactly 14×24 hours after
            // the saved time.
            calUpdate.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
            calUpdate.setTimeInMillis(updateTime);
            calUpdate.add(Calendar.DAY_OF_YEAR, 14);

            // The badge shows until 14 days after the notice was first seen, then stays hidden
            // until a higher idx arrives.
            if (nowTime > calUpdate.getTimeInMillis()) {
                return false;
            }
        }


        bResult = true;

        return bResult;
    }

    /**********************************************************************************
     * 메소드 : existNewFunction
     * 인수1 : type	: 배지 처리를 확인하고자 하는 메뉴의 타입
     * 리턴   : true - 해당 메뉴에 배지 처리를 해야 한다.
     * false - 해당 메뉴에 배지 처리를 해선 안된다.
     * <p>
     * 설명   : 내부 기능에 대해 배지처리 여부를 확인할 수 있도록 한다.
     ***********************************************************************************/
    public boolean existNewFunction(int type) {
        boolean bResult = false;
        boolean timepredictbadge = false;
        boolean trafficbadge = false;
        boolean dhistorybadge = false;
        boolean bbxbadge = false;

        // All flags are read, but only TYPE_FUNCTION_TRAFFIC_INFO can return true. Every other
        // type returns false.
        timepredictbadge = PrefManager.getInstance().getBoolean("keySideMenuTimePredictShowBadge", true);
        trafficbadge = PrefManager.getInstance().getBoolean("keySideMenuTrafficInfoShowBadge", true);
        dhistorybadge = (Boolean) CoreConfigAdapter.GetInstance().Get(135, false);
        bbxbadge = PrefManager.getInstance().getBoolean("keySideMenuBbxShowBadge", true);

        switch (type) {
            // 교통정보 배지처리
            case TYPE_FUNCTION_TRAFFIC_INFO: {
                if (trafficbadge) {
                    bResult = true;
                }
                break;
            }
        }

        return bResult;
    }

    /**********************************************************************************
     * 메소드 : existNewThirdApp
     * 인수1 : idx	: 배지 처리를 해야 하는지 확인하기 위한 대상 인덱스
     * 리턴   : true - 해당 메뉴에 배지 처리를 해야 한다.
     * false - 해당 메뉴에 배지 처리를 하면 안된다.
     * <p>
     * 설명   : 인수로 넘어오는 앱이 배지 처리를 해야 하는지를 판단한다.
     ***********************************************************************************/
    public boolean existNewThirdApp(String idx) {
        ArrayList<String> array = null;
        boolean bResult = false;

        // With no stored list, every app is badged. Otherwise only an idx not in the list is
        // badged.
        array = PrefManager.getInstance().getArrayListString("keySideMenuThirdAppIdxList");
        if (array == null || array.isEmpty()) {
            bResult = true;
        } else {
            bResult = !array.contains(idx);
        }

        return bResult;
    }
}
