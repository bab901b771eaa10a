/*
 * RxJava Action whose run() forwards to LandingFullscreenMiddleware.doNothing; the int constructor
 * ignores its argument.
 */
package com.skplanet.video.middlewares;

import io.reactivex.functions.Action;

public final class LandingFullscreenAction implements Action {
    public LandingFullscreenAction() {}

    @Override
    public final void run() {
        LandingFullscreenMiddleware.doNothing();
    }

    public LandingFullscreenAction(int i) {}
}
