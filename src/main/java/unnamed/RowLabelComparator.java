package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.listivew.ListRowObj;

import java.util.Comparator;

/**
 * Orders saved-place label rows by label name.
 */
public class RowLabelComparator implements Comparator<ListRowObj> {

    private final FragMapList list;

    public RowLabelComparator(FragMapList list) {
        this.list = list;
    }

    @Override
    public int compare(ListRowObj o1, ListRowObj o2) {
        return labelOf(o1).compareTo(labelOf(o2));
    }

    private static String labelOf(ListRowObj row) {
        SearchResultItem view = row.getMainViewInfo();
        return view == null || view.getMainTitle() == null ? "" : view.getMainTitle().toString();
    }
}
