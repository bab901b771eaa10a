/*
 * Pages the rows of a FragMapList screen in a ViewPager, each shown as an expanded CommonListRow.
 * The rows are fetched from FragMapList.getRows every time they are needed, not copied.
 * instantiateItem pops a view from cachedRows or builds one, binds it and records it in
 * cachedViews. destroyItem returns it to cachedRows. notifyDataSetChanged rebinds all shown pages
 * before the base refresh, and selectPage rebinds a single one.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.ButtonInfoSource;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.search.view.listivew.CommonListRow;
import com.melvotor.activities.search.view.listivew.ListRowObj;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Pages of the minimized result list: one expanded row per result (spacer and progress rows are
 * not paged). cachedViews holds the shown pages by position, cachedRows the pages kept for reuse.
 */
public class RowPagerAdapter extends PagerAdapter {

    private final FragMapList list;
    private final Context context;
    /**
     * Pages currently in the pager, keyed by position. instantiateItem puts them, destroyItem
     * removes them and notifyDataSetChanged iterates over them.
     */
    public SparseArray<View> cachedViews = new SparseArray<>();
    /**
     * Views removed from the pager and waiting for reuse. They are pushed and popped at the front,
     * so the last one removed is the first one reused.
     */
    public LinkedList<View> cachedRows = new LinkedList<>();

    public RowPagerAdapter(FragMapList list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Redraws the page of the given row, if it is shown.
     */
    public void selectPage(int position) {
        // Nothing happens when this position has no page in cachedViews.
        View view = cachedViews.get(position);
        if (view != null) {
            bindRow((CommonListRow) view, FragMapList.getRows(list).get(position));
        }
    }

    private void bindRow(CommonListRow row, ListRowObj rowObj) {
        // The expand flag exists only on a ViewDataPOISub item, and it is switched on before the
        // row is bound.
        AbsRsearchMainView mainItem = rowObj.getM_objItem();
        if (mainItem instanceof ViewDataPOISub) {
            ((ViewDataPOISub) mainItem).setbExpandItem(Boolean.TRUE);
        }
        SearchResultItem mainViewInfo = rowObj.getMainViewInfo();
        ButtonInfoSource detailViewInfo = rowObj.getDetailViewInfo();
        row.bindDoubleRow(mainViewInfo, 0, true, false);
        row.bindItem(mainViewInfo, detailViewInfo, rowObj.getStatus());
        row.setExpanded(true);
        // The list screen handles the right, detail and bottom button taps for each page.
        row.setOnClickRightButtonListener(list);
        row.setOnClickDetailInfoListener(list);
        row.setOnClickBottomButtonListener(list);
    }

    @Override
    public int getCount() {
        ArrayList<ListRowObj> rows = FragMapList.getRows(list);
        if (rows == null) {
            return 0;
        }
        int count = rows.size();
        // Rows flagged as empty items or progress views are subtracted. For example, 4 rows with
        // one progress row at the end give 3 pages. Null rows and rows lacking main info are still
        // counted.
        for (int i = rows.size() - 1; i >= 0; i--) {
            ListRowObj row = rows.get(i);
            if (row != null) {
                SearchResultItem mainViewInfo = row.getMainViewInfo();
                if (mainViewInfo != null && (mainViewInfo.isEmptyItem() || mainViewInfo.isProgressView())) {
                    count--;
                }
            }
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A pooled view is reused when available. bindProgressViews runs only for a newly built
        // row; a pooled row already had it when it was first built.
        CommonListRow row = cachedRows.isEmpty() ? null : (CommonListRow) cachedRows.pop();
        if (row == null) {
            row = new CommonListRow(context, FragMapList.getMainRowType(list));
            row.bindProgressViews();
        }
        bindRow(row, FragMapList.getRows(list).get(position));
        row.setOnClickListener(list);
        row.setGroupPos(position);
        // The row index is kept on the view twice, as its group position and as an Integer tag.
        row.setTag(Integer.valueOf(position));
        cachedViews.put(position, row);
        container.addView(row);
        return row;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed view is held in cachedRows, so a later instantiateItem rebinds it instead of
        // constructing a new row.
        cachedRows.push(view);
        cachedViews.remove(position);
    }

    @Override
    public void notifyDataSetChanged() {
        ArrayList<ListRowObj> rows = FragMapList.getRows(list);
        for (int i = 0; i < cachedViews.size(); i++) {
            int key = cachedViews.keyAt(i);
            // A page keyed at or beyond the current row count keeps its previous binding. All
            // pages do the same when rows is null.
            if (rows != null && key < rows.size()) {
                bindRow((CommonListRow) cachedViews.valueAt(i), rows.get(key));
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page object matches only itself, since instantiateItem returns the row view as the
        // object.
        return view == object;
    }
}
