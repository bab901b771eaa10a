/*
 * Fetches service gate data from the server and reports the outcome to a Handler as a message with
 * what 23. requestNotice puts the registration id, local data and map versions and a stored clause
 * version into a ReqServiceGate and sends it through RequestEngine. On success the parsed
 * configuration is cached in ServiceGateCache and ServiceGateInfos, and for result code 0
 * updateLatestNotice records the newest notice banner index in preferences.
 */
package com.melvotor.adapter.servicegate;

import android.os.Handler;
import android.os.Message;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.servicegate.data.BannerItem;
import com.melvotor.adapter.servicegate.data.ResServiceGate;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.adapter.setting.ReqServiceGate;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;

/**
 * 서비스 게이트 정보를 요청하는 클래스
 */
public class ServiceGateRequester {

    public void requestNotice(String regId, final Handler handler) {

        String airVersion = FileUtil.getAirVersion(true);
        String mapVersion = FileUtil.readMapVersion();
        String guideVersion = FileUtil.readGuidePointVersion();
        String furVersion = PreferenceManager2.getInstance().getString("keyClauseVer", "");

        ReqServiceGate requests = new ReqServiceGate();
        requests.setReg_id(regId);
        // The app version and channel are fixed literals, unlike the other versions, which are
        // read from files and preferences on each call.
        requests.setApp_ver("03.05.63");
        requests.setSmr_ver(airVersion);
        requests.setSmdc_ver(mapVersion);
        requests.setGp_ver(guideVersion);
        requests.setClause_ver(furVersion);
        requests.setChannel("NOR");

        RequestEngine<String> requestEngine = new RequestEngine<>();
        requestEngine.requestForString(requests, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String responseJson) {
                ServiceGateConfig response = JsonHelper.fromJson(responseJson, ServiceGateConfig.class);
                // A body that does not parse is reported like a network failure, with arg1 -1, and
                // nothing is cached.
                if (response == null) {
                    Message msg = Message.obtain();
                    msg.what = 23;
                    msg.arg1 = -1;
                    handler.sendMessage(msg);
                    return;
                }
                int resultCode = response.getResultCode();
                // The same JSON is parsed a second time into ResServiceGate; both caches are
                // updated whatever the result code, but the notice index only when the code is 0.
                ServiceGateCache.getInstance().setData(response);
                ServiceGateInfos.getInstance().setResServiceGate(JsonHelper.fromJson(responseJson, ResServiceGate.class));
                if (resultCode == 0) {
                    updateLatestNotice(response);
                }

                // arg1 carries the server result code, so the handler sees 0 for success and -1
                // for both parse and network failures.
                Message msg = Message.obtain();
                msg.what = 23;
                msg.arg1 = resultCode;
                handler.sendMessage(msg);
            }

            @Override
            public void failedCommand(int statusCode, String message) {
                Message msg = Message.obtain();
                msg.what = 23;
                msg.arg1 = -1;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Raises the stored latest notice index to the first banner's idx and records the current
     * time; with 5 stored, an idx of "7" stores 7 and the time, while "3" changes nothing.
     */
    public final void updateLatestNotice(ServiceGateConfig response) {

        if (response == null) {
            return;
        }

        // A missing or empty banner list, a null idx or a non-numeric idx leaves bannerIdx at 0;
        // since the stored default is -1, a first call with no usable banner still stores 0 and a
        // timestamp.
        int bannerIdx = 0;
        try {
            BannerItem noticeBanner = response.getBannerList().get(0);
            bannerIdx = Integer.parseInt(noticeBanner.getIdx());
        } catch (NumberFormatException | NullPointerException | IndexOutOfBoundsException e) {
            // Bypass...
        }
        int prevNoticeIdx = PreferenceManager2.getInstance().getInt("keySideMenuLatelyNoticeNum", -1);
        // The comparison is strict, so an unchanged index leaves the stored time as it was.
        if (prevNoticeIdx < bannerIdx) {
            PreferenceManager2.getInstance().putInt2("keySideMenuLatelyNoticeNum", bannerIdx);
            PreferenceManager2.getInstance().putLong2("keySideMenuLatelyNoticeTime", System.currentTimeMillis());
        }
    }
}
