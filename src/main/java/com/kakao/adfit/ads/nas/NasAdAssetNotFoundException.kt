package com.kakao.adfit.ads.nas

/**
 * 광고 데이터에서 에셋을 찾지 못했을 때 발생합니다.
 */
public class NasAdAssetNotFoundException(
    type: String,
    id: String
) : RuntimeException("type = $type, id = $id")
