/*
 * RxJava Action whose run() calls RemoteConfig.runInitNoop(). Both constructors ignore their
 * arguments and do nothing.
 */
package com.skplanet.lib.config;

import io.reactivex.functions.Action;

public final class RemoteConfigStartAction implements Action {
    public RemoteConfigStartAction() {
    }

    public RemoteConfigStartAction(int i) {
    }

    @Override
    public final void run() {
        RemoteConfig.runInitNoop();
    }
}
