/*
 * Fetches a VAST XML document, parses it into durations and click, tracking, media, impression and
 * error URLs, and fires those URLs as playback events are reported. parse downloads the XML on a
 * shared single-thread executor and hands it to parseXml. parseXml queues a further task on that
 * executor, fills the public fields and posts the result to the listener on the main thread. After
 * onVASTLoaded the player reports events through updateProgress, completeAd, skipAd, closeAd,
 * clickedVideo and sendImpression. Each event sends fire-and-forget GETs on the same executor, and
 * Tracking entries carry an isTracked flag so each one fires once until resetTracking.
 */
package com.lorrera.VastParser.adsplay;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorrera.VastParser.adsplay.util.HttpGetUtil;
import com.lorrera.VastParser.adsplay.util.VastTimeUtils;
import com.lorrera.VastParser.adsplay.util.XmlTools;
import com.lorrera.VastParser.adsplay.vast.model.Tracking;
import com.lorrera.VastParser.adsplay.vast.model.VASTMediaFile;
import com.lorrera.VastParser.adsplay.vast.model.VASTModel;
import com.lorrera.VastParser.adsplay.vast.model.VideoClicks;
import com.lorrera.manager.LogPrint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;

public class VastClient {
    public interface VASTLoadListener {
        void onError(Exception e);
        void onVASTLoaded();
    }

    /**
     * Static, so every VastClient shares one worker thread: downloads, parsing and tracking GETs
     * run one at a time in submission order and off the main thread, where Android forbids
     * blocking network calls.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts listener callbacks back to the main thread, so onVASTLoaded and onError run on the UI
     * thread.
     */
    private static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public long duration;   // 영상의 총 시간(초)
    public long skipOffset; // 스킵 가능 시간(초)

    public VideoClicks videoClicks;
    /**
     * Replaced wholesale by parseXml; it starts empty, so the Tracking event methods send nothing
     * before a successful load.
     */
    public ArrayList<Tracking> trackingList = new ArrayList<>();

    public List<VASTMediaFile> mediaFiles = new ArrayList<VASTMediaFile>();
    public List<String> impressions = new ArrayList<>();

    public List<String> errorUrls = new ArrayList<>();

    /**
     * Set by the first sendImpression call; resetTracking does not clear it, so impressions go out
     * at most once per VastClient.
     */
    private boolean isSendedImpressions = false;


