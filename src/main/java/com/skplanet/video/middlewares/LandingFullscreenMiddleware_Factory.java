/*
 * Dagger factory that assembles a LandingFullscreenMiddleware from six dependencies: a Context,
 * the click-and-fetch use case, the browser-landing use case, a VideoLandingCaller for
 * SKPAdVideoAppState, a VideoClickChecker and a VideoAuthManager. Unlike most of its sibling
 * factories, this one is not generic, because its caller dependency is fixed to
 * SKPAdVideoAppState. Each get() pulls every provider once and passes the values to newInstance in
 * constructor order, producing a new middleware per call.
 */
package com.skplanet.video.middlewares;

import android.content.Context;

import com.skplanet.video.VideoClickChecker;
import com.skplanet.video.auth.VideoAuthManager;
import com.skplanet.video.domain.LandingBrowserUsecase;
import com.skplanet.video.domain.RequestClickAndFetchVideoItemUsecase;
import com.skplanet.video.landing.VideoLandingCaller;
import com.skplanet.video.redux.SKPAdVideoAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LandingFullscreenMiddleware_Factory implements Factory<LandingFullscreenMiddleware> {
    /**
     * The fields are declared in a different order from the constructor parameters and are
     * assigned by name, so match each field to its argument by name when adding a dependency.
     */
    public final Provider callerProvider;
    public final Provider contextProvider;
    public final Provider clickCheckerProvider;
    public final Provider authManagerProvider;
    public final Provider browserUsecaseProvider;
    public final Provider usecaseProvider;

    public LandingFullscreenMiddleware_Factory(Provider<Context> contextProvider, Provider<RequestClickAndFetchVideoItemUsecase> usecaseProvider, Provider<LandingBrowserUsecase> browserUsecaseProvider, Provider<VideoLandingCaller<SKPAdVideoAppState>> callerProvider, Provider<VideoClickChecker> clickCheckerProvider, Provider<VideoAuthManager> authManagerProvider) {
        this.contextProvider = contextProvider;
        this.usecaseProvider = usecaseProvider;
        this.browserUsecaseProvider = browserUsecaseProvider;
        this.callerProvider = callerProvider;
        this.clickCheckerProvider = clickCheckerProvider;
        this.authManagerProvider = authManagerProvider;
    }

    /**
     * Argument order matches the constructor and newInstance: context, fetch use case, browser use
     * case, caller, click checker, auth manager.
     */
    public static LandingFullscreenMiddleware_Factory create(Provider<Context> contextProvider, Provider<RequestClickAndFetchVideoItemUsecase> usecaseProvider, Provider<LandingBrowserUsecase> browserUsecaseProvider, Provider<VideoLandingCaller<SKPAdVideoAppState>> callerProvider, Provider<VideoClickChecker> clickCheckerProvider, Provider<VideoAuthManager> authManagerProvider) {
        return new LandingFullscreenMiddleware_Factory(contextProvider, usecaseProvider, browserUsecaseProvider, callerProvider, clickCheckerProvider, authManagerProvider);
    }

    public static LandingFullscreenMiddleware newInstance(Context context, RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecase, LandingBrowserUsecase landingBrowserUsecase, VideoLandingCaller<SKPAdVideoAppState> videoLandingCaller, VideoClickChecker videoClickChecker, VideoAuthManager videoAuthManager) {
        return new LandingFullscreenMiddleware(context, requestClickAndFetchVideoItemUsecase, landingBrowserUsecase, videoLandingCaller, videoClickChecker, videoAuthManager);
    }

    @Override // javax.inject.Provider
    public LandingFullscreenMiddleware get() {
        // Casts each raw provider value back to its parameter type, so a provider bound to the
        // wrong class fails here with a ClassCastException rather than at compile time.
        return newInstance((Context) this.contextProvider.get(), (RequestClickAndFetchVideoItemUsecase) this.usecaseProvider.get(), (LandingBrowserUsecase) this.browserUsecaseProvider.get(), (VideoLandingCaller) this.callerProvider.get(), (VideoClickChecker) this.clickCheckerProvider.get(), (VideoAuthManager) this.authManagerProvider.get());
    }
}
