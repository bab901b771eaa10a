/*
 * Lets the user assign labels to one or more saved user points through a checkable list, then
 * saves the choice and reports back to the caller. On creation it loads every label except the
 * unset one into labelItems, checks the labels shared by all chosen points, and copies that set
 * into initialLabelIds. Row taps toggle ids in selectedLabelIds or open label creation. Done
 * either leaves unchanged or sends sorted ids through updatePointsAsync. Result codes 101 and 202
 * tell the caller whether labels changed, and an index bar beside the list mirrors the row titles.
 */
package com.melvotor.activities.userpoints;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotor.activities.userpoints.view.AddLabelItem;
import com.melvotor.activities.userpoints.view.CheckableLabelItem;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.common.component.indexer.IndexerView;
import com.melvotor.common.component.singlerow.SingleRowAdapter;
import com.melvotor.common.component.singlerow.SingleRowItem;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.melvotor.utils.HangulUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import air.savepoint.SavePointPointListener;

public class UserPointSetLabelActivity extends BaseActivity implements OnClickListener, OnItemClickListener,
		OnScrollListener {

	/**
	 * Label name treated as the unset label: it is left out of the rows and becomes a blank entry
	 * in the index bar.
	 */
	public static final String unsetLabelName = "라벨 미지정";

	// 리스트 뷰 관련
	public SingleRowAdapter adapter;
	/**
	 * Rows backing the adapter; this same list object is refilled on each reload so the adapter
	 * keeps seeing current data, with the add row last.
	 */
	public ArrayList<SingleRowItem> labelItems = new ArrayList<SingleRowItem>();
	/**
	 * Ids of checked labels in tap order; when saving, the code treats id 0 as the unset label.
	 */
	public ArrayList<Integer> selectedLabelIds = new ArrayList<Integer>();//선택 된 라벨들(다중 선택)
	public ListView listView;

	// 타이틀 뷰 관련
	public TitleView titleView;

	// 인덱서 뷰 관련 및 액티비티 생명주기관련
	public IndexerView indexerView;// 리스트뷰 인덱서
	/**
	 * Hides the index bar; posted with a 2000 ms delay after index taps and when scrolling stops,
	 * and cancelled when scrolling resumes.
	 */
	public Runnable hideIndexerRunnable;// 인덱스 바를 숨기는 runnable

	// Extra 관련 및 상수
	public static final String USERPOINT_ID_KEY = "userpoint_id";
	public static final String HOME_CHECKED_KEY = "home_checked";
	public static final String OFTEN_CHECKED_KEY = "often_checked";

	/**
	 * Read from the sort_by extra; 1 makes loadLabelItems sort rows with HangulUtils, any other
	 * value keeps the manager's order.
	 */
	public int sortBy;
	/**
	 * Null when the extra is absent; then nothing is preselected and the done button does nothing.
	 */
	public int[] userPointIds;//수정 진입 시 필요한 장소 아이디들
	public boolean homeChecked;
	public boolean oftenChecked;
	/**
	 * Sorted ids sent with the save; set only when done is pressed with a changed selection.
	 */
	public int[] labelIds;//장소에 대한 라벨들
	/**
	 * Snapshot of the preselected ids, compared with selectedLabelIds on done so an unchanged
	 * selection skips the save.
	 */
	private ArrayList<Integer> initialLabelIds = new ArrayList<Integer>();

	/**
	 * Set after a successful save or when a child screen reports a label change; makes back report
	 * 101 instead of 202.
	 */
	public boolean labelsChanged = false;

	@Override
	public void finish() {
		super.finish();

		// Called after super.finish() so the closing transition is suppressed.
		overridePendingTransition(0, 0);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {

			// Missing extras fall back to sort order 0 and false flags.
			this.sortBy = intent.getIntExtra("sort_by", 0);

			this.userPointIds = intent.getIntArrayExtra(USERPOINT_ID_KEY);

			this.homeChecked = intent.getBooleanExtra(HOME_CHECKED_KEY, false);
			this.oftenChecked = intent.getBooleanExtra(OFTEN_CHECKED_KEY, false);
		}
	}

	/**
	 * Binds index taps to list jumps, fills the bar from labelItems and starts it hidden.
	 */
	private void setupIndexer() {
		indexerView = (IndexerView) findViewById(R.id.indexViewLabel);
		indexerView.setOnClickIndexBar(new IndexerView.OnClickIndexBarListener() {

			@Override
			public void onIndexClick(String index, int position) {
				// Each tap restarts the 2000 ms hide timer, so the bar stays visible while the
				// user keeps tapping.
				indexerView.removeCallbacks(hideIndexerRunnable);
				indexerView.postDelayed(hideIndexerRunnable, 2000);

				// Either kind of index, including @, jumps to the row position the index bar
				// supplies.
				if (index.equalsIgnoreCase("@")) {
					listView.setSelection(position);
				} else
					listView.setSelection(position);
			}
		});

		updateIndexerData(labelItems);

		indexerView.setVisibility(View.GONE);
		hideIndexerRunnable = new Runnable() {
			@Override
			public void run() {
				ViewUtils.setVisibleOrGone(indexerView, false);
			}
		};
	}

	/**
	 * Builds one index string per row in row order, so bar positions match list positions; the
	 * unset label maps to an empty string and every other row contributes its title text.
	 */
	private void updateIndexerData(ArrayList<SingleRowItem> labels) {
		ArrayList<String> indexerData = new ArrayList<String>(labels.size());
		for (int i = 0; i < labels.size(); i++) {
			SingleRowItem one = labels.get(i);
			String aStr = one.getTitle().toString();
			if (unsetLabelName.equalsIgnoreCase(aStr)) {
				indexerData.add("");
			} else {
				indexerData.add(aStr);
			}
		}
		indexerView.setData(indexerData);

	}

	private void setupListView() {
		listView = (ListView) findViewById(R.id.lvLabel);

		adapter = new SingleRowAdapter(this, false);
		listView.setAdapter(adapter);
		listView.setFocusable(true);
		listView.setOnItemClickListener(this);
		// Scroll state changes drive showing and hiding the index bar.
		listView.setOnScrollListener(this);
		listView.setVerticalScrollBarEnabled(false);

	}

	private void setupTitleBar() {

		// Back, done and the second right-hand text all route to onClick; only back and done match
		// a branch there.
		titleView = (TitleView) findViewById(R.id.llSearchBar);
		ImageView ivBack = (ImageView) titleView.findViewById(R.id.ivBack);
		TextView tvDone = (TextView) titleView.findViewById(R.id.tvRightText);
		TextView tvOption = (TextView) titleView.findViewById(R.id.tvRightText2);

		ivBack.setOnClickListener(this);
		tvDone.setOnClickListener(this);
		tvOption.setOnClickListener(this);
	}

	/**
	 * Checks each label row whose id is in selectedLabelIds. It never unchecks, so it relies on
	 * rows freshly built by reloadLabelItems. Non-label rows such as the add row are skipped.
	 */
	public void applySelectedLabels() {
		if (labelItems == null)
			return;
		for (int i = 0; i < labelItems.size(); i++) {
			SingleRowItem item = labelItems.get(i);
			if (item instanceof CheckableLabelItem == true) {
				CheckableLabelItem labelItem = (CheckableLabelItem) item;
				int size = selectedLabelIds.size();
				for (int j = 0; j < size; j++) {
					if (labelItem.getLabel().getLabelId() == selectedLabelIds.get(j)) {
						labelItem.setChecked(true);
					}
				}
			}
		}

	}

	/**
	 * Builds fresh rows from the manager's labels. Null entries and the unset label are dropped,
	 * rows are Hangul-sorted when sortBy is 1, and the add row is appended after sorting so it
	 * stays last. With no label array it returns an empty list without the add row.
	 */
	public ArrayList<SingleRowItem> loadLabelItems() {
		NUserLabel[] javaLabels = UserPointManager.getInstance().getLabels();

		ArrayList<SingleRowItem> items = new ArrayList<SingleRowItem>();

		if (javaLabels == null) {
			return items;
		}
		for (int i = 0; i < javaLabels.length; i++) {
			if ((javaLabels[i] != null) && !unsetLabelName.equalsIgnoreCase(javaLabels[i].getLabelName())) {
				items.add(new CheckableLabelItem(javaLabels[i], 2));
			}
		}

		if (sortBy == 1) {
			items = HangulUtils.sortHangul(items);
		}
		items.add(new AddLabelItem("새로운 라벨"));

		return items;
	}

	@Override
	public void onBackPressed() {

		// 101 reports a label change to the caller; 202 reports none.
		if (labelsChanged) {
			setResult(101);
		} else {
			setResult(202);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ivBack) {
			onBackPressed();
		} else if (id == R.id.tvRightText) {// 완료 버튼
			// Done does nothing when no point ids were passed in.
			if (this.userPointIds == null || userPointIds.length <= 0)
				return;
			// 다중 체크 버튼
			if (selectedLabelIds.size() == initialLabelIds.size() && selectedLabelIds.containsAll(initialLabelIds)) {
				// Equal size plus containsAll treats the selection as unchanged regardless of
				// order, e.g. [5, 3] against [3, 5], so back is taken without saving.
				onBackPressed();
				return;
			}
				// Id 0 alongside real ids triggers the trim below; id 0 on its own is kept.
				boolean unsetLabelExist = selectedLabelIds.contains(0);
				if (unsetLabelExist && (selectedLabelIds.size() > 1))
					selectedLabelIds.remove(0);
				int count = selectedLabelIds.size();
				if (count > 0) {
					// The ids are copied into an int array and sorted ascending, e.g. [7, 3]
					// becomes [3, 7].
					int[] result = new int[count];
					int i = 0;
					Iterator<Integer> it = selectedLabelIds.iterator();
					while (it.hasNext()) {
						result[i] = it.next();
						i++;
					}
	
					Arrays.sort(result);// 오름차순 정렬

					this.labelIds = result;
				}

				// An empty selection is saved as {0}, the unset label.
				if (count <= 0)
					this.labelIds = new int[] { 0 };

			// Points are looked up again, recoveryPoints gets the new label ids, and both arrays
			// go to the async update whose listener reports back through runOnUiThread.
			NUserPoint[] myPoints = UserPointManager.getInstance().findPointsByIds(userPointIds);
			NUserPoint[] recoveryPoints = myPoints.clone();
			for (NUserPoint one : recoveryPoints) {
				if (one != null)
					one.m_nLabelIDList = labelIds;
			}
			// The progress overlay stays until one of the three callbacks hides it.
			showProgress2();
			com.melvotor.databuilder.userpoints.UserPointManager dataBuilder = new com.melvotor.databuilder.userpoints.UserPointManager();
			dataBuilder.updatePointsAsync(myPoints, recoveryPoints, new SavePointPointListener() {
				@Override
				public void onSave(int errorCode, String errorMsg) {
					// This callback only shows the generic server error with its code appended,
					// e.g. code 17 gives the error text followed by (17); the screen stays open.
					hideProgress3();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.makeToastWithDuration(UserPointSetLabelActivity.this,
									String.format("%s (%d)", getString(R.string.common_agent_server_error), errorCode),
									Toast.LENGTH_SHORT).show();
						}
					});
				}

				@Override
				public void onRestore(final int errorCode, String errorMsg) {
					hideProgress3();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String errorMsg = String.format("%s (%d)",
									getString(R.string.common_agent_server_error), errorCode);
							// Codes 762 to 765 replace the generic text with specific limit or
							// duplicate messages; other codes keep the generic text with the code.
							if (errorCode == 762) {
	
								errorMsg = getString(R.string.common_agent_server_exceed_userpoint_limit);
							} else if (errorCode == 763) {

								errorMsg = getString(R.string.common_agent_server_duplicated_label);
							} else if (errorCode == 764) {

								errorMsg = getString(R.string.common_agent_server_duplicated_userpoint);
							} else if (errorCode == 765) {

								errorMsg = getString(R.string.common_agent_server_exceed_label_limit);
							}
							ToastUtil.makeToastWithDuration(UserPointSetLabelActivity.this, errorMsg,
									Toast.LENGTH_SHORT).show();
						}

					});
				}

				@Override
				public void onSaveWithPoint(int errorCode, String errorMsg, NUserPoint p) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Of the three callbacks, only this one marks labels changed and
							// leaves, so back reports 101.
							hideProgress3();
							labelsChanged = true;
							onBackPressed();
						}
					});
				}
			});
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == 207
				|| resultCode == 201) {
			setResult(resultCode, data);// 동일한 결과 값 부모쪽으로 올라감(부모 아래의 부모 쪽 까지)
			// Closing here passes the child's result on to this screen's own caller.
			finish();
		} else {
			// Request 118 is label creation started from onItemClick; only result 100 counts as
			// created.
			if (requestCode == 118
					&& resultCode == 100) {// 생성 모드로 구분
				// Reload, re-check, notify and re-index run in this order: reload builds unchecked
				// rows, re-checking restores the selection, and the index bar holds its own list
				// of titles.
				reloadLabelItems();
				applySelectedLabels();
				adapter.notifyDataSetChanged();

				// adapter 객체는 같아도 데이터 노드 리스트 객체가 다르므로.
				updateIndexerData(labelItems);

				labelsChanged = true;
			} else if (requestCode == 120) {

				// Request 120 refreshes only when the result is 101.
				if (resultCode == 101) {

					reloadLabelItems();
					applySelectedLabels();
					adapter.notifyDataSetChanged();

					updateIndexerData(labelItems);

					labelsChanged = true;
				}
			} else if (requestCode == 121) {

				// Request 121 refreshes on any result code.
				reloadLabelItems();
				applySelectedLabels();
				adapter.notifyDataSetChanged();

				updateIndexerData(labelItems);

				labelsChanged = true;

			}
		}

	}

	/**
	 * Refills the existing labelItems object rather than replacing it, because the adapter was
	 * given this same list in onCreate.
	 */
	public void reloadLabelItems() {// 저장된 라벨 변화가 있을때 새로 불러올때 쓰는 함수
		if (labelItems != null) {
			labelItems.clear();
		}
		ArrayList<SingleRowItem> newItems = loadLabelItems();
		if (newItems != null) {
			labelItems.ensureCapacity(newItems.size());
			labelItems.addAll(newItems);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		useFadeTransition = false;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.userpoint_label_set_layout);

		// Extras must be read before rows load, since loadLabelItems uses sortBy, and the list
		// view must exist before adapter.setItems.
		readIntentExtras();
		setupTitleBar();
		setupListView();

		reloadLabelItems();
		adapter.setItems(labelItems);
		// Preselects the labels common to all chosen points: the first point's ids seed the set
		// and each further point keeps only shared ids, e.g. {3, 5} and {5, 7} leave {5}.
		if (userPointIds != null) {
			selectedLabelIds.clear();

			NUserPoint[] userPoints = UserPointManager.getInstance().findPointsByIds(userPointIds);

			if (userPoints != null) {
				int length = userPoints.length;
				for (int i = 0; i < length; i++) {
					int[] tempIs = userPoints[i].getLabelIdList();
					ArrayList<Integer> getLAbelIdList = new ArrayList<Integer>();
					for (int selectedLabelId : tempIs) {
						getLAbelIdList.add(selectedLabelId);
					}
					if (i == 0) {
						selectedLabelIds.addAll(getLAbelIdList);
					} else {
						selectedLabelIds.retainAll(getLAbelIdList);//같은 요소가 아닌 것들 모두 삭제
					}
				}
				if (selectedLabelIds.contains(0)&&(selectedLabelIds.size() > 1)){
					selectedLabelIds.remove(0);
				}
				applySelectedLabels();
				// The snapshot is taken after the trim, so the done comparison sees the same shape
				// as the selection.
				initialLabelIds.addAll(selectedLabelIds);
			}
		}
		// Index setup follows preselection, so it reads the fully loaded labelItems.
		setupIndexer();
		
		View vDivideTop =
				findViewById(R.id.vDivideTop);
		if (vDivideTop != null) {
			// bringToFront raises these views above their siblings in drawing order.
			vDivideTop.bringToFront();
		}
		
		View progressArea =
				findViewById(R.id.progressArea);
		if (progressArea != null) {
			progressArea.bringToFront();
			// An empty click listener makes the progress area consume taps, so rows underneath
			// cannot be touched while it shows.
			progressArea.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

		SingleRowItem item = labelItems.get(pos);
		if (item instanceof AddLabelItem) {
			// Creation is refused once the manager holds 100 labels; a count of 100 already shows
			// the limit toast.
			if (UserPointManager.getInstance().getLabelCount() >= 100) {
				ToastUtil.makeToast(this, "라벨 등록 가능 개수를 초과하였습니다. 삭제 후 다시 시도해주세요.").show();
				return;
			}
			Intent intent = new Intent(UserPointSetLabelActivity.this, LabelCreateNEditActivity.class);
			intent.putExtra("create_edit_flag", 1);//신규 생성 Mode;
			startActivityForResult(intent, 118);
		}
		else if (item instanceof CheckableLabelItem) {
			// The row is toggled first, then its id comes from looking up the row title by name,
			// so the title must match a stored label name.
			boolean zCheckState = false;

			String lableName = "";
			CheckableLabelItem selectedItem = (CheckableLabelItem) item;
			lableName = selectedItem.getTitle();
			zCheckState = !selectedItem.isChecked();
			selectedItem.setChecked(zCheckState);

			// 라벨명으로 해당 라벨 Id 반환.
			UserPointManager upMan = UserPointManager.getInstance();
			NUserLabel label = upMan.findLabelByName(lableName);
			int labelId = label.getLabelId();
			if (zCheckState) {
				selectedLabelIds.add(labelId);
			} else {
				// Unchecking removes the entry at the index found for that id, so a repeated id
				// loses only its first occurrence.
				int result = selectedLabelIds.indexOf(labelId);

				selectedLabelIds.remove(result);
			}
			// Notifying redraws the new check state.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When every row fits on screen, the index bar is left untouched.
		if (listView.getFirstVisiblePosition() == 0 && listView.getLastVisiblePosition() == adapter.getCount() - 1) {
			return;
		}
		if (indexerView != null) {
			// With two or fewer chosung groups, scrolling leaves the bar as it is.
			if (indexerView.getChosungIndexCount() <= 2) {
				return;
			} else {
				// Idle schedules hiding after 2000 ms; any other state cancels a pending hide and
				// shows the bar.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					indexerView.postDelayed(hideIndexerRunnable, 2000);
				} else {
					indexerView.removeCallbacks(hideIndexerRunnable);
					ViewUtils.setVisibleOrGone(indexerView, true);
				}
			}
		} else {
			indexerView.removeCallbacks(hideIndexerRunnable);
			ViewUtils.setVisibleOrGone(indexerView, false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
