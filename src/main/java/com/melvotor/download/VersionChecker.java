/*
 * Asks the server for map download info, sending the version strings read by FileUtil, and stores
 * the parsed reply in DownloadManager, where MapDownloader reads it. The handler gets one Message:
 * what 0 on success, or what -1 with arg1 holding the server's result code, or FrameInitDown when
 * the request fails or the reply cannot be parsed.
 */
package com.melvotor.download;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.download.data.MapDownInfoRequest;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.FileUtil;

public class VersionChecker {

    public VersionChecker() {}

    public void requestServerInfo(final Handler handler) {
        final String smrVer = FileUtil.getAirVersion(true);
        final String smdcver = FileUtil.readMapVersion();
        MapDownInfoRequest request = new MapDownInfoRequest ();
        request.setSmr_ver(smrVer);
        request.setSmdc_ver(smdcver);

        RequestEngine<String> requestEngine = new RequestEngine<String>();
        requestEngine.requestForString(request , new RequestProcessListener<String>() {
            @Override
            public void successCommand(String buff) {
                Gson gson = new Gson();
                DownloadInfo info = null;
                try {
                    // A malformed body throws and leaves info null; Gson also returns null for an
                    // empty body, and both cases are reported as FrameInitDown.
                    info = gson.fromJson(buff, DownloadInfo.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }

                if (info == null) {
                    Message msg = Message.obtain();
                    msg.what = -1;
                    msg.arg1 = DownloadResultCodes.ErrorCode.FrameInitDown.getCode();
                    handler.sendMessage(msg);
                    return;
                }
                // The info is stored before the result code is checked, so a non-zero reply still
                // replaces the shared info.
                DownloadManager.getInstance().setDownloadInfo(info);
                final int resultcode = info.getResultCode();
                if (resultcode != 0) {
                    Message msg = Message.obtain();
                    msg.what = -1;
                    msg.arg1 = resultcode;
                    handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void failedCommand(int errorCode, String errorMsg) {
                Message msg = Message.obtain();
                msg.what = -1;
                msg.arg1 = DownloadResultCodes.ErrorCode.FrameInitDown.getCode();
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The int argument is ignored.
     */
    public VersionChecker(int i) {}
}
