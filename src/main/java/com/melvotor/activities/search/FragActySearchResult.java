/*
 * Runs a search-result screen. It reads the launch extras, builds or restores a search engine that
 * may also offer region or brand filters, and starts the engine's resource load. Once that load
 * succeeds it attaches a SearchResultFragment2, which shows the result sections and reports sheet,
 * touch and row-count events back here. The top bar hands control back to the caller, while the
 * sort radios and filter panel call onSelectedFilter on the engine and then runSearch. runSearch's
 * callback either refreshes the fragment or, when a first attempt returns nothing, resets the
 * filter and retries once, and mSearching keeps one search in flight at a time. A row's right
 * button ends in handlePoiSelection, which uses the request type to choose between route options,
 * returning a point, saving it, or opening an edit screen.
 */
package com.melvotor.activities.search;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melvotor.activities.map.adapter.views.ExtensionKt;
import com.melvotor.activities.search.component.DropdownItem;
import com.melvotor.activities.search.engine.FilterProvider;
import com.melvotor.activities.search.engine.ISearchable;
import com.melvotor.activities.search.engine.InitCallback;
import com.melvotor.activities.search.engine.SearchEngineAddress;
import com.melvotor.activities.search.engine.SearchEngineCategory;
import com.melvotor.activities.search.engine.SearchEngineNormal;
import com.melvotor.activities.search.engine.SectionCallback;
import com.melvotor.activities.search.engine.SectionData;
import com.melvotor.activities.search.utils.SpecialPlateChecker;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.FilterTableLayout;
import com.melvotor.activities.search.view.HasAccuracy;
import com.melvotor.activities.search.view.HolidayAware;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.TitleRow;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.search.view.listivew.Dismissible;
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.activities.search.view.listivew.OnRightButtonClickListener;
import com.melvotor.activities.setting.ActyAirSettingReportDetail;
import com.melvotor.activities.setting.ActySettingWebView;
import com.melvotor.activities.userpoints.UserPointCreateNEditActivity;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.data.MapMatchInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.search.SearchPointCache;
import com.melvotor.adapter.search.rsearch.OptimalPositionManager;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.singlerow.SingleRowAdapter;
import com.melvotor.common.component.singlerow.SingleRowItem;
import com.melvotor.databuilder.RouteHelper;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.pritabex.melvotor.PointSaveActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.map.MapCenterChangeListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviEditText;
import air.component.NaviTextView;


/**
 * Serves as the fragment's right-button listener, as the brand list's item-click listener, and as
 * the fragment's loading dialog, whose show and dismiss just drive the progress overlay.
 */
