/*
 * Video variant of the OM session for a WebView-hosted player whose impressions and media events
 * are reported by JavaScript. setVideoProperties stores skip, autoplay and position settings,
 * which loaded turns into VastProperties passed to adEvents. createAdSession builds no session
 * until verificationScripts holds at least one entry. impression reports any OM SDK failure back
 * to the AdSession as a generic error. The other playback hooks only log.
 */
package com.fenravan.sdk.om;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.cjnet1.adsession.AdEvents;
import com.iab.omid.library.cjnet1.adsession.AdSession;
import com.iab.omid.library.cjnet1.adsession.AdSessionConfiguration;
import com.iab.omid.library.cjnet1.adsession.AdSessionContext;
import com.iab.omid.library.cjnet1.adsession.CreativeType;
import com.iab.omid.library.cjnet1.adsession.ErrorType;
import com.iab.omid.library.cjnet1.adsession.ImpressionType;
import com.iab.omid.library.cjnet1.adsession.Owner;
import com.iab.omid.library.cjnet1.adsession.Partner;
import com.iab.omid.library.cjnet1.adsession.media.PlayerState;
import com.iab.omid.library.cjnet1.adsession.media.Position;
import com.iab.omid.library.cjnet1.adsession.media.VastProperties;
import com.velviria.common.Logger;

// com.fenravan.sdk.om.VideoOmSession
public final class VideoOmSession extends AbstractOmSession {

    /**
     * Until setVideoProperties is called, these defaults describe non-skippable, non-autoplay
     * media with a null position.
     */
    public boolean isSkippable = false;
    public boolean isAutoPlay = false;
    public float skipOffset = 0.0f;
    public Position position = null;

    public VideoOmSession(Context context) {
        super(context);
        tag = "OMVideo_native";
    }

    @Override
    public final void impression(PlayerState adMediaState) {
        Logger.d("OMVideo impression");

        // This reads the base field, which this class's createOmObject leaves unchanged.
        AdEvents adEvents = super.adEvents;

        if (adEvents != null) {
            try {
                VideoOmSession.logPlayerState(adMediaState);
                adEvents.impressionOccurred();
            } catch (Exception exception) {
                if (Logger.debug)
                    exception.printStackTrace();

                // Every failure is reported as GENERIC on the AdSession when one exists; the
                // message is null if the exception carries none.
                ErrorType errorType = ErrorType.GENERIC;
                String message = exception.getMessage();

                if (adSession != null)
                    adSession.error(errorType, message);

                Logger.d(tag + "  sessionError : " + message);
            }
        }
    }

    @Override
    public final void loaded() {
        Logger.d("OMVideo isSkip : " + isSkippable);
        Logger.d("OMVideo isAutoPlay : " + isAutoPlay);
        Logger.d("OMVideo skipOffset : " + skipOffset);

        // Only the four named positions are logged; a null position logs nothing here.
        Position position = this.position;
        if (position == Position.MIDROLL) {
            Logger.d("OMVideo position : MIDROLL");
        } else if (position == Position.POSTROLL) {
            Logger.d("OMVideo position : POSTROLL");
        } else if (position == Position.PREROLL) {
            Logger.d("OMVideo position : PREROLL");
        } else if (position == Position.STANDALONE) {
            Logger.d("OMVideo position : STANDALONE");
        }

        try {
            // Example: setVideoProperties(true, 5.0f, Position.PREROLL, true) makes this call
            // createVastPropertiesForSkippableMedia(5.0f, true, PREROLL). With isSkippable false,
            // skipOffset is ignored.
            VastProperties vastProperties = isSkippable ?
                    VastProperties.createVastPropertiesForSkippableMedia(skipOffset, isAutoPlay, this.position) :
                    VastProperties.createVastPropertiesForNonSkippableMedia(isAutoPlay, this.position);

            // A null adEvents throws NullPointerException here, which the catch swallows, so
            // loaded does nothing without an AdEvents.
            this.adEvents.loaded(vastProperties);
        } catch (Exception exception) {
            if (Logger.debug)
                exception.printStackTrace();
        }
    }

    @Override
    public final void onStart(float videoVolume, float videoDuration) {
        Logger.d("OMVideo start");
        Logger.d("OMVideo volume : " + videoVolume);
        Logger.d("OMVideo duration : " + videoDuration);
    }

