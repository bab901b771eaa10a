/*
 * Shows a drill-down list of driving history: a root list with a total-distance summary, days and
 * months, then a month's days, then a day's detail records. Each level is requested through
 * RequestEngine as JSON and parsed with Gson. loadHistory handles the root key
 * "DRIVE_HISTORY_ROOT" and other list keys, and loadDayHistory handles day keys; both first ask
 * the DriveHistoryAdapter whether it already holds items for the key. Forward clicks push the
 * current title onto titleStack, and back presses pop it while reloading the key from
 * adapter.popKey(), so the stack and the adapter's key path must move together. Result code 201
 * closes this screen and passes the same code to its caller.
 */
package com.melvotor.activities.mymenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvotor.activities.aircash.AirCashService;
import com.melvotor.activities.mymenu.data.DriveHistoryDetailObj;
import com.melvotor.activities.mymenu.data.DriveHistoryDayDetailRequest;
import com.melvotor.activities.mymenu.data.DriveHistoryDayRequest;
import com.melvotor.activities.mymenu.data.DriveHistoryDetailResponse;
import com.melvotor.activities.mymenu.data.DriveHistoryGroupRequest;
import com.melvotor.activities.mymenu.data.DriveHistoryListObj;
import com.melvotor.activities.mymenu.data.DriveHistoryListResponse;
import com.melvotor.activities.mymenu.data.DriveHistoryObj;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.kt.userpoint.FormatUtils;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class ActySettingDriveHistory extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Holds the rows for the current key. It is created in setupAdapter, so every load method and
     * handler depends on onCreate having run first.
     */
    public DriveHistoryAdapter adapter;
    /**
     * Shown when the current list is empty or a load fails, and hidden while a request is pending.
     */
    public RelativeLayout emptyView;
    public ImageView exitButton;
    public TextView rightText;
    /**
     * Titles of the levels above the current one. Each forward click in onItemClick pushes one,
     * and onBackPressed pops one. It is a raw Stack, so the popped value is cast to String.
     */
    public Stack titleStack;
    public TitleView titleView;
    public ListView driveHistoryList;
    public ImageView backButton;
    /**
     * Read from the intent under AirCashService.getFromAirCashKey(). When true, the exit button is
     * hidden, onResume requests orientation 7, and the flag is passed on to the edit screen.
     */
    public boolean isLandscape = false;

    private void initIntentExtras() {
        // titleStack is created here, before any click can push onto it.
        this.titleStack = new Stack();
        Intent intent = getIntent();
        // Without an intent the flag stays false.
        if (intent != null) {
            this.isLandscape = intent.getBooleanExtra(AirCashService.getFromAirCashKey(), false);
        }
    }

    /**
     * Binds the list and the empty view and routes row clicks to onItemClick. driveHistoryList
     * must be set before setupAdapter attaches the adapter to it.
     */
    private void initListView() {
        ListView listView = (ListView) findViewById(R.id.lvDriveHistory);
        this.driveHistoryList = listView;
        listView.setOnItemClickListener(this);
        this.emptyView = (RelativeLayout) findViewById(R.id.rlEmptyView);
    }

    /**
     * Finds the back, right-text and exit controls inside the title view and sends their clicks to
     * onClick. It reads isLandscape, so initIntentExtras must run first.
     */
    private void initTitleBar() {
        TitleView titleView = (TitleView) findViewById(R.id.llSearchBar);
        this.titleView = titleView;
        this.backButton = (ImageView) titleView.findViewById(R.id.ivBack);
        this.rightText = (TextView) this.titleView.findViewById(R.id.tvRightText);
        this.exitButton = (ImageView) this.titleView.findViewById(R.id.ivExit);
        // The edit entry starts hidden and is shown later only when a loaded list has rows.
        this.titleView.setRightTextVisible(false);
        this.backButton.setOnClickListener(this);
        this.rightText.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        if (this.isLandscape) {
            this.titleView.setExitVisible(false);
        }
    }

    /**
     * Shows one day's detail records for strDate. If the adapter already has items for the key, it
     * moves there and redraws at once. Otherwise it moves there, requests the details, and stores
     * them with putList when the reply succeeds. It always navigates forward, passing true to
     * navigateTo.
     */
    public final void loadDayHistory(final String strDate) {
        // Queued on the list's message queue, so the jump to the first row runs after the current
        // UI-thread work, including the adapter refresh on the path without a request.
        this.driveHistoryList.post(new Runnable() {
            @Override
            public void run() {
                ActySettingDriveHistory.this.driveHistoryList.smoothScrollBy(0, 0);
                ActySettingDriveHistory.this.driveHistoryList.setSelection(0);
            }
        });
        // With items already present, no request is sent and no progress indicator is shown, so
        // nothing needs hiding.
        if (this.adapter.hasItems(strDate)) {
            this.adapter.navigateTo(strDate, true);
            this.adapter.notifyDataSetChanged();
            boolean isEmpty = this.adapter.isEmpty();
            // The edit entry is offered only when there are rows, and the empty view is shown
            // exactly when there are none.
            this.titleView.setRightTextVisible(!isEmpty);
            ViewUtils.setVisibleOrGone(this.emptyView, isEmpty);
            return;
        }
        // Navigation happens before the request, so the adapter already points at strDate while
        // the reply is pending, and putList later fills that key.
        this.adapter.navigateTo(strDate, true);
        DriveHistoryDayDetailRequest driveHistoryDayDetailRequest = new DriveHistoryDayDetailRequest();
        driveHistoryDayDetailRequest.setDate(strDate);
        // Every outcome of the callbacks below calls hideProgress3, which balances this call.
        showProgress2();
        // The empty view is hidden while loading, and each failure path shows it again.
        ViewUtils.setVisibleOrInvisible(this.emptyView, false);
        new RequestEngine().requestForString(driveHistoryDayDetailRequest, new RequestProcessListener<String>() {
            @Override
            public void failedCommand(final int errCode, String errMsg) {
                // The callbacks switch to the UI thread with runOnUiThread because they touch
                // views and the adapter.
                ActySettingDriveHistory.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActySettingDriveHistory.this.hideProgress3();
                        // Shows the server-error text with the raw errCode; for example, errCode
                        // 500 gives "<text> (500)".
                        ToastUtil.makeToast(ActySettingDriveHistory.this, String.format("%s (%d)", ActySettingDriveHistory.this.getString(R.string.common_agent_server_error), Integer.valueOf(errCode))).show();
                        ViewUtils.setVisibleOrInvisible(ActySettingDriveHistory.this.emptyView, true);
                    }
                });
            }

            @Override
            public void successCommand(final String strResult) {
                ActySettingDriveHistory.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int resultCode = -1;
                        // A null or empty body counts as an error and is reported with the literal
                        // code -1.
                        if (TextUtils.isEmpty(strResult)) {
                            ActySettingDriveHistory.this.hideProgress3();
                            ToastUtil.makeToast(ActySettingDriveHistory.this, String.format("%s (%d)", ActySettingDriveHistory.this.getString(R.string.common_agent_server_error), -1)).show();
                            ViewUtils.setVisibleOrInvisible(ActySettingDriveHistory.this.emptyView, true);
                            return;
                        }
                        DriveHistoryDetailResponse driveHistoryDetailResponse = new Gson().fromJson(strResult, DriveHistoryDetailResponse.class);
                        // Only a parsed response with result code 0 counts as success; a null
                        // parse result or any other code goes to the error branch below.
                        if (driveHistoryDetailResponse != null && driveHistoryDetailResponse.getResultCode() == 0) {
                            ArrayList<DriveHistoryDetailObj> details = driveHistoryDetailResponse.getDetails();
                            // Details are stored under the day key that navigateTo already
                            // selected.
                            ActySettingDriveHistory.this.adapter.putList(strDate, details);
                            ActySettingDriveHistory.this.adapter.notifyDataSetChanged();
                            boolean isEmpty2 = ActySettingDriveHistory.this.adapter.isEmpty();
                            ActySettingDriveHistory.this.titleView.setRightTextVisible(!isEmpty2);
                            ViewUtils.setVisibleOrGone(ActySettingDriveHistory.this.emptyView, isEmpty2);
                            ActySettingDriveHistory.this.hideProgress3();
                            return;
                        }
                        ActySettingDriveHistory.this.hideProgress3();
                        if (driveHistoryDetailResponse != null) {
                            resultCode = driveHistoryDetailResponse.getResultCode();
                        }
                        // The toast shows the negated code. A response code of 5 prints -5, and a
                        // null response leaves resultCode at -1 and prints 1.
                        ToastUtil.makeToast(ActySettingDriveHistory.this, String.format("%s (%d)", ActySettingDriveHistory.this.getString(R.string.common_agent_server_error), Integer.valueOf(-resultCode))).show();
                        ViewUtils.setVisibleOrInvisible(ActySettingDriveHistory.this.emptyView, true);
                    }
                });
            }
        });
    }

    /**
     * Loads the list for strDate. The root key returns summary, day and month rows, and any other
     * key is sent as a DriveHistoryDayRequest whose reply gives a summary row and day rows.
     * onBackPressed passes bBackward true, while onCreate and onItemClick pass false, and
     * navigateTo receives the inverse.
     */
    public final void loadHistory(final String strDate, final boolean bBackward) {
        this.driveHistoryList.post(new Runnable() {
            @Override
            public void run() {
                ActySettingDriveHistory.this.driveHistoryList.smoothScrollBy(0, 0);
                ActySettingDriveHistory.this.driveHistoryList.setSelection(0);
            }
        });
        // With items already present for the key, the list is redrawn at once and no request is
        // made.
        if (this.adapter.hasItems(strDate)) {
            this.adapter.navigateTo(strDate, !bBackward);
            this.adapter.notifyDataSetChanged();
            boolean isEmpty = this.adapter.isEmpty();
            this.titleView.setRightTextVisible(!isEmpty);
            ViewUtils.setVisibleOrGone(this.emptyView, isEmpty);
            return;
        }
        this.adapter.navigateTo(strDate, !bBackward);
        // The root key selects the group request, with its type set to "0".
        if (TextUtils.equals(strDate, "DRIVE_HISTORY_ROOT")) {
            DriveHistoryGroupRequest driveHistoryGroupRequest = new DriveHistoryGroupRequest();
            driveHistoryGroupRequest.setType("0");
            showProgress2();
            ViewUtils.setVisibleOrInvisible(this.emptyView, false);
            // Same callback pattern as loadDayHistory: each outcome runs on the UI thread and
            // hides the progress indicator.
            new RequestEngine().requestForString(driveHistoryGroupRequest, new RequestProcessListener<String>() {
                @Override
                public void failedCommand(final int errCode, String errMsg) {
                    ActySettingDriveHistory.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActySettingDriveHistory.this.hideProgress3();
                            ToastUtil.makeToast(ActySettingDriveHistory.this, String.format("%s (%d)", ActySettingDriveHistory.this.getString(R.string.common_agent_server_error), Integer.valueOf(errCode))).show();
                            ViewUtils.setVisibleOrInvisible(ActySettingDriveHistory.this.emptyView, true);
                        }
                    });
                }

                @Override
                public void successCommand(final String strResult) {
                    ActySettingDriveHistory.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int resultCode = -1;
                            if (TextUtils.isEmpty(strResult)) {
                                ActySettingDriveHistory.this.hideProgress3();
                                ToastUtil.makeToast(ActySettingDriveHistory.this, String.format("%s (%d)", ActySettingDriveHistory.this.getString(R.string.common_agent_server_error), -1)).show();
                                ViewUtils.setVisibleOrInvisible(ActySettingDriveHistory.this.emptyView, true);
                                return;
                            }
                            DriveHistoryListResponse driveHistoryListResponse = new Gson().fromJson(strResult, DriveHistoryListResponse.class);
                            if (driveHistoryListResponse != null && driveHistoryListResponse.getResultCode() == 0) {
                                ArrayList<DriveHistoryListObj> days = driveHistoryListResponse.getDays();
                                ArrayList<DriveHistoryListObj> months = driveHistoryListResponse.getMonths();
                                ArrayList arrayList = new ArrayList();
                                long totalDistance = driveHistoryListResponse.getTotalDistance();
                                // A non-negative total adds a leading type-0 summary row and saves
                                // the short formatted total under "keySetMySetTotalDistance". A
                                // negative total skips both.
                                if (totalDistance >= 0) {
                                    arrayList.add(new DriveHistoryListObj(0, "0", totalDistance, 0L));
                                    String formatCountShort = FormatUtils.formatCountShort(driveHistoryListResponse.getTotalDistance());
                                    PreferenceManager2.getInstance().putString("keySetMySetTotalDistance", formatCountShort);
                                }
                                // Day rows are retagged type 1 and month rows type 2, after the
                                // summary, so the root list reads summary, then days, then months.
                                // onItemClick uses these types to choose the next load.
                                Iterator<DriveHistoryListObj> it = days.iterator();
                                while (it.hasNext()) {
                                    DriveHistoryListObj next = it.next();
                                    next.setType(1);
                                    arrayList.add(next);
                                }
                                Iterator<DriveHistoryListObj> it2 = months.iterator();
                                while (it2.hasNext()) {
                                    DriveHistoryListObj next2 = it2.next();
                                    next2.setType(2);
                                    arrayList.add(next2);
                                }
                                // Stored under the root key that navigateTo already selected
                                // above.
                                ActySettingDriveHistory.this.adapter.putList(strDate, arrayList);
                                ActySettingDriveHistory.this.adapter.notifyDataSetChanged();
                                boolean isEmpty2 = ActySettingDriveHistory.this.adapter.isEmpty();
                                ActySettingDriveHistory.this.titleView.setRightTextVisible(!isEmpty2);
                                ViewUtils.setVisibleOrGone(ActySettingDriveHistory.this.emptyView, isEmpty2);
                                ActySettingDriveHistory.this.hideProgress3();
                                return;
                            }
                            ActySettingDriveHistory.this.hideProgress3();
                            if (driveHistoryListResponse != null) {
                                resultCode = driveHistoryListResponse.getResultCode();
                            }
                            // Same negated-code report as the other handlers: a null response
                            // prints 1.
                            ToastUtil.makeToast(ActySettingDriveHistory.this, String.format("%s (%d)", ActySettingDriveHistory.this.getString(R.string.common_agent_server_error), Integer.valueOf(-resultCode))).show();
                            ViewUtils.setVisibleOrInvisible(ActySettingDriveHistory.this.emptyView, true);
                        }
                    });
                }
            });
            return;
        }
        // Any other key, such as the date of a type-2 row, is sent as a DriveHistoryDayRequest.
        DriveHistoryDayRequest driveHistoryDayRequest = new DriveHistoryDayRequest();
        driveHistoryDayRequest.setDate(strDate);
        showProgress2();
        ViewUtils.setVisibleOrInvisible(this.emptyView, false);
        new RequestEngine().requestForString(driveHistoryDayRequest, new RequestProcessListener<String>() {
            @Override
            public void failedCommand(final int errCode, String errMsg) {
                ActySettingDriveHistory.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActySettingDriveHistory.this.hideProgress3();
                        ToastUtil.makeToast(ActySettingDriveHistory.this, String.format("%s (%d)", ActySettingDriveHistory.this.getString(R.string.common_agent_server_error), Integer.valueOf(errCode))).show();
                        ViewUtils.setVisibleOrInvisible(ActySettingDriveHistory.this.emptyView, true);
                    }
                });
            }

            @Override
            public void successCommand(final String strResult) {
                ActySettingDriveHistory.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int resultCode = -1;
                        if (TextUtils.isEmpty(strResult)) {
                            ActySettingDriveHistory.this.hideProgress3();
                            ToastUtil.makeToast(ActySettingDriveHistory.this, String.format("%s (%d)", ActySettingDriveHistory.this.getString(R.string.common_agent_server_error), -1)).show();
                            ViewUtils.setVisibleOrInvisible(ActySettingDriveHistory.this.emptyView, true);
                            return;
                        }
                        DriveHistoryListResponse driveHistoryListResponse = new Gson().fromJson(strResult, DriveHistoryListResponse.class);
                        if (driveHistoryListResponse != null && driveHistoryListResponse.getResultCode() == 0) {
                            ArrayList arrayList = new ArrayList();
                            if (driveHistoryListResponse.getTotalDistance() >= 0) {
                                // Same summary-row rule as the root reply, but this total is not
                                // saved to preferences.
                                arrayList.add(new DriveHistoryListObj(0, "0", driveHistoryListResponse.getTotalDistance(), 0L));
                            }
                            // Only day rows are read from this reply, each retagged type 1 so that
                            // a click opens its details.
                            Iterator<DriveHistoryListObj> it = driveHistoryListResponse.getDays().iterator();
                            while (it.hasNext()) {
                                DriveHistoryListObj next = it.next();
                                next.setType(1);
                                arrayList.add(next);
                            }
                            ActySettingDriveHistory.this.adapter.putList(strDate, arrayList);
                            ActySettingDriveHistory.this.adapter.notifyDataSetChanged();
                            boolean isEmpty2 = ActySettingDriveHistory.this.adapter.isEmpty();
                            ActySettingDriveHistory.this.titleView.setRightTextVisible(!isEmpty2);
                            ViewUtils.setVisibleOrGone(ActySettingDriveHistory.this.emptyView, isEmpty2);
                            ActySettingDriveHistory.this.hideProgress3();
                            return;
                        }
                        ActySettingDriveHistory.this.hideProgress3();
                        if (driveHistoryListResponse != null) {
                            resultCode = driveHistoryListResponse.getResultCode();
                        }
                        // Negated code again: a response code of 3 prints -3.
                        ToastUtil.makeToast(ActySettingDriveHistory.this, String.format("%s (%d)", ActySettingDriveHistory.this.getString(R.string.common_agent_server_error), Integer.valueOf(-resultCode))).show();
                        ViewUtils.setVisibleOrInvisible(ActySettingDriveHistory.this.emptyView, true);
                    }
                });
            }
        });
    }

    /**
     * Creates the adapter and attaches it to the list. It must follow initListView and come before
     * any load.
     */
    private void setupAdapter() {
        DriveHistoryAdapter driveHistoryAdapter = new DriveHistoryAdapter(this);
        this.adapter = driveHistoryAdapter;
        this.driveHistoryList.setAdapter(driveHistoryAdapter);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Result 201 from any child closes this screen too, passing the same code and data to its
        // caller. super.onActivityResult is skipped on this path.
        if (resultCode == 201) {
            setResult(resultCode, data);
            finish();
            return;
        }
        // Request 27 is the edit screen started from onClick, and result 221 with data carries the
        // rows to delete.
        if (requestCode == 27 && resultCode == 221 && data != null) {
            ArrayList<? extends DriveHistoryObj> currentList = this.adapter.getCurrentList();
            // Rows are matched with equals against the returned "arrDataToDelete" list, and every
            // match is removed before the list is put back.
            currentList.removeAll(data.getParcelableArrayListExtra("arrDataToDelete"));
            this.adapter.setCurrentList(currentList);
            this.adapter.notifyDataSetChanged();
            boolean isEmpty = this.adapter.isEmpty();
            this.titleView.setRightTextVisible(!isEmpty);
            ViewUtils.setVisibleOrGone(this.emptyView, isEmpty);
            // Stores Boolean.TRUE under key 323 in ConfigCache after a deletion.
            ConfigCache.getInstance().put(323, Boolean.TRUE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Below the root, back moves up one level instead of leaving. At the root, result 202 is
        // set and the default back handling runs.
        if (!this.adapter.isRoot()) {
            this.titleView.setTitleText((String) this.titleStack.pop());
            // popKey runs before loadHistory, so the adapter's path has already moved up when
            // loadHistory checks for items under the parent key.
            loadHistory(this.adapter.popKey(), true);
            // A second first-row reset, queued after the one loadHistory queues.
            this.driveHistoryList.post(new Runnable() {
                @Override
                public void run() {
                    ActySettingDriveHistory.this.driveHistoryList.smoothScrollBy(0, 0);
                    ActySettingDriveHistory.this.driveHistoryList.setSelection(0);
                }
            });
            return;
        }
        setResult(202);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            // The on-screen back control takes the same path as the system back key.
            onBackPressed();
        } else if (view == this.rightText) {
            // Opens the edit screen with the current rows, the current title plus a fixed suffix,
            // and the landscape flag. Its result returns through onActivityResult with request
            // code 27.
            ArrayList<? extends DriveHistoryObj> currentList = this.adapter.getCurrentList();
            Intent intent = new Intent(this, ActySettingDriveHistoryEdit.class);
            intent.putExtra("title", String.format("%s 편집", this.titleView.getTitleText()));
            intent.putExtra("data", currentList);
            intent.putExtra(AirCashService.getFromAirCashKey(), this.isLandscape);
            startActivityForResult(intent, 27);
        } else if (view == this.exitButton) {
            // Result 201 is the code this screen's own onActivityResult handles by closing and
            // passing it on.
            setResult(201);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(16777216, 16777216);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_drive_history);
        // Order matters: intent extras before the title bar that reads isLandscape, the list view
        // before the adapter is attached, and the adapter before the first load.
        initIntentExtras();
        initTitleBar();
        initListView();
        setupAdapter();
        // Starts at the root key, navigating forward.
        loadHistory("DRIVE_HISTORY_ROOT", false);
        View findViewById = findViewById(R.id.vDivideTop);
        // The divider may be absent from the layout; when it is present, it is brought in front of
        // its siblings.
        if (findViewById != null) {
            findViewById.bringToFront();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView == this.driveHistoryList) {
            DriveHistoryListObj driveHistoryListObj = null;
            // Only DriveHistoryListObj rows navigate, and any other DriveHistoryObj leaves the
            // reference null and is ignored.
            DriveHistoryObj item = this.adapter.getItem(position);
            if (item instanceof DriveHistoryListObj) {
                driveHistoryListObj = (DriveHistoryListObj) item;
            }
            if (driveHistoryListObj == null) {
                return;
            }
            int type = driveHistoryListObj.getType();
            // Type 0 is the summary row, and a click on it does nothing.
            if (type != 0) {
                // Type 1 opens that day's details. The current title is pushed first so
                // onBackPressed can restore it.
                if (type == 1) {
                    this.titleStack.push(this.titleView.getTitleText());
                    this.titleView.setTitleText(driveHistoryListObj.getTitleText());
                    loadDayHistory(driveHistoryListObj.getDate());
                    return;
                }
                // Any other non-zero type, such as a month row tagged 2, opens another list
                // through loadHistory, with the title pushed the same way.
                this.titleStack.push(this.titleView.getTitleText());
                this.titleView.setTitleText(driveHistoryListObj.getTitleText());
                loadHistory(driveHistoryListObj.getDate(), false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In landscape mode, orientation 7 is requested again on every resume.
        if (this.isLandscape) {
            setRequestedOrientation(7);
        }
    }
}
