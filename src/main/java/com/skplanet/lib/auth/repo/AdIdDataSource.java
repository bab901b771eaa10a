package com.skplanet.lib.auth.repo;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the ad ID wrapped in a Single; the return is never null.
 */
public interface AdIdDataSource {
    @NotNull Single<String> getAdId();
}
