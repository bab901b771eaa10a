package com.skplanet.lib.auth.repo;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the ad ID wrapped in a k0; the return is never null.
 */
public interface AdIdDataSource {
    @NotNull k0<String> getAdId();
}
