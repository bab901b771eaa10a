/*
 * Delivers a list of category strings as one asynchronous Single emission.
 */
package com.skplanet.skpad.benefit.core.ad.data.source;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CpsCategoryDataSource {

    @NotNull
    Single<List<String>> fetchCpsCategories();
}
