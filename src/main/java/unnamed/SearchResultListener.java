/*
 * Callbacks receiving an id-and-message result and a non-null search response object.
 */
package unnamed;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import org.jetbrains.annotations.NotNull;

public interface SearchResultListener {

    void onResult(int id, @NotNull String msg);

    void handleSearch(@NotNull SearchResponse rsp);
}
