/*
 * Shows the user's saved places, optionally narrowed to one label, as a checkable list where the
 * user can edit one place, assign labels to the checked ones, remove them from the current label,
 * or delete them. onCreate reads the intent extras first, because the title bar and buildItems
 * both depend on labelId and nSortType. Items are built from the UserPointManager singleton and
 * handed to UserPointAdapter, which holds the per-row check state that every action reads. All
 * clicks go through onClick. Actions either open another screen for a result, which leads to
 * refreshList, or start an async delete whose callbacks finish this screen with a result code.
 */
package com.melvotor.activities.userpoints;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.UserPointAdapter;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.popup.bottom.BottomDialog;
import com.melvotor.common.component.popup.bottom.items.BottomItem;
import com.melvotor.common.component.popup.bottom.items.TitledBottomItem;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.UnitUtils;
import com.pritabex.melvotor.BaseActivity;
import com.melvotor.utils.HangulUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;
import air.savepoint.SavePointPointListener;

/**
 * Handles its own row, back, select-all, label and delete clicks as the OnClickListener; the
 * scroll and item-click callbacks are empty.
 */
public class UserPointEditActivity extends BaseActivity implements AbsListView.OnScrollListener, View.OnClickListener, AdapterView.OnItemClickListener
{

	/***************************************************************************************/
	// controls
	// ===========================================================

	public ListView listView = null;
	/**
	 * Holds the shared singleton, taken in initViews, that is the source of every list rebuild.
	 */
	public UserPointManager mManager = null;
	/**
	 * Owns the displayed items and their check flags; positions in it match the indexes of
	 * mAdt.getItems().
	 */
	public UserPointAdapter mAdt = null;
	public TWRelativeLayout rlUserPointSelectAll = null;

	/**
	 * Found inside the title view and routed to onBackPressed, so the result code is set the same
	 * way as with the hardware back key.
	 */
	public ImageView backButton;					// title바 백 버튼
	public View placeholderView;
	public ImageView ivCheckUserPointSelectAll = null;
	public NaviTextView tvCheckUserPointCount = null;
	public NaviTextView tvSetLabel = null;
	public NaviTextView tvDelete = null;
	public TitleView titleView;
	// ===========================================================
	

	public final int request_code_edit = 100;

	public int 	dwActivityType;
	/**
	 * Set once the list has been refreshed or points were removed from a label; onBackPressed then
	 * returns 101 to the caller instead of RESULT_CANCELED.
	 */
	public boolean bChanged = false;
	/**
	 * Defaults to -1 when no "label_id" extra is given; any value >= 0 makes buildItems keep only
	 * points carrying that label and sets the title to the label's name.
	 */
	public int 	labelId;
	/**
	 * A value of 1 makes buildItems sort by name. It is also passed on to the label screen as
	 * "sort_by".
	 */
	public int		nSortType;
	

	/***************************************************************************************/
	// init
	// ===========================================================
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
		setContentView(R.layout.userpoint_list_edit);

