/*
 * Base for Open Measurement ad sessions that activate the OM SDK, fetch it through a background
 * request, build an AdSession on a WebView and report ad events to it. A caller runs request()
 * first, which creates the SessionHandler and starts the request. ResponseHandler and activation
 * failures report back by posting what codes through postMessage, and SessionHandler turns those
 * codes into callbacks. createOmObject then asks the subclass for an AdSession via
 * createAdSession, wraps it in AdEvents and registers the view. impression and loaded forward to
 * AdEvents, sessionFinish ends the session, and subclasses override the empty playback hooks.
 */
package com.fenravan.sdk.om;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.iab.omid.library.cjnet1.Omid;
import com.iab.omid.library.cjnet1.adsession.AdEvents;
import com.iab.omid.library.cjnet1.adsession.AdSession;
import com.iab.omid.library.cjnet1.adsession.media.PlayerState;
import com.iab.omid.library.cjnet1.adsession.media.Position;
import com.fenravan.sdk.callback.RequestCallback;
import com.fenravan.sdk.callback.SessionConfig;
import com.fenravan.sdk.request.OmSdkRequest;
import com.fenravan.sdk.request.SdkRequest;
import com.fenravan.sdk.task.TaskRunner;
import com.velviria.common.Logger;

import java.util.ArrayList;

// com.fenravan.sdk.om.AbstractOmSession
public abstract class AbstractOmSession {

    /**
     * SessionHandler calls this when what 0 or 1 arrives; if it is null, the call throws inside
     * the handler and the catch there absorbs it.
     */
    public RequestCallback requestCallback;
    /**
     * SessionHandler dereferences this for what 2 to 5, so a null value there also ends in the
     * handler's catch.
     */
    public SessionConfig sessionConfig;
    public String tag = "MZ_OMCommon";

    /**
     * Gate for sessionFinish, which does nothing while this is false.
     */
    public boolean sessionStarted = false;
    /**
     * Null until createOmObject wraps a non-null AdSession; impression and loaded check it and
     * only log a failure when it is null.
     */
    public AdEvents adEvents = null;
    /**
     * Replaced with an empty list on every request(); VideoOmSession builds no session while it is
     * empty.
     */
    public ArrayList verificationScripts = new ArrayList();

    public Context context = null;

    /**
     * Created by request(); until then postMessage drops every message.
     */
    public SessionHandler handler = null;

    public AdSession adSession = null;

    public AbstractOmSession(Context context) {
        Logger.d("OMCommon init");
        this.context = context;
        this.sessionStarted = false;

        String version = Omid.getVersion();
        Logger.d(tag + " appVersion : " + version);
    }

    /**
     * Reports the impression to adEvents and ignores the player state; any exception from the OM
     * SDK is caught and logged, so callers never see a failure.
     */
    public void impression(PlayerState adMediaState) {
        Logger.d(tag + "  impression");

        AdEvents adEvents = this.adEvents;
        if (adEvents != null) {
            try {
                adEvents.impressionOccurred();
                Logger.d("OMimpression success");
            } catch (Exception exception) {
                if (Logger.debug)
                    exception.printStackTrace();
                Logger.d("OMimpression fail ");
            }
        } else {
            Logger.d("OMimpression fail ");
        }
    }

    public void loaded() {
        if (adEvents != null) {
            try {
                Logger.d(tag + "  loaded");
                adEvents.loaded();
                Logger.d(tag + "  loaded success");
            } catch (Exception exception) {
                if (Logger.debug)
                    exception.printStackTrace();
                Logger.d(tag + "  loaded fail");
            }
        } else {
            Logger.d(tag + "  loaded fail");
        }
    }

    public void onComplete() {
    }

    public void onFirstQuartile() {
    }

    public void onMidpoint() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onSkipped() {
    }

    public void onStart(float videoVolume, float videoDuration) {
    }

    public void onThirdQuartile() {
    }

