/*
 * Drives a step-by-step address picker: a horizontal row of indicator chips records the value
 * chosen at each level, and one fragment slot below shows either the address list for the current
 * level or an input form. A pick from the list calls addressListener, which labels the chip and
 * loads the next level from AddressSearchCache through loadAdminChildren or loadJibunChildren.
 * Their callbacks return to showAddrList on the UI thread, which appends a chip and swaps the
 * fragment. The busy flag lets only one load or search run at a time. Lists cached here are what
 * onIndicatorSelected reuses when stepping back, until onDestroy clears them. Final picks open
 * FragActySearchResult, and its result code decides whether this screen finishes, resets to the
 * first level or stays.
 */
package com.melvotor.activities.search;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import air.component.NaviTextView;

import com.melvotor.activities.search.engine.SearchEngineAddress;
import com.melvotor.activities.search.engine.SectionData;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.ViewDataApart;
import com.melvotor.activities.search.view.ViewDataJibunAddr;
import com.melvotor.activities.search.view.ViewDataRoadAddr;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.search.data.address.EmptyViewAddress;
import com.melvotor.adapter.search.data.address.ViewAddress;
import com.melvotor.adapter.search.data.rsearch.POIAObj;
import com.melvotor.adapter.search.rsearch.AddressSearchCache;
import com.melvotor.adapter.search.rsearch.AdmOldSearchResponse;
import com.melvotor.adapter.search.rsearch.RoadSearchResponse;
import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.PointSaveActivity;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class FragActyAddr extends PointSaveActivity implements OnClickListener {
    public TitleView titleView = null;
    public ImageView backButton;
    public ImageView exitButton = null;

    public static final int MODE_ROAD = 0;
    public static final int MODE_JIBUN = 1;
    /**
     * readIntentExtras overwrites this from the stored preference whenever there is an intent, and
     * the level-2 toggle changes it at runtime.
     */
    public int searchMode = MODE_JIBUN; // 0:도로명, 1:지번

    public static final int SUB_MODE_APT = 11;
    public static final int SUB_MODE_BUNJI = 12;
    /**
     * Only matters at levels 3 and 4 in jibun mode, where it chooses between an address list
     * (SUB_MODE_APT) and the input form (SUB_MODE_BUNJI). Only the toggle buttons in onClick
     * change it.
     */
    public int subMode = SUB_MODE_APT; // 11:아파트, 12:번지

    /**
     * Single-flight guard: loadAdminChildren, loadJibunChildren, searchJibun and searchRoad return
     * at once while it is true, so a tap during a request is dropped, not queued. Every path that
     * sets it must clear it: the cache-hit branches, the load runnables, and each success and
     * failure callback.
     */
    public boolean busy = false;

    public LinearLayout indicatorLayout;
    public HorizontalScrollView indicatorScroll;

    /**
     * Reference point read from the intent, -1 when absent. It is truncated to int for each cache
     * request and forwarded as doubles in result bundles.
     */
    public double pivotX, pivotY;

    /**
     * The fragment last placed in the R.id.flFragment slot, removed explicitly in the same
     * transaction as each replace.
     */
    public Fragment currentFragment = null;

    /**
     * Caller's request type, 300 when the extra is missing, passed unchanged to result rows and
     * the result screen.
     */
    public int requestType;

    /**
     * A chip's position in indicatorLayout is its level, so labels, toggles and branching all
     * compare chip indices against these values.
     */
    public static final int LEVEL_SIDO = 0;
    public static final int LEVEL_SIGUNGU = 1;
    public static final int LEVEL_EUPMYEONDONG = 2;
    public static final int LEVEL_RI = 3;
    public static final int LEVEL_DETAIL = 4;

    public LinearLayout roadJibunLayout;
    public NaviTextView roadOrAptText, jibunOrBunjiText;

    /**
     * This and labelId come from the intent only to be forwarded to FragActySearchResult as the
     * logDrive and LABEL_ID extras.
     */
    public boolean driveLogEnabled = false;
    public int labelId;

    /**
     * Tag stored on each indicator chip. index is the chip's position, and address is the parent
     * whose children fill that level's list: EmptyViewAddress for chip 0, and the address picked
     * at level 1 for chip 2.
     */
    public class IndicatorItem {
        public int index;
        public ViewAddress address;
    }

    public static final int LEVEL_GU_BAR = 1;

    public AddressSelectListener addressListener;
    public IndicatorListener indicatorListener;
    public SearchDoneListener searchDoneListener;

    /**
     * Implemented by addressListener and given to every AddressListFragment, which reports the
     * list level and the picked address.
     */
    public interface AddressSelectListener {
        void onAddressSelected(int indicatorIndex, int listIndex, ViewAddress selectedAddress);
    }

    /**
     * Implemented by indicatorListener and given to every AddressInputFragment.
     */
    public interface IndicatorListener {
        void onSubTypeChanged(int subType);
        void onIndicatorReset();
        void onSearchRequested(int indicatorIndex, int searchType, String query, String extra);
    }

    /**
     * Implemented by searchDoneListener, which only hides the progress view, and given to every
     * AddressListFragment.
     */
    public interface SearchDoneListener {
        void onSearchDone();
    }

    /**
     * Must run before initRoadJibunViews, which reads searchMode to preselect a toggle. With a
     * null intent every field keeps its initializer.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            pivotX = intent.getDoubleExtra("pivotX", -1);
            pivotY = intent.getDoubleExtra("pivotY", -1);

            requestType = intent.getIntExtra("request_type", 300);
            // The mode comes from the stored preference, not the intent, and falls back to
            // MODE_ROAD.
            searchMode = PreferenceManager2.getInstance().getInt("keyMySetAddr", MODE_ROAD);

            labelId = intent.getIntExtra("LABEL_ID", -1);
            driveLogEnabled = intent.getBooleanExtra("logDrive", false);
        }
    }

    /**
     * Back goes through onBackPressed, which sets result 202. Exit sets 201 and finishes directly;
     * 201 is also the code onActivityResult passes upward from the result screen.
     */
    private void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.llSearchBar);
        backButton = (ImageView) titleView.findViewById(R.id.ivBack);
        exitButton = (ImageView) titleView.findViewById(R.id.ivExit);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(201);
                finish();
            }
        });
    }

    /**
     * Order matters: listeners must exist before the first list fragment is built. The chip and
     * toggle views must be bound before loadAdminChildren, whose cache-hit path calls showAddrList
     * synchronously.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_addr_entry);

        readIntentExtras();
        initListeners();
        initTitleBar();
        initIndicatorViews();
        initRoadJibunViews();

        // Seeds the picker: index 0 with an empty address asks for the top-level list, and
        // addToIndicator true makes showAddrList append chip 0.
        IndicatorItem initialIndicator = new IndicatorItem();
        initialIndicator.index = 0;
        initialIndicator.address = new EmptyViewAddress();
        loadAdminChildren(initialIndicator, true);

        View divideTop = findViewById(R.id.vDivideTop);
        if (divideTop != null) {
            divideTop.bringToFront();
        }

        // The empty click listener makes the overlay clickable, so taps on it are consumed and do
        // not reach the list beneath while a request runs.
        View progressArea = findViewById(R.id.progressArea);
        if (progressArea != null) {
            progressArea.bringToFront();
            progressArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        ConfigCache.getInstance().put(245, RouteCodes.SearchSource.ADDR.name());
    }

    @Override
    public void onDestroy() {
        // Cached lists therefore last only as long as this screen, which is the cache that
        // onIndicatorSelected and the load methods read.
        AddressSearchCache.getInstance().clearCache();
        super.onDestroy();
    }

    /**
     * Placeholder label for a chip's level, shown before a value is picked and again when the user
     * steps back to it. Levels 0 and 1 are fixed, and level 2 depends on searchMode. Deeper levels
     * get the road label in road mode; otherwise the label depends on whether the address has
     * sub-addresses, then on subMode. Example: index 3, jibun mode, no sub-address, SUB_MODE_BUNJI
     * gives 번지.
     */
    public final String getIndicatorLabel(IndicatorItem indicator) {
        int level = indicator.index;
        ViewAddress address = indicator.address;

        if (level == LEVEL_SIDO) {
            return "시/도";
        }
        if (level == 1) {
            return "시/군/구";
        }
        if (level == LEVEL_EUPMYEONDONG) {
            if (searchMode == MODE_ROAD) {
                return "도로명";
            }
            return "읍/면/동";
        }

        if (searchMode == MODE_ROAD) {
            return "건물번호";
        } else if (address.hasSubAddr()) {
            return "리";
        } else {
            if (subMode == SUB_MODE_APT) {
                return "아파트";
            } else {
                return "번지";
            }
        }
    }

    /**
     * Same decision as getIndicatorLabel, but for a level and address not yet wrapped in a chip
     * item, so it can label a chip before it is added.
     */
    public final String getIndicatorLabelFor(int intIndi, ViewAddress sa){
        if (intIndi == LEVEL_SIDO) {
            return "시/도";
        }
        if (intIndi == 1) {
            return "시/군/구";
        }
        if (intIndi == LEVEL_EUPMYEONDONG) {
            if (searchMode == MODE_ROAD) {
                return "도로명";
            }
            return "읍/면/동";
        }

        if (searchMode == MODE_ROAD) {
            return "건물번호";
        } else if (sa.hasSubAddr()) {
            return "리";
        } else {
            if (subMode == SUB_MODE_APT) {
                return "아파트";
            } else {
                return "번지";
            }
        }
    }

    /**
     * Builds the three listener objects passed into every fragment. They read this activity's
     * fields at call time, so they always see the current searchMode, subMode and chip row.
     */
    public final void initListeners() {
        addressListener = new AddressSelectListener() {
            @Override
            public void onAddressSelected(int currentIndex, int listIndex, ViewAddress selectedAddress) {
                // Road picked at level 2 in road mode: there is no further list, so the chip takes
                // the road name, a chip for the road is appended and the input form is shown.
                if (currentIndex == LEVEL_EUPMYEONDONG
                        && searchMode == MODE_ROAD) {
                    LinearLayout layout = (LinearLayout) indicatorLayout
                            .getChildAt(currentIndex);
                    IndicatorItem item = (IndicatorItem) layout.getTag();
                    // The level-2 chip carries the address picked at level 1, so this is that
                    // address's code rather than the road's; it becomes the input form's
                    // admincode.
                    String cidCode = item.address.getAdminCode();

                    setIndicatorText(currentIndex,
                            selectedAddress.getAdminName());

                    // The next chip index is the current chip count. With chips 0 to 2 present it
                    // is 3, which in road mode gets the 건물번호 label.
                    int newIndex = indicatorLayout.getChildCount();
                    IndicatorItem newItem = new IndicatorItem();
                    newItem.index = newIndex;
                    newItem.address = selectedAddress;
                    int index = addIndicator(
                            getIndicatorLabelFor(newIndex, selectedAddress), newItem);
                    updateRoadJibunButtons(newItem);

                    showSearchFragment(index, cidCode, MODE_ROAD);
                } else if ((currentIndex == LEVEL_RI || currentIndex == LEVEL_DETAIL)
                        && subMode == SUB_MODE_APT
                        && roadJibunLayout.getVisibility() == View.VISIBLE) {

                    // Apartment picked at level 3 or 4 while the apartment toggle is visible: the
                    // pick is final, so a one-row result section is built and the result screen
                    // opens without another request. The cast requires rows in this list to be
                    // POIAObj instances.
                    Bundle data = new Bundle();
                    data.putInt("request_type", requestType);
                    data.putInt("searchType", 3);
                    data.putString("searchWord", selectedAddress.getAdminName());
                    data.putDouble("pivotX", pivotX);
                    data.putDouble("pivotY", pivotY);
                    data.putBoolean("existResult", true);

                    // Section type 7 with a total of 1; searchRoad builds its sections with the
                    // same type.
                    SectionData sd = new SectionData(7);
                    sd.setTotalCount(1);
                    ViewDataApart vda = new ViewDataApart(
                            (POIAObj) selectedAddress, requestType);
                    sd.addViewData(vda);

                    ArrayList<SectionData> arSectionData = new ArrayList<SectionData>();
                    arSectionData.add(sd);

                    AbsRsearchMainView.setKeyword(selectedAddress.getAdminName());
                    data.putParcelable("search_eng", new SearchEngineAddress(
                            data));
                    data.putParcelableArrayList("result", arSectionData);
                    data.putInt("request_type", requestType);
                    startSearchResult(data);
                } else {
                    // Chip 0 shows the picked value's full admin address; deeper chips show only
                    // its name.
                    if (currentIndex == 0) {
                        setIndicatorText(currentIndex,
                                selectedAddress.getAdminAddress());
                    } else {
                        setIndicatorText(currentIndex,
                                selectedAddress.getAdminName());
                    }

                    // Admin code "36" skips a level, so the item moves one index ahead, matching
                    // the hidden chip showAddrList adds for that code. Picked at level 0, the item
                    // gets index 1, so the road-mode check below can send it to the road list.
                    if ("36".equalsIgnoreCase(selectedAddress.getAdminCode())) {
                        currentIndex++;
                    }

                    IndicatorItem item = new IndicatorItem();
                    item.index = currentIndex;
                    item.address = selectedAddress;
                    // At level 1 in road mode the next list is roads, read from the road cache. At
                    // other levels it is admin children, or sub-addresses when the pick has them.
                    if (currentIndex == 1 && searchMode == MODE_ROAD) {
                        loadJibunChildren(item, true);
                    } else {
                        loadAdminChildren(item, true);
                    }
                }
            }
        };

        indicatorListener = new IndicatorListener() {
            @Override
            public void onSubTypeChanged(int subType) {
                // Landscape only: the toggle row is shown just for SUB_MODE_BUNJI and hidden
                // otherwise.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewUtils.setVisibleOrGone(roadJibunLayout, subType == SUB_MODE_BUNJI);
                }
            }

            @Override
            public void onIndicatorReset() {
                // Landscape only; in portrait the row keeps its current visibility.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewUtils.setVisibleOrGone(roadJibunLayout, false);
                }
            }

            @Override
            public void onSearchRequested(int indicatorIndex, int searchType, String keyword, String inputText) {
                // searchType 0, equal to MODE_ROAD, searches by road; any other value searches by
                // jibun.
                if (searchType == 0) {
                    int intIndi = indicatorIndex;
                    LinearLayout ll = (LinearLayout) indicatorLayout
                            .getChildAt(intIndi);
                    // City name and admin code come from the item tagged on the chip at
                    // indicatorIndex.
                    IndicatorItem indi = (IndicatorItem) ll.getTag();
                    String cityName = indi.address.getAdminName();
                    String cidCode = indi.address.getAdminCode();
                    // keyword becomes searchRoad's road name and inputText its search word.
                    searchRoad(indicatorIndex, cityName, keyword, cidCode,
                            inputText);
                } else {
                    int intIndi = indicatorIndex;
                    LinearLayout ll = (LinearLayout) indicatorLayout
                            .getChildAt(intIndi);
                    IndicatorItem indi = (IndicatorItem) ll.getTag();

                    String cityName = indi.address.getAdminName();
                    searchJibun(indicatorIndex, cityName, keyword, inputText);
                }
            }
        };

        searchDoneListener = new SearchDoneListener() {
            @Override
            public void onSearchDone() {
                hideProgress();
            }
        };
    }

    /**
     * Binds the two-button toggle row, preselects a button by searchMode and hides the row.
     * updateRoadJibunButtons later relabels it and shows it only at levels where a choice applies.
     */
    public final void initRoadJibunViews() {
        roadJibunLayout = (LinearLayout) findViewById(R.id.llRoadJibunApt);
        roadOrAptText = (NaviTextView) roadJibunLayout
                .findViewById(R.id.tvRoadOrApt);
        jibunOrBunjiText = (NaviTextView) roadJibunLayout
                .findViewById(R.id.tvJibunOrBunji);

        roadOrAptText.setOnClickListener(this);
        jibunOrBunjiText.setOnClickListener(this);

        if (searchMode == MODE_ROAD) {
            roadOrAptText.setSelected(true);
            jibunOrBunjiText.setSelected(false);
        } else {
            roadOrAptText.setSelected(false);
            jibunOrBunjiText.setSelected(true);
        }

        roadJibunLayout.setVisibility(View.GONE);
    }

    public final void initIndicatorViews() {
        indicatorScroll = (HorizontalScrollView) findViewById(R.id.hsvIndicators);
        indicatorLayout = (LinearLayout) findViewById(R.id.llIndicators);
    }

    /**
     * Reconfigures the toggle row for a chip. Level 2 offers road or jibun. Levels 3 and 4 in
     * jibun mode without sub-addresses offer 아파트 or 번지. Any other chip hides the row. Both buttons
     * are tagged with the chip item for onClick to read back; clearing the tags when hidden makes
     * onClick ignore taps.
     */
    public final void updateRoadJibunButtons(IndicatorItem indicator) {
        int indicatorLevel = indicator.index;

        if (indicatorLevel == LEVEL_EUPMYEONDONG) {
            roadOrAptText.setText("도로명주소");
            jibunOrBunjiText.setText("지번주소");
            if (searchMode == MODE_ROAD) {
                roadOrAptText.setSelected(true);
                jibunOrBunjiText.setSelected(false);
            } else {
                roadOrAptText.setSelected(false);
                jibunOrBunjiText.setSelected(true);
            }
            roadOrAptText.setTag(indicator);
            jibunOrBunjiText.setTag(indicator);

            roadJibunLayout.setVisibility(View.VISIBLE);
        } else if ((indicatorLevel == LEVEL_RI || indicatorLevel == LEVEL_DETAIL)
                && !indicator.address.hasSubAddr() && searchMode == MODE_JIBUN) {
            roadOrAptText.setText("아파트");
            jibunOrBunjiText.setText("번지");
            if (subMode == SUB_MODE_APT) {
                roadOrAptText.setSelected(true);
                jibunOrBunjiText.setSelected(false);
            } else {
                roadOrAptText.setSelected(false);
                jibunOrBunjiText.setSelected(true);
            }
            roadOrAptText.setTag(indicator);
            jibunOrBunjiText.setTag(indicator);
            roadJibunLayout.setVisibility(View.VISIBLE);
        } else {
            roadOrAptText.setTag(null);
            jibunOrBunjiText.setTag(null);
            roadJibunLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a loaded list for an indicator, optionally appending a chip first. With addToIndicator
     * the new chip's index is the current chip count, so children of a level-0 pick land on chip
     * 1. Without it, the list replaces the fragment at indicator.index. Levels 3 and 4 in
     * SUB_MODE_BUNJI without sub-addresses show the input form instead.
     */
    public final void showAddrList(ArrayList<ViewAddress> data,
                              IndicatorItem indicator, boolean addToIndicator) {
        int idx = indicator.index;

        if (addToIndicator) {
            IndicatorItem newIndicator = new IndicatorItem();
            newIndicator.index = indicatorLayout.getChildCount();
            // The new chip carries the picked item's address, which is the parent of the rows
            // about to be listed.
            newIndicator.address = indicator.address;

            // Admin code "36" gets an extra hidden indicator for the skipped level
            if ("36".equalsIgnoreCase(newIndicator.address.getAdminCode())) {
                idx = addIndicator(
                        getIndicatorLabelFor(newIndicator.index, newIndicator.address),
                        newIndicator);
                LinearLayout layout = (LinearLayout) indicatorLayout
                        .getChildAt(indicatorLayout.getChildCount() - 1);
                layout.setVisibility(View.GONE);

                // Moves the visible chip one index past the hidden one: with only chip 0 present,
                // the hidden chip sits at 1 and this item becomes 2. Both chips are tagged with
                // this same item object, so the hidden chip's tag also reads index 2.
                newIndicator.index = indicatorLayout.getChildCount();
                updateRoadJibunButtons(newIndicator);
            }

            idx = addIndicator(
                    getIndicatorLabelFor(newIndicator.index, newIndicator.address),
                    newIndicator);
            updateRoadJibunButtons(newIndicator);
        }

        // idx is the index of the chip just added, or indicator.index when no chip was added.
        if ((idx == LEVEL_RI || idx == LEVEL_DETAIL)
                && subMode == SUB_MODE_BUNJI
                && !indicator.address.hasSubAddr()) {
            showSearchFragment(idx, indicator.address.getAdminCode(),
                    SUB_MODE_BUNJI);
            // AddressInputFragment is not given searchDoneListener, so the progress started by the
            // load is hidden here directly.
            hideProgress();
        } else {
            showAddrFragment(idx, data);
        }
    }

    /**
     * Steps back to an earlier chip. Tapping the last chip does nothing. Otherwise every later
     * chip is removed, the chosen chip's label resets to its level placeholder, and its list is
     * shown again from the cache without a request. Example: with chips 0 to 3, tapping chip 1
     * removes 3, then 2. If the cache has no entry, showAddrFragment returns early and the old
     * fragment stays.
     */
    public final void onIndicatorSelected(IndicatorItem indicator) {
        if (indicatorLayout.getChildCount() - 1 == indicator.index) {
            return;
        }

        // Removes from the end so the remaining indices stay valid while looping.
        for (int i = indicatorLayout.getChildCount() - 1; i > indicator.index; i--) {
            removeIndicatorAt(i);
        }

        updateRoadJibunButtons(indicator);

        LinearLayout layout = (LinearLayout) indicatorLayout
                .getChildAt(indicator.index);
        layout.setSelected(true);
        setIndicatorText(indicator.index, getIndicatorLabel(indicator));
        // Level 2 in road mode listed roads, so the road cache is read; every other level was
        // cached as an admin list.
        boolean isRoad = (indicator.index == LEVEL_EUPMYEONDONG && searchMode == MODE_ROAD);
        ArrayList<ViewAddress> arList = AddressSearchCache.getInstance().getCached(
                indicator.address.getAdminCode(), isRoad);
        showAddrFragment(indicator.index, arList);
    }

    /**
     * Runs a jibun query and opens the result screen with its rows. queryText and fullAddress go
     * to requestOldAddress, while the result rows and the bundle's searchWord use code joined with
     * fullAddress. No result shows the input form found under indicatorIndex again; a result hides
     * it. busy is cleared on every outcome.
     */
    public final void searchJibun(final int indicatorIndex, String code,
                             String queryText, String fullAddress) {
        if (busy) {
            return;
        } else {
            busy = true;
        }

        showProgress();

        // Joined with one space; this string labels each result row and becomes searchWord.
        final String searchAddress = code + " " + fullAddress;
        final Bundle bundle = new Bundle();
        bundle.putInt("request_type", requestType);
        bundle.putInt("searchType", 3);
        bundle.putString("searchWord", searchAddress);
        bundle.putDouble("pivotX", pivotX);
        bundle.putDouble("pivotY", pivotY);
        bundle.putBoolean("existResult", true);

        AddressSearchCache.getInstance().requestOldAddress(queryText,
                fullAddress, (int) pivotX, (int) pivotY,
                new AddressSearchCache.AddressDetailCallback() {
                    @Override
                    public void onDetailLoaded(SearchResponse response) {
                        // The cast requires requestOldAddress to answer with an
                        // AdmOldSearchResponse.
                        AdmOldSearchResponse ar = (AdmOldSearchResponse) response;

                        // A null response, a null list or zero rows all count as no result.
                        if (ar == null || ar.getAdm() == null
                                || ar.getAdm().size() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress();
                                    // Found by the chip-index string that showSearchFragment used
                                    // as the fragment tag.
                                    AddressInputFragment frInput = (AddressInputFragment) getSupportFragmentManager()
                                            .findFragmentByTag(
                                                    Integer.toString(indicatorIndex));
                                    if (frInput != null) {
                                        frInput.setInputVisible(true);
                                    }
                                    busy = false;
                                }
                            });
                            return;
                        }

                        // All rows go into one section of type 8, whose total comes from the
                        // response rather than from the row count.
                        SectionData sd = new SectionData(8);
                        sd.setTotalCount(ar.getTotalcount());

                        for (int i = 0, size = ar.getAdm().size(); i < size; i++) {
                            ViewDataJibunAddr vdaa = new ViewDataJibunAddr(
                                    ar.getAdm().get(i), requestType,
                                    searchAddress);
                            sd.addViewData(vdaa);
                        }

                        ArrayList<SectionData> arSectionData = new ArrayList<SectionData>();
                        arSectionData.add(sd);

                        bundle.putParcelable("search_eng", new SearchEngineAddress(bundle));
                        bundle.putParcelableArrayList("result", arSectionData);
                        bundle.putInt("request_type", requestType);
                        // Opened directly from the callback; hiding the input form is posted to
                        // the UI thread separately.
                        startSearchResult(bundle);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AddressInputFragment frInput = (AddressInputFragment) getSupportFragmentManager()
                                        .findFragmentByTag(
                                                Integer.toString(indicatorIndex));
                                if (frInput != null) {
                                    frInput.setInputVisible(false);
                                }
                                busy = false;
                            }
                        });

                        hideProgress();
                    }

                    @Override
                    public void fail(int responseCode, String errorMessage) {
                        hideProgress();
                        busy = false;
                    }
                });
    }

    /**
     * Road counterpart of searchJibun: it queries requestCidJibunDetail with the road name, admin
     * code and typed text, and builds type-7 rows from the response. Only a null response or a
     * null road list counts as no result, so an empty list still opens the result screen with a
     * zero-row section.
     */
    public final void searchRoad(final int indicatorIndex, String cityName,
                            String roadName, String cidCode, String searchWord) {
        if (busy) {
            return;
        } else {
            busy = true;
        }

        showProgress();

        // cityName and the typed text joined with one space label each row and become searchWord.
        final String searchAddress = cityName + " " + searchWord;
        final Bundle bundle = new Bundle();
        bundle.putInt("request_type", requestType);
        bundle.putInt("searchType", 3);
        bundle.putString("searchWord", searchAddress);
        bundle.putDouble("pivotX", pivotX);
        bundle.putDouble("pivotY", pivotY);
        bundle.putBoolean("existResult", true);

        AddressSearchCache.getInstance().requestCidJibunDetail(roadName,
                cidCode, searchWord, (int) pivotX, (int) pivotY,
                new AddressSearchCache.AddressDetailCallback() {
                    @Override
                    public void onDetailLoaded(SearchResponse response) {
                        RoadSearchResponse ar = (RoadSearchResponse) response;

                        if (ar == null || ar.getRoad() == null) {
                            hideProgress();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AddressInputFragment frInput = (AddressInputFragment) getSupportFragmentManager()
                                            .findFragmentByTag(
                                                    Integer.toString(indicatorIndex));
                                    if (frInput != null) {
                                        frInput.setInputVisible(true);
                                    }
                                    busy = false;
                                }
                            });
                            return;
                        }

                        SectionData sd = new SectionData(7);
                        sd.setTotalCount(ar.getTotalcount());

                        for (int i = 0, size = ar.getRoad().size(); i < size; i++) {
                            ViewDataRoadAddr vdra = new ViewDataRoadAddr(
                                    ar.getRoad().get(i), requestType,
                                    searchAddress);
                            sd.addViewData(vdra);
                        }

                        ArrayList<SectionData> arSectionData = new ArrayList<SectionData>();
                        arSectionData.add(sd);

                        bundle.putParcelable("search_eng", new SearchEngineAddress(bundle));
                        bundle.putParcelableArrayList("result", arSectionData);
                        bundle.putInt("request_type", requestType);
                        startSearchResult(bundle);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AddressInputFragment frInput = (AddressInputFragment) getSupportFragmentManager()
                                        .findFragmentByTag(
                                                Integer.toString(indicatorIndex));
                                if (frInput != null) {
                                    frInput.setInputVisible(false);
                                }
                                busy = false;
                            }
                        });

                        hideProgress();
                    }

                    @Override
                    public void fail(int responseCode, String errorMessage) {
                        hideProgress();
                        busy = false;
                    }
                });
    }

    /**
     * Request code 1 is the one onActivityResult handles. logDrive and LABEL_ID are put after the
     * bundle, so they override keys of the same name in it.
     */
    public final void startSearchResult(Bundle bundle) {
        Intent intent = new Intent(getBaseContext(), FragActySearchResult.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("logDrive", driveLogEnabled);
        intent.putExtra("LABEL_ID", labelId);
        startActivityForResult(intent, 1);
    }

    /**
     * Does nothing for an index at or past the chip count.
     */
    public final void setIndicatorText(int idx, String text) {
        if (indicatorLayout != null) {
            if (indicatorLayout.getChildCount() > idx) {
                NaviTextView tvIndi = (NaviTextView) indicatorLayout
                        .getChildAt(idx).findViewById(R.id.tvIndicator);
                tvIndi.setText(text);
            }
        }
    }

    /**
     * Appends a chip, tags it with vo (an IndicatorItem in every shown call), selects it and
     * deselects the previous last chip. It scrolls the row to its right end after 300 ms and
     * returns the new chip's index, which is the chip count minus one.
     */
    public final int addIndicator(String text, Object vo) {
        LinearLayout indicatorItem = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.search_addr_indicator, indicatorLayout, false);
        NaviTextView tvIndicator = (NaviTextView) indicatorItem
                .findViewById(R.id.tvIndicator);
        View vDivider = indicatorItem.findViewById(R.id.vDivider);

        tvIndicator.setText(text);

        vDivider.setVisibility(View.VISIBLE);

        // Chips share the activity's onClick, which recognises them by their parent.
        indicatorItem.setOnClickListener(this);
        indicatorItem.setTag(vo);
        indicatorItem.setSelected(true);
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.getChildAt(indicatorLayout.getChildCount() - 1)
                    .setSelected(false);
        }

        indicatorLayout.addView(indicatorItem);

        indicatorScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                indicatorScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 300);

        return indicatorLayout.getChildCount() - 1;
    }

    /**
     * Does nothing for an index at or past the chip count.
     */
    public final void removeIndicatorAt(int idx) {
        if (indicatorLayout != null) {
            if (indicatorLayout.getChildCount() > idx) {
                indicatorLayout.removeViewAt(idx);
            }
        }
    }

    /**
     * A null list leaves the current fragment in place. Otherwise a new AddressListFragment
     * receives the level, a copy of the list, and index_bar set to false only at level 0.
     */
    public final void showAddrFragment(int idx, ArrayList<ViewAddress> data) {
        if (data == null) {
            return;
        }

        FragmentManager frm = getSupportFragmentManager();
        Fragment frListView;
        frListView = new AddressListFragment(addressListener,
                searchDoneListener, false);

        Bundle args = new Bundle();
        args.putInt("index", idx);
        if (idx == 0) {
            args.putBoolean("index_bar", false);
        } else {
            args.putBoolean("index_bar", true);
        }
        args.putParcelableArrayList("data", new ArrayList<ViewAddress>(data));
        frListView.setArguments(args);

        // Removes the old fragment and fills the slot in one transaction tagged with the level,
        // the tag searchJibun and searchRoad look up. commitAllowingStateLoss avoids the
        // IllegalStateException that commit throws after state is saved. Other failures are only
        // printed, and currentFragment is updated either way.
        try {
            FragmentTransaction ft = frm.beginTransaction();
            if (currentFragment != null) {
                ft.remove(currentFragment);
                currentFragment = null;
            }
            ft.replace(R.id.flFragment, frListView, Integer.toString(idx));
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentFragment = frListView;
    }

    /**
     * Same swap as showAddrFragment, but the slot gets an AddressInputFragment with the level,
     * admin code and type; the shown callers pass MODE_ROAD or SUB_MODE_BUNJI.
     */
    public final void showSearchFragment(int idx, String cidCode, int type) {
        FragmentManager frm = getSupportFragmentManager();
        Fragment frListView;

        frListView = new AddressInputFragment(indicatorListener);

        Bundle args = new Bundle();
        args.putInt("index", idx);
        args.putInt("type", type);
        args.putString("admincode", cidCode);

        frListView.setArguments(args);

        try {
            FragmentTransaction ft = frm.beginTransaction();
            if (currentFragment != null) {
                ft.remove(currentFragment);
                currentFragment = null;
            }
            ft.replace(R.id.flFragment, frListView, Integer.toString(idx));
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentFragment = frListView;
    }

    /**
     * Loads the children of indicator.address and shows them through showAddrList. A cached list
     * is shown at once. Otherwise progress appears and a request goes out: the sub-address list
     * when the address has sub-addresses, or the admin POI list if not. Its callback clears busy.
     */
    public final void loadAdminChildren(IndicatorItem indicator, boolean addToIndicator) {
        if (busy) {
            return;
        } else {
            busy = true;
        }

        ArrayList<ViewAddress> cached = AddressSearchCache.getInstance().getCached(
                indicator.address.getAdminCode(), false);

        if (cached != null) {
            showAddrList(cached, indicator, addToIndicator);
            busy = false;
            return;
        }

        showProgress();

        if (indicator.address.hasSubAddr()) {
            AddressSearchCache.getInstance().requestSubAddressListByAdm(
                    indicator.address.getAdminCode(), (int) pivotX, (int) pivotY,
                    new SubAddrLoadCallback(this, indicator, addToIndicator));
        } else {
            AddressSearchCache.getInstance().requestAdmPoiList(
                    indicator.address.getAdminCode(), (int) pivotX, (int) pivotY,
                    new AdminLoadCallback(this, indicator, addToIndicator));
        }
    }

    /**
     * Road-list counterpart of loadAdminChildren, with the same busy and cache handling, but it
     * reads the road cache and requests the road list for the admin code.
     */
    public final void loadJibunChildren(IndicatorItem indicator, boolean addToIndicator) {
        if (busy) {
            return;
        } else {
            busy = true;
        }

        ArrayList<ViewAddress> cached = AddressSearchCache.getInstance().getCached(
                indicator.address.getAdminCode(), true);

        if (cached != null) {
            showAddrList(cached, indicator, addToIndicator);
            busy = false;
            return;
        }

        showProgress();
        AddressSearchCache.getInstance().requestSubRoadAddressList(
                indicator.address.getAdminCode(), (int) pivotX, (int) pivotY,
                new JibunLoadCallback(this, indicator, addToIndicator));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results 201 and 207 are passed up and close this screen for any request code; these are
        // the only cases that skip super.
        if (resultCode == 201
                || resultCode == 207) {
            setResult(resultCode, data);
            finish();
        } else {
            switch (requestCode) {
                case 1:
                    // 202 resets the picker to chip 0, 2 keeps this screen as it is, and any other
                    // code is passed up and finishes.
                    if (resultCode == 202) {
                        // Matches chip 0's item, so onIndicatorSelected drops every later chip and
                        // reloads the top-level list from the cache. With only chip 0 present it
                        // does nothing.
                        IndicatorItem indicator = new IndicatorItem();
                        indicator.index = LEVEL_SIDO;
                        indicator.address = new EmptyViewAddress();
                        onIndicatorSelected(indicator);
                    } else if (resultCode != 2) {
                        setResult(resultCode, data);
                        finish();
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Reports 202 before closing, the same code that makes this screen reset itself when the
        // result screen returns it.
        setResult(202);
        super.onBackPressed();
    }

    @Override
    public void onClick(View o) {
        if (o == roadOrAptText) {
            // A null tag means the row is hidden for the current level.
            IndicatorItem indicator = (IndicatorItem) roadOrAptText.getTag();
            if (indicator == null) {
                return;
            }
            // At level 2 this button chooses road mode; at levels 3 and 4 it chooses the apartment
            // sub-mode.
            if (indicator.index == LEVEL_EUPMYEONDONG) {
                searchMode = MODE_ROAD;
            } else {
                subMode = SUB_MODE_APT;
            }

            updateRoadJibunButtons(indicator);
            setIndicatorText(indicator.index, getIndicatorLabel(indicator));

            // Reloads the same level with addToIndicator false, so the chip row stays unchanged
            // and only the fragment is replaced.
            if (indicator.index == LEVEL_EUPMYEONDONG
                    && searchMode == MODE_ROAD) {
                loadJibunChildren(indicator, false);
            } else {
                loadAdminChildren(indicator, false);
            }
        } else if (o == jibunOrBunjiText) {
            // updateRoadJibunButtons always tags both buttons with the same item, so
            // roadOrAptText's tag is the item shown on the row.
            IndicatorItem indicator = (IndicatorItem) roadOrAptText.getTag();
            if (indicator == null) {
                return;
            }
            if (indicator.index == LEVEL_EUPMYEONDONG) {
                searchMode = MODE_JIBUN;
            } else {
                subMode = SUB_MODE_BUNJI;
            }

            updateRoadJibunButtons(indicator);
            setIndicatorText(indicator.index, getIndicatorLabel(indicator));

            // Only level 2 reaches here below 3 and reloads the admin list; levels 3 and 4 switch
            // straight to the 번지 input form.
            if (indicator.index < 3) {
                loadAdminChildren(indicator, false);
            } else {
                showSearchFragment(indicator.index,
                        indicator.address.getAdminCode(), SUB_MODE_BUNJI);
            }
        } else if (o.getParent() == indicatorLayout) {
            // Each chip is tagged with its IndicatorItem by addIndicator.
            IndicatorItem indicator = (IndicatorItem) o.getTag();
            if (indicator == null) {
                return;
            }
            onIndicatorSelected(indicator);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On return to portrait, the row is shown for jibun mode with SUB_MODE_BUNJI, since the
        // landscape handlers may have hidden it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (searchMode == MODE_JIBUN && subMode == SUB_MODE_BUNJI) {
                ViewUtils.setVisibleOrGone(roadJibunLayout, true);
            }
        }
    }

}
