/*
 * Groups static entry points that fire impression tracking requests and return at once, without
 * reporting a result. Sort-list, DSP and passback impressions are each forwarded to their own
 * request class. sendImpressionWith picks one tracker URL and sends it as a custom-URL request.
 */
package com.lorrera.sdk.api.common;

import android.content.Context;

import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.api.MWRequestCustomURL;
import com.lorrera.sdk.api.MWRequestSendDspImpression;
import com.lorrera.sdk.api.MWRequestSendPassbackImpression;
import com.lorrera.sdk.api.MWRequestSortListImpression;

public final class ImpressionSender {

    /**
     * Forwards the three identifiers straight to the sort-list impression request; no tracker URL
     * is involved.
     */
    public static void sendSortListImpression(MWCommonRequestInterface mwSDK,
                                              Context context,
                                              String  exId,
                                              String  zone,
                                              String  unitId) {
        MWRequestSortListImpression.requestWith(context,
                exId,
                zone,
                unitId);
    }
    public static void sendDspImpression(MWCommonRequestInterface mwSDK,
                                         Context context,
                                         String  exId,
                                         String  zone,
                                         String  unitId,
                                         String  url) {
        VastLog.log("!!!!!!!!!!!!!!!!!!!!!!  sendDspImpression ", url);
        // The arguments are passed as zone, url, unitId, exId, which differs from this method's
        // own parameter order, so edits must keep the callee's order.
        MWRequestSendDspImpression.requestWith(context,
                                               zone,
                                               url,
                                               unitId,
                                               exId);
    }

    public static void sendPassBackImpression(MWCommonRequestInterface mwSDK,
                                              Context context,
                                              String exId,
                                              String zone,
                                              String unitId,
                                              String url) {
        VastLog.log("!!!!!!!!!!!!!!!!!!!!!!  sendPassBackImpression ", url);
        // This uses the same reordered arguments as the DSP case: zone, url, unitId, exId.
        MWRequestSendPassbackImpression.requestWith(context,
                                                    zone,
                                                    url,
                                                    unitId,
                                                    exId);
    }

    public static void sendImpressionWith(MWCommonRequestInterface mwSDK,
                                          Context context,
                                          String customImpressionTrackerURL,
                                          String impressionTrackerURL) {
        LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!  sendImpressionWith");

        // An empty string counts as missing, just like null. With a custom URL of "" and a regular
        // URL T, T is sent; when both are empty or null, no request is made.
        String customUrl = "";

        // The custom tracker wins; fall back to the regular one, else send nothing.
        if (customImpressionTrackerURL != null && !customImpressionTrackerURL.isEmpty()) {
            customUrl = customImpressionTrackerURL;
        } else if (impressionTrackerURL != null && !impressionTrackerURL.isEmpty()) {
            customUrl = impressionTrackerURL;
        } else { return; }

        LogPrint.d( "sendImpressionWith : " + customUrl);

        // The label Custom Impression is used whichever of the two URLs was chosen.
        MWRequestCustomURL.requestWith(context,
                customUrl,
                "Custom Impression");
    }

}
