/*
 * Stateless RxJava Action whose run only calls CacheSessionAction.runNoOp, which is nested in
 * SessionRepositoryImpl.CacheSessionHandler; both constructors build an identical instance.
 */
package com.skplanet.lib.session.data.repository;

import com.skplanet.lib.session.data.repository.SessionRepositoryImpl.CacheSessionHandler.CacheSessionAction;

import io.reactivex.functions.Action;

public final class SessionInvalidateAction implements Action {
    public SessionInvalidateAction() {}

    @Override
    public final void run() {
        CacheSessionAction.runNoOp();
    }

    // The int argument is not used.
    public SessionInvalidateAction(int i) {}
}