    @Override
    public final void onFirstQuartile() {
        Logger.d("OMVideo firstQuartile");
    }

    @Override
    public final void onMidpoint() {
        Logger.d("OMVideo midpoint");
    }

    @Override
    public final void onThirdQuartile() {
        Logger.d("OMVideo thirdQuartile");
    }

    @Override
    public final void onComplete() {
        Logger.d("OMVideo complete");
    }

    @Override
    public final void onClick() {
        Logger.d("OMVideo click");
    }

    @Override
    public final void setVideoProperties(boolean isSkippable, float skipOffset, Position position, boolean isAutoPlay) {
        this.isSkippable = isSkippable;
        this.skipOffset = skipOffset;
        this.position = position;
        this.isAutoPlay = isAutoPlay;
    }

    @Override
    public final void onPause() {
        Logger.d("OMVideo pause");
    }

    @Override
    public final void onResume() {
        Logger.d("OMVideo resume");
    }

    @Override
    public final void onSkipped() {
        Logger.d("OMVideo skipped");
    }

    @Override
    public final void onVolumeChange(float videoVolume) {
        Logger.d("OMVideo volumeChange : " + videoVolume);
    }

    /**
     * Unlike the base version, this creates no AdEvents, so adEvents keeps whatever value it had.
     * A null session still reaches registerAdView, which then only logs a failure.
     */
    @Override
    public final void createOmObject(WebView webView) {
        Logger.d(tag + "  createMoatObject");

        super.adSession = createAdSession(webView);
        registerAdView(webView);
    }

    @Override
    public final AdSession createAdSession(WebView webView) {
        Logger.d(tag + " getAdSession");
        Logger.d(tag + "  getVerificationScriptResource");

        AdSession adSessionObject = null;

        try {
            Logger.d(tag + "  verificationScriptResources.size() : " +  verificationScripts.size());

            // Only the size is checked: an empty list returns null at once, and one or more
            // entries lets session creation go ahead.
            if (verificationScripts.size() > 0)
                Logger.d(tag + "  verificationScriptResources return true");
            else {
                Logger.d(tag + "  verificationScriptResources return false");
                return adSessionObject;
            }
        } catch (Exception exception) {
            if (Logger.debug)
                exception.printStackTrace();
            return adSessionObject;
        }

        try {
            Partner partner = Partner.createPartner("Cjnet1", "3.1.1");
            AdSessionContext sessionContext = null;
            AdSessionConfiguration sessionConfiguration = null;

            if (webView instanceof WebView) {
                sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, "", "");
                // Video creative counted from begin-to-render, with JavaScript owning both the
                // impression and the media events.
                sessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.VIDEO, ImpressionType.BEGIN_TO_RENDER, Owner.JAVASCRIPT, Owner.JAVASCRIPT, false);
            }

            if (sessionContext != null && sessionConfiguration != null) {
                adSessionObject = AdSession.createAdSession(sessionConfiguration, sessionContext);
            }

            Logger.d(tag + "  adSessionContext: " + sessionContext);
            Logger.d(tag + "  adSessionConfiguration: " + sessionConfiguration);
            Logger.d(tag + "  session : " + adSessionObject);
        } catch (Exception exception) {
            // A failure leaves adSessionObject null, and that null is returned.
            if (Logger.debug)
                exception.printStackTrace();
        }

        return adSessionObject;
    }

    /**
     * Each of the five states logs its own name once, and a null state logs only the header line.
     */
    public static void logPlayerState(PlayerState adMediaState) {
        Logger.d("OMVideo playerStateChange");

        if (adMediaState == PlayerState.COLLAPSED) {
            Logger.d("OMVideo PlayerState : COLLAPSED");
        } else if (adMediaState == PlayerState.EXPANDED) {
            Logger.d("OMVideo PlayerState : EXPANDED");
        } else if (adMediaState == PlayerState.FULLSCREEN) {
            Logger.d("OMVideo PlayerState : FULLSCREEN");
        } if (adMediaState == PlayerState.MINIMIZED) {
            Logger.d("OMVideo PlayerState : MINIMIZED");
        } else if (adMediaState == PlayerState.NORMAL) {
            Logger.d("OMVideo PlayerState : NORMAL");
        }
    }
}
