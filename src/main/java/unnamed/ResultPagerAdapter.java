/*
 * Pages the rows of a TWFragMapList screen in a ViewPager, each shown as an expanded
 * CommonListRow. Rows are read from TWFragMapList.getRows on each call, so the adapter keeps no
 * copy of the data. instantiateItem takes a view from the reuse pool or builds one, binds it and
 * records it under its position. destroyItem moves it back to the pool. notifyDataSetChanged
 * rebinds every shown page before the pager refreshes, and selectPage rebinds one.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.melvotor.activities.search.TWFragMapList;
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
 * not paged). items holds the shown pages by position, views the pages kept for reuse.
 */
public class ResultPagerAdapter extends PagerAdapter {

    private final TWFragMapList fragment;
    private final Context context;
    /**
     * Shown pages keyed by pager position: instantiateItem adds them, destroyItem removes them and
     * notifyDataSetChanged walks them.
     */
    public SparseArray<View> items = new SparseArray<>();
    /**
     * Detached row views for reuse. destroyItem pushes and instantiateItem pops, so the most
     * recently removed view is reused first.
     */
    public LinkedList<View> views = new LinkedList<>();

    public ResultPagerAdapter(TWFragMapList fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Redraws the page of the given row, if it is shown.
     */
    public void selectPage(int position) {
        // A position with no shown page is skipped, and no view is built here.
        View view = items.get(position);
        if (view != null) {
            bindRow((CommonListRow) view, TWFragMapList.getRows(fragment).get(position));
        }
    }

    private void bindRow(CommonListRow row, ListRowObj rowObj) {
        // Only a ViewDataPOISub item carries the expand flag; it is set to true before the row
        // binds its views.
        AbsRsearchMainView mainItem = rowObj.getM_objItem();
        if (mainItem instanceof ViewDataPOISub) {
            ((ViewDataPOISub) mainItem).setbExpandItem(Boolean.TRUE);
        }
        SearchResultItem mainViewInfo = rowObj.getMainViewInfo();
        ButtonInfoSource detailViewInfo = rowObj.getDetailViewInfo();
        row.bindDoubleRow(mainViewInfo, 0, true, false);
        row.bindItem(mainViewInfo, detailViewInfo, rowObj.getStatus());
        row.setExpanded(true);
        // The fragment receives the right, detail and bottom button taps of every page.
        row.setOnClickRightButtonListener(fragment);
        row.setOnClickDetailInfoListener(fragment);
        row.setOnClickBottomButtonListener(fragment);
    }

    @Override
    public int getCount() {
        ArrayList<ListRowObj> rows = TWFragMapList.getRows(fragment);
        if (rows == null) {
            return 0;
        }
        int count = rows.size();
        // Example: 5 rows that include one progress row and one empty row give 5 - 2 = 3 pages.
        // Null rows and rows without main info still count.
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
        // A pooled view is reused when there is one. Only a freshly built row has its progress
        // views bound here; a pooled view went through this step when it was first built.
        CommonListRow row = views.isEmpty() ? null : (CommonListRow) views.pop();
        if (row == null) {
            row = new CommonListRow(context, TWFragMapList.getMainRowType(fragment));
            row.bindProgressViews();
        }
        bindRow(row, TWFragMapList.getRows(fragment).get(position));
        row.setOnClickListener(fragment);
        row.setGroupPos(position);
        // The row index is stored on the view itself, both as its group position and as an Integer
        // tag.
        row.setTag(Integer.valueOf(position));
        items.put(position, row);
        container.addView(row);
        return row;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The view leaves items but stays in the pool, so the next instantiateItem rebinds it
        // instead of building a new one.
        views.push(view);
        items.remove(position);
    }

    @Override
    public void notifyDataSetChanged() {
        ArrayList<ListRowObj> rows = TWFragMapList.getRows(fragment);
        for (int i = 0; i < items.size(); i++) {
            int key = items.keyAt(i);
            // Pages whose position is past the end of the current rows keep their old binding, as
            // do all pages when rows is null.
            if (rows != null && key < rows.size()) {
                bindRow((CommonListRow) items.valueAt(i), rows.get(key));
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its own row view, because instantiateItem returns the view itself.
        return view == object;
    }
}
