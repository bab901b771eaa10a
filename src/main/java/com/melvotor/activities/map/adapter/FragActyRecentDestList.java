package com.melvotor.activities.map.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotor.activities.search.SearchResultFragment2;
import com.melvotor.activities.search.engine.SearchEngineRecentDest;
import com.melvotor.activities.search.engine.SectionData;
import com.melvotor.activities.search.view.HolidayAware;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.activities.search.view.listivew.OnRightButtonClickListener;
import com.melvotor.activities.search.view.listivew.Dismissible;
import com.melvotor.activities.userpoints.UserPointCreateNEditActivity;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.PointSaveActivity;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

/**
 * Lists the recent destinations, sorted by recency or by frequency. The requestType read from the
 * intent decides what tapping a row's right button does: return a point, open another screen, or
 * request a route.
 */
public class FragActyRecentDestList extends PointSaveActivity
        implements View.OnClickListener, OnRightButtonClickListener,
        Dismissible {
    public static final int SORT_RECENT = 0;
    public static final int SORT_FREQUENCY = 1;

    public TitleView titleBar;
    public ImageView backButton;
    public TextView rightTextView;
    public ImageView exitButton;
    public RelativeLayout bottomSearchBar;
    public TWRelativeLayout sortRecentButton;
    public TWRelativeLayout sortFrequencyButton;
    public int sortMode;
    public SearchEngineRecentDest searchEngine;
    public View dividerTop;

    public ArrayList<PointData> recentPoints;

    public int requestFrom;
    public int requestType;
    public int labelId;
    public boolean logDrive = false;
    public SearchResultFragment2 listFragment;

    public boolean resultChanged = false;

    /**
     * Both the held fragment and the one found under tag "0" get destroyMap(). They are normally
     * the same instance, so it can run twice on one fragment. finish() and onDestroy() both call
     * this.
     */
    private void releaseFragments() {
        if (listFragment != null) {
            listFragment.destroyMap();
        }

        // find fragment by tag.
        SearchResultFragment2 fragment = (SearchResultFragment2) getFragmentManager()
                .findFragmentByTag(Integer.toString(0));

        if (fragment != null) {
            fragment.destroyMap();
        }
    }

    /**
     * Must run before initViews(), which reads recentPoints. The defaults are request_from 1,
     * request_type 300 and LABEL_ID -1.
     */
    private void readIntent() {
        Intent intent = getIntent();
        requestFrom = intent.getIntExtra("request_from", 1);

        requestType = intent.getIntExtra("request_type", 300);
        labelId = intent.getIntExtra("LABEL_ID", -1);
        logDrive = intent.getBooleanExtra("logDrive", false);
        recentPoints = RecentDestinations.getInstance().getAllValues();
    }

    private void initViews() {
        titleBar = (TitleView) findViewById(R.id.llSearchBar);
        titleBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        backButton = (ImageView) findViewById(R.id.ivBack);
        rightTextView = (TextView) findViewById(R.id.tvRightText);
        exitButton = (ImageView) findViewById(R.id.ivExit);
        bottomSearchBar = (RelativeLayout) findViewById(R.id.rlBottomSearchBar);
        sortRecentButton = bottomSearchBar.findViewById(R.id.rlRadioSortRecent);
        sortFrequencyButton = bottomSearchBar.findViewById(R.id.rlRadioSortFrequency);
        dividerTop = findViewById(R.id.vDivideTop);

        backButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        sortRecentButton.setOnClickListener(this);
        sortFrequencyButton.setOnClickListener(this);

        // 데이터 빈 상태이면 수정 버튼, 하단 메뉴 버튼 감춤.
        boolean isHasData = recentPoints.size() > 0;
        // The edit button is offered only when request_from is 1 and at least one point exists.
        boolean isNormalSearch = requestFrom == 1;
        titleBar.setRightTextVisible(isNormalSearch && isHasData);

        ViewUtils.setVisibleOrGone(bottomSearchBar, isHasData);
    }

    /**
     * 항목 리스트 배열 생성
     */
    public final ArrayList<SectionData> buildSections(boolean sortRecent) {
        if (sortRecent) {
            recentPoints = RecentDestinations.getInstance().getAllValues();
        } else {
            recentPoints = RecentDestinations.getInstance().getSortedByFrequency();
        }

        SectionData newData = new SectionData(9);
        ArrayList<SectionData> listData = new ArrayList<>();
        if (recentPoints != null && recentPoints.size() > 0) {
            newData.setTotalCount(1);
            for (int i = 0; i < recentPoints.size(); ++i) {
                ViewDataRecentDest item = new ViewDataRecentDest(recentPoints.get(i), requestType);
                newData.addViewData(item);
            }
            listData.add(newData);
        }
        return listData;
    }

    /**
     * Tag "0" is the tag showListFragment() uses. The state check only matters when the sheet is
     * in state 2.
     */
    public final void refreshList(boolean sortRecent) {
        ArrayList<SectionData> list = buildSections(sortRecent);
        SearchResultFragment2 fragment = (SearchResultFragment2) getFragmentManager()
                .findFragmentByTag(Integer.toString(0));
        if (fragment != null) {
            fragment.setSearchResults(list);
        }
        if (listFragment != null &&
                listFragment.getSheetState() == 2) {
            listFragment.ensureListShown(false);
        }
    }

    /**
     * Any value other than SORT_RECENT selects the frequency button.
     */
    public final void setSortMode(int sortMode) {
        sortRecentButton.setSelected(sortMode == SORT_RECENT);
        sortFrequencyButton.setSelected(sortMode != SORT_RECENT);
        this.sortMode = sortMode;
    }

    /**
     * Header, footer and listeners are set on the fragment before the commit. The commit runs
     * asynchronously, so listFragment is assigned before the fragment is attached.
     */
    public final void showListFragment(Bundle arguments) {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment;

        fragment = new SearchResultFragment2();
        /*
         * This fragment use header view separated from list contents.
         */
        ((SearchResultFragment2) fragment).headerView = titleBar;
        ((SearchResultFragment2) fragment).footerView = bottomSearchBar;

        fragment.setArguments(arguments);
        ((SearchResultFragment2) fragment).rightButtonListener = this;
        ((SearchResultFragment2) fragment).splitLayout = true;
        ((SearchResultFragment2) fragment).loadingDialog = this;
        ((SearchResultFragment2) fragment).emptyMessage = "최근장소가 없습니다.";
        ((SearchResultFragment2) fragment).sheetStateListener = new SearchResultFragment2.OnSheetStateListener() {
            @Override
            public void onStateChanged(int state, int oldState, int slideOffset) {
                // States 2 and 4 show the bottom bar and state 6 hides it. Any other state leaves
                // it as it is.
                switch (state) {
                    case 2:
                    case 4:
                        ViewUtils.setVisibleOrGone(getBottomSearchBar(FragActyRecentDestList.this), true);
                        break;

                    case 6:
                        ViewUtils.setVisibleOrGone(getBottomSearchBar(FragActyRecentDestList.this), false);
                }
            }
        };

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The tag "0" lets refreshList() and releaseFragments() find this fragment again.
        ft.replace(R.id.flFragment, fragment, Integer.toString(0));
        ft.commit();

        listFragment = (SearchResultFragment2) fragment;
    }

    /**
     * The list fragment gets this activity as loadingDialog, so its show and dismiss calls drive
     * this screen's progress view.
     */
    @Override
    public void show() {
        showProgress();
    }

    @Override
    public void dismiss() {
        hideProgress();
    }

    @Override
    public void finish() {
        releaseFragments();
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int returnCode, Intent intent) {
        // These results are passed straight back and close this screen.
        switch (returnCode) {
            case 207:
            case 201:
                setResult(returnCode, intent);
                finish();
                return;
        }

        switch (requestCode) {
            case 101:
                if (returnCode == 202) {
                    boolean sortRecent = sortMode == SORT_RECENT;
                    refreshList(sortRecent);
                    if (listFragment != null &&
                            listFragment.getSheetState() == 2) {
                        listFragment.ensureListShown(false);
                    }
                }
                break;

            // Request 109 is the edit screen. Deletions there can empty the list, so the edit
            // button and bottom bar are re-evaluated from the refreshed recentPoints.
            case 109:
                if (returnCode == 203) {
                    boolean sortRecent = sortMode == SORT_RECENT;
                    refreshList(sortRecent);

                    // 리스트 삭제 후 데이터가 없을 경우 숨기는 부분
                    boolean isHasData = recentPoints.size() > 0;
                    boolean isNormalSearch = requestFrom == 1;
                    titleBar.setRightTextVisible(isNormalSearch && isHasData);

                    ViewUtils.setVisibleOrGone(bottomSearchBar, isHasData);
                    if (listFragment != null &&
                            listFragment.getSheetState() == 2) {
                        listFragment.ensureListShown(false);
                    }

                }
                break;
            // After a 203 result, the list is refreshed. For request types 301–304 and 340–346 the
            // result is also passed straight back and this screen closes.
            case 102:
            case 114:
                if (returnCode == 203) {
                    boolean sortRecent = sortMode == SORT_RECENT;
                    refreshList(sortRecent);
                    if (requestType == 301 ||
                            requestType == 302 ||
                            requestType == 303 ||
                            requestType == 304 ||
                            requestType == 342 ||
                            requestType == 343 ||
                            requestType == 344 ||
                            requestType == 345 ||
                            requestType == 346 ||
                            requestType == 341 ||
                            requestType == 340) {

                        setResult(returnCode, intent);
                        finish();
                    }
                }
                break;
            // Request 127 is the user-point editor opened for request type 308. A null intent is
            // ignored.
            case 127:
                if (intent != null) {
                    int fromType = intent.getIntExtra("request_type", 300);
                    switch (returnCode) {
                        case 100:
                            // Makes onBackPressed() report 100 instead of 202.
                            resultChanged = true;
                            break;
                        case 203:
                            // The editor's own request_type is overwritten with this screen's
                            // before forwarding. A 203 from any other type falls through and does
                            // nothing here.
                            if (fromType == 308) {
                                intent.putExtra("request_type", requestType);
                                setResult(returnCode, intent);
                                finish();
                                return;
                            }
                        default:
                            break;
                    }
                }
                break;
        }
        // Skipped only by the early returns that forward a result and close.
        super.onActivityResult(requestCode, returnCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Reports 100 if a point was changed through the editor, otherwise 202.
        if (resultChanged) {
            setResult(100);
        } else {
            setResult(202);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == rightTextView) {
            // 수정 버튼 눌렀을 때
            Intent intentModify = new Intent(getBaseContext(), ActyRecentDestEdit.class);
            // ArrayList resolves to the Serializable overload of putExtra, so every PointData in
            // it must serialize.
            intentModify.putExtra("data", recentPoints);
            int RequestCode = 109;
            startActivityForResult(intentModify, RequestCode);
        } else if (v == exitButton) {
            setResult(201);
            finish();
        } else if (v == sortRecentButton) {
            // Tapping the sort that is already active does nothing, so the list is not rebuilt.
            if (sortMode == SORT_RECENT) {
                return;
            }
            refreshList(true);
            setSortMode(SORT_RECENT);
        } else if (v == sortFrequencyButton) {
            if (sortMode == SORT_FREQUENCY) {
                return;
            }
            refreshList(false);
            setSortMode(SORT_FREQUENCY);
        }
    }

    /**
     * Gives the anonymous sheet-state listener access to the bottom bar.
     */
    public static RelativeLayout getBottomSearchBar(FragActyRecentDestList fragActyRecentDestList) {
        return fragActyRecentDestList.bottomSearchBar;
    }

    /**
     * selected is the row index in listFragment. Every path returns true.
     */
    @Override
    public boolean onClickRightButton(View owner, int selected) {
        ListRowObj clickedObj = listFragment.getRowAt(selected);
        PoiSearchItem item = clickedObj.getMainDataInfo();
        SearchResultItem layer = clickedObj.getMainViewInfo();
        HolidayAware aware = clickedObj.getDetailDataInfo();
        // A row without detail data counts as not a holiday.
        boolean holiday = aware != null ? aware.isHoliday() : false;

        int dpX = 0;
        int dpY = 0;
        int rpX = 0;
        int rpY = 0;

        // Values parsed before a failing one are kept; the rest stay 0.
        try {
            dpX = Integer.parseInt(item.getDPX());
            dpY = Integer.parseInt(item.getDPY());
            rpX = Integer.parseInt(item.getRPX());
            rpY = Integer.parseInt(item.getRPY());
        } catch (NumberFormatException e) {
        }

        String strPoiName;
        strPoiName = layer.getMainTitle().toString();

        int requestCode = requestType;

        switch (requestCode) {
            case 301:
            case 302:
            case 303:
            case 304: {
                Intent intent = new Intent();
                // keyMySetAddr 0 sends the new (road) address as ADDRESS, and any other value
                // sends the old (jibun) one. Both addresses are always sent separately as well.
                int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                String oldAddr = item.getOldAddr().toString();
                String newAddr = item.getNewAddr().toString();
                intent.putExtra("request_type", requestType);
                intent.putExtra("NAME", strPoiName);
                intent.putExtra("ADDRESS", addrType == 0 ? newAddr : oldAddr);
                intent.putExtra("ADDRESS_JIBUN", oldAddr);
                intent.putExtra("ADDRESS_ROAD", newAddr);
                intent.putExtra("PPID", item.getPOIID());
                intent.putExtra("DP_X", dpX);
                intent.putExtra("DP_Y", dpY);
                intent.putExtra("RP_X", rpX);
                intent.putExtra("RP_Y", rpY);
                setResult(203, intent);
                finish();

                break;
            }
            // These types hand a Bundle to savePoint() instead of setting a result
            // themselves.
            case 305:
            case 306: {
                Bundle bundle = new Bundle();
                bundle.putInt("request_type", requestType);
                bundle.putString("NAME", strPoiName);
                CharSequence oldAddr = item.getOldAddr();
                CharSequence newAddr = item.getNewAddr();
                bundle.putCharSequence("ADDRESS_JIBUN", oldAddr);
                bundle.putCharSequence("ADDRESS_ROAD", newAddr);
                bundle.putInt("PPID", item.getPOIID());
                bundle.putInt("DP_X", dpX);
                bundle.putInt("DP_Y", dpY);
                bundle.putInt("RP_X", rpX);
                bundle.putInt("RP_Y", rpY);
                savePoint(requestType, bundle, true, 0);

                break;
            }
            // create_edit_flag 1 opens the editor for a new point. Its result arrives as request
            // 127.
            case 308: {
                Intent intent = new Intent(this, UserPointCreateNEditActivity.class);
                int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                String oldAddr = item.getOldAddr().toString();
                String newAddr = item.getNewAddr().toString();
                intent.putExtra("create_edit_flag", 1);
                intent.putExtra("request_type", requestType);
                intent.putExtra("NAME", strPoiName);
                intent.putExtra("ADDRESS", addrType == 0 ? newAddr : oldAddr);
                intent.putExtra("LABEL_ID", labelId);
                intent.putExtra("ADDRESS_JIBUN", oldAddr);
                intent.putExtra("ADDRESS_ROAD", newAddr);
                intent.putExtra("PPID", item.getPOIID());
                intent.putExtra("DP_X", dpX);
                intent.putExtra("DP_Y", dpY);
                intent.putExtra("RP_X", rpX);
                intent.putExtra("RP_Y", rpY);
                startActivityForResult(intent, 127);

                break;
            }
            case 330:
            case 323:
            case 324:
            case 331:
            case 334:
            case 337:
            case 321:
            case 322:
                dispatchPoiAction(item, holiday, "", false, requestCode, logDrive);

                break;
            case 342:
            case 343:
            case 344:
            case 345:
            case 346:
            case 341:
            case 340:
                returnSearchResult(item, requestCode);

                break;
            // Same extras as 301–304 except PPID, and the result code is 230 instead of 203.
            case 313: {
                Intent intent = new Intent();
                int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                String oldAddr = item.getOldAddr().toString();
                String newAddr = item.getNewAddr().toString();
                intent.putExtra("request_type", requestType);
                intent.putExtra("NAME", strPoiName);
                intent.putExtra("ADDRESS", addrType == 0 ? newAddr : oldAddr);
                intent.putExtra("ADDRESS_JIBUN", oldAddr);
                intent.putExtra("ADDRESS_ROAD", newAddr);
                intent.putExtra("DP_X", dpX);
                intent.putExtra("DP_Y", dpY);
                intent.putExtra("RP_X", rpX);
                intent.putExtra("RP_Y", rpY);
                setResult(230, intent);
                finish();

                break;
            }
            default:
                if (DrivingRC.getInstance().hasRouteCore()) {
                    RouteCoreUtil2.showRouteSheetFromPoi(this, item, holiday, logDrive);
                    return true;
                }
                RouteCoreUtil2.showRouteSheetFromPoi(this, item, holiday, logDrive);
                break;
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*
         * Keep the screen on.
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set before super.onCreate() runs.
        useFadeAnimation = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recentdest_list_layout);

        // readIntent() must come before initViews(). setSortMode() must come after initViews(),
        // because it uses the sort buttons.
        readIntent();
        initViews();

        titleBar.bringToFront();
        if (dividerTop != null) {
            dividerTop.bringToFront();
        }

        setSortMode(SORT_RECENT);
        /*
         * Data.
         */
        SectionData newData = new SectionData(9);
        ArrayList<SectionData> listData = new ArrayList<SectionData>();

        if (recentPoints != null && recentPoints.size() > 0) {

            newData.setTotalCount(1);

            for (int i = 0; i < recentPoints.size(); ++i) {
                ViewDataRecentDest item = new ViewDataRecentDest(recentPoints.get(i), requestType);
                newData.addViewData(item);
            }
            listData.add(newData);
        }

        Bundle arguments = new Bundle();
        // Intent extras are copied first, so the puts below override them. The fragment sees
        // request_from 6, while this activity keeps the value read in readIntent().
        arguments.putAll(getIntent().getExtras());
        arguments.putBoolean("logDrive", logDrive);
        arguments.putInt("request_from", 6);

        arguments.putInt("request_type", requestType);

        arguments.putParcelableArrayList("result", listData);

        arguments.putBoolean("existResult", true);
        arguments.putInt("mainRowType", 0);

        // Built before search_eng is added, so the engine's arguments do not contain itself.
        searchEngine = new SearchEngineRecentDest(arguments);
        arguments.putParcelable("search_eng", searchEngine);

        showListFragment(arguments);

        // Records PDEST as the search source under key 245.
        ConfigCache.getInstance().put(245,
                RouteCodes.SearchSource.PDEST.name());

        // Brought to the front so the progress view covers the title bar and divider raised
        // earlier.
        View progressArea = findViewById(R.id.progressArea);

        if (progressArea != null) {
            progressArea.bringToFront();
            progressArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swallow clicks so they do not reach the views below.
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        releaseFragments();
        super.onDestroy();
    }

    /**
     * Saving on every stop persists changes made here or in the edit screen, whether or not the
     * activity is destroyed.
     */
    @Override
    public void onStop() {
        super.onStop();
        RecentDestinations.getInstance().saveRecentJson();
    }
}
