/*
 * Stand-in for the ad-benefit SDK's optional "pop" module (floating overlay feed), which is not
 * part of this product. It has no pop configuration of its own (defaultPopConfig gives none), so the
 * SDK never builds or shows a pop; only the types its main module names are here.
 */
package com.skplanet.skpad.benefit.pop.di;

import android.content.Context;

import com.skplanet.skpad.benefit.SKPAdBenefitConfig;
import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.pop.PopConfig;
import com.skplanet.skpad.benefit.pop.SKPAdPop;
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig;
import com.skplanet.skpad.benefit.presentation.feed.FeedHandler;
import com.skplanet.skpad.benefit.presentation.feed.FeedViewModelFactory;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase;

import retrofit2.Retrofit;

public final class DaggerPopComponent {

    public interface Factory {
        PopComponent create(Context context, String unitId, String appId, AuthManager authManager, PopConfig popConfig,
                            SKPAdBenefitConfig sdkConfig, PrivacyPolicyUseCase privacyPolicyUseCase, FeedConfig feedConfig,
                            FeedHandler feedHandler, Retrofit retrofit, FeedViewModelFactory feedViewModelFactory);
    }

    public static Factory factory() {
        return (context, unitId, appId, authManager, popConfig, sdkConfig, privacyPolicyUseCase, feedConfig,
                feedHandler, retrofit, feedViewModelFactory) -> {
            SKPAdPop pop = new SKPAdPop(context, unitId);
            return () -> pop;
        };
    }
}