    public void onVolumeChange(float videoVolume) {
    }

    public void setVideoProperties(boolean isSkippable, float skipOffset, Position position, boolean isAutoPlay) {
    }

    public void onClick() {
    }

    /**
     * The ResponseHandler bound to this session posts what 0 for result code 1 with a non-empty
     * response, and what 1 for any other code. The plain Handler binds to the calling thread's
     * Looper, so this must run on a thread that has one.
     */
    public final void requestOmSdk(Context context) {
        Logger.d(tag + "  requestOMSDK");

        SdkRequest request = new OmSdkRequest(context, new Message());
        request.responseHandler = new ResponseHandler(this);
        final Handler handler = new Handler();
        TaskRunner taskRunner = new TaskRunner(context, handler);
        taskRunner.execute(request);
    }

    abstract public AdSession createAdSession(WebView webView);

    public void createOmObject(WebView webView) {
        Logger.d(tag + "  createMoatObject");

        // If createAdSession returns null, adEvents is also null and registerAdView only logs a
        // failure, so later event calls become logged no-ops.
        adSession = createAdSession(webView);
        adEvents = adSession != null ? AdEvents.createAdEvents(adSession) : null;
        if (adEvents == null) {
            Logger.d(tag + "  createOmObject adEvents fail");
        } else {
            Logger.d(tag + "  createOmObject adEvents success");
        }

        if (adSession == null) {
            Logger.d(tag + "  createOmObject adSession fail");
        } else {
            Logger.d(tag + "  createOmObject adSession success");
        }

        registerAdView(webView);
    }

    /**
     * Delivery happens on the thread whose Looper was current when request() built the
     * SessionHandler.
     */
    public final void postMessage(int what) {
        if (handler != null) {
            Message message = new Message();
            message.what = what;
            this.handler.sendMessage(message);
        }
    }

    public final void registerAdView(WebView webView) {
        Logger.d(tag + "  registerAdView");

        if (adSession != null) {
            try {
                adSession.registerAdView(webView);
                Logger.d(tag + "  registerAdView success");
            } catch (Exception exception) {
                if (Logger.debug)
                    exception.printStackTrace();
                Logger.d(tag + "  registerAdView fail");
            }
        } else {
            Logger.d(tag + "  registerAdView fail");
        }
    }

    /**
     * Must run before any message can be posted, because it creates the handler, and it must run
     * on a thread with a Looper. It also empties verificationScripts.
     */
    public final void request() {
        handler = new SessionHandler(this);

        Logger.d(tag + " request");
        Logger.d(tag + " Version : " + Omid.getVersion());
        Logger.d(tag + " isActive : " + Omid.isActive());

        verificationScripts = new ArrayList();
        try {
            Omid.activate(context);
            requestOmSdk(context);
        }
        catch (IllegalArgumentException exception) {
            // If activation throws IllegalArgumentException, what 1 reports the request as failed
            // and requestOmSdk is skipped.
            this.postMessage(1);
            if (Logger.debug)
                exception.printStackTrace();
        }
    }

    public final void sessionFinish() {
        Logger.d(tag + "  sessionFinish");

        if (sessionStarted) {
            // Cleared before finishing, so a second call returns at once even when finish()
            // failed.
            sessionStarted = false;

            if (adSession != null) {
                try {
                    // On success the session is dropped and what 4 is posted. If finish() throws,
                    // adSession is kept and what 5 is posted.
                    adSession.finish();
                    adSession = null;
                    postMessage(4);
                    Logger.d(tag + "  sessionFinish success");
                } catch (Exception exception) {
                    if (Logger.debug)
                        exception.printStackTrace();
                    postMessage(5);
                    Logger.d(tag + "  sessionFinish fail");
                }
            } else {
                // With no AdSession, the session is still reported as finished with what 4.
                adSession = null;
                postMessage(4);
                Logger.d(tag + "  sessionFinish fail");
            }
        }
    }
}
