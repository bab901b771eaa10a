package com.skplanet.skpad.benefit.presentation.feed.domain.repository;

import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem;
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedLoadRequest;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 피드 아이템 정보를 담는 리포지토리 인터페이스
 *
 * @see FeedLoadRequest
 * @see FeedListItem
 */
public interface FeedItemRepository {

    /**
     * 피드 항목을 페치합니다.
     *
     * @param loadRequest 피드 로드 요청
     * @return 피드 항목 목록을 포함한 {@link Single} 객체
     */
    @NotNull
    Single<List<FeedListItem>> fetchItems(@NotNull FeedLoadRequest loadRequest);

    /**
     * 캐시된 피드 항목을 로드합니다.
     *
     * @param loadRequest 피드 로드 요청
     * @return 로드된 피드 항목 목록을 포함한 {@link Single} 객체
     */
    @NotNull
    Single<List<FeedListItem>> loadCache(@NotNull FeedLoadRequest loadRequest);

    /**
     * 피드 아이템 캐시 정보를 리셋합니다.
     */
    void reset();
}
