package com.skplanet.skpad.benefit.presentation.interstitial;

/**
 * 멤버가 없는 표식 타입입니다.
 */
@SuppressWarnings("unused")
public final class InterstitialMarker {
}
