/*
 * Builds FeedToolbarMenuFactory objects from four use cases: an availability check and a
 * notification-count source for each of the settings and inquiry menus. create wraps four
 * providers in a factory. get pulls one object from each provider and hands them to newInstance.
 * newInstance calls the FeedToolbarMenuFactory constructor directly with use cases the caller
 * already holds. The providers are stored once and never replaced, and every get call asks them
 * again, so whether the use cases are fresh or shared depends on the providers themselves.
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu;

import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryCheckAvailabilityUseCase;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsCheckAvailabilityUseCase;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedToolbarMenuFactory_Factory implements Factory<FeedToolbarMenuFactory> {
    // Queried once per get call, never at construction time.
    public final Provider<SettingsCheckAvailabilityUseCase> settingsCheckAvailabilityUseCaseProvider;

    public final Provider<SettingsGetNotificationCountUseCase> settingsGetNotificationCountUseCaseProvider;

    public final Provider<InquiryCheckAvailabilityUseCase> inquiryCheckAvailabilityUseCaseProvider;

    public final Provider<InquiryGetNotificationCountUseCase> inquiryGetNotificationCountUseCaseProvider;

    // Only stores the providers without calling them, so no use case is created until get runs.
    public FeedToolbarMenuFactory_Factory(
            Provider<SettingsCheckAvailabilityUseCase> settingsCheckAvailabilityUseCaseProvider,
            Provider<SettingsGetNotificationCountUseCase> settingsGetNotificationCountUseCaseProvider,
            Provider<InquiryCheckAvailabilityUseCase> inquiryCheckAvailabilityUseCaseProvider,
            Provider<InquiryGetNotificationCountUseCase> inquiryGetNotificationCountUseCaseProvider) {
        this.settingsCheckAvailabilityUseCaseProvider = settingsCheckAvailabilityUseCaseProvider;
        this.settingsGetNotificationCountUseCaseProvider = settingsGetNotificationCountUseCaseProvider;
        this.inquiryCheckAvailabilityUseCaseProvider = inquiryCheckAvailabilityUseCaseProvider;
        this.inquiryGetNotificationCountUseCaseProvider = inquiryGetNotificationCountUseCaseProvider;
    }

    @Override
    public FeedToolbarMenuFactory get() {
        // Arguments follow newInstance's parameter order: settings check, settings count, inquiry
        // check, inquiry count. Each slot has its own type, so swapping two of them fails to
        // compile.
        return newInstance(settingsCheckAvailabilityUseCaseProvider.get(), settingsGetNotificationCountUseCaseProvider.get(), inquiryCheckAvailabilityUseCaseProvider.get(), inquiryGetNotificationCountUseCaseProvider.get());
    }

    // Static equivalent of the constructor; every call returns a new factory wrapping the given
    // providers.
    public static FeedToolbarMenuFactory_Factory create(
            Provider<SettingsCheckAvailabilityUseCase> settingsCheckAvailabilityUseCaseProvider,
            Provider<SettingsGetNotificationCountUseCase> settingsGetNotificationCountUseCaseProvider,
            Provider<InquiryCheckAvailabilityUseCase> inquiryCheckAvailabilityUseCaseProvider,
            Provider<InquiryGetNotificationCountUseCase> inquiryGetNotificationCountUseCaseProvider) {
        return new FeedToolbarMenuFactory_Factory(settingsCheckAvailabilityUseCaseProvider, settingsGetNotificationCountUseCaseProvider, inquiryCheckAvailabilityUseCaseProvider, inquiryGetNotificationCountUseCaseProvider);
    }

    // Skips providers entirely, for callers that already hold the four use cases; each call builds
    // a separate FeedToolbarMenuFactory.
    public static FeedToolbarMenuFactory newInstance(
            SettingsCheckAvailabilityUseCase settingsCheckAvailabilityUseCase,
            SettingsGetNotificationCountUseCase settingsGetNotificationCountUseCase,
            InquiryCheckAvailabilityUseCase inquiryCheckAvailabilityUseCase,
            InquiryGetNotificationCountUseCase inquiryGetNotificationCountUseCase) {
        return new FeedToolbarMenuFactory(settingsCheckAvailabilityUseCase, settingsGetNotificationCountUseCase, inquiryCheckAvailabilityUseCase, inquiryGetNotificationCountUseCase);
    }
}
