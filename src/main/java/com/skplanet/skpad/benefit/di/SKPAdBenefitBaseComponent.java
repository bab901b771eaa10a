/*
 * Declares the scoped Dagger component for the base benefit layer, built over
 * SKPAdBenefitBaseModule. A caller creates it through Factory, supplying the Context, an
 * AppId-qualified app id, the base config and an already built Retrofit. It can then hand out
 * reward, unit, CPS-category and privacy-policy objects, or inject the article and ad loaders, the
 * campaign event dispatcher and SKPAdBenefitBase.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.skpad.benefit.BaseRewardManager;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.config.SKPAdBenefitBaseConfig;
import com.skplanet.skpad.benefit.core.ad.AdsLoader;
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase;
import com.skplanet.skpad.benefit.core.article.ArticlesLoader;
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase;
import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase;

import org.jetbrains.annotations.NotNull;

import dagger.BindsInstance;
import dagger.Component;

import retrofit2.Retrofit;

@SKPAdBenefitScope
@Component(modules = SKPAdBenefitBaseModule.class)
public interface SKPAdBenefitBaseComponent {
    @Component.Factory
    interface Factory {
        @NotNull
        SKPAdBenefitBaseComponent create(@BindsInstance @NotNull Context context, @AppId @BindsInstance @NotNull String appId, @BindsInstance @NotNull SKPAdBenefitBaseConfig sKPAdBenefitBaseConfig, @BindsInstance @NotNull Retrofit retrofit);
    }

    /**
     * This method and baseRewardUseCase() both expose the same BaseRewardUseCase binding; whether
     * they return one object depends on how the module scopes that binding.
     */
    @NotNull
    BaseRewardUseCase fetchBaseRewardUseCase();

    void inject(@NotNull ArticlesLoader articlesLoader);

    void inject(@NotNull AdsLoader adsLoader);

    void inject(@NotNull CampaignEventDispatcher campaignEventDispatcher);

    void inject(@NotNull SKPAdBenefitBase sKPAdBenefitBase);

    @NotNull
    BaseRewardUseCase baseRewardUseCase();

    @NotNull
    BaseRewardManager baseRewardManager();

    @NotNull
    UnitManager unitManager();

    @NotNull
    FetchCpsCategoryUseCase fetchCpsCategoryUseCase();

    @NotNull
    PrivacyPolicyManager privacyPolicyManager();

    @NotNull
    PrivacyPolicyUseCase privacyPolicyUseCase();
}