public class FragActySearchResult extends PointSaveActivity
        implements OnRightButtonClickListener, AdapterView.OnItemClickListener, Dismissible {
    /**
     * Installed as a LengthFilter on the keyword field in initSearchBar, so typed or pasted text
     * beyond 80 characters is cut off.
     */
    public static final int MAX_KEYWORD_LENGTH = 80;
    /**
     * The two sort values are sent as the second argument of onSelectedFilter(1, …) and mirrored
     * in mSortType; setSortType treats any value other than SORT_ACCURACY as distance.
     */
    public static final int SORT_ACCURACY = 0;
    public static final int SORT_DISTANCE = 1;
    /**
     * Result code returned when the keyword field is touched, which closes this screen; the
     * "reword" extra is attached only in the 903 case handled there.
     */
    public static final int RESULT_RESEARCH = 2;

    // Top bar
    public LinearLayout mSearchBar = null;
    /**
     * Never takes focus (setFocusable(false) in initSearchBar), so a touch acts like a button;
     * submitKeywordSearch still reads its text.
     */
    public NaviEditText mKeywordEdit = null;
    public ImageView mExitIcon = null;
    public ImageView mBackButton;
    public NaviTextView mExitText = null;

    // Bottom bar
    public TWRelativeLayout mBottomFilterButton;
    public TextView mAlikeSearchText;
    public View mDividerFilterArea;
    public View mDimView;
    public RelativeLayout mBottomSearchBar = null;
    public NaviTextView mFilterName = null;
    public TWRelativeLayout mRadioSortAccuracy = null;
    public NaviTextView mSortAccuracyText = null;
    public TWRelativeLayout mRadioSortDistance = null;

    /**
     * Opens the report screen only when there is a keyword and the service-gate config holds a
     * non-empty search URL; otherwise a short toast explains what is missing. Request code 231 is
     * matched in onActivityResult, where result 230 shows a delayed completion toast instead of
     * closing this screen.
     */
    public View.OnClickListener mCustomerCenterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String keyword = FragActySearchResult.this.mKeywordEdit.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                Toast.makeText(FragActySearchResult.this, "검색어가 없습니다.", Toast.LENGTH_SHORT).show();
            } else {
                ServiceGateConfig config = ServiceGateCache.getInstance().getData();
                if (config == null) {
                    Toast.makeText(FragActySearchResult.this, "정보가 없습니다.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(config.getVoc_search_url())) {
                    Toast.makeText(FragActySearchResult.this, "정보가 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(FragActySearchResult.this, ActyAirSettingReportDetail.class);
                    intent.putExtra("req_search", true);
                    intent.putExtra("keyword", keyword);
                    FragActySearchResult.this.startActivityForResult(intent, 231);
                }
            }
        }
    };

    /**
     * Divider that initSearchBar, setupBrandList and setupRegionList each bring to the front after
     * raising their own panels, so it stays drawn on top.
     */
    public View mDivideTop;

    // Filter panes
    public LinearLayout mRegionArea;
    public LinearLayout mBrandArea;
    /**
     * Grid of region cells; each cell's tag is the DropdownItem it shows, and the click handler
     * and collapseFilterPanel read that tag.
     */
    public FilterTableLayout<DropdownItem> mRegionList;
    public NaviTextView mRegionComment;
    public ListView mBrandListView;
    public SingleRowAdapter mBrandAdapter;
    /**
     * Built once from filter 0's titles and kept across setupBrandList calls; SearchResultUpdater
     * indexes it with the adapter's selected position.
     */
    public ArrayList<SingleRowItem> mBrandItems;

    // Empty message area
    public RelativeLayout mEmptyViews;
    public ViewGroup mReSearchArea;
    public NaviTextView mReSearchComment;
    public NaviTextView mReSearchButton;
    public NaviTextView mReSearchSecondButton;
    public NaviTextView mCustomerCenterButton;
    public NaviTextView mCustomerGuideText;

    /**
     * Same object as mSearchable when the engine implements FilterProvider, otherwise null;
     * isFilterReady reports false in that case, which makes collapseFilterPanel a no-op.
     */
    public FilterProvider mSearchEngine = null;
    public ISearchable mSearchable = null;
    /**
     * Kept from attachResultFragment; other methods instead look the fragment up by the tag "0".
     */
    public SearchResultFragment2 mResultFragment;

    public Boolean mLogDrive = false;

    /**
     * Taken from the "searchType" extra: 0 and 1 build the normal engine, 2 the category engine, 3
     * the address engine; with the default -1 and no restorable engine, initSearchEngine throws.
     */
    public int mSearchType = -1;
    public String mSearchWord = null;
    public boolean mExistResult = false;
    /**
     * Chooses the branch in handlePoiSelection and the dialog wording in onClickRightButton; it
     * defaults to 300, which falls into the default branch.
     */
    public int mRequestType;
    public int mLabelId;
    public int mActionType;
    /**
     * Code from the previous search; 903 with a message enables the re-search suggestion, and 930
     * to 939 shows the message itself as the empty text.
     */
    public int mResultCode;
    public String mResultMsg;
    /**
     * Set by submitKeywordSearch and read only by the keyword field's touch handler.
     */
    public boolean mKeywordEdited = false;  // 키워드에 대한 수정 여부
    /**
     * Guards runSearch and searchWithCallback against overlapping searches; every callback path
     * clears it again.
     */
    public boolean mSearching = false;
    /**
     * When true, the init success callback returns before building any filter views or the
     * fragment.
     */
    public boolean mFlagDone = false;
    public boolean mRealDataExist = false; // 실제 데이터 검색결과 존재여부
    public boolean mHasResultList = false; // AlikeSearchNoti용
    /**
     * Set when the point edit screen (request 127) returns 100; onBackPressed then returns result
     * 100 instead of 202.
     */
    public boolean mResultRetry = false;
    /**
     * Read from the same "actionType" extra as mActionType but with default 0; the value 1 makes
     * back navigation return 201.
     */
    public int mActionTypeFlag = 0;

    /**
     * Current sort, written only through setSortType, which also stores it in ConfigCache under
     * key 247.
     */
    public int mSortType;

    /**
     * Order matters here: views are bound before readIntentExtras, the engine must exist before
     * the sort labels and onSelectedFilter, and the progress overlay stays up until initResource
     * reports back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_common_result_frag);

        // Both helpers bind views that the sort and keyword setup below write to, so they must run
        // first.
        initSearchBar();
        setupEmptyViews();

        mAlikeSearchText = findViewById(R.id.tvAlikeSearch);
        ViewUtils.setVisibleOrGone(mAlikeSearchText, false);

        mDimView = findViewById(R.id.vForDim);
        mDimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 필터바가 펼쳐지면, 스크림된 리스트를 클릭 시 닫히는 기능만 수행한다.
                collapseFilterPanel();
            }
        });

        // Extras are read first because initSearchEngine chooses the engine from mSearchType and
        // mExistResult.
        readIntentExtras();
        initSearchEngine();

        // Chooses the first sort and relabels the first radio. Example: a category search whose
        // engine reports filter type 3 gets the price label and starts on distance, while types 1
        // and 2 keep accuracy.
        int initSort = SORT_ACCURACY;

        // The special-plate check wins over the category rules, so such a keyword always starts on
        // the accuracy radio with the rating label.
        if (SpecialPlateChecker.isSpecialPlate(mSearchWord)) {
            mSortAccuracyText.setText("평점순");
        } else {
            // The instanceof check also covers a restored engine of another class, which falls to
            // the plain accuracy label.
            if (mSearchType == 2 && mSearchable instanceof SearchEngineCategory) {
                SearchEngineCategory m_Engine = (SearchEngineCategory) mSearchable;
                switch (m_Engine.getM_nFilterType()) {
                    case 1:
                    case 2:
                        mSortAccuracyText.setText("가격순");
                        initSort = SORT_ACCURACY;
                        break;
                    case 3:
                        mSortAccuracyText.setText("가격순");
                        initSort = SORT_DISTANCE;
                        break;
                    default:
                        mSortAccuracyText.setText("정확도순");
                        initSort = SORT_ACCURACY;
                }
            } else {
                mSortAccuracyText.setText("정확도순");
                initSort = SORT_ACCURACY;
            }
        }

        // Updates the radios and config cache now; the engine itself receives the same value at
        // the end of onCreate.
        setSortType(initSort);

        // Puts the cursor after the last character so the shown keyword can be extended.
        if (!TextUtils.isEmpty(mSearchWord)) {
            mKeywordEdit.setText(mSearchWord);
            Editable txt = mKeywordEdit.getText();
            Selection.setSelection(txt, txt.length());
        }

        // The empty click listener consumes taps on the progress overlay so they don't reach the
        // views beneath it.
        View menuRoot = findViewById(R.id.progressArea);
        if (menuRoot != null) {
            menuRoot.bringToFront();
            menuRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 진행 영역 아래로 클릭이 전달되지 않게 한다.
                }
            });
        }

        // Raised so the notice draws above the search bars and fragment.
        if (mAlikeSearchText != null) {
            mAlikeSearchText.bringToFront();
        }

        showProgress();

        // Both callbacks touch views, so each one posts its work to the UI thread; the overlay is
        // hidden on failure as well as success.
        mSearchEngine.initResource(new InitCallback() {
            @Override
            public void fail(int errorCode, String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                });
            }

            @Override
            public void success() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mFlagDone) {
                            return;
                        }

                        // Filters are built only now because they read the engine's filter items,
                        // which depend on the loaded resources.
                        setupFilterViews();

                        // Shows the bottom bar if a filter is ready or the keyword is a special
                        // plate.
                        updateBottomBar(true);

                        hideProgress();

                        // Without a keyword no fragment is attached, so the screen keeps only its
                        // bars.
                        if (TextUtils.isEmpty(mSearchWord)) {
                            return;
                        }

                        // Adds request_from=2, the logDrive flag and, in landscape only,
                        // initSize=1 to the extras before handing them to the fragment as
                        // arguments.
                        Bundle arguments = getIntent().getExtras();
                        if (arguments != null) {
                            arguments.putInt("request_from", 2);
                            arguments.putBoolean("logDrive", mLogDrive);
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                arguments.putInt("initSize", 1);
                            }
                        }

                        attachResultFragment(arguments);

                        if (mRealDataExist) {
                            PreferenceManager2.getInstance().getBoolean("keySearchTutorial", false);
                        }

                        // When no result list is marked, the sections passed in the "result" extra
                        // are checked for the look-alike notice.
                        if (!mHasResultList) {
                            ArrayList<SectionData> listData = getIntent().getExtras().getParcelableArrayList("result");
                            showAlikeNotice(listData);
                        }
                    }
                });
            }
        });

        // Filter index 1 receives sort values, so the engine learns the initial sort here, right
        // after initResource has been started.
        mSearchEngine.onSelectedFilter(1, initSort);
    }

    /**
     * Releases the fragment's map before the activity tears down.
     */
    @Override
    public void onDestroy() {
        cleanupResultFragment();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        UserPointManager.getInstance().destroy();
    }

    /**
     * Cleaning up in finish releases the map as soon as the screen closes; onDestroy calls the
     * same cleanup again, so destroyMap can run twice on one fragment.
     */
    @Override
    public void finish() {
        cleanupResultFragment();
        super.finish();
    }

    /**
     * Creates the result fragment, gives it the two bars as header and footer, wires its listeners
     * back into this activity, and puts it in flFragment under the tag "0", which
     * cleanupResultFragment, searchWithCallback and SearchResultUpdater use to find it.
     */
    private void attachResultFragment(Bundle arguments) {
        FragmentManager fragmentManager = getFragmentManager();
        SearchResultFragment2 mSearchResult = new SearchResultFragment2();
        mSearchResult.headerView = mSearchBar;
        mSearchResult.footerView = mBottomSearchBar;
        mSearchResult.splitLayout = true;

        if (arguments != null) {
            mSearchResult.setArguments(arguments);
        }

        mSearchResult.rightButtonListener = this;
        // The fragment can call show and dismiss on this activity, which map to the progress
        // overlay.
        mSearchResult.loadingDialog = this;

        // The empty text or custom empty view is chosen before the fragment is committed.
        showEmptyMessage(mSearchResult);

        mSearchResult.itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                collapseFilterPanel();
            }
        };

        // Returning false lets the sheet still handle the touch after the filter panel has been
        // closed.
        mSearchResult.touchListener = new SearchResultFragment2.OnSheetTouchListener() {
            @Override
            public boolean onSheetTouch(View view, MotionEvent event) {
                if (mBottomFilterButton.isSelected()) {
                    collapseFilterPanel();
                }
                return false;
            }
        };
        mSearchResult.mapCenterListener = new MapCenterChangeListener() {
            @Override
            public void onChange() {
                collapseFilterPanel();
            }
        };
        // Sheet states 2 and 4 bring the bottom bar back, state 6 hides it, and any other state
        // leaves it as it is.
        mSearchResult.sheetStateListener = new SearchResultFragment2.OnSheetStateListener() {
            @Override
            public void onStateChanged(int newState, int oldState, int source) {
                switch (newState) {
                    case 2:
                    case 4:
                        updateBottomBar(true);
                        break;
                    case 6:
                        updateBottomBar(false);
                        break;
                }
            }
        };

        // A positive row count asks for the bar, which updateBottomBar still shows only if a
        // filter is ready or the keyword is a special plate.
        mSearchResult.rowCountListener = new SearchResultFragment2.OnRowCountListener() {
            @Override
            public void onCountChanged(int count) {
                if (mSearchEngine != null) {
                    boolean showFilterBar = count > 0;
                    updateBottomBar(showFilterBar);
                }
            }
        };

        // commitAllowingStateLoss lets the replace go through even after state was saved; any
        // exception is dropped, and mResultFragment is set either way.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.flFragment, mSearchResult, Integer.toString(0));
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
        mResultFragment = mSearchResult;
    }

    /**
     * Shows a five-second notice when the results hold only approximate matches. The method
     * returns at once if any section whose type is not 2, 7 or 8 has views. Otherwise, the last
     * section that contains HasAccuracy views decides the outcome. Example: section A holds
     * accuracies 1, 2 and sets alike to true; section B starts with accuracy 3, so alike becomes
     * false and the notice stays hidden. If B had no HasAccuracy views, A's true would stand.
     */
    public final void showAlikeNotice(ArrayList<SectionData> sections) {
        if (sections != null && sections.size() != 0) {
            boolean alike = false;

            for (int i = 0; i < sections.size(); ++i) {
                SectionData section = sections.get(i);
                ArrayList<AbsRsearchMainView> viewData = section.getViewData();
                if (viewData != null) {
                    if (section.getSectionType() != 2 && section.getSectionType() != 8 && section.getSectionType() != 7
                            && viewData.size() > 0) {
                        return;
                    }

                    for (int j = 0; j < viewData.size(); ++j) {
                        AbsRsearchMainView view = viewData.get(j);
                        if (view != null && view instanceof HasAccuracy) {
                            HasAccuracy item = (HasAccuracy) view;
                            // The first view with an accuracy other than 1 or 2 ends the scan of
                            // this section with alike set to false.
                            if (item.getAccuracy() != 1 && item.getAccuracy() != 2) {
                                alike = false;
                                break;
                            }

                            alike = true;
                        }
                    }
                }
            }

            if (alike) {
                boolean landscape;
                // The value 2 is Configuration.ORIENTATION_LANDSCAPE.
                if (getResources().getConfiguration().orientation == 2) {
                    landscape = true;
                } else {
                    landscape = false;
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAlikeSearchText.getLayoutParams();
                int anchorId;
                if (landscape) {
                    anchorId = mSearchBar.getId();
                } else {
                    anchorId = mBottomSearchBar.getId();
                }

                // Rule 3 is RelativeLayout.BELOW, so the notice sits under the top search bar in
                // landscape and under the bottom bar otherwise.
                params.addRule(3, anchorId);
                mAlikeSearchText.setLayoutParams(params);
                ViewUtils.setVisibleOrGone(mAlikeSearchText, true);
                // The handler runs on the main looper, so it can hide the view directly; it acts
                // only on the notice's own timer id.
                TimerManager.getInstance().schedule2(TimerId.SEARCH_ALIKE_RESULT_NOTI, TimerId.FIVE_SECONDS, TimerId.ZERO, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        TimerId timerId = (TimerId) msg.obj;
                        if (timerId == TimerId.SEARCH_ALIKE_RESULT_NOTI) {
                            ViewUtils.setVisibleOrGone(mAlikeSearchText, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds both bars and wires their listeners; it must run before anything touches the sort
     * radios, keyword field or filter button.
     */
    private void initSearchBar() {
        mSearchBar = (LinearLayout) findViewById(R.id.llSearchBar);

        mSearchBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Top bar
        mBackButton = mSearchBar.findViewById(R.id.ivBack);
        mKeywordEdit = (NaviEditText) mSearchBar.findViewById(R.id.etKeyword);
        if (mKeywordEdit != null) {
            // Limits the keyword to MAX_KEYWORD_LENGTH characters.
            mKeywordEdit.setInputFilters(new InputFilter.LengthFilter(MAX_KEYWORD_LENGTH));
        }
        mExitIcon = (ImageView) mSearchBar.findViewById(R.id.ivExit);
        mExitText = (NaviTextView) mSearchBar.findViewById(R.id.tvExit);

        // Bottom bar
        mBottomSearchBar = (RelativeLayout) findViewById(R.id.rlBottomSearchBar);
        mBottomFilterButton = (TWRelativeLayout) mBottomSearchBar.findViewById(R.id.rlFilterBtn);
        mFilterName = (NaviTextView) mBottomFilterButton.findViewById(R.id.tvFilterName);
        mRadioSortAccuracy = (TWRelativeLayout) mBottomSearchBar.findViewById(R.id.rlRadioSortAccuracy);
        mSortAccuracyText = (NaviTextView) mRadioSortAccuracy.findViewById(R.id.tvRadioSortAccuracy);
        mRadioSortDistance = (TWRelativeLayout) mBottomSearchBar.findViewById(R.id.rlRadioSortDistance);
        mDivideTop = findViewById(R.id.vDivideTop);

        // The filter button starts visible; updateBottomBar later hides it when no filter is
        // ready.
        mBottomFilterButton.setVisibility(View.VISIBLE);

        // Event bindings
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With focus disabled, the touch handler below is the only way the field reacts to a tap.
        mKeywordEdit.setFocusable(false);
        mKeywordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press closes the screen with RESULT_RESEARCH. Example: with result code 903, a
                // non-empty mResultMsg and a keyword submitted here, the message goes back as
                // "reword"; in any other case no data is attached.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mResultCode == 903 && !TextUtils.isEmpty(mResultMsg) && mKeywordEdited) {
                        // return is re-typed keyword
                        Intent intent = new Intent();
                        intent.putExtra("reword", mResultMsg);
                        setResult(RESULT_RESEARCH, intent);
                    } else {
                        setResult(RESULT_RESEARCH);
                    }
                    finish();
                    return true;
                }

                return false;
            }
        });

        mKeywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft-keyboard action arrives with a null event, so only actionId decides it; a
                // hardware Enter or D-pad center key also submits.
                boolean pressedEnter = event != null && (
                        (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                                (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)
                );

                // If a key delivers both down and up events, the second submit meets mSearching
                // and is dropped while the first search is running.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || pressedEnter) {
                    submitKeywordSearch();
                    return true;
                }

                return false;
            }
        });

        // The button's selected state records whether the panel is open, so each click toggles it.
        mBottomFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already selected, so collapse.
                if (!mBottomFilterButton.isSelected()) {
                    expandFilterPanel();
                } else {
                    collapseFilterPanel();
                }
            }
        });

        // Ignored while the dim view is up (panel open) or when accuracy is already selected;
        // otherwise the engine gets the new sort, a depth-2 search runs, and the radios are
        // updated.
        mRadioSortAccuracy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //스크림 상태에서 ignore
                if (mDimView.getVisibility() == View.VISIBLE) return;
                //현재 값과 다른 값일 때만 동작
                if (mSortType == SORT_ACCURACY) return;
                mSearchEngine.onSelectedFilter(1, SORT_ACCURACY);
                runSearch(mSearchWord, 2, false);
                setSortType(SORT_ACCURACY);
            }
        });

        // The bottom bar is disabled while the filter panel is open, so this check blocks sorting
        // in the same situation as the dim check on the other radio.
        mRadioSortDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //disabled 인 경우 조치 하지 않음
                if (!mBottomSearchBar.isEnabled()) return;
                //현재 값과 다른 값일 때만 동작
                if (mSortType == SORT_DISTANCE) return;
                mSearchEngine.onSelectedFilter(1, SORT_DISTANCE);
                runSearch(mSearchWord, 2, false);
                setSortType(SORT_DISTANCE);
            }
        });

        // The exit icon and exit text both close the screen with result 201.
        mExitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(201);
                finish();
            }
        });
        mExitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(201);
                finish();
            }
        });

        // Raised so the top bar and its divider draw over the fragment container.
        mSearchBar.bringToFront();
        mDivideTop.bringToFront();
    }

    /**
     * Selects exactly one radio and stores the sort. Example: type 1 unselects accuracy, selects
     * distance, and writes 1 under config key 247.
     */
    private void setSortType(int type) {
        boolean isAccuracy = (type == SORT_ACCURACY);
        mRadioSortAccuracy.setSelected(isAccuracy);
        mRadioSortDistance.setSelected(!isAccuracy);
        mSortType = type;

        ConfigCache cache = ConfigCache.getInstance();
        cache.put(247, mSortType);
    }


    /**
     * Restores a parcelled engine when the caller says results exist, otherwise builds one from
     * the extras; either failure throws and ends onCreate.
     */
    private void initSearchEngine() {
        if (mExistResult) {
            if (!restoreSearchEngine()) {
                throw new RuntimeException("fail to restore a search engine");
            }
        } else {
            if (mSearchType == 1 || mSearchType == 0) {
                mSearchable = new SearchEngineNormal(getIntent().getExtras());
            } else if (mSearchType == 2) {
                mSearchable = new SearchEngineCategory(getIntent().getExtras());
            } else if (mSearchType == 3) {
                mSearchable = new SearchEngineAddress(getIntent().getExtras());
            } else {
                throw new RuntimeException("unknown search engine");
            }

            // An engine without filter support leaves mSearchEngine null, which turns the filter
            // UI off.
            if (mSearchable instanceof FilterProvider) {
                mSearchEngine = (FilterProvider) mSearchable;
            }
        }
    }

    /**
     * Reads the engine from the "search_eng" Parcelable extra and returns false if the intent or
     * that extra is missing.
     */
    private boolean restoreSearchEngine() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        mSearchable = intent.getParcelableExtra("search_eng");
        if (mSearchable == null) {
            return false;
        }

        if (mSearchable instanceof FilterProvider) {
            mSearchEngine = (FilterProvider) mSearchable;
        }

        return true;
    }

    /**
     * Looks up the fragment by tag and also uses the stored field, because the tag lookup can miss
     * a fragment whose transaction failed; when both refer to the same fragment, destroyMap runs
     * twice.
     */
    private void cleanupResultFragment() {
        // 생성했던 map을 destroy해주기 위해서 프래그먼트를 꺼낸다음에 destroy한다.
        SearchResultFragment2 mSearchResult = (SearchResultFragment2) getFragmentManager().findFragmentByTag(Integer.toString(0));
        if (mSearchResult != null) {
            mSearchResult.destroyMap();
        }
        if (mResultFragment != null) {
            mResultFragment.destroyMap();
        }
    }

    /**
     * Each field falls back to the default shown here; with no intent, every field keeps its
     * declared value.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        mLogDrive = intent.getBooleanExtra("logDrive", false);
        mSearchType = intent.getIntExtra("searchType", -1);
        mSearchWord = intent.getStringExtra("searchWord");
        mExistResult = intent.getBooleanExtra("existResult", false);
        mRequestType = intent.getIntExtra("request_type", 300);
        mLabelId = intent.getIntExtra("LABEL_ID", -1);
        mActionType = intent.getIntExtra("actionType", 2);
        mResultCode = intent.getIntExtra("result_code", 0);
        mResultMsg = intent.getStringExtra("result_msg");
        mRealDataExist = intent.getBooleanExtra("real_data_exist", false);
        mActionTypeFlag = intent.getIntExtra("actionType", 0);
    }

    /**
     * Opens the settings web view with request code 108 and tells it whether to add the private
     * key and current position.
     */
    public final void openWebView(String url, boolean attachPrivateKey, boolean attachCurPos) {
        Intent intent = new Intent(this, ActySettingWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("attach_privatekey", attachPrivateKey);
        intent.putExtra("attach_curpos", attachCurPos);
        startActivityForResult(intent, 108);
    }

    /**
     * Compares raw screen coordinates with the view's global visible rectangle, so callers must
     * pass MotionEvent raw coordinates; a null view never contains the point.
     */
    public final boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        return rect.contains(x, y);
    }

    /**
     * The empty click listener keeps taps from falling through the tutorial. Exit re-checks the
     * look-alike notice, and the detail button is wired only when a URL is given, opening it with
     * request code 116.
     */
    public final void setupTutorialView(View tutorialView, String detailUrl) {
        if (tutorialView == null) {
            return;
        }

        tutorialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 튜토리얼 아래로 클릭이 전달되지 않게 한다.
            }
        });

        View exitButton = tutorialView.findViewById(R.id.llExitTutorial);
        View detailButton = tutorialView.findViewById(R.id.llDetailTutorial);
        if (exitButton != null) {
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<SectionData> listData = getIntent().getExtras().getParcelableArrayList("result");
                    showAlikeNotice(listData);
                }
            });
        }
        if (detailButton != null) {
            if (TextUtils.isEmpty(detailUrl)) {
                return;
            }
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FragActySearchResult.this, ActySettingWebView.class);
                    intent.putExtra("url", detailUrl);
                    startActivityForResult(intent, 116);
                }
            });
        }
    }

    /**
     * The region grid is built only when the engine reports at least one filter, while the brand
     * list is always built. The filter button's label becomes all chargers for category filter
     * type 3, all brands for other category searches, and nationwide for every other search type.
     */
    public final void setupFilterViews() {
        if (mSearchEngine.getFilterCount() > 0) {
            setupRegionList();
        }

        setupBrandList();

        if (mSearchType == 2) {
            if (mSearchable instanceof SearchEngineCategory) {
                SearchEngineCategory searchEngineCategory = (SearchEngineCategory) mSearchable;
                if (searchEngineCategory.getM_nFilterType() == 3) {
                    ViewUtils.setTextOrGone(mFilterName, "전체 충전기");
                } else {
                    ViewUtils.setTextOrGone(mFilterName, "전체 브랜드");
                }
            }
        } else {
            ViewUtils.setTextOrGone(mFilterName, "전국");
        }
    }

    /**
     * Example: showBottomBar true, no filter ready, special-plate keyword: the bar is shown but
     * the filter button inside it is gone.
     */
    public final void updateBottomBar(boolean showBottomBar) {
        boolean enabled = isFilterReady();
        boolean specialPlate = SpecialPlateChecker.isSpecialPlate(mSearchWord);
        ViewUtils.setVisibleOrGone(mBottomSearchBar, showBottomBar && (enabled || specialPlate));
        ViewUtils.setVisibleOrGone(mBottomFilterButton, enabled);
    }

    /**
     * True only when a filter engine exists, reports filters, and has filter 0 or 1 visible.
     */
    public final boolean isFilterReady() {
        return (null != mSearchEngine &&
                mSearchEngine.existFilter() &&
                (mSearchEngine.isVisibleFilter(0) || mSearchEngine.isVisibleFilter(1)));
    }

    /**
     * Runs one search at a time: a call made while mSearching is set is dropped. Depth 1 comes
     * from keyword submission and depth 2 from filter or sort changes; the callback clears the
     * flag and hides the progress overlay.
     */
    public final void runSearch(String keyword, int depth, boolean shouldRetry) {
        if (mSearching) {
            return;
        }

        mSearching = true;
        showProgress();
        mSearchable.invokeSearch(keyword, depth, new SearchResultCallback(this, shouldRetry, depth));
    }

    /**
     * Retry mode makes an empty result skip the filter-reset path in SearchResultUpdater.
     */
    public final void searchWithRetry(String keyword, int depth) {
        runSearch(keyword, depth, true);
    }

    /**
     * Chooses what the fragment shows when there are no rows, based on search type, route state,
     * action type and the previous result code. Example: a normal search with code 903 and a
     * message turns the message into the highlighted re-search button text and uses the custom
     * empty views.
     */
    public void showEmptyMessage(SearchResultFragment2 fragment) {
        if (fragment == null) {
            return;
        }

        String message = null;
        if (mSearchType == 2) { // TYPE_CATEGORY
            // Category searches with an active route say nothing was found around the route; with
            // action type 2 the text says within 10 km instead.
            if (DrivingRC.getInstance().hasRouteCore()) {
                String keyword = mSearchWord;

                SpannableString keywordSpan = TextHelper.highlightKeywords(keyword, keyword, AbsRsearchMainView.SPAN_TEXT_COLOR);
                final SpannableStringBuilder tv = new SpannableStringBuilder();
                tv.append(String.format("경로 주변에\n"));
                tv.append(keywordSpan);
                tv.append("(이)가 없습니다.");
                fragment.setEmptyMessage(tv);
            } else if (mActionType == 2) {
                String keyword = mSearchWord;

                SpannableString keywordSpan = TextHelper.highlightKeywords(keyword, keyword, AbsRsearchMainView.SPAN_TEXT_COLOR);
                final SpannableStringBuilder tv = new SpannableStringBuilder();
                tv.append("10km 내에\n");
                tv.append(keywordSpan);
                tv.append("(이)가 없습니다.");
                fragment.setEmptyMessage(tv);
            } else {
                message = "검색결과가 없습니다.\n다시 시도해주세요.";
                fragment.setEmptyMessage(message);
            }
        } else if (mSearchType == 0 || mSearchType == 1) {
            // Result codes 930 to 939 show the message from the caller as the empty text.
            if (mResultCode >= 930 && mResultCode <= 939) {
                fragment.setEmptyMessage(mResultMsg);
            } else if (mResultCode == 903 && !TextUtils.isEmpty(mResultMsg)) {
                String keyword = mResultMsg;

                SpannableString keywordSpan = TextHelper.highlightKeywords(keyword, keyword, AbsRsearchMainView.SPAN_TEXT_COLOR);
                final SpannableStringBuilder tv = new SpannableStringBuilder();
                tv.append(keywordSpan);
                tv.append("(으)로");
                mReSearchButton.setText(tv);
                mReSearchComment.setText(" 검색하시겠습니까?");
                mCustomerGuideText.setText("찾으시는 장소가 없다면 등록해주세요.");
                ViewUtils.setVisibleOrGone(mReSearchArea, true);
                fragment.setCustomEmptyView(mEmptyViews);
            } else {
                mCustomerGuideText.setText("검색결과가 없습니다.\n찾으시는 장소가 없다면 등록해주세요.");
                ViewUtils.setVisibleOrGone(mReSearchArea, false);
                fragment.setCustomEmptyView(mEmptyViews);
            }
        } else {
            message = "검색결과가 없습니다.\n다시 시도해주세요.";
            fragment.setEmptyMessage(message);
        }
    }

    /**
     * Binds the custom empty views and hides them until SearchResultUpdater shows them. Both
     * re-search buttons copy mResultMsg into the field and return result 3 with it as "reword".
     */
    public final void setupEmptyViews() {
        mEmptyViews = findViewById(R.id.rlMyEmptyViews);
        mReSearchArea = mEmptyViews.findViewById(R.id.llReSearchArea);

        mReSearchButton = mReSearchArea.findViewById(R.id.tvReSearchButton);
        mReSearchComment = mReSearchArea.findViewById(R.id.tvReSearchComment);
        mReSearchSecondButton = mReSearchArea.findViewById(R.id.tvReSearchSecondButton);
        mCustomerCenterButton = mEmptyViews.findViewById(R.id.tvCustomerCenter);
        mCustomerGuideText = mEmptyViews.findViewById(R.id.tvCustomerGuideText);

        mCustomerCenterButton.setOnClickListener(mCustomerCenterClickListener);

        mReSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeywordEdit.setText(mResultMsg);
                Intent intent = new Intent();
                intent.putExtra("reword", mResultMsg);
                setResult(3, intent);
                finish();
            }
        });

        mReSearchSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeywordEdit.setText(mResultMsg);
                Intent intent = new Intent();
                intent.putExtra("reword", mResultMsg);
                setResult(3, intent);
                finish();
            }
        });

        ViewUtils.setVisibleOrGone(mEmptyViews, false);
    }

    /**
     * The adapter is recreated on each call, but the items are built only once from filter 0's
     * non-empty titles. Position 0 is selected, and the panel stays hidden until
     * expandFilterPanel.
     */
    public final void setupBrandList() {
        mBrandArea = (LinearLayout) findViewById(R.id.llBrandArea);
        mBrandListView = (ListView) findViewById(R.id.lvBrand);

        if (mBrandItems == null) {
            mBrandItems = new ArrayList<SingleRowItem>();
        }

        mBrandAdapter = new SingleRowAdapter(this, true);
        mBrandListView.setAdapter(mBrandAdapter);
        mBrandListView.setOnItemClickListener(this);

        if (mBrandItems.isEmpty()) {
            ArrayList<DropdownItem> data = mSearchEngine.getFilterItems(0);
            for (DropdownItem item : data) {
                if (item != null && !TextUtils.isEmpty(item.getTitle())) {
                    mBrandItems.add(new TitleRow(item.getTitle()));
                }
            }
        }

        mBrandAdapter.setItems(mBrandItems);
        mBrandAdapter.setSelectedPosition(0);

        mBrandArea.bringToFront();
        mDivideTop.bringToFront();
        ViewUtils.setVisibleOrGone(mBrandArea, false);
    }

    /**
     * Binds the region grid; a cell click selects its item in the engine and the grid and runs a
     * depth-2 search. Choosing position 0 re-selects index 0 through the grid, while any other
     * position retitles the engine's first region item as nationwide.
     */
    public final void setupRegionList() {
        mRegionArea = (LinearLayout) findViewById(R.id.llRegionArea);
        mRegionArea.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mDividerFilterArea = findViewById(R.id.vDividerFilterArea);
        mRegionList = (FilterTableLayout<DropdownItem>) mRegionArea.findViewById(R.id.tlRegionList);
        mRegionList.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mRegionComment = (NaviTextView) mRegionArea.findViewById(R.id.tvComment);
        mRegionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DropdownItem item = (DropdownItem) v.getTag();
                selectRegionItem(item);

                if (item.getPosition() == 0) {
                    selectRegionIndex(0);
                } else {
                    DropdownItem itemTotal = mSearchEngine.getFilterItems(0).get(0);
                    if (itemTotal != null) {
                        itemTotal.setTitle("전국");
                    }
                }
                runSearch(mSearchWord, 2, false);
            }
        });

        // Data is loaded before the initial selection so that index 0 exists.
        loadRegionItems();
        mRegionList.setSelection(0);
        mRegionArea.bringToFront();
        mDivideTop.bringToFront();
        ViewUtils.setVisibleOrGone(mRegionArea, false);
    }

    /**
     * Selects a cell, then reads back the grid's selected cell and forwards its item, so the
     * engine always follows what the grid shows.
     */
    public final void selectRegionIndex(int index) {
        mRegionList.setSelection(index);
        selectRegionItem((DropdownItem) mRegionList.getSelected().getTag());
    }

    /**
     * The item's position is used both as the engine's filter-0 index and as the grid cell index.
     */
    public final void selectRegionItem(DropdownItem item) {
        mSearchEngine.onSelectedFilter(0, item.getPosition());
        mRegionList.setSelection(item.getPosition());
    }

    public final void loadRegionItems() {
        ArrayList<DropdownItem> data = mSearchEngine.getFilterItems(0);
        mRegionList.setData(data);

        updateColumnsForOrientation();
    }

    /**
     * Uses 9 columns in landscape and 6 in portrait, then rebuilds the cells and restores the
     * selection; any other orientation leaves the grid untouched.
     */
    public final void updateColumnsForOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRegionList.setColumn(9);
            mRegionList.populate(0);
            mRegionList.restoreSelection();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mRegionList.setColumn(6);
            mRegionList.populate(0);
            mRegionList.restoreSelection();
        }
    }

    /**
     * Same as runSearch without retry.
     */
    public final void searchAndRefresh(final String keyword, final int searchDepth) {
        runSearch(keyword, searchDepth, false);
    }

    /**
     * Unlike runSearch, this callback only swaps the sections in and activates row 0. It never
     * touches filters or empty views, and it clears progress and mSearching on the callback's
     * thread before the posted UI update runs.
     */
    public final void searchWithCallback(final String keyword, final int searchDepth) {
        if (mSearching) {
            return;
        }

        showProgress();
        mSearching = true;

        mSearchable.invokeSearch(keyword, searchDepth, new SectionCallback() {
            @Override
            public void onSectionsLoaded(final ArrayList<SectionData> sections) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SearchResultFragment2 mSearchResult = (SearchResultFragment2) getFragmentManager().findFragmentByTag(Integer.toString(0));
                        if (mSearchResult != null) {
                            mSearchResult.setSearchResults(sections);

                            // Row 0 is activated with true when the sheet state is 2 or 3,
                            // otherwise with false.
                            if (mSearchResult.getSheetState() == 2 || mSearchResult.getSheetState() == 3) {
                                mSearchResult.activateRowQuietly(0, true);
                            } else {
                                mSearchResult.activateRowQuietly(0, false);
                            }
                        }
                    }
                });

                hideProgress();
                mSearching = false;
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                hideProgress();
                mSearching = false;
            }
        });
    }

    /**
     * Marks the button open and disables the bottom bar so the sort radios ignore clicks. It shows
     * the brand list for category searches and the region grid otherwise, plus the divider and dim
     * view.
     */
    public final void expandFilterPanel() {
        mBottomFilterButton.setSelected(true);
        mBottomSearchBar.setEnabled(false); // don't allow sorting while filters are visible
        boolean showBrandFilter = mSearchType == 2;
        ViewUtils.setVisibleOrGone(mRegionArea, !showBrandFilter);
        ViewUtils.setVisibleOrGone(mBrandArea, showBrandFilter);
        ViewUtils.setVisibleOrGone(mDividerFilterArea, true);
        ViewUtils.setVisibleOrGone(mDimView, true);
    }

    /**
     * Does nothing when no filter is ready, so the panel and its label stay as they are. Otherwise
     * it copies the selected brand title or region text into the button label, clears the region
     * comment, re-enables sorting and hides every filter view.
     */
    public final void collapseFilterPanel() {
        if (!isFilterReady()) {
            return;
        }

        if (mSearchType == 2) {
            if (null != mBrandAdapter) {
                int position = mBrandAdapter.getSelectedPosition();
                SingleRowItem item = mBrandAdapter.getItem(position);
                if (item != null) {
                    mFilterName.setText(item.getTitle());
                }
            }
        } else {
            if (mRegionList != null) {
                DropdownItem curItem = (DropdownItem) mRegionList.getSelected().getTag();
                if (curItem != null) {
                    mFilterName.setText(curItem.getText());
                }
            }
        }
        mBottomFilterButton.setSelected(false);
        mBottomSearchBar.setEnabled(true);
        ViewUtils.setTextOrGone(mRegionComment, null);

        ViewUtils.setVisibleOrGone(mRegionArea, false);
        ViewUtils.setVisibleOrGone(mBrandArea, false);
        ViewUtils.setVisibleOrGone(mDividerFilterArea, false);
        ViewUtils.setVisibleOrGone(mDimView, false);
    }

    /**
     * Stores the typed text as the search word even when runSearch drops the call because another
     * search is running.
     */
    public final void submitKeywordSearch() {
        mSearchWord = mKeywordEdit.getText().toString();
        mKeywordEdited = true;
        ViewUtils.toggleSoftKeyboard(this, mKeywordEdit, false);
        runSearch(mSearchWord, 1, false);
    }

    /**
     * A press outside the keyword field drops its focus and hides the keyboard; the event is still
     * dispatched normally afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isPointInView(mKeywordEdit, (int) event.getRawX(), (int) event.getRawY())) {
                if (mKeywordEdit.isFocused()) {
                    mKeywordEdit.clearFocus();
                    ViewUtils.toggleSoftKeyboard(this, mKeywordEdit, false);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Checked in order: a marked result list re-shows the notice, an open region grid is closed,
     * and otherwise the screen closes with 201, 100 or 202 based on mActionTypeFlag and
     * mResultRetry.
     */
    @Override
    public void onBackPressed() {
        if (mHasResultList) {
            ArrayList<SectionData> listData = getIntent().getExtras().getParcelableArrayList("result");
            showAlikeNotice(listData);
        } else if (null != mRegionArea && mRegionArea.getVisibility() == View.VISIBLE) {
            collapseFilterPanel();
        } else {
            if (mActionTypeFlag == 1) {
                setResult(201);
            } else if (mResultRetry) {
                setResult(100);
            } else {
                setResult(202);
            }
            finish();
        }
    }

    /**
     * Only brand list clicks are handled. Example: with 5 filter items, position 5 still passes
     * the size check, because only positions above 5 are rejected. Clicking the current selection
     * just closes the panel; a new choice updates the engine, runs a depth-2 search, moves the
     * highlight and closes the panel.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mBrandListView) {
            if (position > mSearchEngine.getFilterItems(0).size()) {
                return;
            }

            if (position == mSearchEngine.getFilterSelIdx(0)) {
                collapseFilterPanel();
                return;
            }

            mSearchEngine.onSelectedFilter(0, position);
            runSearch(mSearchWord, 2, false);
            mBrandAdapter.setSelectedPosition(position);
            mBrandAdapter.notifyDataSetChanged();
            collapseFilterPanel();
        }
    }

    /**
     * Rebuilds the region grid for the new orientation and, in landscape, closes the filter panel
     * unless the sheet state is 1. A visible notice is re-anchored below the bar that fits the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mRegionList != null) {
                updateColumnsForOrientation();

                if (mResultFragment != null && mResultFragment.getSheetState() != 1) {
                    collapseFilterPanel();
                }
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mRegionList != null) {
                updateColumnsForOrientation();
            }
        }

        if (mAlikeSearchText.getVisibility() == View.VISIBLE) {
            boolean landscape;
            if (this.getResources().getConfiguration().orientation == 2) {
                landscape = true;
            } else {
                landscape = false;
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.mAlikeSearchText.getLayoutParams();
            int anchorId;
            if (landscape) {
                anchorId = this.mSearchBar.getId();
            } else {
                anchorId = this.mBottomSearchBar.getId();
            }

            params.addRule(3, anchorId);
            this.mAlikeSearchText.setLayoutParams(params);
        }
    }

    /**
     * Collects the row's POI, title and holiday flag and parses the coordinates with -1 as the
     * default. It caches the search points, then checks three conditions in order: guided current
     * position, a guide at the point (confirm dialog), and a road-section status (change-or-keep
     * dialog). Any other case continues directly; the method always returns true.
     */
    @Override
    public boolean onClickRightButton(View view, int position) {
        ListRowObj mRow = mResultFragment.getRowAt(position);
        AbsRsearchMainView m_objItem = mRow.getM_objItem();
        // Marks a sub-POI row as expanded before the row is handled.
        if (m_objItem instanceof ViewDataPOISub) {
            ViewDataPOISub item = (ViewDataPOISub) m_objItem;
            item.setbExpandItem(true);
        }
        PoiSearchItem poi = mRow.getMainDataInfo();
        SearchResultItem mainViewData = mRow.getMainViewInfo();
        HolidayAware detailInfo = mRow.getDetailDataInfo();
        boolean isHoliday = false;
        if (detailInfo != null) {
            isHoliday = detailInfo.isHoliday();
        }

        int rpX = TextHelper.parseIntOrDefault(poi.getRPX(), -1);
        int rpY = TextHelper.parseIntOrDefault(poi.getRPY(), -1);
        int dpX = TextHelper.parseIntOrDefault(poi.getDPX(), -1);
        int dpY = TextHelper.parseIntOrDefault(poi.getDPY(), -1);

        SearchPointCache.getInstance().cachePoints(poi.getPOIID(), poi.getSrchRPoint());

        LocationManager2.getInstance();
        // If the route point is outside the checked range, the display point is used as the route
        // point instead.
        if (!LocationManager2.isInRange(0, rpX, rpY)) {
            rpX = dpX;
            rpY = dpY;
        }

        String name = TextHelper.valueOrDefault(mainViewData.getMainTitle(), "");
        int cateCode = TextHelper.parseIntOrDefault(poi.getCateCode(), -1);
        RouteHelper routeHelper = new RouteHelper(0);

        boolean isCurrentPositionGuided = routeHelper.isCurrentPositionGuided();
        // With the current position guided, the point is handled at once with forceGuide set.
        if (isCurrentPositionGuided) {
            handlePoiSelection(poi, name, rpX, rpY, dpX, dpY, isHoliday, true, null);
            return true;
        } else if (routeHelper.hasGuideAt(mRequestType, rpX, rpY)) {
            String originCond = "시간제 통행제한 도로가 포함";
            String conditionKeyword = "시간제 통행제한 도로가 포함";
            SpannableString description = ExtensionKt.highlightTextWithColor(String.format("%s되어\n목적지 진입이 어려울 수 있습니다.\n그래도 진행하시겠습니까?", originCond), FragActySearchResult.this, conditionKeyword, R.color.airre_color_2358f6);
            // Final copies are needed because rpX and rpY may have been reassigned above, and the
            // anonymous listener can only capture effectively final values.
            final int finalRpX = rpX;
            final int finalRpY = rpY;
            final boolean finalIsHoliday = isHoliday;
            ActionDialog mActionDialog = new ActionDialog(this)
                    .setContents(description)
                    .setButtonListener(new DialogButtonListener() {
                        // The reset button only closes the dialog; the row is not handled.
                        @Override
                        public void onNegativeClick(@NotNull View v) {

                        }

                        @Override
                        public void onPositiveClick(@NotNull View v) {
                            handlePoiSelection(poi, name, finalRpX, finalRpY, dpX, dpY, finalIsHoliday, true, null);
                        }

                    })
                    .setButtons("목적지 재설정", "계속 진행");
            mActionDialog.show();
            return true;
        } else {
            int roadKind = routeHelper.getSectionStatus(mRequestType, cateCode, name, rpX, rpY);
            // A non-zero road kind asks whether to move the point to a nearby road (optimal
            // position request) or keep it as it is.
            if (roadKind != 0) {
                // These request types label the point as a waypoint; all others call it the
                // destination.
                boolean isTrailRoute = (mRequestType == 303 || mRequestType == 304 ||
                        mRequestType == 323 || mRequestType == 324 ||
                        mRequestType == 331 || mRequestType == 334 ||
                        mRequestType == 337 ||
                        mRequestType == 342 || mRequestType == 343 ||
                        mRequestType == 344 || mRequestType == 345 ||
                        mRequestType == 346);

                String option = isTrailRoute ? "경유지" : "도착지";
                String roadKindName = MapMatchInfo.getRoadKindName(roadKind);
                String message = String.format(getString(R.string.route_point_on_road), option, roadKindName);

                final int finalRpX = rpX;
                final int finalRpY = rpY;
                final boolean finalIsHoliday = isHoliday;
                ActionDialog mActionDialog = new ActionDialog(this)
                        .setContents(message)
                        .setButtonListener(new DialogButtonListener() {
                            @Override
                            public void onNegativeClick(@NotNull View v) {
                                changeRoutePoint(poi, finalRpX, finalRpY, dpX, dpY, finalIsHoliday);
                            }

                            @Override
                            public void onPositiveClick(@NotNull View v) {
                                handlePoiSelection(poi, name, finalRpX, finalRpY, dpX, dpY, finalIsHoliday, false, null);
                            }

                        })
                        .setButtons("주변 도로 변경", isTrailRoute ? "경유지 유지" : "도착지 유지");
                mActionDialog.show();
                return true;
            }
        }

        // Reached when no dialog was needed.
        handlePoiSelection(poi, name, rpX, rpY, dpX, dpY, isHoliday, false, null);
        return true;
    }

    /**
     * Shows progress while asking for an optimal position near the route point. On success the
     * point is handled with the returned name, coordinates and address data; on failure a toast
     * shows the error code.
     */
    public final void changeRoutePoint(final PoiSearchItem poi, int rpX, int rpY, final int dpX, final int dpY, final boolean isHoliday) {
        showProgress();
        OptimalPositionManager.getInstance().requestOptimalPositionWithAddress(rpX, rpY, new OptimalPositionManager.OptimalPositionListener() {

            @Override
            public void onSuccess(OptimalPositionManager.Result result) {
                hideProgress();
                handlePoiSelection(poi, result.name, result.optX, result.optY, dpX, dpY, isHoliday, false, result);
            }

            @Override
            public void onFailure(int code) {
                hideProgress();
                ToastUtil.makeToast(FragActySearchResult.this, String.format("주변 도로 변경에 실패했습니다.(%d)", code)).show();
            }
        });
    }

    /**
     * Branches on mRequestType. The address fields are filled only when an optimal-position result
     * is passed; otherwise they stay null for createRPointFull.
     */
    public final void handlePoiSelection(PoiSearchItem poi, String destName, final int optX, final int optY, final int dpX, final int dpY, final boolean isHoliday, final boolean forceGuide, OptimalPositionManager.Result result) {
        String jibun = null;
        String road = null;
        String jibunKr = null;
        if (result != null) {
            jibunKr = result.addressCompact;
            jibun = result.addressJibun;
            road = result.addressRoad;
        }
        switch (mRequestType) {
            case 330:
            case 323:
            case 322:
            case 324:
            case 321:
            case 331:
            case 334:
            // These request types show route options for the built point within this screen.
            case 337: {
                RPoint rPoint = RouteCoreUtil2.createRPointFull(poi, optX, optY, PointType.UNKNOWN, jibunKr, jibun, road);
                RouteCoreUtil2.showRouteOptionsForRPoint(this, mRequestType, rPoint, isHoliday, mLogDrive);
                break;
            }
            case 342:
            case 343:
            case 344:
            case 345:
            case 346:
            case 341:
            // These request types return the built point with result 203 and close the screen.
            case 340: {
                RPoint rPoint = RouteCoreUtil2.createRPointFull(poi, optX, optY, PointType.UNKNOWN, jibunKr, jibun, road);
                Intent data = new Intent();
                data.putExtra("request_type", mRequestType);
                data.putExtra("poi", (Parcelable) rPoint);
                setResult(203, data);
                finish();
                break;
            }
            case 301:
            case 302:
            case 303:
            // These request types return name, addresses, ids and coordinates with result 203. The
            // address preference picks the old address only when it is 1. Example: a stored 2
            // sends the new address here, while branches 308 and 313 send the old one, since they
            // pick new only for 0.
            case 304: {
                Intent intent = new Intent();
                intent.putExtra("request_type", mRequestType);
                intent.putExtra("NAME", destName);
                int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                CharSequence oldAddress = poi.getOldAddr();
                CharSequence newAddress = poi.getNewAddr();
                String ctrIdx1 = "";
                String ctrIdx2_1 = "";
                String ctrIdx2_2 = "";
                String sortFlag = "";
                // The ctr fields come from either POI view class; any other type sends empty
                // strings.
                if (poi instanceof ViewDataPOI) {
                    ViewDataPOI viewPoI = (ViewDataPOI) poi;
                    ctrIdx1 = viewPoI.getCtrIdx1();
                    ctrIdx2_1 = viewPoI.getCtrIdx2_1();
                    ctrIdx2_2 = viewPoI.getCtrIdx2_2();
                    sortFlag = viewPoI.getCtrSortFlag();
                } else if (poi instanceof ViewDataPOISub) {
                    ViewDataPOISub viewPoI = (ViewDataPOISub) poi;
                    ctrIdx1 = viewPoI.getCtrIdx1();
                    ctrIdx2_1 = viewPoI.getCtrIdx2_1();
                    ctrIdx2_2 = viewPoI.getCtrIdx2_2();
                    sortFlag = viewPoI.getCtrSortFlag();
                }
                intent.putExtra("ADDRESS", (addrType == 1 ? oldAddress : newAddress));
                intent.putExtra("ADDRESS_JIBUN", oldAddress);
                intent.putExtra("ADDRESS_ROAD", newAddress);
                intent.putExtra("PPID", poi.getPOIID());
                intent.putExtra("RP_X", optX);
                intent.putExtra("RP_Y", optY);
                intent.putExtra("DP_X", dpX);
                intent.putExtra("DP_Y", dpY);
                intent.putExtra("CTRIDX1", ctrIdx1);
                intent.putExtra("CTRIDX2_1", ctrIdx2_1);
                intent.putExtra("CTRIDX2_2", ctrIdx2_2);
                intent.putExtra("CTRSORTFLAG", sortFlag);
                setResult(203, intent);
                finish();
                break;
            }

            case 305:
            // These request types save the point through the base class's savePoint.
            case 306: {
                Bundle bundle = new Bundle();
                bundle.putInt("request_type", mRequestType);
                bundle.putString("NAME", destName);
                CharSequence oldAddress = poi.getOldAddr();
                CharSequence newAddress = poi.getNewAddr();
                bundle.putCharSequence("ADDRESS_JIBUN", oldAddress);
                bundle.putCharSequence("ADDRESS_ROAD", newAddress);
                bundle.putInt("PPID", poi.getPOIID());
                bundle.putInt("RP_X", optX);
                bundle.putInt("RP_Y", optY);
                bundle.putInt("DP_X", dpX);
                bundle.putInt("DP_Y", dpY);

                savePoint(mRequestType, bundle, true, 0);
                break;
            }

            case 308: {
                // Opens the point create or edit screen with request code 127; onActivityResult
                // handles what it returns.
                Intent intent = new Intent(this, UserPointCreateNEditActivity.class);
                int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                String oldAddr = poi.getOldAddr().toString();
                String newAddr = poi.getNewAddr().toString();
                intent.putExtra("create_edit_flag", 1);
                intent.putExtra("request_type", mRequestType);

                intent.putExtra("NAME", destName);
                intent.putExtra("ADDRESS", (addrType == 0 ? newAddr : oldAddr));
                intent.putExtra("LABEL_ID", mLabelId);
                intent.putExtra("ADDRESS_JIBUN", oldAddr);
                intent.putExtra("ADDRESS_ROAD", newAddr);
                intent.putExtra("PPID", poi.getPOIID());
                intent.putExtra("DP_X", dpX);
                intent.putExtra("DP_Y", dpY);
                intent.putExtra("RP_X", optX);
                intent.putExtra("RP_Y", optY);

                startActivityForResult(intent, 127);
                break;
            }
            // Returns the point with result 230 and closes the screen; no POI id is attached in
            // this branch.
            case 313: {
                Intent intent = new Intent();
                int addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                String oldAddr = poi.getOldAddr().toString();
                String newAddr = poi.getNewAddr().toString();
                intent.putExtra("request_type", mRequestType);
                intent.putExtra("NAME", destName);
                intent.putExtra("ADDRESS", (addrType == 0 ? newAddr : oldAddr));
                intent.putExtra("ADDRESS_JIBUN", oldAddr);
                intent.putExtra("ADDRESS_ROAD", newAddr);
                intent.putExtra("DP_X", dpX);
                intent.putExtra("DP_Y", dpY);
                intent.putExtra("RP_X", optX);
                intent.putExtra("RP_Y", optY);

                setResult(230, intent);
                finish();
                break;
            }
            // Any other request type shows the simpler route options, passing forceGuide through.
            default: {
                RouteCoreUtil2.showRouteOptionsForRPointSimpleFlags(this, RouteCoreUtil2.createRPointFull(poi, optX, optY, PointType.UNKNOWN, jibunKr, jibun, road), isHoliday, mLogDrive, forceGuide);
                break;
            }
        }
    }

    /**
     * Checked in order, so the 231/230 pair shows the completion toast 300 ms later instead of
     * closing the screen. Any other 230 result, and any 201 or 207 result, is passed back and
     * closes the screen. Results from 114 and 127 are handled next; everything else falls through
     * to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 231 && resultCode == 230) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(this::showCompleteToast, 300);
        } else if (resultCode == 230) {
            setResult(resultCode, data);
            finish();
        } else if (resultCode == 201 || resultCode == 207) {
            setResult(resultCode, data);
            finish();
        } else {
            if (requestCode == 114) {
                if (resultCode == 203) {
                    setResult(resultCode, data);
                    finish();
                    return;
                }
            } else if (requestCode == 127) {
                if (data != null) {
                    int request_type = data.getIntExtra("request_type", 300);
                    // A 100 result from the edit screen only marks mResultRetry, which
                    // onBackPressed later reports.
                    if (resultCode == 100) {
                        // 사용자중심 등록 장소 수정을 한 경우, 수정된 상태를 표시
                        mResultRetry = true;
                    } else if (resultCode == 203 && request_type == 308) {
                        // The caller receives this screen's own request type in place of 308.
                        data.putExtra("request_type", mRequestType);
                        setResult(resultCode, data);
                        finish();
                        return;
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void show() {
        showProgress();
    }

    @Override
    public void dismiss() {
        hideProgress();
    }


    /**
     * Carries the retry flag and depth from runSearch to SearchResultUpdater. Success posts the
     * update to the UI thread, while failure hides progress and clears mSearching on the calling
     * thread.
     */
    private class SearchResultCallback implements SectionCallback {
        private final FragActySearchResult activity;
        private final boolean retry;
        private final int searchDepth;

        SearchResultCallback(FragActySearchResult activity, boolean retry, int searchDepth) {
            this.activity = activity;
            this.retry = retry;
            this.searchDepth = searchDepth;
        }

        @Override
        public void onSectionsLoaded(ArrayList<SectionData> sections) {
            activity.runOnUiThread
                    (new SearchResultUpdater(this, sections));
        }

        @Override
        public void fail(int errorCode, String errorMessage) {
            activity.hideProgress();
            activity.mSearching = false;
        }
    }


    /**
     * Applies a search result on the UI thread, or resets the filter and starts one retry when a
     * first attempt found nothing.
     */
    private class SearchResultUpdater implements Runnable {
        private final SearchResultCallback callback;
        private final ArrayList sections;

        SearchResultUpdater(SearchResultCallback callback, ArrayList sections) {
            this.callback = callback;
            this.sections = sections;
        }

        @Override
        public void run() {
            // A first attempt with no sections resets the filter and retries at depth 2 with retry
            // set, so a second empty result takes the other branch and is not retried again.
            // Example: region X finds nothing, so the grid falls back to index 0 and the comment
            // says X has no such keyword.
            if (!callback.retry && (sections == null || sections.size() == 0)) {
                if (callback.activity.mSearchType == 0) {
                    // The old item is read before the reset so the comment names the region that
                    // found nothing.
                    DropdownItem dropdownObj = (DropdownItem) callback.activity.mRegionList.getSelected().getTag();
                    callback.activity.selectRegionIndex(0);
                    DropdownItem item = (DropdownItem) callback.activity.mRegionList.getSelected().getTag();
                    if (item != null) {
                        callback.activity.mFilterName.setText(item.getText());
                    }
                    SpannableString coloredRegion = TextHelper.highlightKeywords(dropdownObj.getText().toString(), dropdownObj.getText().toString(), ContextCompat.getColor(callback.activity, R.color.inv_color_blue01));
                    SpannableString coloredKeyword = TextHelper.highlightKeywords(callback.activity.mSearchWord, callback.activity.mSearchWord, ContextCompat.getColor(callback.activity, R.color.inv_color_blue01));

                    SpannableStringBuilder comment = new SpannableStringBuilder();
                    comment.append(coloredRegion);
                    comment.append("에 ");
                    comment.append(coloredKeyword);
                    comment.append("(이)가 없습니다.\n다른 지역을 선택해주세요.");
                    ViewUtils.setTextOrGone(callback.activity.mRegionComment, comment);
                } else if (callback.activity.mSearchType == 2) {
                    // For category searches, a toast names the empty brand (around the route or
                    // within 10 km), then the brand filter goes back to 0 and the panel closes.
                    int position = callback.activity.mBrandAdapter.getSelectedPosition();
                    String title = callback.activity.mBrandItems.get(position).getTitle();
                    String msg = DrivingRC.getInstance().hasRouteCore() ? String.format("경로 내에 %s(이)가 없습니다.", title) : String.format("10km 내에 %s(이)가 없습니다.", title);
                    ToastUtil.makeToast(callback.activity, msg).show();
                    callback.activity.mSearchEngine.onSelectedFilter(0, 0);
                    callback.activity.mBrandAdapter.setSelectedPosition(0);
                    callback.activity.mBrandAdapter.notifyDataSetChanged();
                    callback.activity.collapseFilterPanel();
                }

                // The flag must be cleared first or runSearch would drop the retry.
                callback.activity.mSearching = false;
                callback.activity.runSearch(callback.activity.mSearchWord, 2, true);
            } else {
                SearchResultFragment2 mSearchResult = (SearchResultFragment2) callback.activity.getFragmentManager().findFragmentByTag(Integer.toString(0));
                if (mSearchResult != null) {
                    // Sections are handed to the fragment even when empty, so old rows are
                    // replaced.
                    mSearchResult.setSearchResults(sections);
                }

                boolean isFilterSearch = (callback.searchDepth == 2);
                if (sections != null && sections.size() != 0) {
                    ViewUtils.setVisibleOrGone(callback.activity.mEmptyViews, false);

                    // A retry that finds rows opens the panel unless it was a depth-2 search; at
                    // depth 2 the panel is left as it is, so the region comment set before the
                    // retry is not cleared here.
                    if (callback.retry) {
                        if (!isFilterSearch) {
                            callback.activity.expandFilterPanel();
                        }
                    } else {
                        callback.activity.collapseFilterPanel();
                    }
                    // The filter button is shown only when a filter is ready for the new results.
                    if (null != callback.activity.mSearchEngine &&
                            callback.activity.mSearchEngine.existFilter()) {
                        boolean bShowFilter = callback.activity.isFilterReady();
                        ViewUtils.setVisibleOrGone(callback.activity.mBottomFilterButton, bShowFilter);
                    }

                    if (mSearchResult != null) {
                        if (mSearchResult.getSheetState() == 2 || mSearchResult.getSheetState() == 3) {
                            mSearchResult.activateRowQuietly(0, true);
                        } else {
                            mSearchResult.activateRowQuietly(0, false);
                        }
                    }
                } else {
                    // Empty results show the custom empty views only for non-filter searches; a
                    // filter search keeps the list visible and hides the bottom bar.
                    ViewUtils.setVisibleOrGone(callback.activity.mEmptyViews, !isFilterSearch);

                    callback.activity.collapseFilterPanel();

                    if (isFilterSearch && mSearchResult != null) {
                        mSearchResult.ensureListShown(false);
                    }

                    callback.activity.updateBottomBar(false);
                }

                // Progress and the flag are reset only here; the retry branch leaves both to the
                // new search.
                callback.activity.hideProgress();
                callback.activity.mSearching = false;
            }
        }
    }

    /**
     * Shown 300 ms after the report screen (request 231) returns 230.
     */
    public final void showCompleteToast() {
        Toast toast = ToastUtil.makeToastWithDuration(this, "제보가 완료되었습니다.", Toast.LENGTH_SHORT);
        toast.show();
    }
}
