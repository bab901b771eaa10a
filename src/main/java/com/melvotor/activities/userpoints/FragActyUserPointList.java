/*
 * Shows the user's saved points as a list hosted in a SearchResultFragment2 sheet. The screen has
 * a top filter (whole list, the all-labels row, or one label opened through onResult), a
 * registration-date or name sort, a Hangul initial indexer and bottom add buttons. refreshList is
 * the central path: it rebuilds the fixed filter rows, reloads and optionally sorts points from
 * UserPointManager, refills the indexer and pushes one section of rows into the fragment. labelId,
 * topFilterIndex, labelFilterCount and sortMode are shared by the filter, sort, back and refresh
 * paths. Tapping a row's right button returns or acts on the point according to the intent's
 * request type.
 */
package com.melvotor.activities.userpoints;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.search.SearchResultFragment2;
import com.melvotor.activities.search.engine.SearchEngineUserPoint;
import com.melvotor.activities.search.engine.SectionData;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.activities.search.view.listivew.OnRightButtonClickListener;
import com.melvotor.activities.search.view.listivew.Dismissible;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.LabelListItem;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.common.component.behavior.QuickReturnFooterBehavior;
import com.melvotor.common.component.indexer.IndexerView;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.singlerow.SingleRowItem;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.HangulUtils;
import com.pritabex.melvotor.PointSaveActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import air.component.NaviTextView;

/**
 * Implements the listeners for its own views and for the fragment's right button and scroll
 * events. It also implements ResultCallback2, whose onResult opens one label, and Dismissible,
 * whose show and dismiss drive the progress overlay; the fragment receives this activity as its
 * loading dialog.
 */
