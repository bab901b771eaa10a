/*
 * Lets the user check entries in a list of recent destinations, passed in as the "data" extra, and
 * delete them. Row taps, the select-all bar and the delete button all land in onClick. There the
 * adapter's checked flags are updated, then the select-all indicator, the count label and the
 * delete button's enabled state are recomputed. Confirmed deletion removes each checked entry from
 * the RecentDestinations singleton by its reservedstr and closes with result 203; leaving without
 * deleting returns RESULT_CANCELED.
 */
package com.melvotor.activities.map.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.adapter.recentpositions.RecentPositionAdapter;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;

public class ActyRecentDestEdit extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	public static final int LIST_REQUEST_CODE = 2;
	public TitleView titleView;
	public ImageView backButton;

	public TWRelativeLayout selectAllLayout;
	public ImageView selectAllCheck;
	public NaviTextView selectedCountText;
	public NaviTextView deleteButton;
	public ListView listView;
	public ArrayList<PointData> items;
	public RecentPositionAdapter adapter;
	/**
	 * Set only by deleteSelected; onBackPressed uses it to choose result 203 over RESULT_CANCELED.
	 */
	public boolean deleted = false;

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
		if (deleted) {
			setResult(203);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives it.
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recentdest_edit_layout);
		// Order matters: setupList needs items from readIntentData, and setupSelectAllBar reads
		// the checked count from the adapter that setupList creates.
		readIntentData();
		setupList();
		setupTitleBar();
		setupSelectAllBar();

		View vDivideTop = findViewById(R.id.vDivideTop);
		if (vDivideTop != null) {
			vDivideTop.bringToFront();
		}
	}

	private void readIntentData() {
		// Null when the extra is absent; setupList then substitutes an empty list.
		items = getIntent().getParcelableArrayListExtra("data");
	}

	public final void setupList() {
		listView = (ListView) findViewById(R.id.lvRecenDest);
		if (items == null) {
			items = new ArrayList<>();
		}
		// The adapter is created once, so a repeated call to this public method rebinds the same
		// adapter and keeps its check state.
		if (adapter == null) {
			adapter = new RecentPositionAdapter(this, items);
			// Rows report clicks to this activity, and onClick handles them through the
			// rlRecentDestRow id.
			adapter.setRowClickListener(this);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void setupTitleBar() {
		titleView = (TitleView) this.findViewById(R.id.llSearchBar);
		titleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		backButton = (ImageView) titleView.findViewById(R.id.ivBack);
		backButton.setOnClickListener(this);
	}

	private void setupSelectAllBar() {
		selectAllLayout = (TWRelativeLayout) findViewById(R.id.rlRecentDestSelectAll);
		selectAllCheck = (ImageView) findViewById(R.id.ivCheckRecentDestSelectAll);
		selectedCountText = (NaviTextView) findViewById(R.id.tvCheckRecentDestCount);
		deleteButton = (NaviTextView) findViewById(R.id.tvDeleteRecentDest);

		int count = adapter.getCheckedCount();
		deleteButton.setEnabled(count > 0);
		// The screen starts with the select-all indicator off and the label showing the checked
		// count.
		selectAllCheck.setSelected(false);
		selectedCountText.setText(String.format("%d개 선택", count));

		selectAllLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View clickedView) {
		int id = clickedView.getId();
		if(id == R.id.ivBack){
			onBackPressed();

		} else if (id == R.id.rlRecentDestRow) {
			toggleItemSelection(clickedView);

			// Select-all is recomputed from the adapter after every row toggle, so checking the
			// last unchecked row turns it on and unchecking any row turns it off.
			selectAllCheck.setSelected(isAllSelected());
			if (selectAllCheck.isSelected()) {
				selectedCountText.setText("전체 선택");
			} else {
				int count = adapter.getCheckedCount();
				selectedCountText.setText(String.format("%d개 선택", count));
			}

			boolean valid = adapter.getCheckedCount() > 0;
			deleteButton.setEnabled(valid);

		} else if (id == R.id.rlRecentDestSelectAll) {
			// Toggles relative to the indicator, not the rows: with three rows and one checked,
			// the indicator is off, so a tap checks all three.
			boolean toCheckAll = !selectAllCheck.isSelected();

			// update all items
			int count = adapter.getTotalCount();
			for (int index = 0; index < count; index++) {
				adapter.setChecked(index, toCheckAll);
			}
			adapter.notifyDataSetChanged();

			// update select-all
			selectAllCheck.setSelected(toCheckAll);
			if (toCheckAll) {
				selectedCountText.setText("전체 선택");
			} else {
				int checkedCount = adapter.getCheckedCount();
				selectedCountText.setText(String.format("%d개 선택", checkedCount));
			}

			// update delete button
			boolean valid = adapter.getCheckedCount() > 0;
			deleteButton.setEnabled(valid);

		} else if (id == R.id.tvDeleteRecentDest) {
			int count = adapter.getCheckedCount();
			// Only the positive button deletes; cancelling leaves every check in place.
			new ActionDialog(this)
					.setContents(String.format("%d개의 리스트를\n삭제하시겠습니까?", count))
					.setButtonListener(new DialogButtonListener() {
						@Override
						public void onPositiveClick(@NotNull View view) {
							deleteSelected();
						}

						@Override
						public void onNegativeClick(@NotNull View view) {
						}
					})
					.show();
		}
	}

	/**
	 * Returns the new check state, or false without changing anything when the row or its check
	 * view is missing; the row's tag must hold its list position as an Integer.
	 */
	private boolean toggleItemSelection(View touchViewInList) {
		if (touchViewInList == null) {
			return false;
		}
		View checkView = (ImageView) touchViewInList.findViewById(R.id.ivCheckRecentDest);
		if (checkView == null) {
			return false;
		}
		boolean isChecking = !checkView.isSelected();
		int positionInList = (int) touchViewInList.getTag();
		adapter.setChecked(positionInList, isChecking);
		adapter.notifyDataSetChanged();
		return isChecking;
	}

	/**
	 * Returns true for an empty list, since no row fails the check.
	 */
	private boolean isAllSelected() {
		for(int index = 0, count = adapter.getTotalCount();index < count; index++){
			if(!adapter.isChecked(index)){
				return false;
			}
		}
		return true;
	}

	public final void deleteSelected() {
		int count = adapter.getCount();
		for(int index = 0;index < count; index++){
			if(adapter.isChecked(index)){
				PointData recent = (PointData)adapter.getItem(index);
				// Removal goes through the shared RecentDestinations store by reservedstr; the
				// adapter's list isn't refreshed because the activity closes right after.
				RecentDestinations.getInstance().removeRecent(recent.reservedstr);
			}
		}
		// Marking deleted before onBackPressed makes the closing result 203.
		deleted = true;
		onBackPressed();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {


	}
}