    /**
     * Queues a GET on the shared executor and returns at once; null or empty URLs are only logged,
     * and the response is never passed back to the caller.
     */
    public void sendRequests(String url) {
        VastLog.log("MixerVideo Tracking : ", url);
        if (url != null && !url.isEmpty()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    HttpGetUtil.sendRequest(url);
                }
            });
        }
    }

    /**
     * Every click resends all click-tracking and custom-click URLs; unlike the Tracking events,
     * there is no once-only flag here.
     */
    public void clickedVideo() {
        LogPrint.d("MixerVideo Clicked");
        videoClicks.getClickTracking().forEach(this::sendRequests);
        videoClicks.getCustomClick().forEach(this::sendRequests);
    }

    /**
     * Fires each close entry not yet sent and marks it sent, so a second call sends nothing until
     * resetTracking runs.
     */
    public void closeAd() {
        for(Tracking info : trackingList) {
            if(info.isTracked) {
                continue;
            }
            switch (info.getEvent()) {
                case close : {
                    info.isTracked = true;
                    sendRequests(info.getValue());
                }
                break;
            }
        }
    }

    /**
     * Uses the same once-only scheme as closeAd, for complete entries.
     */
    public void completeAd() {
        for(Tracking info : trackingList) {
            if(info.isTracked) {
                continue;
            }
            switch (info.getEvent()) {
                case complete : {
                    info.isTracked = true;
                    sendRequests(info.getValue());
                }
                break;
            }
        }
    }

    public String getClickThrough() {
        return videoClicks.getClickThrough();
    }

    /**
     * Only the first media file in document order is used; an empty string, not null, is returned
     * when there are none.
     */
    public String getMediaFileUrl() {
        if (mediaFiles != null && !mediaFiles.isEmpty()) {
            return mediaFiles.get(0).getValue();
        } else {
            return "";
        }
    }


    /**
     * HttpGetUtil.get returns an empty string on a network failure, so parseXml reports that
     * failure as an empty-XML error rather than the original exception.
     */
    public void parse(String vastUrl, @NonNull final VASTLoadListener listener) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    final String vastDocument = HttpGetUtil.get(vastUrl);
                    // Parsing is queued as a second task rather than done inline, so it starts
                    // only after this task ends and after any task queued before it.
                    parseXml(vastDocument, listener);
                } catch (Exception e) {
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    public void parseXml(final String xml, @NonNull final VASTLoadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!xml.isEmpty()) {
                        Document document = XmlTools.stringToDocument(xml);
                        VASTModel vastModel = new VASTModel(document);
                        // Both values are whole seconds; for example "00:00:30" gives 30, and an
                        // unparsable time string gives 0.
                        duration = VastTimeUtils.convertTimeStrToIntValue(vastModel.getDuration());
                        skipOffset = VastTimeUtils.convertTimeStrToIntValue(vastModel.getSkipOffset());

                        videoClicks = vastModel.getVideoClicks();
                        trackingList = vastModel.getTrackingUrls();
                        mediaFiles = vastModel.getMediaFiles();
                        impressions = vastModel.getImpressions();
                        errorUrls = vastModel.getErrorUrl();

                        // Posted only after every field above has been assigned, so the listener
                        // sees the complete model.
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onVASTLoaded();
                            }
                        });
                    } else {
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(new Exception("VAST XML is empty"));
                            }
                        });
                    }
                } catch (Exception e) {
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    public void resetTracking() {
        for(Tracking info : trackingList) {
            info.isTracked = false;
        }
    }

    /**
     * Sends every error URL on each call, with no once-only guard.
     */
    public void sendError() {
        errorUrls.forEach(url -> {
            sendRequests(url);
        });
    }

    public void sendImpression() {
        if(isSendedImpressions) {
            return;
        }
        isSendedImpressions = true;
        Log.d("VAST", "sendImpression Start");
        impressions.forEach(url -> {
            sendRequests(url);
        });
        Log.d("VAST", "sendImpression End");
    }


    /**
     * Uses the same once-only scheme as closeAd, for skip entries.
     */
    public void skipAd() {
        for(Tracking info : trackingList) {
            if(info.isTracked) {
                continue;
            }
            switch (info.getEvent()) {
                case skip: {
                    info.isTracked = true;
                    sendRequests(info.getValue());
                }
                break;
            }
        }
    }


    /**
     * progress is compared in the same unit as duration and offsets, which is whole seconds. With
     * duration 30, firstQuartile fires at 7 (30/4 in integer division), midpoint at 15, and
     * thirdQuartile at 21 (7*3, not 22.5). Every untracked entry is checked on each call, so a
     * jump past several thresholds fires all of them together.
     */
    public void updateProgress(int progress) {
        // VAST 트래킹 이벤트가 닿았는지 여부 확인
        for(Tracking info : trackingList) {
            if(info.isTracked) {
                continue;
            }

            switch (info.getEvent()){
                // start has no threshold, so it fires on the first call after a load or reset.
                case start :{
                    info.isTracked = true;
                    sendRequests(info.getValue());
                }
                break;
                case firstQuartile :{
                    if((duration / 4L) <= (long) progress) {
                        info.isTracked = true;
                        sendRequests(info.getValue());
                    }
                }
                break;
                case midpoint :{
                    if((duration / 2L) <= (long) progress) {
                        info.isTracked = true;
                        sendRequests(info.getValue());
                    }
                }
                break;
                case thirdQuartile :{
                    if((duration / 4L * 3L) <= (long) progress) {
                        info.isTracked = true;
                        sendRequests(info.getValue());
                    }
                }
                break;
                // Uses the entry's own offset; an unparsable offset is 0, so that entry fires on
                // the first call with a non-negative progress.
                case progress :{
                    if(info.getOffset() <= progress) {
                        info.isTracked = true;
                        sendRequests(info.getValue());
                    }
                }
                break;
            }
        }
    }
}
