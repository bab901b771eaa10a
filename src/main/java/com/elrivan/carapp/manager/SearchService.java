package com.elrivan.carapp.manager;

import com.melvotor.adapter.search.data.rsearch.POIBObj;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are Kotlin suspend functions. The Object return is either the result or the suspension
 * marker, and the real result type is the Continuation's type parameter.
 */
public interface SearchService {

    @Nullable
    public abstract java.lang.Object searchPois(@NotNull
    com.melvotor.adapter.search.rsearch.UnifiedSearchResult request, @NotNull
    Continuation<? super java.util.List<? extends POIBObj>> $completion);

    @Nullable
    public abstract java.lang.Object searchByCategory(@NotNull
    java.lang.String categoryCode, @NotNull
    java.lang.String location, int page, @NotNull
    Continuation<? super AutoW3wSearchResult> $completion);

    @Nullable
    public abstract java.lang.Object searchNearby(@NotNull
    java.lang.String keyword, @NotNull
    java.lang.String location, int radiusMeters, @NotNull
    Continuation<? super AutoSearchResult> $completion);

    @Nullable
    public abstract java.lang.Object suggestKeywords(@NotNull
    java.lang.String prefix, @NotNull
    Continuation<? super java.util.List<java.lang.String>> $completion);

    @Nullable
    public abstract java.lang.Object suggestAddresses(@NotNull
    java.lang.String keyword, @NotNull
    Continuation<? super java.util.List<java.lang.String>> $completion);

    @Nullable
    public abstract java.lang.Object fetchPoiAt(@NotNull
    java.lang.String location, int category, @NotNull
    Continuation<? super AutoCategoryResult> $completion);

    @Nullable
    public abstract java.lang.Object fetchPoiDetail(@NotNull
    java.lang.String poiId, @NotNull
    java.lang.String name, @NotNull
    Continuation<? super AutoW3wOptimalPositionResult> $completion);

    @Nullable
    public abstract java.lang.Object loadLastLocation(@NotNull
    Continuation<? super AutoCategoryResult> $completion);

    /**
     * This completes with Unit, so only completion or an exception reports the outcome.
     */
    @Nullable
    public abstract java.lang.Object removeSearchHistory(int id, @NotNull
    Continuation<? super Unit> $completion);
}
