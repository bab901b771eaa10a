/*
 * Screen for deleting saved route entries in bulk. initData decodes the JSON list passed in the
 * launching intent, and initViews binds it to a PointEditAdapter in checkable mode. The listeners
 * keep checkedCount, the count label, the check-all icon and the delete button in step with the
 * adapter's checks. Confirming a delete removes the checked entries, writes the remaining list
 * back to preferences as JSON under a key chosen by listType, sets RESULT_OK and finishes.
 */
package com.melvotor.activities.timeprediction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvotor.adapter.route.RoutePointSet;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;

public class PointEditActivity extends BaseActivity {
    /**
     * Number of rows currently checked. onCheckChanged moves it by one, and check-all sets it to 0
     * or to the full list size.
     */
    public int checkedCount = 0;
    /**
     * Type 9 decodes TpAlarmData entries and type 10 decodes RoutePointSet entries. initData
     * overwrites this from the intent's type extra, which defaults to 9.
     */
    public int listType = 9;

    public RelativeLayout checkAllLayout;
    public ImageView backButton;
    public NaviTextView checkCountText;
    public NaviTextView deleteButton;

    public ImageView checkAllIcon;
    public TitleView titleView = null;
    public ListView listView;
    public PointEditAdapter adapter;
    /**
     * Stays null when the intent has no data, has a type other than 9 or 10, or decodes to an
     * empty list.
     */
    public ArrayList<RoutePointItem> routeItems;

