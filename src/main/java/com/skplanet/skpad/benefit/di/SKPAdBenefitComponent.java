/*
 * Declares the SKPAdBenefitScope object graph built from SKPAdBenefitModule. Factory.create builds
 * it with a Context, an AppId-qualified String and an SKPAdBenefitConfig bound as instances. The
 * graph then exposes managers, use cases, Retrofit, the base component and a NativeComponent
 * factory to callers. inject fills the dependencies of an SKPAdBenefit object. SKPAdProvider is a
 * separate entry point that builds a component from only a context and a config.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.skpad.benefit.BaseRewardManager;
import com.skplanet.skpad.benefit.SKPAdBenefit;
import com.skplanet.skpad.benefit.SKPAdBenefitConfig;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase;
import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase;
import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.presentation.di.NativeComponent;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase;

import dagger.BindsInstance;
import dagger.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;

@SKPAdBenefitScope
@Component(modules = {SKPAdBenefitModule.class})
public interface SKPAdBenefitComponent {

    // Takes no app id parameter, unlike Factory.create below.
    public interface SKPAdProvider {
        @NotNull
        SKPAdBenefitComponent createSKPAdBenefitComponent(@NotNull Context context, @NotNull SKPAdBenefitConfig config);
    }

    @AppId
    @NotNull
    String getAppId();

    @NotNull
    AuthManager getAuthManager();

    @NotNull
    BaseRewardManager getBaseRewardManager();

    @NotNull
    BaseRewardUseCase getBaseRewardUseCase();

    @NotNull
    Context getContext();

    @NotNull
    FetchCpsCategoryUseCase getFetchCpsCategoryUseCase();

    @NotNull
    NativeComponent.Factory getNativeComponentFactory();

    // Nullable because the binding that supplies this command may return null, so callers must
    // check it before use.
    @Nullable
    OptInAndShowCommand getOptInAndShowPopCommand();

    @NotNull
    PrivacyPolicyUseCase getPrivacyPolicyUseCase();

    @NotNull
    Retrofit getRetrofit();

    @NotNull
    SKPAdBenefitBaseComponent getSKPAdBenefitBaseComponent();

    @NotNull
    SKPAdBenefitConfig getSKPAdBenefitConfig();

    @NotNull
    UnitManager getUnitManager();

    // Populates the injectable members of the given SKPAdBenefit from this graph, so it can only
    // run once a component exists.
    void inject(@NotNull SKPAdBenefit benefit);

    @Component.Factory
    public interface Factory {
        /**
         * Each argument becomes a bound instance available to every binding in the graph; the
         * String can be reached only under the AppId qualifier.
         */
        @NotNull
        SKPAdBenefitComponent create(@BindsInstance @NotNull Context context, @AppId @BindsInstance @NotNull String appId, @BindsInstance @NotNull SKPAdBenefitConfig config);
    }
}
