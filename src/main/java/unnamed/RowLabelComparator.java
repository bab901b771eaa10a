package unnamed;

import android.text.TextUtils;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.view.listivew.ListRowObj;

import java.util.Comparator;

/**
 * Orders saved-place label rows by label name, ignoring case (as SearchResultFragment's
 * sortRowsByTitle); rows without a name go after the named rows, in their original order.
 */
public class RowLabelComparator implements Comparator<ListRowObj> {

    public RowLabelComparator(FragMapList list) {
    }

    @Override
    public int compare(ListRowObj o1, ListRowObj o2) {
        String lhsTitle = o1.getMainViewInfo().getMainTitle().toString();
        String rhsTitle = o2.getMainViewInfo().getMainTitle().toString();
        if (!TextUtils.isEmpty(lhsTitle) && !TextUtils.isEmpty(rhsTitle)) {
            return lhsTitle.compareToIgnoreCase(rhsTitle);
        }
        return (TextUtils.isEmpty(lhsTitle) ? 1 : 0) - (TextUtils.isEmpty(rhsTitle) ? 1 : 0);
    }
}