		// Must run before the two init calls below, since both read labelId and nSortType.
		readIntentExtras();
		initTitleBar();
		initViews();
	}


	private void readIntentExtras()
	{
		dwActivityType = getIntent().getIntExtra("activity_type", 1);
		labelId = getIntent().getIntExtra("label_id", -1);
		nSortType = getIntent().getIntExtra("sort_by", 0);
	}


	private void initTitleBar()
	{
		titleView = findViewById(R.id.llSearchBar);
		backButton = titleView.findViewById(R.id.ivBack);
		backButton.setOnClickListener(this);

		// The title keeps its layout default when the label id is negative or no label matches it.
		if (labelId >= 0) {
			NUserLabel userLabel = UserPointManager.getInstance().findLabelById(labelId);
			if (userLabel != null) {
				String labelName = userLabel.getLabelName();
				titleView.setTitleText(labelName);
			}
		}
	}


	private void initViews()
	{
		rlUserPointSelectAll = findViewById(R.id.rlUserPointSelectAll);
		ivCheckUserPointSelectAll = findViewById(R.id.ivCheckUserPointSelectAll);
		tvCheckUserPointCount = findViewById(R.id.tvCheckUserPointCount);
		tvSetLabel = findViewById(R.id.tvSetLabel);
		tvDelete = findViewById(R.id.tvDeleteUserPoint);

		mManager = UserPointManager.getInstance();
		// May be null. buildItems then returns an empty list, and sorting in the adapter is turned
		// off below.
		NUserPoint[] nAllList = mManager.getAllPoints();

		NaviTextView emptyTv = findViewById(R.id.emptyTv);
		listView = findViewById(R.id.lvUserPoint);

		ArrayList<UserPointGroupItem> items = buildItems(nAllList);
		mAdt = new UserPointAdapter(this, items);
		mAdt.setSortEnabled(nAllList != null);
		mAdt.setClickListener(this);
		listView.setAdapter(mAdt);
		listView.setFocusable(true);
		listView.setOnItemClickListener(this);

		// Sets the action buttons and the counter from the adapter's starting check state, so they
		// are right before the first click.
		int checkedCount = mAdt.getCheckedCount();
		tvSetLabel.setEnabled(checkedCount > 0 ? true : false);
		tvDelete.setEnabled(checkedCount > 0 ? true : false);
		ivCheckUserPointSelectAll.setSelected(false);
		// Counter text reads "N selected", for example "0개 선택" when nothing is checked.
		tvCheckUserPointCount.setText( String.format("%d개 선택", checkedCount) );
		rlUserPointSelectAll.setOnClickListener(this);
		tvSetLabel.setOnClickListener(this);
		tvDelete.setOnClickListener(this);

		// The empty-list label is always hidden here; an empty list after a refresh closes the
		// screen instead.
		emptyTv.setVisibility(View.GONE);

		View vDivide = findViewById(R.id.vDivideTop);
		if (vDivide != null) vDivide.bringToFront();

        View progressArea = findViewById(R.id.progressArea);
        if (progressArea != null) {
            // Draws the progress overlay above the list; its no-op click listener consumes taps so
            // they do not reach the views underneath.
            progressArea.bringToFront();
            progressArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //모든 터치 방어용
                }
            });
        }
	}


	/**
	 * Rows the adapter reports as disabled are skipped, so the result is true when every enabled
	 * row is checked. It is also true when there are no enabled rows at all.
	 */
	private boolean checkAllSelected()
	{
		int cnt = mAdt.getCheckStateCount();

		for (int i = 0; i < cnt; i++)
		{
			if ( mAdt.isItemEnabled(i) == false )			continue;
			if ( mAdt.isChecked(i) == false )				return false;
		}

		return true;
	}
	// ===========================================================



	/***************************************************************************************/
	// Activity Event Control
	// ===========================================================
	@Override
	public void onStart()
	{
		super.onStart();
	}

	
	@Override
	public void onResume()
	{
		super.onResume();
	}


	@Override
	public void onPause()
	{
		super.onPause();
	}
	

	/**
	 * Adds the same fade transition on every exit path, including the finish after a successful
	 * delete.
	 */
	@Override
	public void finish()
	{
		super.finish();
		super.overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
	}
	// ===========================================================



	/***************************************************************************************/
	// Activity Event Handler
	// ===========================================================

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Check which request we're responding to
		if (requestCode == request_code_edit)
		{
			// When Change, need to refresh data view.
			if (resultCode == request_code_edit)		// RequestCode로 부터 Edit일 경우
			{
				// The edit screen is expected to answer with 100, the same number as the request
				// code; any other result leaves the list unchanged.
				refreshList(false);
			}
		}
		else if (requestCode == 117)
		{
			if (resultCode == 101)
			{
				refreshList(true);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onBackPressed()
	{
		super.overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
		// Both refreshList and a successful removal from a label set bChanged, so the caller sees
		// 101 and can reload its own list.
		if(bChanged == true)
		{
			setResult(101);
		}
		else
		{
			setResult(Activity.RESULT_CANCELED);
		}
		super.onBackPressed();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{

	}

	
	/**
	 * 체크 상태를 토글한다.
	 * 
	 * @param view 클릭한 뷰
	 * @return 체크 상태를 반환한다. (true : 체크상태, false : 체크해제)
	 */
	private boolean toggleItemCheck(View view)
	{
		// Returns false without changing anything when the view is null or has no check image, for
		// example when it is not a row view.
		if (view == null)
			return false;
		
		ImageView ivCheckUserPointRow = view.findViewById(R.id.ivCheckUserPoint);
		if (ivCheckUserPointRow == null)
			return false;

		// The new state is the opposite of what the row's image currently shows, not of the
		// adapter's flag. The two agree only while the list has been redrawn since the last
		// change.
		boolean check = !ivCheckUserPointRow.isSelected();
		// The row view must carry its adapter position as an Integer tag; a missing tag throws
		// here.
		int position = (Integer) view.getTag();

		mAdt.setItemChecked(position, check);
		mAdt.notifyDataSetChanged();

		return check;
	}


	@Override
	public void onClick(View v)
	{
		int nViewId = v.getId();

		if (nViewId == R.id.rlUserPointRow)
		{
			toggleItemCheck(v);
			// After each toggle the select-all box is re-derived, so unchecking a single row also
			// clears it.
			ivCheckUserPointSelectAll.setSelected(checkAllSelected());
			if ( ivCheckUserPointSelectAll.isSelected() == true )
			{
				tvCheckUserPointCount.setText( "전체 선택" );
			}
			else
			{
				int checkedCount = mAdt.getCheckedCount();
				String tmp = String.format( "%d개 선택", checkedCount );
				tvCheckUserPointCount.setText( tmp );
			}
			// Label and delete stay disabled while nothing is checked. This guards the zero-length
			// arrays that those actions would otherwise build.
			boolean enable = mAdt.getCheckedCount() > 0;
			tvSetLabel.setEnabled(enable);
			tvDelete.setEnabled(enable);
		}
		else if (nViewId == R.id.ivEdit)
		{
			// The edit icon carries its row position as a tag, which indexes straight into the
			// adapter's items.
			int nPos = (Integer) v.getTag();
			UserPointGroupItem item = mAdt.getItems().get(nPos);

			Intent intent = new Intent(this, UserPointCreateNEditActivity.class);
			intent.putExtra("create_edit_flag", 2);
			intent.putExtra("ID", item.m_nID);
			intent.putExtra("NAME", item.m_nName);
			intent.putExtra("ADDRESS", item.getNewAddr());
			intent.putExtra("PPID", item.getPOIID());
			intent.putExtra("DP_X", item.m_nDpX);
			intent.putExtra("DP_Y", item.m_nDpY);
			intent.putExtra("RP_X", item.m_nRpX);
			intent.putExtra("RP_Y", item.m_nRpY);

			// A place that is both home and often-used gets 305, because the home test is checked
			// first.
			if( item.isHome() == true)
			{
				intent.putExtra("request_type", 305);
			}
			else if( item.isOften() == true)
			{
				intent.putExtra("request_type", 306);
			}
			else
			{
				intent.putExtra("request_type", 308);
			}

			startActivityForResult(intent, request_code_edit);
		}
		else if (nViewId == R.id.ivBack)
		{
			onBackPressed();
		}
		else if (nViewId == R.id.rlUserPointSelectAll)
		{
			// Select-all flips the current state of the header box and applies it only to enabled
			// rows, so disabled rows keep their own check state.
			boolean bIsSelected = !ivCheckUserPointSelectAll.isSelected();
			int nCheckStateCount = mAdt.getCheckStateCount();

			for (int i = 0; i < nCheckStateCount; i++)
			{
				if (mAdt.isItemEnabled(i) == false)
					continue;
				mAdt.setItemChecked(i, bIsSelected);
			}
			mAdt.notifyDataSetChanged();

			ivCheckUserPointSelectAll.setSelected(bIsSelected);
			if ( ivCheckUserPointSelectAll.isSelected() == true )
			{
				tvCheckUserPointCount.setText( "전체 선택" );
			}
			else
			{
				int checkedCount = mAdt.getCheckedCount();
				String tmp = String.format( "%d개 선택", checkedCount );
				tvCheckUserPointCount.setText( tmp );
			}
			boolean enable = mAdt.getCheckedCount() > 0;
			tvSetLabel.setEnabled(enable);
			tvDelete.setEnabled(enable);
		}
		else if(nViewId == R.id.tvSetLabel)
		{
			int nCheckStateCount = mAdt.getCheckStateCount();
			int nCount = mAdt.getCheckedCount();
			// Sized to the checked count, which must match the number of rows whose isChecked is
			// true. The loop below fills it in list order.
			int nSelItemIDs[] = new int[nCount];

			boolean bAddedHome = false;
			boolean bAddedOften = false;
			nCount = 0;
			for (int i = 0; i < nCheckStateCount; i++)
			{
				if (mAdt.isChecked(i) == false)
					continue;

				UserPointGroupItem item = mAdt.getItems().get(i);
				nSelItemIDs[nCount++] = item.m_nID;

				// These two flags are not exclusive; a selection holding both a home and an
				// often-used place sets both.
				if( item.isHome() == true)
				{
					bAddedHome = true;
				}
				if( item.isOften() == true)
				{
					bAddedOften = true;
				}
			}

			Intent intent = new Intent(this, UserPointSetLabelActivity.class);
			intent.putExtra("sort_by", nSortType);
			intent.putExtra("userpoint_id", nSelItemIDs);
			intent.putExtra("home_checked", bAddedHome);
			intent.putExtra("often_checked", bAddedOften);
			startActivityForResult(intent, 117);
		}
		else if(nViewId == R.id.tvDeleteUserPoint)
		{
			// Inside a label the user chooses between removing the points from that label and
			// deleting them outright. With no label (-1) the delete confirmation opens directly. A
			// label id of exactly 0 filters the list in buildItems but also takes the direct path
			// here.
			if( labelId > 0)
			{
				ArrayList<BottomItem> bottomItems = new ArrayList<>();
				TitledBottomItem.Builder itemBuilder = new TitledBottomItem.Builder();
				itemBuilder.height = UnitUtils.dpToPx(92.0F, getResources());
				itemBuilder.title = "라벨에서 삭제";
				itemBuilder.subtitle = "현재 선택한 라벨에서 삭제합니다.\n전체 리스트에서는 삭제되지 않습니다.";
				bottomItems.add(new TitledBottomItem(itemBuilder));

				itemBuilder = new TitledBottomItem.Builder();
				itemBuilder.height = UnitUtils.dpToPx(73.0F, getResources());
				itemBuilder.title = "완전히 삭제";
				itemBuilder.subtitle = "내 장소 목록에서 완전히 삭제합니다.";
				bottomItems.add(new TitledBottomItem(itemBuilder));

				final BottomDialog dialog = new BottomDialog(this);
				dialog.setLayoutType(0);
				dialog.setItems(bottomItems);
				dialog.setHeaderText("내 장소 삭제");
				dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Position 0 is the first item added above (remove from label) and
						// position 1 is the second (delete completely). The dialog is dismissed
						// after either choice.
						if (position == 0) {
							confirmRemoveFromLabel();
						} else if (position == 1) {
							showDeleteDialog();
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
			else
			{
				showDeleteDialog();
			}
		}
	}

	// ===========================================================



	/***************************************************************************************/
	// Data Controllers
	// ===========================================================

	public final void deleteUserPoints(int[] ids, NUserPoint[] points)
	{
		// The progress overlay stays up until one of the three callbacks below hides it.
		showProgress2();

		com.melvotor.databuilder.userpoints.UserPointManager dataBuilder = new com.melvotor.databuilder.userpoints.UserPointManager();
		// ids and points come from deleteSelectedUserPoints. points covers every checked item,
		// while ids leaves out types 10 and 20.
		dataBuilder.deletePointsAsync(ids, points, new SavePointPointListener() {
			@Override
			public void onSave(int errorCode, String errorMessage) {
				hideProgress3();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The toast shows the error code from the callback, for example "내 장소 삭제
						// 실패(5)" for code 5.
						ToastUtil.makeToastWithDuration(UserPointEditActivity.this,
								String.format("내 장소 삭제 실패(%d)", errorCode),
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onRestore(int errorCode, String errorMessage) {
				hideProgress3();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String errorStr = String.format("%s (%d)", getString(R.string.common_agent_server_error), errorCode);

						// Four codes get their own string resource; any other code shows the
						// generic server error with the code appended.
						if (errorCode == 762) {
							errorStr = getString(R.string.common_agent_server_exceed_userpoint_limit);
						} else if (errorCode == 763) {
							errorStr = getString(R.string.common_agent_server_duplicated_label);
						} else if (errorCode == 764) {
							errorStr = getString(R.string.common_agent_server_duplicated_userpoint);
						} else if (errorCode == 765) {
							errorStr = getString(R.string.common_agent_server_exceed_label_limit);
						}
						ToastUtil.makeToastWithDuration(UserPointEditActivity.this,
								errorStr,
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onSaveWithPoint(int trId, String poiIds, final NUserPoint userPoint) {
				// On success the deleted points are dropped from the manager's main-card keys, and
				// the screen closes with result 102. The list is not rebuilt here.
				hideProgress3();
				UserPointManager userPointManager = UserPointManager.getInstance();
				NUserPoint[] nRpUserPoints = userPointManager.getUserPoints();
				// Sorting is switched off when the manager reports no user points left.
				if (nRpUserPoints == null) {
					mAdt.setSortEnabled(false);
				}

				UserPointManager.getInstance().removeMainCardKeys(points);

				setResult(102);
				finish();
			}

		});
	}

	public final void requestRemoveFromLabel(int labelId)
	{
		// Builds the checked ids synchronously from the adapter's current flags. This must happen
		// before confirmRemoveFromLabel clears the checks.
		int nCheckStateCount = mAdt.getCheckStateCount();

		int nCount = mAdt.getCheckedCount();
		int nSelUserPoints[] = new int[nCount];

		int nCurPos = 0;
		for (int i = 0; i < nCheckStateCount; i++)
		{
			if (mAdt.isChecked(i) == false)
				continue;

			UserPointGroupItem nGroupItem = mAdt.getItems().get(i);
			nSelUserPoints[nCurPos++] = nGroupItem.m_nID;
		}

		UserPointManager mUserPointManager = UserPointManager.getInstance();
		// Only the ids go into the lookup; the request uses the NUserPoint objects the manager
		// returns for them.
		NUserPoint[] nPoints = mUserPointManager.findPointsByIds(nSelUserPoints);

		showProgress2();

		com.melvotor.databuilder.userpoints.UserPointManager dataBuilder = new com.melvotor.databuilder.userpoints.UserPointManager();
		dataBuilder.deletePointsFromLabelAsync(nPoints, labelId, new SavePointPointListener() {
			@Override
			public void onSave(int errorCode, String errorMessage) {
				hideProgress3();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Any failure here shows the generic server error with its code, for
						// example "<error text> (7)".
						ToastUtil.makeToastWithDuration(UserPointEditActivity.this,
								String.format("%s (%d)", getString(R.string.common_agent_server_error), errorCode),
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onRestore(int errorCode, String errorMessage) {
				hideProgress3();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String errorStr = String.format("%s (%d)", getString(R.string.common_agent_server_error), errorCode);

						if (errorCode == 762) {
							errorStr = getString(R.string.common_agent_server_exceed_userpoint_limit);
						} else if (errorCode == 763) {
							errorStr = getString(R.string.common_agent_server_duplicated_label);
						} else if (errorCode == 764) {
							errorStr = getString(R.string.common_agent_server_duplicated_userpoint);
						} else if (errorCode == 765) {
							errorStr = getString(R.string.common_agent_server_exceed_label_limit);
						}
						ToastUtil.makeToastWithDuration(UserPointEditActivity.this,
								errorStr,
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onSaveWithPoint(int trId, String poiIds, final NUserPoint userPoint) {
				// Success closes the screen through onBackPressed on the UI thread. Because
				// bChanged is set first, the caller receives result 101 rather than 102.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgress3();
						bChanged = true;
						onBackPressed();
					}
				});
			}
		});
	}


	/**
	 * Returns an empty list, never null, when nPoints is null.
	 */
	public ArrayList<UserPointGroupItem> buildItems(NUserPoint nPoints[])
	{
		ArrayList<UserPointGroupItem> lstItems = new ArrayList<>();
		if (nPoints != null)
		{
			final int nCount = nPoints.length;
			ArrayList<UserPointGroupItem> partialUserPointList = new ArrayList<>(nCount);
			{
				UserPointGroupItem item;
				for (int i = 0; i < nCount; i++)
				{
					// With a label, a point is kept if any entry in its label list equals labelId;
					// the inner loop stops at the first match, so a duplicate entry does not add
					// the point twice.
					if (labelId >= 0) {
						final int nLabels = nPoints[i].getLabelIdList().length;
						for (int j = 0; j < nLabels; j++) {
							if( nPoints[i].getLabelIdList()[j] == labelId)
							{
								item = toGroupItem(nPoints[i]);
								// index records the point's position in the full array, not in the
								// filtered list. With labelId 3 and the label only on points 0 and
								// 4, the list holds two items with indexes 0 and 4.
								item.index = i;
								partialUserPointList.add(item);
								break;
							}
						}
					}
					else
					{
						item = toGroupItem(nPoints[i]);
						item.index = i;
						partialUserPointList.add(item);
					}
				}

				// sort type 1: by name
				if ( nSortType == 1 ) partialUserPointList = sortByName(partialUserPointList);
			}
			lstItems.addAll(lstItems.size(), partialUserPointList);
		}

		return lstItems;
	}


	/**
	 * Runs on the UI thread whatever thread calls it, so it is safe to call from activity results.
	 * isSelection is passed unchanged to the adapter's setItems.
	 */
	public void refreshList(final boolean isSelection)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                NUserPoint nAllList[] = UserPointManager.getInstance().getAllPoints();
                ArrayList<UserPointGroupItem> items = buildItems(nAllList);
                // The old data is invalidated before the new items are set, and notified again
                // afterwards, so the view never binds stale positions.
                mAdt.notifyDataSetInvalidated();
                listView.setVisibility(View.VISIBLE);
                mAdt.setItems(items, isSelection);
                mAdt.notifyDataSetChanged();

                int checkedCount = mAdt.getCheckedCount();
                tvSetLabel.setEnabled(checkedCount > 0 ? true : false);
                tvDelete.setEnabled(checkedCount > 0 ? true : false);
                ivCheckUserPointSelectAll.setSelected(checkAllSelected());
                if ( ivCheckUserPointSelectAll.isSelected() == true )
                {
                    tvCheckUserPointCount.setText( "전체 선택" );
                }
                else
                {
                    String tmp = String.format( "%d개 선택", checkedCount );
                    tvCheckUserPointCount.setText( tmp );
                }

                // Any refresh counts as a change. If the rebuilt list is empty the screen closes
                // at once, and the caller receives 101.
                bChanged = true;

                if ( items.size() == 0 )
                {
					onBackPressed();
				}
            }
        });
    }


	/**
	 * Copies the item's identity, name, address, coordinate, label, POI, flag and type fields into
	 * a new NUserPoint. This is the form the delete request needs.
	 */
	public final NUserPoint toUserPoint(UserPointGroupItem item)
	{
		NUserPoint nPoint = new NUserPoint();

		nPoint.m_nID = item.m_nID;
		nPoint.m_nKey = item.m_nKey;
		nPoint.setName( item.getName() );
		nPoint.m_nJibunAddress = item.m_nJibunAddress;
		nPoint.m_nRoadAddress = item.m_nRoadAddress;
		nPoint.m_nRpX = item.m_nRpX;
		nPoint.m_nRpY = item.m_nRpY;
		nPoint.m_nLabelIDList = item.m_nLabelIDList;
		nPoint.m_nParentPOIID = item.m_nParentPOIID;
		nPoint.m_nChildPOIID = item.m_nChildPOIID;
		nPoint.m_cGuideFlag = item.m_cGuideFlag;
		nPoint.m_cReserved = item.m_cReserved;
		nPoint.m_cType = item.m_cType;

		return nPoint;
	}


	/**
	 * Applies the same field copy as toUserPoint to each element, in order; the output array has
	 * the same length as the input.
	 */
	public final NUserPoint[] toUserPoints(UserPointGroupItem items[])
	{
		final int itemCount = items.length;
		NUserPoint[] nPoints = new NUserPoint[itemCount];
		for (int i = 0; i < itemCount; i++)
		{
			nPoints[i] = new NUserPoint();
			nPoints[i].m_nID = items[i].m_nID;
			nPoints[i].m_nKey = items[i].m_nKey;
			nPoints[i].setName( items[i].getName() );
			nPoints[i].m_nJibunAddress = items[i].m_nJibunAddress;
			nPoints[i].m_nRoadAddress = items[i].m_nRoadAddress;
			nPoints[i].m_nRpX = items[i].m_nRpX;
			nPoints[i].m_nRpY = items[i].m_nRpY;
			nPoints[i].m_nLabelIDList = items[i].m_nLabelIDList;
			nPoints[i].m_nParentPOIID = items[i].m_nParentPOIID;
			nPoints[i].m_nChildPOIID = items[i].m_nChildPOIID;
			nPoints[i].m_cGuideFlag = items[i].m_cGuideFlag;
			nPoints[i].m_cReserved = items[i].m_cReserved;
			nPoints[i].m_cType = items[i].m_cType;
		}

		return nPoints;
	}



	public UserPointGroupItem toGroupItem(NUserPoint userPoint)
    {
        // A null point maps to a null item.
        if (userPoint == null) return null;
        return new UserPointGroupItem(userPoint);
    }

	// ===========================================================

	public final void showDeleteDialog() {
		// The count is taken once when the dialog is built; for example, 3 checked rows gives "3개의
		// 리스트를\n삭제하시겠습니까?".
		final int nCount = mAdt.getCheckedCount();

		new ActionDialog(this)
				.setContents(String.format("%d개의 리스트를\n삭제하시겠습니까?", nCount))
				.setButtonListener(new DialogButtonListener() {
					@Override
					public void onNegativeClick(@NotNull View v) { }

					// Only the positive button starts the deletion; the negative one just lets the
					// dialog close.
					@Override
					public void onPositiveClick(@NotNull View v) {
						deleteSelectedUserPoints();
					}
				})
				.show();
	}

    public final void deleteSelectedUserPoints() {
        int checkCount = mAdt.getCheckStateCount();
        int checkedCount = mAdt.getCheckedCount();

        // types 10 and 20 are not sent by id
        int size = 0;
        // The first pass only counts, to size the ids array. With 3 checked rows, one of them type
        // 10, size is 2 while userPoints gets length 3.
        for (int i = 0; i < checkCount; i++) {
            if (mAdt.isChecked(i)) {
                UserPointGroupItem item = mAdt.getItems().get(i);
                if (item.m_cType != 10 && item.m_cType != 20)
                    size++;
            }
        }

        NUserPoint[] userPoints = new NUserPoint[checkedCount];
        int[] ids = new int[size];
        int cur = 0;
        int userPointsCur = 0;
        for (int i = 0; i < checkCount; i++) {
            if (mAdt.isChecked(i)) {
                UserPointGroupItem item = mAdt.getItems().get(i);
                if (item.m_cType != 10 && item.m_cType != 20) {
                    // These bounds keep the fill inside the arrays sized by the first pass and by
                    // getCheckedCount.
                    if (cur < size) {
                        ids[cur++] = item.m_nID;
                    }
                }
                if (userPointsCur < checkedCount) {
                    userPoints[userPointsCur++] = toUserPoint(item);
                }
            }
        }

        // The request is async and uses only the arrays built above. That is why the check flags
        // can be cleared right after it returns, before the server answers.
        deleteUserPoints(ids, userPoints);

        checkCount = mAdt.getCheckStateCount();
        for (int i = 0; i < checkCount; i++) {
            mAdt.setItemChecked(i, false);
        }

        checkedCount = mAdt.getCheckedCount();
        tvSetLabel.setEnabled(checkedCount > 0 ? true : false);
        tvDelete.setEnabled(checkedCount > 0 ? true : false);
        ivCheckUserPointSelectAll.setSelected(false);
        tvCheckUserPointCount.setText(String.format("%d개 선택", checkedCount));
        // Clears the checks, buttons, counter and the adapter's delete and edit modes so the list
        // looks idle while the request runs.
        mAdt.setDeleteMode( false );
        mAdt.setEditMode( false );
    }

    /**
     * The request has to be built before the loop below clears the checks, since it reads the
     * checked rows at the moment it is called.
     */
    public final void confirmRemoveFromLabel() {
        requestRemoveFromLabel(labelId);

        int checkCount = mAdt.getCheckStateCount();
        for (int i = 0; i < checkCount; i++) {
            mAdt.setItemChecked(i, false);
        }

        int checkedCount = mAdt.getCheckedCount();
        tvSetLabel.setEnabled(checkedCount > 0 ? true : false);
        tvDelete.setEnabled(checkedCount > 0 ? true : false);
        ivCheckUserPointSelectAll.setSelected(false);
        tvCheckUserPointCount.setText(String.format("%d개 선택", checkedCount));
        mAdt.setDeleteMode( false );
        mAdt.setEditMode( false );
    }


	/**
	 * Sorts the list in place and returns the same instance. Nothing is copied.
	 */
	public ArrayList<UserPointGroupItem> sortByName(ArrayList<UserPointGroupItem> items)
	{
		int size1 = 0;
		int size2 = items.size();

		for ( int i = 0; i < size2; i++ )
		{
			UserPointGroupItem groupItems = items.get( i );
			// Counts items of type 10 or 20 anywhere in the list, and leaves that many leading
			// positions out of the sort. With 5 items, 2 of them type 10 or 20, only positions 2
			// to 4 are sorted.
			if (( groupItems.m_cType == 10 ) || ( groupItems.m_cType == 20)) size1++;
		}

		// sorts in place through the sub list view
		List<UserPointGroupItem> sorted = items.subList(size1, items.size());
		// Sorting the subList view reorders the backing items list directly.
		Collections.sort(sorted, new Comparator<UserPointGroupItem>() {
			@Override
			public int compare(UserPointGroupItem item1, UserPointGroupItem item2)
			{
				// A null item compares as equal to anything. Items with an empty name sort after
				// all named items and are equal among themselves.
				if ( item1 == null || item2 == null ) return 0;
				boolean empty1 = TextUtils.isEmpty(item1.m_nName);
				boolean empty2 = TextUtils.isEmpty(item2.m_nName);
				if ( empty1 || empty2 ) return empty1 == empty2 ? 0 : ( empty1 ? 1 : -1 );

				String key1;
				// A name that does not start with a Hangul syllable is keyed by prefixing "힣" to
				// the raw name. A name that does start with one is keyed with
				// MediaStore.Audio.keyFor. Both kinds of key are then compared ignoring case.
				if ( HangulUtils.isHangulSyllable(item1.m_nName.charAt(0)) == false )
				{
					key1 = "힣" + item1.m_nName;
				}
				else
				{
					key1 = MediaStore.Audio.keyFor( item1.m_nName );
				}

				String key2;
				if ( HangulUtils.isHangulSyllable(item2.m_nName.charAt(0)) == false )
				{
					key2 = "힣" + item2.m_nName;
				}
				else
				{
					key2 = MediaStore.Audio.keyFor( item2.m_nName );
				}

				return key1.compareToIgnoreCase(key2);
			}
		});

		return items;
	}


	/**
	 * Left empty because row taps come through onClick, where rows register this activity as their
	 * click listener through mAdt.setClickListener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}
}
