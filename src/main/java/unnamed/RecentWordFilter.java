package unnamed;

import com.melvotor.activities.search.view.autocomplteview.ChosungFilter;
import com.melvotor.activities.search.view.autocomplteview.RecentWord;
import com.melvotor.activities.search.view.autocomplteview.RecentWordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter of RecentWordAdapter: matches the adapter's recent words (all of them, as last set) by
 * choseong or by text and refills the shown list with the matches.
 */
public class RecentWordFilter extends ChosungFilter<RecentWord> {

    private final RecentWordAdapter adapter;
    private final ArrayList<RecentWord> filteredList;

    public RecentWordFilter(RecentWordAdapter adapter, ArrayList<RecentWord> filteredList) {
        super(filteredList, 0);
        this.adapter = adapter;
        this.filteredList = filteredList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        setFilteringData(RecentWordAdapter.getOriginList(adapter));
        return super.performFiltering(constraint);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        filteredList.clear();
        if (results.values != null)
            filteredList.addAll((List<RecentWord>) results.values);
        adapter.notifyDataSetChanged();
    }
}
