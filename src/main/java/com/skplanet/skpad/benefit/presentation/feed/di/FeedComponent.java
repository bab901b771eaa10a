/*
 * Declares the feed's Dagger component: what it exposes, which screens and handlers it can fill
 * with members, and the factory that binds the per-feed inputs. FeedModule supplies the remaining
 * bindings. The component is tied to SKPAdBenefitScope, under which scoped bindings are kept once
 * per component instance.
 */
package com.skplanet.skpad.benefit.presentation.feed.di;

import android.content.Context;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.dagger.base.qualifier.UnitId;
import com.skplanet.skpad.benefit.config.SKPAdBenefitBaseConfig;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase;
import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase;
import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.di.SKPAdBenefitScope;
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity;
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetDialogFragment;
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment;
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig;
import com.skplanet.skpad.benefit.presentation.feed.FeedFragment;
import com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity;
import com.skplanet.skpad.benefit.presentation.feed.FeedHandler;
import com.skplanet.skpad.benefit.presentation.feed.FeedViewModelFactory;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog;
import com.skplanet.skpad.benefit.presentation.feed.settings.SettingsFragment;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase;

import dagger.BindsInstance;
import dagger.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;

@SKPAdBenefitScope
@Component(
    modules = {
        FeedModule.class
    }
)
public interface FeedComponent {
    // DaggerFeedComponent builds a new view-model factory on each call rather than caching one.
    @NotNull
    FeedViewModelFactory feedViewModelFactory();
    // Builds a FeedHandler and fills its members; inject(FeedHandler) is for a handler created
    // elsewhere.
    @NotNull
    FeedHandler feedHandler();

    // Each overload sets the annotated members of an already created object; a type not listed
    // here cannot be injected by this component.
    void inject(@NotNull FeedHandler feedHandler);
    void inject(@NotNull FeedFragment feedFragment);
    void inject(@NotNull FeedFullscreenActivity feedFullscreenActivity);
    void inject(@NotNull FeedBottomSheetActivity feedBottomSheetActivity);
    void inject(@NotNull FeedBottomSheetFeedFragment feedBottomSheetFeedFragment);
    void inject(@NotNull FeedBottomSheetDialogFragment feedBottomSheetFragment);

    void inject(@NotNull FeedInterstitialAdBottomSheetDialog feedBottomSheetFragment);
    void inject(@NotNull SettingsFragment feedBottomSheetFragment);

    // Every argument is given at once and bound as an instance. appId and unitId are both Strings
    // and are told apart only by their @AppId and @UnitId qualifiers.
    @Component.Factory
    interface Factory {
        @NotNull
        FeedComponent create(@BindsInstance @NotNull Context context,
                             @BindsInstance @AppId @NotNull String appId,
                             @BindsInstance @UnitId @NotNull String unitId,
                             @BindsInstance @NotNull FeedConfig feedConfig,
                             @BindsInstance @NotNull SKPAdBenefitBaseConfig baseConfig,
                             @BindsInstance @NotNull PrivacyPolicyUseCase privacyPolicyUseCase,
                             @BindsInstance @NotNull Retrofit retrofit,
                             @BindsInstance @NotNull UnitManager unitManager,
                             @BindsInstance @Nullable OptInAndShowCommand optInAndShowCommand,
                             @BindsInstance @NotNull AuthManager authManager,
                             @BindsInstance @NotNull FetchCpsCategoryUseCase fetchCpsCategoryUseCase,
                             @BindsInstance @NotNull BaseRewardUseCase baseRewardUseCase);
    }
}
