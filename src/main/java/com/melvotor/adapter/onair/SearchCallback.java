/*
 * Receives a SearchResponse on success, or a numeric code and error message on failure.
 */
package com.melvotor.adapter.onair;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import org.jetbrains.annotations.NotNull;

public interface SearchCallback {
    void onSuccess(@NotNull SearchResponse response);

    void onFailure(int code, @NotNull String errMsg);
}
