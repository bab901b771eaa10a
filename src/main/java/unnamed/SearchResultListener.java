package unnamed;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import org.jetbrains.annotations.l;

/**
 * Implementers must handle both the id-with-message callback and the SearchResponse callback.
 */
public interface SearchResultListener {

    void onResult(int id, @l String msg);

    void handleSearch(@l SearchResponse rsp);
}
