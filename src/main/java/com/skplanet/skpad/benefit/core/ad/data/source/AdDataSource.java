package com.skplanet.skpad.benefit.core.ad.data.source;

import com.skplanet.skpad.benefit.core.ad.domain.model.AdRequest;
import com.skplanet.skpad.benefit.core.ad.domain.model.AdResult;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Source of ads: each AdRequest yields its AdResult through Single.
 */
public interface AdDataSource {

    @NotNull
    Single<AdResult> fetchAds(@NotNull AdRequest request);
}
