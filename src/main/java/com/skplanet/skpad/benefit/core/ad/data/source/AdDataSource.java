package com.skplanet.skpad.benefit.core.ad.data.source;

import com.skplanet.skpad.benefit.core.ad.domain.model.AdRequest;
import com.skplanet.skpad.benefit.core.ad.domain.model.AdResult;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

/**
 * Source of ads: each AdRequest yields its AdResult through k0.
 */
public interface AdDataSource {

    @NotNull
    k0<AdResult> fetchAds(@NotNull AdRequest request);
}
