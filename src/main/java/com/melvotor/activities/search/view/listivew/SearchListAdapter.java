/*
 * Builds search-result rows as CommonListRow views from a list of ListRowObj, using the selection,
 * listener and display-mode fields it inherits from RouteListAdapter. getView binds each row as a
 * single or double line by row type, picks an extra icon for home, office or label rows, and
 * expands only the row at selectedIndex with its detail view. It also stamps ViewDataPOI and
 * ViewDataPOISub rows with position, group and sub-index strings, using two counters that persist
 * across getView calls and are reset only by clearRows. isEnabled disables positions that are out
 * of range or that hold an empty row without a title.
 */
package com.melvotor.activities.search.view.listivew;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melvotor.activities.route.RouteListAdapter;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.ViewDataEmpty;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.pritabex.melvotor.R;
import com.tw.cynebex.NUserLabel;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RouteListAdapter {

    /**
     * Sort flags stamped onto POI rows; getView picks one from config entry 247.
     */
    public static final String SORT_ACCU = "ACCU";
    public static final String SORT_DIST = "DIST";
    public Context context;
    /**
     * Compared with 4 in getView, where it turns on home and office icons taken from user point
     * data.
     */
    public int listType;

    /**
     * Running counters for POI groups and their sub rows; they advance whenever getView meets a
     * row that needs a new stamp and return to 0 in clearRows.
     */
    public int poiGroupIndex;
    public int subIndex;

    /**
     * The list is cast to ArrayList, so callers must pass one; selectedIndex starts at -1, meaning
     * no row is expanded.
     */
    public SearchListAdapter(Context context, List<ListRowObj> row, int type) {
        this.context = context;
        this.selectedIndex = -1;
        this.rows = (ArrayList<ListRowObj>) row;
        this.listType = type;
    }

    /**
     * Also resets the selection and both counters, so stamps for a new result set start again from
     * group 1.
     */
    @Override
    public void clearRows() {
        if (rows != null) {
            rows.clear();
        }
        setSelectedIndex(-1);
        poiGroupIndex = 0;
        subIndex = 0;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean setDetailView(int id, AbsRsearchDetailView view) {
        // Attaches the detail view to the row; getView hands it to bindItem when that row is the
        // selected one.
        ListRowObj row = (ListRowObj) getItem(id);
        if (row == null || view == null) {
            return false;
        }
        row.setDetailInfo(view);
        return true;
    }

    @Override
    public void setSelectedIndex(int id) {
        selectedIndex = id;
    }

    @Override
    public void setRowActionListener(OnRowLongClickListener listener) {
        this.rowActionListener = listener;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    public Object getItem(int id) {
        // 배열에 id 보다 작은 인덱스면 null 반환
        if (rows.size() <= id) {
            return null;
        }
        return rows.get(id);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonListRow layout;
        int drawable;
        int extra = 0;
        // 리스트뷰 한줄 생성

        if (convertView == null || !(convertView instanceof CommonListRow)) {
            layout = new CommonListRow(context, displayMode);
            layout.setOnClickRightButtonListener(rowClickListener);
            layout.setOnClickDetailInfoListener(this.rowTouchListener);
            layout.setOnClickBottomButtonListener(this.rowActionListener);
        } else {
            layout = (CommonListRow) convertView;
        }
        // Tag and group position are set on every bind because a recycled row may have shown a
        // different position.
        layout.setTag(position);
        layout.setGroupPos(position);
        // 해당 위치의 행 데이터
        ListRowObj rowObj = rows.get(position);

        AbsRsearchMainView row = rowObj.m_objItem; // 그룹에 자식들 나타내는 데이터 객체
        AbsRsearchDetailView child = rowObj.m_objDetailItem; // 자식의 내용 (그룹 클릭시 확장하기위해서)
        int recvCode = rowObj.m_nDetailRecvCode;

        // 데이터 없으면 리턴.
        if (row == null) {
            return layout;
        }

        // Config entry 247 at 0 gives SORT_ACCU; any other value gives SORT_DIST.
        ConfigCache config = ConfigCache.getInstance();
        int isDist = (int) config.get(247, 0);
        String sorted = isDist == 0 ? SORT_ACCU : SORT_DIST;
        // A POI whose stored position string differs from position + 1 starts a new group:
        // poiGroupIndex rises and subIndex returns to 0. Binding POI, Sub, Sub, POI at positions 0
        // to 3 in that order stamps group/sub as 1/0, 1/1, 1/2, 2/0. A row already stamped with
        // its current position is skipped, so rebinding it does not advance the counters, but the
        // numbers follow the order in which rows are first bound.
        if (row instanceof ViewDataPOI) {
            ViewDataPOI poi = (ViewDataPOI) row;
            String idx1 = poi.getCtrIdx1();
            if (!TextUtils.equals(idx1, String.format("%d", position + 1))) {
                poiGroupIndex++;
                subIndex = 0;
                poi.setCtrIdx1(String.format("%d", position + 1));
                poi.setCtrIdx2_1(String.format("%d", poiGroupIndex));
                poi.setCtrIdx2_2(String.format("%d", subIndex));
                poi.setCtrSortFlag(sorted);
            }
        } else if (row instanceof ViewDataPOISub) {
            // A sub row keeps the current group number and takes the next sub index.
            ViewDataPOISub poi = (ViewDataPOISub) row;
            String idx1 = poi.getCtrIdx1();
            if (!TextUtils.equals(idx1, String.format("%d", position + 1))) {
                subIndex++;
                poi.setCtrIdx1(String.format("%d", position + 1));
                poi.setCtrIdx2_1(String.format("%d", poiGroupIndex));
                poi.setCtrIdx2_2(String.format("%d", subIndex));
                poi.setCtrSortFlag(sorted);
            }
        }

        boolean isHome = false;
        boolean isOffice = false;
        // Applies only to list type 4 with user point data: isHome comes from the item's isHome
        // and isOffice from its isOften, and a null item leaves both false.
        if (listType == 4) {
            if (row instanceof ViewDataUserPoint) {
                ViewDataUserPoint item = (ViewDataUserPoint) row;
                UserPointGroupItem gsItem = item.getData();
                if (gsItem != null) {
                    isHome = gsItem.isHome();
                    isOffice = gsItem.isOften();
                }
            }
        }

        //선택된 아이템을 인덱스 넘겨주어야함.
        boolean isSelectedRow = position == selectedIndex;
        // A highlight applies only while no row is expanded, and only to the row at
        // selectedPosition.
        boolean isHighlight = selectedIndex == -1 && position == selectedPosition;

        // The expanded row gets no home or office icon. Row types 1 and 2 give the same icons as
        // the user point flags, and home wins when both apply.
        if (!isSelectedRow) {
            if (isHome || rowObj.getRowType() == 1) {
                // 집 아이콘
                extra = R.drawable.selector_tkl_listsel_ic_home;// 집 아이콘
            } else if (isOffice || rowObj.getRowType() == 2) {
                // 직장 아이콘
                extra = R.drawable.selector_tkl_listsel_ic_office;// 직장 아이콘
            }
        }

        int type = rowObj.getRowType();
        switch (type) {
            case 3:
                // Label rows look up their label by the row's main title. Color ids 1 to 12 map to
                // numbered drawables, a missing label or id 0 maps to the plain label icon, and
                // any other id leaves no extra icon.
                String title = row.getMainTitle().toString();
                NUserLabel un = UserPointManager.getInstance().findLabelByName(title);
                extra = 0;
                switch (un != null ? un.getColorId() : 0) {
                    case 1:
                        extra = R.drawable.selector_tkl_label_color_01;
                        break;
                    case 2:
                        extra = R.drawable.selector_tkl_label_color_02;
                        break;
                    case 3:
                        extra = R.drawable.selector_tkl_label_color_03;
                        break;
                    case 4:
                        extra = R.drawable.selector_tkl_label_color_04;
                        break;
                    case 5:
                        extra = R.drawable.selector_tkl_label_color_05;
                        break;
                    case 6:
                        extra = R.drawable.selector_tkl_label_color_06;
                        break;
                    case 7:
                        extra = R.drawable.selector_tkl_label_color_07;
                        break;
                    case 8:
                        extra = R.drawable.selector_tkl_label_color_08;
                        break;
                    case 9:
                        extra = R.drawable.selector_tkl_label_color_09;
                        break;
                    case 10:
                        extra = R.drawable.selector_tkl_label_color_10;
                        break;
                    case 11:
                        extra = R.drawable.selector_tkl_label_color_11;
                        break;
                    case 12:
                        extra = R.drawable.selector_tkl_label_color_12;
                        break;
                    case 0:
                        extra = R.drawable.selector_tkl_list_ic_label;
                        break;
                    default:
                        break;
                }
                // The arrow follows the row's own expanded flag, not selectedIndex.
                if (rowObj.isExpanded()) {
                    drawable = R.drawable.selector_tkl_list_ic_arrow3;
                } else {
                    drawable = R.drawable.selector_tkl_list_ic_arrow1;
                }
                layout.bindSingleRow(row, extra, drawable);
                break;

            case 4:
                // 추가하기.
                if (row.isEmptyItem()) {
                    if (row instanceof ViewDataEmpty) {
                        ViewDataEmpty emptyView = (ViewDataEmpty) row;
                        layout.setEmptyArea(emptyView.getRefType());
                    }
                } else {
                    layout.bindDoubleRow(row, extra, isSelectedRow, isHighlight);
                }
                break;

            /*
             *  여기서부터는 일반 항목
             */
            default:
                layout.bindDoubleRow(row, extra, isSelectedRow, isHighlight);
                break;
        }

        // Only the selected row binds its detail view and receive code; setExpanded runs for every
        // row, so a recycled view loses any earlier expansion.
        if (isSelectedRow) {
            layout.bindItem(row, child, recvCode);
        }
        layout.setExpanded(isSelectedRow);

        return layout;
    }

    @Override
    public void setRowTouchListener(OnDetailInfoClickListener listener) {
        this.rowTouchListener = listener;
    }

    @Override
    public void setRowClickListener(OnRightButtonClickListener listener) {
        this.rowClickListener = listener;
    }

    @Override
    public boolean isEnabled(int position) {
        // Out-of-range positions, null rows and rows without main info are disabled; an empty item
        // stays enabled only when it has a main title.
        if (rows == null || rows.size() <= position) {
            return false;
        }

        ListRowObj obj = rows.get(position);
        if (obj == null) {
            return false;
        }
        // 빈 항목이면서 타이틀도 없으면 비활성
        SearchResultItem item = rows.get(position).getMainViewInfo();
        if (item == null) {
            return false;
        }

        return !item.isEmptyItem() || !TextUtils.isEmpty(item.getMainTitle());
    }

    @Override
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public boolean setRowStatus(int pos, int status) {
        ListRowObj row = (ListRowObj) getItem(pos);
        if (row == null) {
            return false;
        }
        row.setStatus(status);
        return true;
    }

    /**
     * Returns null when the list is missing or empty; otherwise it returns a new ArrayList holding
     * the same row references.
     */
    public ArrayList<ListRowObj> getItems() {
        if (rows == null || rows.size() == 0) {
            return null;
        }

        return new ArrayList<>(rows);
    }

    /**
     * Returns selectedPosition, the highlighted row, not selectedIndex, the expanded one.
     */
    public int getFocusPosition() {
        return selectedPosition;
    }

    /**
     * Returning false makes the list ask isEnabled about each position.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

}
