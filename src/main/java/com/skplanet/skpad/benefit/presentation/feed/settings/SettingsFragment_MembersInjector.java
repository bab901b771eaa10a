/*
 * Sets the feedNavigator field on an existing SettingsFragment. injectMembers obtains a
 * FeedNavigator from the provider and passes it to the static injectFeedNavigator, which assigns
 * the field directly. This class sets the field only once one of those methods has run.
 */
package com.skplanet.skpad.benefit.presentation.feed.settings;

import com.skplanet.skpad.benefit.presentation.feed.navigation.FeedNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  public final Provider<FeedNavigator> feedNavigatorProvider;

  public SettingsFragment_MembersInjector(Provider<FeedNavigator> feedNavigatorProvider) {
    this.feedNavigatorProvider = feedNavigatorProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<FeedNavigator> feedNavigatorProvider) {
    return new SettingsFragment_MembersInjector(feedNavigatorProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // One provider call per injection; a provider that does not cache yields a new navigator for
    // each fragment.
    injectFeedNavigator(instance, feedNavigatorProvider.get());
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.feed.settings.SettingsFragment.feedNavigator")
  public static void injectFeedNavigator(SettingsFragment instance, FeedNavigator feedNavigator) {
    // Overwrites any navigator already in the field.
    instance.feedNavigator = feedNavigator;
  }
}
