package unnamed;

import com.melvotor.activities.search.view.autocomplteview.ChosungFilter;
import com.melvotor.activities.search.view.autocomplteview.ChosungFilterAdapter;
import com.melvotor.activities.search.view.autocomplteview.TextFilterable;

import java.util.List;

/**
 * Filter of ChosungFilterAdapter: matches the adapter's rows by choseong or by text (ChosungFilter)
 * and shows the matching rows.
 */
public class ChosungWordFilter<T extends TextFilterable> extends ChosungFilter<T> {

    private final ChosungFilterAdapter<T> adapter;

    public ChosungWordFilter(ChosungFilterAdapter<T> adapter, List<T> originData, int highlightColor) {
        super(originData, highlightColor);
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        ChosungFilterAdapter.setFilteredData(adapter, (List<T>) results.values);
        adapter.notifyDataSetChanged();
    }
}
