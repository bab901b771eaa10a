/*
 * RxJava Action whose run() calls RemoteConfig.logUpdateSuccess(). The int constructor ignores its
 * argument and acts like the no-argument one.
 */
package com.skplanet.lib.config;

import io.reactivex.functions.Action;

public final class RemoteConfigStopAction implements Action {
    public RemoteConfigStopAction() {
    }

    public RemoteConfigStopAction(int i) {
    }

    @Override
    public final void run() {
        RemoteConfig.logUpdateSuccess();
    }
}
