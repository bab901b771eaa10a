/*
 * Banner variant that builds an HTML display AdSession for a WebView. Impressions are counted from
 * the start of rendering and reported by native code, and no media events are expected. Any
 * failure while building is caught, so createAdSession yields null and the base class treats the
 * session as absent.
 */
package com.fenravan.sdk.om;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.cjnet1.adsession.AdSession;
import com.iab.omid.library.cjnet1.adsession.AdSessionConfiguration;
import com.iab.omid.library.cjnet1.adsession.AdSessionContext;
import com.iab.omid.library.cjnet1.adsession.CreativeType;
import com.iab.omid.library.cjnet1.adsession.ImpressionType;
import com.iab.omid.library.cjnet1.adsession.Owner;
import com.iab.omid.library.cjnet1.adsession.Partner;
import com.velviria.common.Logger;

// com.fenravan.sdk.om.BannerOmSession
public final class BannerOmSession extends AbstractOmSession {

    public BannerOmSession(Context context) {
        super(context);
        tag = "MZ_OMBanner_Webview";
    }

    @Override
    public final AdSession createAdSession(WebView webView) {
        Logger.d(tag + " getAdSession");

        AdSession adSessionObject = null;

        try {
            Partner partner = Partner.createPartner("Cjnet1", "3.1.1");
            AdSessionContext sessionContext = null;
            AdSessionConfiguration sessionConfiguration = null;

            // The instanceof test also rejects a null webView, which leaves both the context and
            // the configuration null, so no session is created.
            if (webView instanceof WebView) {
                sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, "", "");
                // Owner.NONE for media events means only impressions are reported, by native code,
                // for this static creative.
                sessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false);
            }

            // Both parts must exist; otherwise adSessionObject stays null and null is returned.
            if (sessionContext != null && sessionConfiguration != null) {
                adSessionObject = AdSession.createAdSession(sessionConfiguration, sessionContext);
            }

            Logger.d(tag + "  adSessionContext: " + sessionContext);
            Logger.d(tag + "  adSessionConfiguration: " + sessionConfiguration);
            Logger.d(tag + "  session : " + adSessionObject);
        } catch (Exception exception) {
            if (Logger.debug)
                exception.printStackTrace();
        }
        return adSessionObject;
    }
}
