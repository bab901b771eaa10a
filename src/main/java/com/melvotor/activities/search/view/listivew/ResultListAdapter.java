/*
 * Binds search result rows to reusable CommonListRow views, and each row's type picks a single,
 * double or empty layout. Expansion and selection are tracked as positions. Only the row at the
 * expanded index shows its detail, and a selection is shown only while nothing is expanded. While
 * binding, POI and sub-POI items are stamped once with their position, a running group number, a
 * running sub-item number and a sort flag, using counters kept across getView calls. clearGroup
 * empties the list and resets the expanded index and these counters, so the next pass numbers from
 * the start.
 */
package com.melvotor.activities.search.view.listivew;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melvotor.R;
import com.melvotor.activities.route.AbsMapListAdapter;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.ViewDataEmpty;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.tw.cynebex.NUserLabel;

import java.util.ArrayList;
import java.util.List;

public class ResultListAdapter extends AbsMapListAdapter {

	private int listType;
	private Context context = null;

	public ResultListAdapter(Context context, List<ListRowObj> items, int type) {
		
		this.context = context;
		m_nExpandedIdx = -1; 
		// The adapter keeps the caller's list itself, not a copy, so outside changes and
		// clearGroup act on the same list. The cast requires it to be an ArrayList. No row starts
		// expanded.
		m_arrData = (ArrayList<ListRowObj>)items;
		listType = type;
	}

	@Override
	public int getCount() {

		return m_arrData.size();		
	}

	@Override
	public Object getItem(int i) {
		if(m_arrData.size() <= i)
		{
			return null;
		}
		return m_arrData.get(i);
	}

	@Override
	public long getItemId(int i) {

        return i;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}
	
	@Override
	public boolean isEnabled(int i)
	{
            if (m_arrData != null && m_arrData.size() > i)
            {
                ListRowObj obj = m_arrData.get(i);
                if(obj == null)
                {
                    return false;
                }
                
                
                // A row with no main view info cannot be selected.
                SearchResultItem mainViewInfo = m_arrData.get(i).getMainViewInfo();
                if (mainViewInfo == null) {
                    
                        return false;
                        
                } else {
                    boolean isEmpty = mainViewInfo.isEmptyItem();

                    // 빈 항목이면서 제목도 없으면 선택 불가
                    if (isEmpty && TextUtils.isEmpty(mainViewInfo.getMainTitle()))
                    {
                            return false;
                    }
                }
                return true;
            }
            
            return false;
	}

	/**
	 * Running counters for POI groups and their sub-items. They persist across getView calls and
	 * are reset only by clearGroup, so numbering follows the order in which positions are first
	 * bound.
	 */
	private int poiGroupCount = 0;
	private int subItemCount = 0;

