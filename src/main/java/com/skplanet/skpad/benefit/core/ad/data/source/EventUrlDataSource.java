/*
 * Both calls return void, so callers get no result from either the URL or BlockAdRequest form.
 */
package com.skplanet.skpad.benefit.core.ad.data.source;

import com.skplanet.skpad.benefit.core.ad.domain.model.BlockAdRequest;

import org.jetbrains.annotations.NotNull;

public interface EventUrlDataSource {

  void request(@NotNull String url);

  void requestBlockAd(@NotNull BlockAdRequest request);
}