public class FragActyUserPointList extends PointSaveActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, OnRightButtonClickListener,
        AbsListView.OnScrollListener, ResultCallback2, Dismissible {

    /**
     * Extra key that carries sortMode to the edit and select activities started from this screen.
     */
    public final static String KEY_SORT_BY = "sort_by";

    /**
     * Empty-list messages; refreshList picks one from requestType and labelId and hands it to the
     * fragment.
     */
    public static final String EMPTY_FAVORITE = "등록된 지점이 없습니다.\n검색 후 등록해주세요.";
    public static final String EMPTY_LABEL = "내 장소가 없습니다.\n내 장소 편집에서 라벨을 지정해주세요.";
    public static final String EMPTY_DEFAULT = "장소를 등록하신 후 이용해주세요.";

    /**
     * Set by updateIndexer when any loaded item is marked home or often; such items are left out
     * of the indexer data.
     */
    public boolean hasOftenPoint;
    public boolean hasHomePoint;

    public final static String KEY_ACTIVITY_TYPE = "activity_type";
    public final static String KEY_LABEL_ID = "label_id";
    /**
     * readIntentExtras falls back to ACTIVITY_TYPE_SELECT when the intent has no KEY_ACTIVITY_TYPE
     * extra.
     */
    public final static int ACTIVITY_TYPE_LIST = 0;
    public final static int ACTIVITY_TYPE_SELECT = 1;

    /**
     * Values of sortMode, persisted under keyUserPointSortRadioSelection.
     */
    public static final int SORT_BY_REG_DATE = 0;
    public static final int SORT_BY_NAME = 1;

    /**
     * Positions in filterItems: 0 is the whole-list row and FILTER_LABEL is the all-labels row;
     * topFilterIndex is compared against FILTER_LABEL throughout.
     */
    public static final int FILTER_LABEL = 1;
    public static final int FILTER_SHOW = 2;
    public static final int FILTER_HIDE = 3;

    public IndexerView chosungIndexer;
    /**
     * Hides the indexer. It is posted with a 3000 ms delay after index taps and when scrolling
     * goes idle, and it is cancelled whenever the indexer is shown or hidden directly.
     */
    public Runnable hideIndexerRunnable;

    /**
     * Current rows, refilled in place by loadUserPoints; the same list object is kept, so
     * references passed to updateIndexer and buildSearchSections stay valid.
     */
    public ArrayList<UserPointGroupItem> pointItems;
    public ArrayList<SingleRowItem> filterItems;
    /**
     * Computed in refreshList; decides whether the filter area is enabled and whether the title's
     * right text appears.
     */
    public boolean canFilter;

    /**
     * The request_type extra, 307 when absent. It selects the right-button behaviour, the empty
     * message and which points are listed.
     */
    public int requestType;
    public int activityType;
    /**
     * -1 means no label filter (all points), 0 means the all-labels row is selected, and a
     * positive value is the label opened through onResult.
     */
    public int labelId;

    public String emptyMessage;
    public TitleView titleBar;
    public ImageView backButton;
    public TextView titleText;
    public TextView rightText;
    public View dividerTop;
    public ImageView exitButton;

    public RelativeLayout topFilterArea;
    public TWRelativeLayout toggleFilterButton;
    public ImageView toggleFilterArrow;
    public NaviTextView toggleFilterName;
    public View dividerFilter;

    public TWRelativeLayout sortRegDateRow;
    public TWRelativeLayout sortNameRow;

    public RelativeLayout topFilterDetailArea;
    public ListView filterDetailList;
    public FilterAdapter filterAdapter;
    public View dimArea;
    public NaviTextView filterTitleText;
    public NaviTextView filterHintText;
    public View dividerFilterDetail;

    /**
     * True while the filter dropdown is open; sort taps are ignored during that time.
     */
    public boolean topFilterOpen;
    /**
     * Holds 0 or FILTER_LABEL from selectFilter, or labelId + 2 after onResult; persisted under
     * keyUserPointTopFilterSelection.
     */
    public int topFilterIndex;

    /**
     * Counts label drill-downs made through onResult. onBackPressed unwinds one level per press
     * and a dropdown pick resets it to 0; loadUserPoints lists labelled points only while it is
     * above 0.
     */
    public int labelFilterCount = 0;

    public int sortMode;

    public FrameLayout fragmentContainer;
    public LinearLayout bottomButtonAreaLayout;
    public RelativeLayout addFavoriteButton;
    public View buttonDivider;
    public RelativeLayout addLabelButton;
    /**
     * Reset to -1 when the sheet reports state 1.
     */
    public int pendingSelectIndex = -1;
    public boolean isScrolling = false;

    public boolean hasPendingFilter = false;
    /**
     * Updated by the sheet state listener; the indexer is shown during scrolling only while this
     * is true.
     */
    public boolean filterAllowed = true;

    public SearchResultFragment2 searchFragment;
    public SearchEngineUserPoint searchEngine;

    /**
     * True for request types 307 and 311; controls the bottom buttons and the title's right text.
     */
    public boolean isPointRequest = true;
    public boolean logDrive = false;

    public String unsetLabelName = "라벨 미지정";

    /**
     * Setup order matters. readIntentExtras sets sortMode before loading points, and
     * initFilterViews must run before selectFilter and setSortMode touch its views. initIndexer
     * reads the pointItems loaded earlier. initTitleBar and initFilterViews supply the header and
     * footer views the fragment receives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.userpoint_list_layout);

        readIntentExtras();

        initTitleBar();
        initFilterViews();
        initIndexer();
        initBottomButtons();

        titleBar.bringToFront();

        if (dividerTop != null)
            dividerTop.bringToFront();

        View progress = findViewById(R.id.progressArea);
        if (progress != null) {
            progress.bringToFront();
            progress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // consume clicks so they don't reach the views below
                }
            });
        }
        // Fragment arguments start as a copy of every intent extra, and the keys below then
        // override or add to them.
        Bundle arguments = new Bundle();

        if (getIntent() != null && getIntent().getExtras() != null) {
            arguments.putAll(getIntent().getExtras());
        }

        // The initial rows come from the points readIntentExtras loaded; refreshList at the end
        // rebuilds them after the filter and sort are applied.
        ArrayList<SectionData> sections = buildSearchSections(pointItems);
        arguments.putParcelableArrayList("result", sections);
        arguments.putInt(KEY_ACTIVITY_TYPE, activityType);

        arguments.putBoolean("existResult", true);
        arguments.putInt("initSize", 1);
        arguments.putInt("mainRowType", 0);
        arguments.putInt("initSelectIndex", 0);

        arguments.putInt("request_from", 4);
        arguments.putInt("request_type", requestType);
        // The engine is built from the arguments so far and is then stored in the same bundle for
        // the fragment.
        searchEngine = new SearchEngineUserPoint(arguments);
        arguments.putParcelable("search_eng", searchEngine);

        initSearchFragment(arguments);

        PreferenceManager2.getInstance().getBoolean("keyLabelTutorial", false);

        // topFilterIndex is 0 here, so this selects the whole-list row and sets labelId to -1
        // before the first refresh.
        selectFilter(topFilterIndex);
        setSortMode(sortMode);

        refreshList();

        ConfigCache.getInstance().put(245, RouteCodes.SearchSource.FAV.name());
    }

    /**
     * Releases the list fragment's map before the activity finishes; onDestroy calls the same
     * release.
     */
    @Override
    public void finish() {
        releaseSearchFragments();
        super.finish();
    }

    @Override
    public void onDestroy() {
        releaseSearchFragments();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves favourites each time the activity stops, including when a child activity covers
        // it.
        UserPointManager.getInstance().saveFavorites();
    }

    /**
     * Destroys the map of the fragment registered under tag "0" and of the fragment this activity
     * created; the two may be the same instance.
     */
    private void releaseSearchFragments() {
        FragmentManager manager = getFragmentManager();
        SearchResultFragment2 existed = (SearchResultFragment2) manager.findFragmentByTag(Integer.toString(0));
        if (existed != null) {
            existed.destroyMap();
        }

        if (searchFragment != null) {
            searchFragment.destroyMap();
        }
    }

    /**
     * Reads the launch extras and loads the first point list. sortMode must be read before
     * loadUserPoints so that a saved name sort applies.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        logDrive = intent.getBooleanExtra("logDrive", false);
        requestType = intent.getIntExtra("request_type", 307);
        activityType = intent.getIntExtra(KEY_ACTIVITY_TYPE, ACTIVITY_TYPE_SELECT);
        isPointRequest = requestType == 307 || requestType == 311;
        sortMode = PreferenceManager2.getInstance().getInt("keyUserPointSortRadioSelection", 0);

        buildFilterItems();
        topFilterIndex = 0;
        // labelId -1 makes loadUserPoints take every point instead of filtering by label.
        labelId = -1;
        loadUserPoints();
        emptyMessage = EMPTY_FAVORITE;

        // CALLED_FROM values 0 and 1 each show a short toast whose wording depends on which value
        // was passed; any other value shows nothing.
        int calledFrom = intent.getIntExtra("CALLED_FROM", -1);
        if (calledFrom == 0 || calledFrom == 1) {
            String msg = String.format("등록된 %s 없습니다.",
                    calledFrom == 0 ? "집이" : "자주가는곳이");
            ToastUtil.makeToastWithDuration(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the two bottom buttons and gives the button bar a QuickReturnFooterBehavior. The cast
     * requires the bar's parent to be a CoordinatorLayout; otherwise the layout params have
     * another type and the cast throws ClassCastException.
     */
    private void initBottomButtons() {
        fragmentContainer = (FrameLayout) findViewById(R.id.flFragment);
        bottomButtonAreaLayout = (LinearLayout) findViewById(R.id.llBottomButtonArea);
        addFavoriteButton = (RelativeLayout) findViewById(R.id.rlAddFavorite);
        addFavoriteButton.setOnClickListener(this);
        buttonDivider = findViewById(R.id.vButtonDivider);
        addLabelButton = (RelativeLayout) findViewById(R.id.rlAddLabel);
        addLabelButton.setOnClickListener(this);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomButtonAreaLayout
                .getLayoutParams();
        lp.setBehavior(new QuickReturnFooterBehavior(this));
        bottomButtonAreaLayout.setLayoutParams(lp);
    }

    /**
     * Marks exactly one sort row as selected and persists the mode; any value other than
     * SORT_BY_REG_DATE selects the name row. It does not reorder the list, so callers follow it
     * with refreshList.
     */
    private void setSortMode(int mode) {
        boolean sortByRegDate = mode == SORT_BY_REG_DATE;
        sortRegDateRow.setSelected(sortByRegDate);
        sortNameRow.setSelected(!sortByRegDate);
        sortMode = mode;
        PreferenceManager2.getInstance().putInt2("keyUserPointSortRadioSelection", sortMode);
    }

    /**
     * Creates the list fragment and hands it the title bar and filter area as header and footer.
     * It registers this activity for right-button, scroll and loading callbacks and installs the
     * fragment under tag "0", the tag refreshList and releaseSearchFragments use to find it again.
     */
    private void initSearchFragment(Bundle argument) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        searchFragment = new SearchResultFragment2();
        searchFragment.setHeaderView(titleBar);
        searchFragment.setFooterView(topFilterArea);
        searchFragment.setArguments(argument);
        searchFragment.setSplitLayout(true);
        searchFragment.setRightButtonListener(this);
        searchFragment.setScrollListener(this);
        searchFragment.setLoadingDialog(this);
        searchFragment.setVerticalScrollBar(false);
        searchFragment.setEmptyMessage(emptyMessage);
        // Each sheet state toggles the filter area, the bottom buttons, nested scrolling, the
        // indexer and filterAllowed. State 2 is the only one that sets filterAllowed back to true,
        // and it shows the bottom buttons only for point requests.
        searchFragment.setSheetStateListener(new SearchResultFragment2.OnSheetStateListener() {
            @Override
            public void onStateChanged(int state, int oldState, int newState) {
                // states as reported by the search fragment's sheet
                switch (state) {
                    case 2:
                        ViewUtils.setVisibleOrGone(dividerTop, true);
                        ViewUtils.setVisibleOrGone(topFilterArea, true);
                        ViewUtils.setVisibleOrGone(bottomButtonAreaLayout, isPointRequest);
                        searchFragment.updateNestedScrolling(true);
                        dividerTop.setBackgroundResource(R.color.color_black_5);
                        filterAllowed = true;
                        break;
                    case 4:
                        ViewUtils.setVisibleOrGone(dividerTop, true);
                        ViewUtils.setVisibleOrGone(topFilterArea, true);
                        ViewUtils.setVisibleOrGone(bottomButtonAreaLayout, false);
                        searchFragment.updateNestedScrolling(false);
                        filterAllowed = false;
                        break;
                    // Hides the divider, filter area, buttons and indexer together, cancelling any
                    // pending indexer hide first.
                    case 6:
                        ViewUtils.setVisibleOrGone(dividerTop, false);
                        ViewUtils.setVisibleOrGone(topFilterArea, false);
                        ViewUtils.setVisibleOrGone(bottomButtonAreaLayout, false);
                        chosungIndexer.removeCallbacks(hideIndexerRunnable);
                        ViewUtils.setVisibleOrGone(chosungIndexer, false);
                        searchFragment.updateNestedScrolling(false);
                        filterAllowed = false;
                        break;
                    // Keeps the filter area visible but switches the divider colour, and hides
                    // both the indexer and the buttons.
                    case 3:
                    case 5:
                        dividerTop.setBackgroundResource(R.color.color_grey01);
                        chosungIndexer.removeCallbacks(hideIndexerRunnable);
                        ViewUtils.setVisibleOrGone(chosungIndexer, false);
                        ViewUtils.setVisibleOrGone(bottomButtonAreaLayout, false);
                        searchFragment.updateNestedScrolling(false);
                        filterAllowed = false;
                        break;
                    case 1:
                        pendingSelectIndex = -1;
                        break;
                }
            }
        });
        // Row taps only close the soft keyboard opened for the title text.
        searchFragment.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ViewUtils.toggleSoftKeyboard(FragActyUserPointList.this, titleText, false);
            }
        });

        // replace swaps out any fragment already in flFragment. commit runs asynchronously, so a
        // findFragmentByTag lookup made before the transaction executes can return null.
        // refreshList updates the fragment only when that lookup succeeds.
        transaction.replace(R.id.flFragment, searchFragment, Integer.toString(0));
        transaction.commit();
    }

    /**
     * Opens one label; nothing happens if no label has the given name. It hides the label button,
     * its divider and the filter toggle, then sets labelId and topFilterIndex = labelId + 2 (label
     * id 3 gives index 5). Raising labelFilterCount makes loadUserPoints keep only points that
     * carry that label.
     */
    @Override
    public void onResult(int code, String selectionLabel) {
        NUserLabel label = UserPointManager.getInstance().findLabelByName(selectionLabel);
        if (label == null) {
            return;
        }

        ViewUtils.setVisibleOrGone(buttonDivider, false);
        ViewUtils.setVisibleOrGone(addLabelButton, false);
        ViewUtils.setVisibleOrGone(toggleFilterButton, false);

        labelId = label.getLabelId();
        topFilterIndex = labelId + 2;
        PreferenceManager2.getInstance().putInt2("keyUserPointTopFilterSelection", topFilterIndex);

        labelFilterCount++;
        refreshList();
    }
    /**
     * The fragment's loading dialog calls these, and they map onto the activity's progress
     * overlay.
     */
    @Override
    public void dismiss() {
        hideProgress();
    }

    @Override
    public void show() {
        showProgress();
    }

    /**
     * Builds the comparison key. Names whose first character is a Hangul syllable use
     * MediaStore.Audio.keyFor, and other names get a fixed Hangul prefix, so the two groups are
     * keyed differently. The name must be non-empty because charAt(0) is read.
     */
    private final static String sortKey(UserPointGroupItem arg){
        String name = arg.m_nName;
        if (HangulUtils.isHangulSyllable(name.charAt(0))) {
            return MediaStore.Audio.keyFor(name);
        } else {
            return "힣" + name;
        }
    }

    /**
     * Sorts by name in place and returns the same list; null gives null. The count of type 10 and
     * 20 entries is taken over the whole list, but only the tail after that many positions is
     * sorted. Those entries therefore stay first only if they already lead the list. Example:
     * types [10, 20, 0, 0] give fixedCount 2, and only positions 2 and 3 are sorted.
     */
    public ArrayList<UserPointGroupItem> sortUserPointsByName(ArrayList<UserPointGroupItem> points) {
        if (points == null)
            return null;

        // home and company entries are kept in front, unsorted
        int fixedCount = 0;
        int size = points.size();
        for (int i = 0; i < size; i++) {
            byte type = points.get(i).m_cType;
            if (type == 10 || type == 20) {
                fixedCount++;
            }
        }
        Comparator<? super UserPointGroupItem> comparator = new Comparator<UserPointGroupItem>() {
            @Override
            public int compare(UserPointGroupItem lhs, UserPointGroupItem rhs) {
                // Nulls sort before non-null items and empty names before named ones. This also
                // keeps sortKey from reading charAt(0) of an empty name.
                if (lhs == null || rhs == null) return lhs == rhs ? 0 : (lhs == null ? -1 : 1);
                boolean lhsEmpty = TextUtils.isEmpty(lhs.m_nName);
                boolean rhsEmpty = TextUtils.isEmpty(rhs.m_nName);
                if (lhsEmpty || rhsEmpty) return lhsEmpty == rhsEmpty ? 0 : (lhsEmpty ? -1 : 1);
                return sortKey(lhs).compareToIgnoreCase(sortKey(rhs));
            }
        };
        // subList is a view, so sorting it reorders points itself.
        List<UserPointGroupItem> slip = points.subList(fixedCount, points.size());
        Collections.sort(slip, comparator);

        return points;
    }

    public final boolean isSearchEnabled() {
        return false;
    }

    /**
     * The click listener reads hideIndexerRunnable at tap time, so creating the runnable after
     * registering the listener is enough, provided no tap arrives while this method runs.
     */
    public final void initIndexer() {
        chosungIndexer = (IndexerView) findViewById( R.id.indexView );
        chosungIndexer.setOnClickIndexBar( new IndexerView.OnClickIndexBarListener() {

            @Override
            public void onIndexClick(String key, int index) {
                // Each index tap restarts the 3000 ms hide timer.
                chosungIndexer.removeCallbacks( hideIndexerRunnable );
                chosungIndexer.postDelayed( hideIndexerRunnable, 3000L );
                // The "@" key uses the reported index as the row; every other key adds 2 to it
                // before quietly activating that row.
                if (key.equalsIgnoreCase("@")) {
                    searchFragment.activateRowQuietly(index, false);
                }
                else {
                    searchFragment.activateRowQuietly(index + 2, false);
                }
            }

        } );
        // Fills the index from the points readIntentExtras loaded, then hides the bar until
        // scrolling shows it.
        updateIndexer( pointItems );
        ViewUtils.setVisibleOrGone(chosungIndexer, false);

        hideIndexerRunnable = new Runnable() {

            @Override
            public void run() {
                ViewUtils.setVisibleOrGone(chosungIndexer, false);
            }

        };
    }

    /**
     * Feeds the indexer the names of every item that is neither home nor often, and records in
     * hasHomePoint and hasOftenPoint whether such items exist. Example: items [home A, B, often C,
     * D] give index data [B, D] and set both flags to true.
     */
    public final void updateIndexer( ArrayList<UserPointGroupItem> pointItems ) {

        ArrayList<String> chosungList = new ArrayList<String>(pointItems.size());

        hasOftenPoint = false;
        hasHomePoint = false;

        for (int i = 0; i < pointItems.size(); ++i) {
            if (pointItems.get(i).bHome || pointItems.get(i).bOften) {
                if (pointItems.get(i).bHome) {
                    hasHomePoint = true;
                }
                if (pointItems.get(i).bOften) {
                    hasOftenPoint = true;
                }
            } else {
                String name = pointItems.get(i).getName().toString();
                chosungList.add(name);
            }
        }

        chosungIndexer.setIndexEnabled( true );
        chosungIndexer.setData( chosungList );

    }

    /**
     * Looks up the title bar's children and wires back, right text, exit and the keyboard search
     * action. It also fetches dividerTop, which onCreate and the sheet listener use.
     */
    public void initTitleBar() {
        titleBar = (TitleView) findViewById(R.id.llSearchBar);
        backButton = (ImageView) titleBar.findViewById(R.id.ivBack);
        titleText = (TextView) titleBar.findViewById(R.id.tvTitle);
        rightText = (TextView) titleBar.findViewById(R.id.tvRightText);
        exitButton = (ImageView) titleBar.findViewById(R.id.ivExit);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under the label filter the right text opens label editing (request 120);
                // otherwise it opens point editing for the current activity type, label and sort
                // (request 113). For both request codes, onActivityResult calls refreshList on
                // result 101 or 102.
                if (topFilterIndex == FILTER_LABEL) {
                    Intent intent = new Intent(FragActyUserPointList.this, LabelEditActivity.class);
                    intent.putExtra(KEY_SORT_BY, sortMode);
                    startActivityForResult(intent, 120);
                }
                else {
                    Intent intent = new Intent(FragActyUserPointList.this,
                            UserPointEditActivity.class);
                    intent.putExtra(KEY_ACTIVITY_TYPE, activityType);
                    intent.putExtra(KEY_LABEL_ID, labelId);
                    intent.putExtra(KEY_SORT_BY, sortMode);
                    startActivityForResult(intent, 113);
                }
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exits with result 201 and the launch intent as its data.
                FragActyUserPointList.this.setResult(201, getIntent());
                finish();
            }
        });

        titleText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView aView, int aActionId, KeyEvent aEvent) {
                // Handles either the IME search action or a hardware Enter or DPAD center key;
                // anything else returns false so the default editor handling runs.
                boolean isEnter = false;
                if (aEvent != null && (aEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        || aEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    isEnter = true; // 사용자가 실제 Enter를 누른 경우
                }

                if (aActionId != EditorInfo.IME_ACTION_SEARCH && !isEnter) {
                    return false;
                }

                String kwd = titleText.getText().toString();
                kwd = kwd != null ? kwd.trim() : kwd;
                // An empty or all-blank keyword shows a toast, clears the field and consumes the
                // action. A non-empty keyword only closes the keyboard, because no search is
                // started here.
                if (TextUtils.isEmpty(kwd))
                {
                    ToastUtil.makeToastWithDuration(FragActyUserPointList.this, "검색어를 입력하세요.", Toast.LENGTH_SHORT).show();
                    titleText.setText("");
                    return true;
                }
                ViewUtils.toggleSoftKeyboard(FragActyUserPointList.this, titleText, false);
                return true;
            }
        });

        dividerTop = findViewById(R.id.vDivideTop);
        if (dividerTop != null) {
            dividerTop.bringToFront();
        }
    }

    /**
     * Results 207 and 201 from any child are passed on unchanged and this activity finishes, so
     * those codes travel back through every screen in the chain. Other results refresh the list
     * according to the request code that launched the edit, search or selection screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 207 || resultCode == 201) {
            setResult(resultCode, data);
            finish();
            return;

        } else if (requestCode == 113) {
            if (resultCode == 101 || resultCode == 102) {
                refreshList();
            }
        } else if (requestCode == 118) {
            if (resultCode == 100) {
                refreshList();
            }
        } else if (requestCode == 120) {
            if (resultCode == 101 || resultCode == 102) {
                refreshList();
            }
        }
        else if (requestCode == 102 || requestCode == 114) {
            // A 203 from the add-point search refreshes the list. For request types 301-304 and
            // 340-346 the pick is also forwarded as this screen's own 203 result, and the screen
            // finishes.
            if (resultCode == 203) {
                refreshList();
                if (requestType == 301 || requestType == 302
                        || requestType == 303 || requestType == 304
                        || requestType == 342 || requestType == 343
                        || requestType == 344 || requestType == 345
                        || requestType == 346 || requestType == 341 || requestType == 340) {
                    setResult(203, data);
                    finish();
                }
            }
        } else if (requestCode == 122) {
            if (resultCode == 201) {
                setResult(resultCode, data);
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While a label is open, back returns to the all-labels row: the sheet's list is shown, the
     * hidden label button, divider and filter toggle come back, labelFilterCount drops by one and
     * the list reloads. With no open label, back finishes with result 202.
     */
    @Override
    public void onBackPressed() {
        if (labelFilterCount > 0) {
            if (searchFragment != null && searchFragment.getSheetState() != 1) {
                searchFragment.ensureListShown(false);
            }

            selectFilter(FILTER_LABEL);
            ViewUtils.setVisibleOrGone(buttonDivider, true);
            ViewUtils.setVisibleOrGone(addLabelButton, true);
            ViewUtils.setVisibleOrGone(toggleFilterButton, true);
            labelFilterCount--;
            refreshList();
            return;
        }

        setResult(202);
        finish();
    }

    @Override
    public void onClick(View view) {
        int index = 0;
        // Tapping the dim area closes the filter dropdown; the toggle button flips it open or
        // closed.
        if (view == dimArea) {
            toggleFilterDetail(false);
        } else if (view == toggleFilterButton) {
            toggleFilterDetail(!topFilterOpen);
        } else if (view == sortRegDateRow || view == sortNameRow) {
            // Sort taps are ignored while the dropdown is open or while the filter area is
            // disabled because canFilter was false.
            if (topFilterOpen)
                return;

            if (topFilterArea.isEnabled() == false)
                return;

            int sort = SORT_BY_REG_DATE;
            if (view == sortNameRow) sort = SORT_BY_NAME;
            searchFragment.ensureListShown(false);

            setSortMode(sort);
            refreshList();
            // For a label opened through onResult (topFilterIndex above FILTER_LABEL and labelId
            // above 0), the current label's name is searched among filterItems. A match past
            // position 0 becomes the new topFilterIndex; otherwise topFilterIndex is left as it
            // is.
            if (topFilterIndex <= FILTER_LABEL || labelId <= 0)
                return;
            String curLabel = UserPointManager.getInstance().findLabelById(labelId).getLabelName();

            int len = filterItems.size();
            for (int i = 0; i < len; ++i) {
                String labelName = filterItems.get(i).getTitle();
                if (TextUtils.equals(labelName, curLabel)) {
                    index = i;
                    break;
                }
            }
            if (index > 0) {
                topFilterIndex = index;
                PreferenceManager2.getInstance().putInt2("keyUserPointTopFilterSelection", topFilterIndex);
            }
        } else if (view == addFavoriteButton) {
            // Adding is refused once UserPointManager reports 500 or more points in total.
            if (UserPointManager.getInstance().getTotalCount()
                    >= 500) {
                ToastUtil.makeToast(this, "내 장소 등록 가능 개수를 초과하였습니다. 삭제 후 다시 시도해주세요.").show();
                return;
            }

            // Opens the search screen with request type 308 and request code 102, whose 203 result
            // onActivityResult handles. A label id is passed only when a specific label is open.
            Intent intent = new Intent(this, ActySearchEntry.class);
            intent.putExtra("logDrive", logDrive);
            intent.putExtra("request_from", 4);
            intent.putExtra("request_type", 308);
            if (labelId > 0)
                intent.putExtra("LABEL_ID", labelId);
            startActivityForResult(intent, 102);
        } else if (view == addLabelButton) {
            Intent intent = new Intent(this, UserPointSelectActivity.class);
            intent.putExtra(KEY_SORT_BY, sortMode);
            startActivityForResult(intent, 150);
        }
    }

    /**
     * Only rows of type 0 act; others are consumed without effect. Coordinates are parsed with
     * Integer.parseInt, which throws NumberFormatException for a non-integer string. The request
     * type then picks one of five outcomes, and the method always returns true.
     */
    @Override
    public boolean onClickRightButton(View view, int index) {
        ListRowObj rowObj = searchFragment.getRowAt(index);
        if (rowObj.getRowType() != 0) {
            return true;
        }
        PoiSearchItem info = rowObj.getMainDataInfo();
        SearchResultItem viewInfo = rowObj.getMainViewInfo();

        int dpx = Integer.parseInt(info.getDPX());
        int dpy = Integer.parseInt(info.getDPY());
        int rpx = Integer.parseInt(info.getRPX());
        int rpy = Integer.parseInt(info.getRPY());
        String name = viewInfo.getMainTitle().toString();

        if (requestType == 301 || requestType == 302
                || requestType == 303 || requestType == 304) {
            Intent intent = new Intent();
            // keyMySetAddr 0 selects the road address for ADDRESS and any other value selects the
            // jibun address; both are also sent under their own keys.
            int value = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
            String jibun = info.getOldAddr().toString();
            String road = info.getNewAddr().toString();
            intent.putExtra("request_type", requestType);
            intent.putExtra("NAME", name);
            intent.putExtra("ADDRESS", value == 0 ? road : jibun);
            intent.putExtra("ADDRESS_JIBUN", jibun);
            intent.putExtra("ADDRESS_ROAD", road);
            intent.putExtra("DP_X", dpx);
            intent.putExtra("DP_Y", dpy);
            intent.putExtra("RP_X", rpx);
            intent.putExtra("RP_Y", rpy);
            setResult(203, intent);
            finish();
        } else if (requestType == 305 || requestType == 306) {
            // Request types 305 and 306 save the point through savePoint instead of returning it.
            // The bundle also carries the POI id, which the 301-304 result does not include.
            Bundle result = new Bundle();
            result.putInt("request_type", requestType);
            result.putString("NAME", name);
            CharSequence jibun = info.getOldAddr();
            CharSequence road = info.getNewAddr();
            result.putCharSequence("ADDRESS_JIBUN", jibun);
            result.putCharSequence("ADDRESS_ROAD", road);
            result.putInt("PPID", info.getPOIID());
            result.putInt("DP_X", dpx);
            result.putInt("DP_Y", dpy);
            result.putInt("RP_X", rpx);
            result.putInt("RP_Y", rpy);
            savePoint(requestType, result, true, 0);
        } else if (requestType == 342 || requestType == 343 || requestType == 344 || requestType == 345
                || requestType == 346 || requestType == 341 || requestType == 340) {
            returnSearchResult(info, requestType);
        }
        else if (requestType == 313) {
            Intent intent = new Intent();
            int value = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
            String jibun = info.getOldAddr().toString();
            String road = info.getNewAddr().toString();
            intent.putExtra("request_type", requestType);
            intent.putExtra("NAME", name);
            intent.putExtra("ADDRESS", value == 0 ? road : jibun);
            intent.putExtra("ADDRESS_JIBUN", jibun);
            intent.putExtra("ADDRESS_ROAD", road);
            intent.putExtra("DP_X", dpx);
            intent.putExtra("DP_Y", dpy);
            intent.putExtra("RP_X", rpx);
            intent.putExtra("RP_Y", rpy);

            // Same payload as the 301-304 case, but returned with result 230.
            setResult(230, intent);
            finish();
        } else {
            if (DrivingRC.getInstance().hasRouteCore()) {
                RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(this, info, false, logDrive);
            }
            else {
                RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(this, info, false, logDrive);
            }
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Wires the filter toggle, sort rows, dropdown list and dim area to this activity and starts
     * with the dropdown closed. The adapter reports 0 rows while filterItems is null;
     * readIntentExtras builds filterItems earlier in onCreate.
     */
    public final void initFilterViews() {
        topFilterArea = (RelativeLayout) findViewById(R.id.rlTopFilterArea);
        toggleFilterButton = (TWRelativeLayout) findViewById(R.id.rlToggleFilterBtn);
        toggleFilterArrow = (ImageView) findViewById(R.id.ivToggleFilterArrow);
        toggleFilterName = (NaviTextView) findViewById(R.id.tvToggleFilterName);
        dividerFilter = findViewById(R.id.vDivideFilter);
        sortRegDateRow = (TWRelativeLayout) findViewById(R.id.rlRadioSortRegDate);
        sortNameRow = (TWRelativeLayout) findViewById(R.id.rlRadioSortName);
        topFilterDetailArea = (RelativeLayout) findViewById(R.id.rlTopFilterDetailArea);
        filterDetailList = (ListView) findViewById(R.id.lvFilterDetail);
        dimArea = findViewById(R.id.vDimArea);

        toggleFilterButton.setOnClickListener(this);
        dividerFilterDetail = findViewById(R.id.vDivideFilterDetail);
        sortRegDateRow.setOnClickListener(this);
        sortNameRow.setOnClickListener(this);
        topFilterDetailArea.setOnClickListener(this);
        filterDetailList.setOnItemClickListener(this);
        dimArea.setOnClickListener(this);

        filterAdapter = new FilterAdapter();
        filterDetailList.setAdapter(filterAdapter);

        ViewUtils.setVisibleOrGone(topFilterDetailArea, false);
        topFilterOpen = false;
    }

    /**
     * Choosing a dropdown row leaves any open label (labelFilterCount becomes 0), applies the
     * filter and re-marks the current sort. It then closes the dropdown, shows the list and the
     * bottom buttons, and reloads. Negative positions are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView == filterDetailList) {
            if (i < 0) {
                return;
            }
            labelFilterCount = 0;
            selectFilter(i);
            setSortMode(sortMode);
            toggleFilterDetail(false);
            searchFragment.ensureListShown(false);
            ViewUtils.setVisibleOrGone(bottomButtonAreaLayout, true);

            refreshList();
        }
    }

    /**
     * The indexer appears during scrolls only when the list can scroll, the sheet is in state 1,
     * filterAllowed is true and shouldShowIndexer agrees. While the list moves, the indexer is
     * shown and its hide is cancelled; on idle the hide is scheduled 3000 ms later. In any other
     * sheet state it is hidden at once.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (searchFragment.canScrollList() == false)
            return;

        final boolean isIndexerVisibleRequired = filterAllowed && shouldShowIndexer();
        if (this.searchFragment != null
                && this.searchFragment.getSheetState() == 1) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                this.isScrolling = true;
            }

            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                this.isScrolling = false;
                if (isIndexerVisibleRequired) {
                    chosungIndexer.postDelayed(hideIndexerRunnable, 3000L);
                }
            }
            else if (isIndexerVisibleRequired) {
                chosungIndexer.removeCallbacks(hideIndexerRunnable);
                ViewUtils.setVisibleOrGone(chosungIndexer, true);
                dividerFilter.bringToFront();
            }

        }
        else if (isIndexerVisibleRequired) {
            chosungIndexer.removeCallbacks(hideIndexerRunnable);
            ViewUtils.setVisibleOrGone(chosungIndexer, false);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    /**
     * Adapter over filterItems for the dropdown. Positions equal list indexes, so a tapped
     * position goes straight to selectFilter.
     */
    public class FilterAdapter extends BaseAdapter {
        public FilterAdapter() {
        }

        @Override
        public int getCount() {
            if (filterItems == null)
                return 0;
            return filterItems.size();
        }

        @Override
        public Object getItem(int i) {
            if (filterItems == null)
                return null;
            return filterItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Rows are recycled through a ViewHolder kept in the view's tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.common_row_singleline_labels, viewGroup, false);
                final ViewHolder holder = new ViewHolder();
                holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rlSingleContents);
                holder.leftImage = (ImageView) convertView.findViewById(R.id.ivLeftImage);
                holder.titleText = (NaviTextView) convertView.findViewById(R.id.tvTitle);
                holder.rightText = (NaviTextView) convertView.findViewById(R.id.tvRightText);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            SingleRowItem row = filterItems.get(i);

            holder.rowLayout.setBackgroundResource(R.drawable.common_list_item_bg_selector);
            holder.titleText.setSingleLine(true);
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
            holder.titleText.setTextColor(getResources().getColorStateList(R.color.selector_common_tv_row1_maintxt));

            if (row.getLeftImageRes() > 0) {
                holder.leftImage.setImageResource(row.getLeftImageRes());
                ViewUtils.setVisibleOrGone(holder.leftImage, true);
            }
            else {
                // Clears both the image resource and the bitmap so a recycled row does not keep a
                // previous row's icon.
                holder.leftImage.setImageResource(0);
                holder.leftImage.setImageBitmap(null);
                ViewUtils.setVisibleOrGone(holder.leftImage, false);
            }

            ViewUtils.setTextOrGone(holder.titleText, row.getTitle());
            ViewUtils.setTextOrGone(holder.rightText, row.getRightText());

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            holder.rightText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int rightTextWidth = holder.rightText.getMeasuredWidth();

            // The title may use the screen width minus 124dp and the right text's measured width.
            // Example: on a 1080px-wide screen where 124dp comes to 372px, a right text 100px wide
            // leaves 608px for the title.
            int reservedWidthPx = UnitUtils.dpToPx(124.0F, getResources());

            int maxTitleWidth = metrics.widthPixels - reservedWidthPx - rightTextWidth;
            holder.titleText.setMaxWidth(maxTitleWidth);

            holder.rowLayout.setSelected(false);
            // The row whose title matches the toggle button's current text is shown as selected;
            // the reset just before clears state left over from recycling.
            boolean selected = TextUtils.equals(toggleFilterName.getText(), holder.titleText.getText());
            holder.rowLayout.setSelected(selected);

            return convertView;
        }

        public class ViewHolder {
            public RelativeLayout rowLayout;
            public ImageView leftImage;
            public NaviTextView titleText;
            public NaviTextView rightText;
        }
    }

    /**
     * Shows the indexer only when it has more than two initial entries, the list is sorted by name
     * and the all-labels row is not selected. A missing indexer view also returns false.
     */
    public final boolean shouldShowIndexer() {
        if (chosungIndexer == null)
            return false;

        if (chosungIndexer.getChosungIndexCount() <= 2)
            return false;

        if (sortMode == SORT_BY_REG_DATE)
            return false;

        if (topFilterIndex == FILTER_LABEL)
            return false;

        return true;
    }

    /**
     * Rebuilds filterItems in place with exactly two fixed rows: position 0 for the whole list and
     * position 1 (FILTER_LABEL) for all labels. Each row is made from a label object with its own
     * colour id. The list object is reused, so the adapter keeps the same reference.
     */
    public final void buildFilterItems() {
        if(filterItems == null) {
            filterItems = new ArrayList<SingleRowItem>();
        } else {
            filterItems.clear();
        }
        NUserLabel allList = new NUserLabel();
        allList.setLabelName("리스트 전체");
        allList.setColorId(999);
        SingleRowItem hideOb = new LabelListItem(allList, 1);
        filterItems.add(0, hideOb);

        NUserLabel allLabel = new NUserLabel();
        allLabel.setLabelName("라벨 전체");
        allLabel.setColorId(998);
        SingleRowItem showOb = new LabelListItem(allLabel, 1);
        filterItems.add(1, showOb);
    }

    /**
     * Refills pointItems from getAllPoints, skipping null entries and storing each item's position
     * in that array in item.index. With labelId -1 every point is taken, except types 10 and 20
     * for request types 305 and 306. With labelId 0 or above, a point is taken only while
     * labelFilterCount is above 0 and its label list contains labelId, so the all-labels row alone
     * yields no rows. The name sort is applied last.
     */
    public final void loadUserPoints() {
        if (pointItems == null) {
            pointItems = new ArrayList<UserPointGroupItem>();
        } else {
            pointItems.clear();
        }

        NUserPoint[] points = UserPointManager.getInstance().getAllPoints();

        ArrayList<UserPointGroupItem> filteredItems;
        if (points != null && points.length > 0) {
            filteredItems = new ArrayList<UserPointGroupItem>(points.length);
        } else {
            filteredItems = new ArrayList<UserPointGroupItem>();
        }

        int pointCount = points == null ? 0 : points.length;

        for (int i = 0; i < pointCount; ++i) {
            if (points[i] == null) continue;

            if (labelId >= 0) {
                if (labelFilterCount > 0) {
                    int labelIdList[] = points[i].getLabelIdList();
                    for (int id : labelIdList) {
                        if (id == labelId) {
                            UserPointGroupItem item = new UserPointGroupItem(points[i]);
                            item.index = i;
                            filteredItems.add(item);

                            break;
                        }
                    }
                }
            } else {
                UserPointGroupItem item = new UserPointGroupItem(points[i]);
                if (requestType == 305 ||
                    requestType == 306) {

                    // home and company entries can't be picked here
                    if (item.m_cType == 10 || item.m_cType == 20) {
                        continue;
                    }
                }

                item.index = i;
                filteredItems.add(item);
            }
        }

        if(!filteredItems.isEmpty()) {

            if (sortMode == SORT_BY_NAME) {
                sortUserPointsByName(filteredItems);
            }

            pointItems.addAll(filteredItems);
        }
    }

    /**
     * Wraps every item in a ViewDataUserPoint inside a single SectionData with total count 1. A
     * null or empty list returns an empty list with no section.
     */
    public final ArrayList<SectionData> buildSearchSections(ArrayList<UserPointGroupItem> pointItems) {

        SectionData section = new SectionData(10);
        ArrayList<SectionData> searchResults = new ArrayList<SectionData>();

        if (pointItems != null && pointItems.size() > 0) {
            section.setTotalCount(1);
            for (int i = 0; i < pointItems.size(); ++i) {
                ViewDataUserPoint viewData = new ViewDataUserPoint(pointItems.get(i), requestType);
                section.addViewData(viewData);
            }

            searchResults.add(section);
        }

        return searchResults;
    }

    /**
     * The add-label button and its divider are shown only when the manager holds at least one user
     * point.
     */
    public final void updateLabelButtons() {
        boolean hasPoints = UserPointManager.getInstance().getUserPointCount() > 0;

        ViewUtils.setVisibleOrGone(buttonDivider, hasPoints);
        ViewUtils.setVisibleOrGone(addLabelButton, hasPoints);
    }

    /**
     * Order matters: filter rows and points are rebuilt first, the indexer is hidden and refilled,
     * and then sections go to the fragment found under tag "0". If that lookup returns null, only
     * the local state and views are updated.
     */
    public final void refreshList() {
        buildFilterItems();
        loadUserPoints();
        ViewUtils.setVisibleOrGone(chosungIndexer, false);
        updateIndexer(pointItems);
        ArrayList<SectionData> sections = buildSearchSections(pointItems);
        SearchResultFragment2 listFragment = (SearchResultFragment2)getFragmentManager().findFragmentByTag(Integer.toString(0));

        // For request type 307 the empty message follows labelId: 0 gives EMPTY_DEFAULT, a
        // positive label gives EMPTY_LABEL and -1 gives EMPTY_FAVORITE. Every other request type
        // uses EMPTY_DEFAULT.
        if(requestType == 307) {
            if (labelId == 0) {
                emptyMessage = EMPTY_DEFAULT;
            } else if (labelId > 0) {
                emptyMessage = EMPTY_LABEL;
            } else {
                emptyMessage = EMPTY_FAVORITE;
            }
        } else {
            emptyMessage = EMPTY_DEFAULT;
        }

        if (listFragment != null) {
            listFragment.setEmptyMessage(emptyMessage);
            listFragment.setSearchResults(sections);
            if (searchFragment != null
                    && searchFragment.getSheetState() != 1) {
                searchFragment.ensureListShown(false);
            }
        }

        filterAdapter.notifyDataSetChanged();
        boolean hasPointInFilter;
        // The point count is taken for the open label when labelId is 0 or above, and over all
        // points otherwise. Example: the whole-list row with 3 saved points makes canFilter true,
        // while the all-labels row with getLabelCount 1 makes it false, because more than one
        // label is required.
        if (labelId >= 0) {
            hasPointInFilter = UserPointManager.getInstance().getLabelPointCount(labelId) > 0;
        }
        else {
            hasPointInFilter = UserPointManager.getInstance().getAllPoints().length > 0;
        }
        boolean hasLabels = UserPointManager.getInstance().getLabelCount() > 1;

        canFilter = (topFilterIndex != FILTER_LABEL && hasPointInFilter)
                || (topFilterIndex == FILTER_LABEL && hasLabels);

        topFilterArea.setEnabled(canFilter);
        // The title's right text shows only when filtering is possible and this is a point
        // request; the bottom bar follows isPointRequest alone.
        titleBar.setRightTextVisible(canFilter && isPointRequest);
        ViewUtils.setVisibleOrGone(bottomButtonAreaLayout, isPointRequest);
        updateLabelButtons();
    }

    /**
     * An index past the end of filterItems falls back to 0. Selecting FILTER_LABEL sets labelId to
     * 0 and any other index sets it to -1, so a label opened earlier is dropped; the index is then
     * stored and persisted. Callers refresh the list afterwards.
     */
    public final void selectFilter(int index) {
        if (index >= filterItems.size()) {
            index = 0;
        }

        String name = filterItems.get(index).getTitle();
        if (!TextUtils.isEmpty(name)) {
            toggleFilterName.setText(name);
        }
        updateLabelButtons();
        labelId = (index == FILTER_LABEL ? 0 : -1);
        topFilterIndex = index;
        PreferenceManager2.getInstance().putInt2("keyUserPointTopFilterSelection", topFilterIndex);
    }

    /**
     * Opens or closes the dropdown, raises it and the filter divider above the list, scrolls the
     * dropdown to the current filter and swaps the arrow. The filter area is disabled while the
     * dropdown is open and otherwise follows canFilter.
     */
    public final void toggleFilterDetail(boolean show) {
        ViewUtils.setVisibleOrGone(topFilterDetailArea, show);
        topFilterDetailArea.bringToFront();
        dividerFilter.bringToFront();

        filterDetailList.setSelection(topFilterIndex);
        toggleFilterButton.setSelected(show);

        topFilterArea.setEnabled(!show && canFilter);

        int arrowId = show ? R.drawable.selector_common_iv_togglefilter_arrowup
                : R.drawable.selector_common_iv_togglefilter_arrowdown;
        toggleFilterArrow.setImageResource(arrowId);

        topFilterOpen = show;
    }
}
