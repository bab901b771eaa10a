package com.fenravan.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenravan.sdk.bridge.AdBridgeHost;
import com.velviria.common.Logger;

public final class UrlCommandHandler {
    public final Context context;

    public UrlCommandHandler(Context context) {
        this.context = context;
    }

    /**
     * open and close reach the bridge and its context through this field.
     */
    public AdBridgeHost listener;

    public final void handleCommand(String url) {
        String[] command = url.split("://");
        if(command.length > 1 && command[1] != null && !"".equals(command[1])) {
            command = command[1].split("\\?");
            String type = command.length > 0 ? command[0] : null;
            if(type != null && !"".equals(type)) {
                if("open".equals(type)) {
                    String resultUrl = Uri.parse(url).getQueryParameter("url");
                    Logger.d("resultUrl ::::: " + resultUrl);
                    // The target URL is opened with the bridge's context, not this handler's.
                    if (listener != null && resultUrl != null) AdUtils.openUrl(listener.bridge.context, resultUrl);
                } else if("close".equals(type)) {
                    if (listener != null) {
                        AdBridgeHost host = listener;
                        // Sends "close" to the bridge's target, with the host's source and empty
                        // extra fields.
                        host.bridge.sendEvent(host.bridge.target, host.source, "close", "", "");
                    }
                } else if("storePicture".equals(type)) {
                    if(listener != null) {
                        // the URL is read but nothing further is done with it
                        final String resultXmlUrl = Uri.parse(url).getQueryParameter("url");
                    }
                } else if("playVideo".equals(type)) {
                    if(listener != null) {
                        final String videoUrl = Uri.parse(url).getQueryParameter("url");
                        if (videoUrl == null) return;
                        // Starts the viewer from this handler's context with no
                        // FLAG_ACTIVITY_NEW_TASK and no catch, so a missing video player's
                        // exception reaches the caller.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                        context.startActivity(intent);
                    }
                } else if("createCalendarEvent".equals(type)) {
                    // no action
                } else if("unload".equals(type)) {
                    // no action
                }
            }
        }
    }
}
