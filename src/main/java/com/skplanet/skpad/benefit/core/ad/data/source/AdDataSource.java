package com.skplanet.skpad.benefit.core.ad.data.source;

import com.skplanet.skpad.benefit.core.ad.domain.model.AdRequest;
import com.skplanet.skpad.benefit.core.ad.domain.model.AdResult;

import io.reactivex.k0;

import org.jetbrains.annotations.l;

/**
 * Source of ads: each AdRequest yields its AdResult through k0.
 */
public interface AdDataSource {

    @l
    k0<AdResult> fetchAds(@l AdRequest request);
}
