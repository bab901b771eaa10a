package com.skplanet.skpad.benefit.presentation.feed.category;

import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 피드 광고 아이템을 분류하는 역할을 합니다.
 */
public interface AdCategorizer {

    /**
     * 해당 애드 분류기에 속하는 {@link FeedCategory} 목록
     * @return 카테고리 목록
     */
    @NotNull
    List<FeedCategory> categories();

    /**
     * 광고 응답을 받은 후 각 카테고리에 맞게 분류하는 작업을 수행합니다. <br>
     * 분류 결과는 {@link AdCategorizer}가 내부에서 가지고 있습니다. <br>
     * @param rawAds 광고 로딩 결과
     */
    void categorize(@NotNull List<? extends NativeAd> rawAds);

    /**
     * 특정 카테고리에 해당하는 광고 목록을 반환합니다.
     * @param category 카테고리
     * @return 광고 목록
     */
    @NotNull
    List<NativeAd> getAds(@Nullable FeedCategory category);

    /**
     * 기본 카테고리입니다.
     *
     * @return 카테고리
     */
    @NotNull
    FeedCategory getDefaultCategory();

    /**
     * 마지막으로 로딩한 광고 개수를 반환합니다.
     *
     * @param category 카테고리
     * @return 마지막으로 로딩된 광고 개수
     */
    int getLastLoadedAdsCount(@Nullable FeedCategory category);

    /**
     * 광고 로딩에 실패했을때 호출하세요
     */
    void onFailedToLoadAds();

}
