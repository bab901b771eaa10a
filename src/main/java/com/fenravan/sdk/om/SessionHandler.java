/*
 * Delivers the what codes posted by a session to its callbacks, on the thread whose Looper was
 * current when the handler was built. The session is held only through a WeakReference, so queued
 * messages do not keep it alive. Once the session is collected, messages are dropped.
 */
package com.fenravan.sdk.om;

import android.os.Handler;
import android.os.Message;

import com.velviria.common.Logger;

import java.lang.ref.WeakReference;

public final class SessionHandler extends Handler {

    public final WeakReference sessionRef;

    public SessionHandler(AbstractOmSession omSession) {
        sessionRef = new WeakReference(omSession);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Null after the session has been garbage collected; the message is then ignored.
        AbstractOmSession session = (AbstractOmSession)sessionRef.get();
        if (session != null) {
            try {
                int what = msg.what;
                // What 0 (request succeeded) and what 1 (request or activation failed) both end in
                // onRequestFinished. Codes 2 to 5, including 4 and 5 from sessionFinish, only
                // dereference sessionConfig, and other codes fall through.
                if (what == 0) {
                    session.requestCallback.onRequestFinished();
                    return;
                } else if (what == 1) {
                    session.requestCallback.onRequestFinished();
                    return;
                } else if (what == 2) {
                    session.sessionConfig.getClass();
                    return;
                } else if (what == 3) {
                    session.sessionConfig.getClass();
                    return;
                } else if (what == 4) {
                    session.sessionConfig.getClass();
                    return;
                } else if (what == 5) {
                    session.sessionConfig.getClass();
                    return;
                }
            } catch (Exception exception) {
                // A null requestCallback or sessionConfig throws inside the try and is swallowed
                // here, with the trace printed only when Logger.debug is set.
                if (Logger.debug)
                    exception.printStackTrace();
            }
        }
    }
}
