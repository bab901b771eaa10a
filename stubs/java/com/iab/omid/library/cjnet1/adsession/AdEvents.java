// Stand-in for the IAB Open Measurement SDK partner build (com.iab.omid.library.cjnet1, not served by
// any registry): sessions keep what they are given and measure nothing.
package com.iab.omid.library.cjnet1.adsession;

import com.iab.omid.library.cjnet1.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    /** Null for a null session, which the callers treat as "no events". */
    public static AdEvents createAdEvents(AdSession adSession) {
        return adSession == null ? null : new AdEvents(adSession);
    }

    public void impressionOccurred() {
    }

    public void loaded() {
    }

    public void loaded(VastProperties vastProperties) {
    }
}