    public OnClickListener deleteClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Positions come back in ascending order and are captured before the dialog opens, so
            // they index routeItems as it stood when delete was pressed.
            final ArrayList<Integer> checked = adapter.getCheckedPositions();
            new ActionDialog(PointEditActivity.this).setContents(String.format("%d개의 리스트를\n삭제하시겠습니까?",checked.size()))
                    .setButtonListener(new DialogButtonListener() {

                @Override
                public void onNegativeClick(@NotNull View view) {
                }

                @Override
                public void onPositiveClick(@NotNull View view) {
                    // Remove from the highest position down
                    Collections.reverse(checked);
                    int size = checked.size();
                    for (int n = 0; n < size; n++) {

                        int i = checked.get(n);

                        // Each item is looked up by its old position and then removed by identity.
                        // Going highest first means an earlier removal never shifts a position
                        // still to be read: checked [1, 3] becomes [3, 1], so index 3 is removed
                        // before index 1.
                        RoutePointItem rp = getRouteItems().get(i);

                        if (rp != null) {
                            routeItems.remove(rp);

                            if (rp instanceof TpAlarmData) {
                                TpAlarmData alarmData = (TpAlarmData) rp;
                            }
                        }
                    }

                    // Type 9 saves under the alarm key and every other type under the route search
                    // key. The whole remaining list replaces the stored value.
                    int listtyp = getListType() == 9 ? 1 : 0;
                    String strJsonData = new Gson().toJson(getRouteItems());
                    PreferenceManager2.getInstance().putString(listtyp == 1 ? "keyTimePredictAlarmDatas" : "keyRouteSearchData", strJsonData);

                    // Rewraps the shortened list in new wrappers, which also clears every check.
                    adapter.setItems(routeItems);
                    setResult(RESULT_OK);
                    finish();
                }
            }).show();
        }
    };

    public OnClickListener backClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The back arrow goes through onBackPressed so it behaves like the system back key.
            onBackPressed();
        }
    };

    public OnClickListener checkAllClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // When routeItems is null the list is empty, so check-all counts nothing.
            int invalidateCount = getRouteItems() != null ? routeItems.size() : 0;

            boolean previousChecked = getCheckAllIcon().isSelected();

            getCheckAllIcon().setSelected(!previousChecked);
            // Example with 5 rows and the icon off: the icon turns on, checkedCount becomes 5 and
            // delete is enabled. Pressing again gives 0 and disables delete.
            checkedCount = previousChecked == true ? 0 : invalidateCount;
            getDeleteButton().setEnabled(checkedCount > 0);
            // Unchecking shows the count form with 0, while checking all shows the select-all
            // label instead of a number.
            getCheckCountText().setText(previousChecked == true ? String.format("%d개 선택", checkedCount) : String.format("전체선택"));

            adapter.setAllChecked(!previousChecked);
        }
    };

    public RoutePointEventListener adapterListener = new RoutePointEventListener() {

        @Override
        public void onItemClick(int index) {
        }

        @Override
        public void onCheckChanged(boolean checked) {
            // Example with 3 rows and 2 checked: checking the third gives 3, which equals the list
            // size, so the branch below shows the select-all label and lights the icon.
            setCheckedCount(checked == true ? getCheckedCount() + 1 : getCheckedCount() - 1);

            if (checkedCount == routeItems.size()) {
                getCheckCountText().setText(String.format("전체선택"));
                getCheckAllIcon().setSelected(true);
                getDeleteButton().setEnabled(checkedCount > 0);
            } else {
                getCheckCountText().setText(String.format("%d개 선택", checkedCount));
                getCheckAllIcon().setSelected(false);
                getDeleteButton().setEnabled(checkedCount > 0);
            }
        }

        @Override
        public void onDetailIntent(Intent intent) {
        }

        @Override
        public void onDataChanged() {
            if (getRouteItems() == null) {
                return;
            }
            int size = routeItems.size();
            for (int i = 0; i < size; i++) {
            }
        }
    };

    private ArrayList<RoutePointItem> getRouteItems() {
        return routeItems;
    }

    private void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    private int getCheckedCount() {
        return checkedCount;
    }

    private ImageView getCheckAllIcon() {
        return checkAllIcon;
    }

    private NaviTextView getDeleteButton() {
        return deleteButton;
    }

    private NaviTextView getCheckCountText() {
        return checkCountText;
    }

    private int getListType() {
        return listType;
    }

    /**
     * initData must run before initViews, because initViews passes listType to the adapter and
     * hands it routeItems.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.acty_point_edit);

        initData();
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.llSearchBar);
        backButton = titleView.findViewById(R.id.ivBack);
        backButton.setOnClickListener(backClickListener);

        listView = findViewById(R.id.lvEdit);
        // Checkable mode shows each row's left check button instead of its event button. listType
        // becomes the adapter's type.
        adapter = new PointEditAdapter(this, PointEditAdapter.MODE_CHECKABLE, listType);

        deleteButton = findViewById(R.id.tvDel);
        checkCountText = findViewById(R.id.tvCheckCnt);
        checkAllLayout = findViewById(R.id.rlCheckAll);
        checkAllIcon = findViewById(R.id.ivCheckAll);

        // Starts at 0 because a fresh adapter has nothing checked, so delete stays disabled until
        // a row is checked.
        checkCountText.setText(String.format("%d개 선택", checkedCount));

        listView.setAdapter(adapter);
        adapter.setItems(routeItems);
        adapter.setListener(adapterListener);

        checkAllLayout.setOnClickListener(checkAllClickListener);
        deleteButton.setEnabled(checkedCount > 0);
        deleteButton.setOnClickListener(deleteClickListener);

        // The title depends on whether listType is 9.
        titleView.setTitleText(listType == 9 ? "알림예약 편집" : "이전경로 편집");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
        finish();
    }

    private void initData() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        listType = intent.getIntExtra("type", 9);

        // Returning early leaves routeItems null, and the adapter then shows an empty list.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        ArrayList<? extends RoutePointItem> _datas = null;
        // Any type other than 9 or 10 leaves _datas null, so nothing is loaded.
        if (listType == 9) {
            _datas = gson.fromJson(data, new TypeToken<ArrayList<TpAlarmData>>() {}.getType());
        } else if (listType == 10) {
            _datas = gson.fromJson(data, new TypeToken<ArrayList<RoutePointSet>>() {}.getType());
        }

        if (_datas == null) {
            return;
        }
        if (_datas.size() < 1) {
            return;
        }
        // Generic types are erased at runtime, so this cast is unchecked and the decoded list
        // itself becomes routeItems.
        routeItems = (ArrayList<RoutePointItem>) _datas;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
