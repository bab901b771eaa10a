package com.skplanet.skpad.benefit.presentation.interstitial;

/**
 * InterstitialAdConfig 생성자 오버로드를 구분하기 위한 표식 타입입니다.
 */
public final class InterstitialAdConfigMarker {
}