    @Override
	public View getView(int nPos, View view, ViewGroup parent) {

		CommonListRow listRow;
		
		if (view != null && view instanceof CommonListRow) 
		{
			listRow = (CommonListRow) view;
		}
		else 
		{
			// Listeners are attached only when a row is created. A reused row keeps the listeners
			// it was given at creation.
			listRow = new CommonListRow(context, m_nMainAreaType);
			listRow.setOnClickRightButtonListener(m_onClickRightButton);
			listRow.setOnClickDetailInfoListener(m_onClickDetailInfo);
			listRow.setOnClickBottomButtonListener(m_onClickBottomButton);
		}
		listRow.setTag(nPos);
		listRow.setGroupPos(nPos);
				
		ListRowObj data = m_arrData.get(nPos);
		
		AbsRsearchMainView obj  = data.m_objItem;
		AbsRsearchDetailView objDetail = data.m_objDetailItem;
		int nScmID = data.m_nDetailRecvCode;

		if(obj == null) {

			// When there is no main item, the row is returned with only its tag and group position
			// updated and no content bound.
			return listRow;
		}

		// 정렬 옵션: 0이면 정확도순, 그 외는 거리순
		CoreConfigAdapter config = CoreConfigAdapter.GetInstance();
		int option = (Integer) config.Get(247, Integer.valueOf(0));
        String sortFlag;
        if (option == 0) {
            sortFlag = "ACCU";
        } else {
            sortFlag = "DIST";
        }

		if(obj instanceof ViewDataPOI) {

		    ViewDataPOI viewData = (ViewDataPOI) obj;
		    String idx1 = viewData.getCtrIdx1();
			// Checking against position+1 stamps each item only once, so binding the same position
			// again does not advance the counters. For example, bound in order: POI at 0 gets
			// 1,1,0; sub at 1 gets 2,1,1; sub at 2 gets 3,1,2; POI at 3 gets 4,2,0.
			if (!TextUtils.equals(idx1, String.format("%d", nPos+1))) {

				poiGroupCount++;
				subItemCount = 0;

                viewData.setCtrIdx1(String.format("%d", nPos+1));
                viewData.setCtrIdx2_1(String.format("%d", poiGroupCount));
                viewData.setCtrIdx2_2(String.format("%d", subItemCount));
                viewData.setCtrSortFlag(sortFlag);
            }
		} else if(obj instanceof ViewDataPOISub) {
            ViewDataPOISub viewData = (ViewDataPOISub) obj;
            String idx1 = viewData.getCtrIdx1();

            if (!TextUtils.equals(idx1, String.format("%d", nPos+1))) {

                subItemCount++;

                viewData.setCtrIdx1(String.format("%d", nPos+1));
                viewData.setCtrIdx2_1(String.format("%d", poiGroupCount));
                viewData.setCtrIdx2_2(String.format("%d", subItemCount));
                viewData.setCtrSortFlag(sortFlag);
            }
        }

        boolean isHome = false;
		boolean isOften = false;

		// The home and frequent flags come from the user point only for list type 4 with a
		// user-point item. In every other case they stay false.
		if (listType == 4 &&
                obj instanceof ViewDataUserPoint) {

		    UserPointGroupItem item = ((ViewDataUserPoint) obj).getData();
			if (item != null) {
                isHome = item.isHome();
                isOften = item.isOften();
            }
		}

		// expand 
		boolean expand = nPos == m_nExpandedIdx;				

		// select
		boolean select = m_nExpandedIdx == -1 ? (nPos == m_nSelectedIdx) : false;
		
		// 즐겨찾기 이미지 아이디
		int nStarImgId = 0;
		// Expanded rows show no bookmark star. Home wins over frequent, and row types 1 and 2
		// choose these stars even without a user-point item.
		if (!expand) {
		
			if (isHome || (data.getRowType() == 1)) { // home
				nStarImgId = R.drawable.ico_common_bookmark_on_type04;
			}
			else if (isOften || (data.getRowType() == 2)) { // often
				nStarImgId = R.drawable.ico_common_bookmark_on_type03;
			}
		}
		
		// main
		int rowType = data.getRowType();

		if (rowType == 3) {

            String key = obj.getMainTitle().toString();
            UserPointAdapter upoint = UserPointAdapter.getInstance();
            // The label is looked up by the row's main title. A missing label falls back to color
            // 0 and the first label icon, while a color outside 0 to 12 leaves no label icon.
            NUserLabel label = upoint.getLabel(key);

            int labelType = 0;
            int labeColorId = label != null ? label.getColorId() : 0;
            switch (labeColorId)
            {
                case 0:  labelType = R.drawable.ico_label_type_00; break;
                case 1:  labelType = R.drawable.ico_label_type_01; break;
                case 2:  labelType = R.drawable.ico_label_type_02; break;
                case 3:  labelType = R.drawable.ico_label_type_03; break;
                case 4:  labelType = R.drawable.ico_label_type_04; break;
                case 5:  labelType = R.drawable.ico_label_type_05; break;
                case 6:  labelType = R.drawable.ico_label_type_06; break;
                case 7:  labelType = R.drawable.ico_label_type_07; break;
                case 8:  labelType = R.drawable.ico_label_type_08; break;
                case 9:  labelType = R.drawable.ico_label_type_09; break;
                case 10: labelType = R.drawable.ico_label_type_10; break;
                case 11: labelType = R.drawable.ico_label_type_11; break;
                case 12: labelType = R.drawable.ico_label_type_12; break;
                default: break;
            }

            int rightButtonRsc = 0;
			// The arrow follows the row object's own expanded flag, not m_nExpandedIdx.
			rightButtonRsc = data.isExpanded() ? R.drawable.tap_btn_down_a_type02 : R.drawable.tap_btn_down_type02;
			listRow.bindSingleRow(obj,  labelType, rightButtonRsc);

        } else if (rowType == 4 && obj.isEmptyItem()) {
			// An empty row of type 4 that is not a ViewDataEmpty gets no binding.
			if (obj instanceof ViewDataEmpty) {

				ViewDataEmpty empty = (ViewDataEmpty) obj;
				listRow.setEmptyArea(empty.getRefType());
			}
		}
		else
		{
			// Double rows show the star and the expand and select states worked out above.
			listRow.bindDoubleRow(obj, nStarImgId, expand, select);
		}
		
		// detail
		if (expand) {
		
			// Only the expanded row binds its detail view, together with the detail receive code.
			listRow.bindItem(obj, objDetail, nScmID);
		}
		listRow.setExpanded(expand);		
		
		return listRow;
	}
	
