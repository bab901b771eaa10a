// Stand-in for the IGAWorks AdPopcorn SSP SDK (com.igaworks.ssp, not served by any registry this
// project reaches): no ad is ever loaded, every load reports NO_AD.
package com.igaworks.ssp.part.nativead.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface INativeAdEventCallbackListener {
    void onNativeAdLoadSuccess();

    void onNativeAdLoadFailed(SSPErrorCode errorCode);

    void onImpression();

    void onClicked();

    /** The ad view was hidden; listeners written before this call existed need not handle it. */
    default void onAdHidden() {
    }
}
