/*
 * Lets the user check drive-history rows passed in by the caller and delete them on the server in
 * one request. The intent supplies the title, the parcelable row list and a portrait flag, and
 * DriveHistoryEditAdapter holds the check state for each row. Each tap on a row or on the
 * select-all control updates the select-all mark, the count label and whether delete is enabled.
 * After the user confirms, the checked rows' dates and ids are sent, and a zero result code
 * finishes the screen with result 221 and the deleted row objects.
 */
package com.melvotor.activities.mymenu;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melvotor.activities.aircash.AirCashService;
import com.melvotor.activities.mymenu.data.DriveHistoryDeleteRequest;
import com.melvotor.activities.mymenu.data.DriveHistoryDeleteResponse;
import com.melvotor.activities.mymenu.data.DriveHistoryDetailObj;
import com.melvotor.activities.mymenu.data.DriveHistoryListObj;
import com.melvotor.activities.mymenu.data.DriveHistoryObj;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;

public class ActySettingDriveHistoryEdit extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    public TitleView titleView;
    public ImageView backButton;
    public ImageView exitButton;

    public ListView listView;
    public DriveHistoryEditAdapter adapter;
    public RelativeLayout overlayLayout;
    /**
     * Mixes summary rows (DriveHistoryListObj) and detail rows; its indexes line up with the
     * adapter's, which is why onClick can read it by adapter index.
     */
    public ArrayList<? extends DriveHistoryObj> historyList;
    /**
     * Read from the AirCashService key; when true the exit button is hidden and the screen is
     * locked to portrait on each resume.
     */
    public boolean isPortraitMode = false;
    public TWRelativeLayout selectAllLayout;
    public ImageView selectAllCheck;
    public NaviTextView selectedCountText;
    public NaviTextView deleteButton;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_drive_history_edit);

        // Order matters: title and historyList must be read before the title bar and adapter use
        // them, and the adapter must exist before initList binds it and reads its selected count.
        readIntent();
        initTitleBar();
        initAdapter();
        initList();

        // Raised above its sibling views so the list does not draw over it.
        View divider = findViewById(R.id.vDivideTop);
        if (divider != null) {
            divider.bringToFront();
        }

    }

    private void initAdapter() {
        adapter = new DriveHistoryEditAdapter(this);
        adapter.setData(historyList);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            // getParcelableArrayListExtra returns null when no "data" extra was put, and that null
            // is what the adapter receives.
            historyList = intent.getParcelableArrayListExtra("data");
            isPortraitMode = intent.getBooleanExtra(AirCashService.getFromAirCashKey(), false);
        }
    }

    private void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.llSearchBar);
        backButton = (ImageView) titleView.findViewById(R.id.ivBack);
        exitButton = (ImageView) titleView.findViewById(R.id.ivExit);
        // A fixed default title is used when the caller sent none or an empty one.
        if (TextUtils.isEmpty(title)) {
            title = "주행이력 편집";
        }
        titleView.setTitleText(title);

        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        if (isPortraitMode) {
            titleView.setExitVisible(false);
        }
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.lvDriveHistory);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        selectAllLayout = (TWRelativeLayout) findViewById(R.id.rlDriveHistorySelectAll);
        selectAllCheck = (ImageView) findViewById(R.id.ivCheckDriveHistorySelectAll);
        selectedCountText = (NaviTextView) findViewById(R.id.tvCheckDriveHistoryCount);
        deleteButton = (NaviTextView) findViewById(R.id.tvDeleteDriveHistory);

        // Counts rows already checked in the adapter, so delete starts disabled unless at least
        // one is checked; the select-all mark always starts cleared.
        int iSelectedCnt = adapter.getSelectedCount();
        boolean b0 = iSelectedCnt > 0;
        deleteButton.setEnabled(b0);
        selectAllCheck.setSelected(false);

        selectedCountText.setText(String.format("%d개 선택", iSelectedCnt));
        selectAllLayout.setOnClickListener(this);
        selectAllCheck.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Scans every row and returns false at the first selectable row that is unchecked. Summary
     * rows of type 0 can never be checked, so they are skipped, and a list that is empty or holds
     * only type 0 rows counts as all selected. Example: [type 0, type 1 checked, detail unchecked]
     * returns false at index 2.
     */
    private boolean isAllSelected() {
        boolean isSelectAll = true;
        int iCnt = adapter.getDataSize();
        for (int i = 0; i < iCnt; i++) {
            DriveHistoryObj obj = adapter.getItem(i);
            if (obj instanceof DriveHistoryListObj && ((DriveHistoryListObj) obj).getType() == 0)
                continue;

            if (!adapter.isChecked(i)) {
                isSelectAll = false;
                break;
            }
        }

        return isSelectAll;
    }

    // true is selected 선택됨
    public final boolean toggleItem(int position) {
        boolean bIsAdd = !adapter.isChecked(position);
        adapter.setChecked(position, bIsAdd);

        adapter.notifyDataSetChanged();

        return bIsAdd;
    }

    /**
     * Sorts the checked rows into three lists: a type 1 summary row adds its date to the day list,
     * any other summary row adds it to the month list, and a detail row adds its regId. The
     * request gets each list only when that list is non-empty. selectedItems keeps the row objects
     * in list order so the caller can remove them once the server accepts the request.
     */
    public final void deleteSelectedItems() {
        final int iCnt = adapter.getDataSize();

        final ArrayList<Object> selectedItems = new ArrayList<>();
        final ArrayList<String> day = new ArrayList<>();
        final ArrayList<String> month = new ArrayList<>();
        final ArrayList<String> regId = new ArrayList<>();

        for (int i = 0; i < iCnt; i++) {
            if (!adapter.isChecked(i))
                continue;

            DriveHistoryObj obj = adapter.getItem(i);
            if (obj instanceof DriveHistoryListObj) {
                DriveHistoryListObj listObj = (DriveHistoryListObj) obj;
                selectedItems.add(listObj);
                String date = listObj.getDate();

                if (listObj.getType() == 1) {
                    day.add(date);
                } else {
                    month.add(date);
                }
            } else {
                DriveHistoryDetailObj detail_obj = (DriveHistoryDetailObj) obj;
                selectedItems.add(detail_obj);
                regId.add(detail_obj.getRegId());
            }
        }

        DriveHistoryDeleteRequest request = new DriveHistoryDeleteRequest();
        if (!month.isEmpty())
            request.setDateMonths(month);
        if (!day.isEmpty())
            request.setDateDays(day);
        if (!regId.isEmpty())
            request.setRegIds(regId);

        // Progress is shown before the request, and each outcome path below hides it.
        showProgress2();
        RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String response) {
                // Posted to the UI thread because the toast, setResult and finish all act on the
                // activity and its views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is reported as a server error with code -1.
                        if (TextUtils.isEmpty(response)) {
                            hideProgress3();
                            ToastUtil.makeToast(ActySettingDriveHistoryEdit.this, String.format("%s (%d)", ActySettingDriveHistoryEdit.this.getString(R.string.common_agent_server_error), -1)).show();
                            ViewUtils.setViewEnabled(overlayLayout, true);
                        } else {
                            DriveHistoryDeleteResponse resultObj;
                            // Malformed JSON leaves resultObj null, which goes to the error
                            // branch. That branch shows the negated code: a null result gives -1
                            // and shows 1, and a result code of 3 shows -3.
                            try {
                                resultObj = new Gson().fromJson(response, DriveHistoryDeleteResponse.class);
                            } catch (JsonParseException e) {
                                resultObj = null;
                            }
                            if (resultObj != null && resultObj.getResultCode() == 0) {
                                hideProgress3();
                                Intent rsIntent = new Intent();
                                // Added only when rows were selected; the caller reads it under
                                // "arrDataToDelete" together with result code 221.
                                if (!selectedItems.isEmpty()) rsIntent.putExtra("arrDataToDelete", selectedItems);
                                setResult(221, rsIntent);
                                finish();
                            } else {
                                hideProgress3();
                                int resultCode = resultObj != null ? resultObj.getResultCode() : -1;
                                ToastUtil.makeToast(ActySettingDriveHistoryEdit.this, String.format("%s (%d)", getString(R.string.common_agent_server_error), -resultCode)).show();
                                ViewUtils.setViewEnabled(overlayLayout, true);
                            }
                        }
                    }
                });
            }

            @Override
            public void failedCommand(int reponseCode, String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress3();
                        // The transport failure shows the response code it was given, without
                        // negation.
                        ToastUtil.makeToast(ActySettingDriveHistoryEdit.this, String.format("%s (%d)", ActySettingDriveHistoryEdit.this.getString(R.string.common_agent_server_error), reponseCode)).show();
                        ViewUtils.setViewEnabled(overlayLayout, true);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back goes through onBackPressed, while exit ends the screen with result 201 and no data.
        if (v == backButton) {
            onBackPressed();
        } else if (v == exitButton) {
            setResult(201);
            finish();
        } else if (v == selectAllLayout || v == selectAllCheck) {
            // The new state is the inverse of the current mark and is applied to every row except
            // type 0 summary rows. The label then shows the all-selected text, or the checked
            // count after a clear. Delete is enabled from the count, so a list holding only type 0
            // rows leaves it disabled even after select-all.
            boolean isAdd = !selectAllCheck.isSelected();

            int iCnt = adapter.getDataSize();
            for (int i = 0; i < iCnt; i++) {
                DriveHistoryObj obj = historyList.get(i);
                if (obj instanceof DriveHistoryListObj && ((DriveHistoryListObj) obj).getType() == 0)
                    continue;

                adapter.setChecked(i, isAdd);
            }

            adapter.notifyDataSetChanged();

            selectAllCheck.setSelected(isAdd);
            if (isAdd) {
                selectedCountText.setText("전체 선택");
            } else {
                int iSelectedCnt = adapter.getSelectedCount();
                selectedCountText.setText(String.format("%d개 선택", iSelectedCnt));
            }

            deleteButton.setEnabled(adapter.getSelectedCount() > 0);
        } else if (v == deleteButton) {
            // The count is captured when the dialog opens and appears in the confirm text; the
            // negative button only closes the dialog, and the positive one starts deletion.
            final int iSelectedCnt = adapter.getSelectedCount();

            ActionDialog temp = new ActionDialog(this);
            temp.setContents(String.format("%d개의 리스트를\n삭제하시겠습니까?", iSelectedCnt)).setButtonListener(new DialogButtonListener() {
                @Override
                public void onNegativeClick(@NotNull View view) {
                }

                @Override
                public void onPositiveClick(@NotNull View view) {
                    deleteSelectedItems();
                }
            }).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 0 summary rows ignore taps; any other row toggles, and then isAllSelected rescans
        // the whole list to set the select-all mark.
        if (parent == listView) {
            DriveHistoryObj obj = adapter.getItem(position);
            if (obj instanceof DriveHistoryListObj && ((DriveHistoryListObj) obj).getType() == 0)
                return;

            toggleItem(position);
            selectAllCheck.setSelected(isAllSelected());

            if (selectAllCheck.isSelected()) {
                selectedCountText.setText("전체 선택");
            } else {
                int iSelectedCnt = adapter.getSelectedCount();
                selectedCountText.setText(String.format("%d개 선택", iSelectedCnt));
            }

            deleteButton.setEnabled(adapter.getSelectedCount() > 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so portrait stays locked after the activity returns to the
        // foreground.
        if (isPortraitMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
}