	@Override
	public void setExpandIdx(int nPos) {
		
		m_nExpandedIdx = nPos;
	}	
	
	@Override
	public int getExpandedIdx() {
		
		return m_nExpandedIdx;
	}

	@Override
	public void setSelectedIdx(int nPos) {
		
		m_nSelectedIdx = nPos;
	}
	
	public int getSelectedIdx() {
		
		return m_nSelectedIdx;
	}

	public ArrayList<ListRowObj> getItems() {

		// Returns null for an absent or empty list. Otherwise it returns a shallow copy that the
		// caller can change freely.
		if (m_arrData == null || m_arrData.size() == 0) return null;

		return new ArrayList<ListRowObj>(m_arrData);
	}
	
	/**
     * @brief 해당 위치의 상세정보 업데이트.
     * @description
     * - 해당 위치의 item 에 detail info를 설정.
     */
	@Override
	public boolean setDetailInfo(int pos, AbsRsearchDetailView detailView) {
		
		// Returns false when pos is past the end or detailView is null. Otherwise it stores the
		// detail view on that row.
		ListRowObj rowObj = (ListRowObj) getItem(pos);

		if (rowObj == null || detailView == null) return false;
		
		rowObj.setDetailInfo(detailView);

		return true;
	}

	/**
	 * @brief set status of the row at pos.
	 */
	@Override
	public boolean setStatus(int pos, int nStatus) {
		ListRowObj rowObj = (ListRowObj) getItem(pos);
		if (rowObj == null)
		{
			return false;
		}

        rowObj.setStatus(nStatus);

		return true;
	}

	@Override
	public void clearGroup() {

		if (m_arrData != null) {

			// This also empties the list the caller passed in, since the adapter holds it
			// directly. The selected index is left unchanged.
			m_arrData.clear();
		}
		setExpandIdx(-1);

		// The counters reset so the next items stamped after clearing number their groups and
		// sub-items from 1 again.
		poiGroupCount = 0;
		subItemCount = 0;
	}

	@Override
	public void setOnClickRightButtonListener(OnClickRightButtonListener objListener) {
		
		m_onClickRightButton = objListener; 
	}
	
	@Override
	public void setOnClickDetailInfoListener(OnClickDetailInfoListener objListener) {
		
		m_onClickDetailInfo = objListener;
	}

	@Override
	public void setOnClickBottomButtonListener(OnClickBottomButtonListener objListener) {

		m_onClickBottomButton = objListener;
    }

}
