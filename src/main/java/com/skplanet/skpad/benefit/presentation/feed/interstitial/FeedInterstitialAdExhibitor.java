package com.skplanet.skpad.benefit.presentation.feed.interstitial;

import org.jetbrains.annotations.NotNull;

/**
 * Interstitial 광고 전면 노출 interface
 */
public interface FeedInterstitialAdExhibitor {
  /**
   * Exit 광고 request code
   */
  int EXIT_AD_REQUEST_CODE = 32400;

  /**
   * This exposes the same constant through the Companion instance. Keep 32400 equal in both
   * places.
   */
  @NotNull
  Companion COMPANION = Companion.INSTANCE;

  /**
   * 인터스티셜 광고를 팝업으로 보여줍니다.
   */
  void showInterstitialAd(@NotNull String adType);

  /**
   * 인터스티셜 형태의 광고를 닫습니다. {@link FeedInterstitialAdExhibitor#showInterstitialAd} 함수가 호출되어 표출된
   * 인터스티셜 형태의 광고를 닫습니다.
   */
  void closeInterstitialAd();

  final class Companion {
    public static final int EXIT_AD_REQUEST_CODE = 32400;

    public static final Companion INSTANCE = new Companion();

    public Companion() {
    }
  }
}
