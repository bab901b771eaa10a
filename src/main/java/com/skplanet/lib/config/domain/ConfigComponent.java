/*
 * Dagger component built from ConfigModule; its only method fills a RemoteConfig's injected
 * members.
 */
package com.skplanet.lib.config.domain;

import com.skplanet.lib.config.RemoteConfig;

import dagger.Component;

import org.jetbrains.annotations.NotNull;

@Component(modules = {ConfigModule.class})
public interface ConfigComponent {
    void inject(@NotNull RemoteConfig remoteConfig);
}
