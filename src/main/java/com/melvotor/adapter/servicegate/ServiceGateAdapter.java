/*
 * Sends the service gate request and records the newest notice number from a response. request
 * gathers the local map, XML and data versions plus the stored clause version, fills a
 * ReqServiceGate and hands it to RequestEngine. The reply goes to a ServiceGateCallback built with
 * this adapter and the given Handler. updateLatelyNotice is static and works only on preferences.
 */
package com.melvotor.adapter.servicegate;

import android.os.Handler;

import com.melvotor.adapter.servicegate.data.ResBannerInfo;
import com.melvotor.adapter.servicegate.data.ResServiceGate;
import com.melvotor.adapter.setting.ReqServiceGate;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.utils.DeviceUtil;
import com.melvotor.utils.PrefManager;

import java.util.List;

import unnamed.ServiceGateCallback;

public class ServiceGateAdapter {

    /**
     * Returns at once; the result arrives later through the callback and the Handler. The app
     * version is sent as a fixed literal rather than read at run time.
     */
    public void request(String regId, Handler handler) {

        String mapVer = DeviceUtil.getLocalMapVer(true);
        String xmlVer = DeviceUtil.getFullDownlXmlToMapVer();
        String gpVer = DeviceUtil.getLocalGpVer();

        // The clause version is empty when none has been stored yet.
        String clauseVer = PrefManager.getInstance().getString("keyClauseVer", "");
        ReqServiceGate req = new ReqServiceGate();
        req.setReg_id(regId);
        req.setApp_ver("03.03.10");

        req.setSmr_ver(mapVer);
        req.setSmdc_ver(xmlVer);
        req.setGp_ver(gpVer);
        req.setClause_ver(clauseVer);
        req.setChannel("NOR");
        new RequestEngine<String>().requestForString(req, new ServiceGateCallback(this,handler));
    }

    public static void updateLatelyNotice(ServiceGateAdapter serviceGateAdapter, ResServiceGate mResServiceGate) {
        if (mResServiceGate != null) {
            // 최신공지사항
            int latelyNoticeNum = 0;
            List<ResBannerInfo> arr = mResServiceGate.getBannerList();
            try {
                // Only the first banner counts. A null list, an empty list, or a null or
                // non-numeric idx all leave the number at 0.
                latelyNoticeNum = Integer.parseInt(arr.get(0).getIdx());
            } catch (NumberFormatException | NullPointerException | IndexOutOfBoundsException e) {
                latelyNoticeNum = 0;
            }
            // The default of -1 means the first response ever seen is stored, even when its number
            // is 0.
            int savedLatelyNoticeNum = PrefManager.getInstance().getInteger("keySideMenuLatelyNoticeNum", -1);
            // The comparison is strict, so an equal number keeps the old timestamp. With 5 saved
            // and 5 received, nothing is stored; with 5 saved and 7 received, 7 and the current
            // time are stored.
            if (savedLatelyNoticeNum < latelyNoticeNum) {
                PrefManager.getInstance().setInteger("keySideMenuLatelyNoticeNum", latelyNoticeNum);
                PrefManager.getInstance().setLong("keySideMenuLatelyNoticeTime", System.currentTimeMillis());
            }
        }
    }
}
