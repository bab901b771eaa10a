package com.fenravan.sdk.om;

import com.fenravan.sdk.request.SdkRequest;

public final class ResponseHandler {

    public final AbstractOmSession session;

    public ResponseHandler(AbstractOmSession session) {
        this.session = session;
    }

    /**
     * Codes other than 1 post failure (what 1). Code 1 with a null or empty response posts nothing
     * at all.
     */
    public final void handle(int resCode, SdkRequest request) {
        // A result code of 1 with a non-empty response means the OM SDK request succeeded
        if (resCode == 1) {
            String response = request.response;
            if (response != null && !"".equals(response)) {
                session.postMessage(0);
            }
            return;
        }
        session.postMessage(1);
    }
}
