/*
 * Shows search results as a list inside a draggable panel over a map, with a one-row pager as a
 * second view of the same rows, and keeps list, pager and map center in step. Results either come
 * parcelled in the arguments with a parcelled engine, or are produced by an engine chosen from the
 * arguments' search type. The rows list is handed to the list adapter and read directly by
 * ResultPagerAdapter. Tapping, scrolling, swiping pages or tapping markers all lead to
 * activateRowInternal, which centers the map, requests row detail once and moves the panel through
 * DragPanelController states. A DragPanelController callback then rearranges views and map
 * padding, while scrolling near the end appends a progress row and fetches the next page.
 */
package com.melvotor.activities.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvotor.activities.route.RouteListAdapter;
import com.melvotor.activities.search.engine.DetailCallback;
import com.melvotor.activities.search.engine.ISearchable;
import com.melvotor.activities.search.engine.MarkerProvider;
import com.melvotor.activities.search.engine.SearchEngineAddress;
import com.melvotor.activities.search.engine.SearchEngineCategory;
import com.melvotor.activities.search.engine.SearchEngineNormal;
import com.melvotor.activities.search.engine.SectionCallback;
import com.melvotor.activities.search.engine.SectionData;
import com.melvotor.activities.search.utils.DragPanelController;
import com.melvotor.activities.search.utils.SpecialPlateChecker;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.ButtonInfoSource;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.ViewDataCategory;
import com.melvotor.activities.search.view.ViewDataEmpty;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.activities.search.view.ViewDataPOIDetail;
import com.melvotor.activities.search.view.ViewDataPOIDetailCategory;
import com.melvotor.activities.search.view.ViewDataPOISub;
import com.melvotor.activities.search.view.ViewDataPOITel;
import com.melvotor.activities.search.view.ViewDataProgress;
import com.melvotor.activities.search.view.listivew.CommonListRow;
import com.melvotor.activities.search.view.listivew.Dismissible;
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.activities.search.view.listivew.OnDetailInfoClickListener;
import com.melvotor.activities.search.view.listivew.OnRightButtonClickListener;
import com.melvotor.activities.search.view.listivew.OnRowLongClickListener;
import com.melvotor.activities.search.view.listivew.SearchResultAdapter;
import com.melvotor.activities.userpoints.ResultCallback2;
import com.melvotor.activities.userpoints.UserPointCreateNEditActivity;
import com.melvotor.activities.userpoints.ViewPositionActivity;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.activities.userpoints.view.ViewDataUserPointDetail;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.map.MapControllerKt;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.common.component.popup.bottom.BottomDialog;
import com.melvotor.common.component.popup.bottom.items.BottomItem;
import com.melvotor.common.component.popup.bottom.items.ResBottomItem;
import com.melvotor.download.DownloadManager;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.firebase.DynamicLinkHelper;
import com.melvotor.firebase.LinkCallback;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.CrashlyticsLogger;
import com.melvotor.utils.PreferenceManager2;
import com.tw.cynebex.NUserPoint;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.tw.quavato.AddressResolver;
import com.melvotor.utils.HangulUtils;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PointSaveActivity;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.map.MapAngleChangeListener;
import com.pritabex.melvotor.map.MapCenterChangeListener;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.MapViewLongClickListener;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;

import java.util.ArrayList;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

import air.component.NaviTextView;

/**
 * Acts as its own listener for list scrolling, row taps, right buttons, detail-info blocks, marker
 * taps and long presses, so these inputs end in activateRowInternal, handleExternalLink or one of
 * the long-press helpers below.
 */
public class SearchResultFragment2 extends Fragment
        implements AbsListView.OnScrollListener,
        OnRightButtonClickListener,
        AdapterView.OnItemClickListener,
        View.OnClickListener,
        OnDetailInfoClickListener,
        MarkerProvider.OnMarkerClickListener, OnRowLongClickListener {

    /**
     * Argument keys. readArguments reads several keys through literal strings rather than these
     * constants, so changing a value here alone does not change what is read.
     */
    public static final String SEARCH_TYPE_KEY        = "searchType";
    public static final String SEARCH_WORD_KEY        = "searchWord";
    public static final String SUB_STRING_KEY         = "subString";
    public static final String AUTO_SEARCH_FLAG_KEY   = "autoSearchFlag";
    public static final String SEARCH_DEPTH_KEY       = "searchDepth";
    public static final String EXIST_RESULT_KEY       = "existResult";
    public static final String INIT_SIZE_KEY          = "initSize";
    public static final String INIT_SELECT_INDEX_KEY  = "initSelectIndex";
    public static final String MAIN_ROW_TYPE_KEY      = "mainRowType";

    /**
     * Duration passed to smoothPositionFromTop-style scrolling by smoothScrollToRow when animation
     * is requested; unanimated scrolls use 0.
     */
    public static final int SCROLL_DURATION_MS = 400;

    /**
     * Receives every scroll callback after the fragment's own handling, except the ones
     * onScrollStateChanged drops early.
     */
    public AbsListView.OnScrollListener scrollListener;
    /**
     * Created once in createBottomSheet after the first layout pass. onScrollStateChanged and
     * setSearchResults read it without a null check, so they rely on that layout pass having run.
     */
    public DragPanelController bottomSheet;
    /**
     * The action or share dialog currently built; showPoiActionMenu and showShareMenu refuse to
     * open another while this one is showing.
     */
    public BottomDialog bottomPopup;

    /**
     * Receives the panel callback's three values unchanged after the fragment has rearranged its
     * views; cases that return early in that callback do not reach it.
     */
    public interface OnSheetStateListener {
        void onStateChanged(int state, int oldState, int newState);
    }

    /**
     * Gets each touch on the resize bar before the panel controller does; its return value is
     * ignored and the controller's result decides whether the touch is consumed.
     */
    public interface OnSheetTouchListener {
        boolean onSheetTouch(View v, MotionEvent event);
    }

    /**
     * Receives the size of rows after each batch of sections is appended, by setSearchResults or
     * by a loaded page.
     */
    public interface OnRowCountListener {
        void onCountChanged(int total);
    }

    @Override public LoaderManager getLoaderManager() {
        return super.getLoaderManager();
    }

    /**
     * Builds views in a fixed order: list and pager first, then the engine, then the map.
     * initMapView2 hands the map to the marker engine and reports failure when createSearchEngine
     * did not set one, so the engine must exist first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_common_result_root, container, false);

        // initListView needs rows, which onCreate creates, and needs requestFrom and mainRowType,
        // which readArguments set.
        this.initListView();
        this.initPager();
        this.createSearchEngine();

        // A false result, from missing download info, an empty map URL or storage path, or no
        // marker engine, ends the whole process instead of continuing with an unusable map.
        boolean mapSuccess = this.initMapView2();
        if (!mapSuccess) {
            Process.killProcess(Process.myPid());
            return rootView;
        }

        // Waits for the first layout so contentLayout has a measured height for the panel
        // controller; the listener removes itself, so this setup runs once.
        this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                createBottomSheet();
                // With results passed in, the list is filled from the arguments, and initSize then
                // decides the first panel state and how the first row is activated.
                if (existResult) {
                    setSearchResults(loadResultsArgument());
                    final int adapterCount = resultAdapter.getCount();
                    if (adapterCount > 0) {
                        int index = 0;
                        // initSelectIndex is consumed once and reset to -1; when it is 0 or
                        // negative the first row, index 0, is used.
                        if (initSelectIndex > 0) {
                            index = initSelectIndex;
                            initSelectIndex = -1;
                        }
                        // initSize 0 or below activates the row with full detail loading, letting
                        // activateRowInternal pick the panel state by orientation. Otherwise 3 and
                        // 2 set those states directly, and any other value applies the width and
                        // sets state 1.
                        if (initSize <= 0) {
                            activateRowInternal(index, true, false, true);
                        } else {
                            if (initSize == 3) {
                                setSheetState(3, false, null);
                            } else if (initSize == 2) {
                                setSheetState(2, false, null);
                            } else {
                                bottomSheet.applyWidth();
                                setSheetState(1, false, null);
                            }
                            // Example: initSize 1 in portrait leaves autoRowSelect false, so the
                            // row is centered and its detail requested but it is not marked
                            // selected in the list; in landscape, or with initSize 2 or 3, it is
                            // marked.
                            boolean autoRowSelect = true;
                            if (initSize == 1 && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                autoRowSelect = false;
                            }
                            activateRowInternal(index, autoRowSelect, false, false);
                            initSize = -1;
                        }
                    } else {
                        // No rows to show: state 1 with an empty rows list makes setSheetState
                        // hide both the panel and the map.
                        setSheetState(1, true, null);
                    }
                }
            }
        });

        // Pushes the content below the header, plus the footer when it is visible; measure(0, 0)
        // measures the footer unconstrained so its height is known at this point.
        if (this.headerView != null) {
            this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    int headerHeight = headerView.getMeasuredHeight();
                    if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
                        footerView.measure(0, 0);
                        headerHeight += footerView.getMeasuredHeight();
                    }
                    // The listener removes itself after one pass, so later header size changes do
                    // not move the content again.
                    headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
                    params.topMargin = headerHeight;
                }
            });
        }

        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    /**
     * Keeps the host only when it implements ResultCallback2; otherwise userPointHost stays null.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ResultCallback2) {
            this.userPointHost = (ResultCallback2) activity;
        }
    }

    /**
     * Only landscape and portrait changes are handled. The three sizes are zeroed because
     * computeLayoutSizes fills only fields that are 0; resizerHeight is kept.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.expandedRowHeight = 0;
            this.halfScreenHeight = 0;
            this.peekHeight = 0;

            this.computeLayoutSizes();

            // Rebuilds the trailing spacer for the new mapHeight when requestFrom is 4 or the
            // screen is now landscape; removeEmptyItems first drops the old spacer so
            // appendEmptyRow does not stop on it.
            if (this.requestFrom == 4
                    || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.removeEmptyItems();
                this.appendEmptyRow(this.mapHeight);
            }

            this.updateEmptyState();
            this.refreshPager(-1);

            // Resizes the panel for the new screen. After the controller takes the new orientation
            // as its mode, mode 2 lands in state 1 and any other mode in state 2, both without
            // animation.
            if (this.bottomSheet != null) {
                this.bottomSheet.setMode(newConfig.orientation);
                this.bottomSheet.setExtraHeight(this.getView().getMeasuredHeight());
                this.bottomSheet.setExpandedHeight(this.halfScreenHeight);
                this.bottomSheet.setCollapsedHeight(this.peekHeight);
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                this.bottomSheet.setWidth(screenWidth);
                this.bottomSheet.applyWidth();
                if (this.bottomSheet.getMode() == 2) {
                    this.setSheetState(1, false, null);
                } else {
                    this.setSheetState(2, false, null);
                }
            }
            // Lets an open bottom dialog recompute its column layout for the new screen width.
            if (this.bottomPopup != null) {
                this.bottomPopup.updateColumns();
            }

            // Posted so it runs after the layout work queued by the changes above.
            if (this.listView != null) {
                this.listView.post(new Runnable() {
                    @Override public void run() {
                        SearchResultFragment2.this.updateNestedScrolling(true);
                    }
                });
            }
        }
    }

    /**
     * Sets the keep-screen-on window flag while an activity is attached. rows is created here,
     * before onCreateView hands it to the list adapter, and readArguments also computes the layout
     * sizes.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onCreate(savedInstanceState);
        this.rows = new ArrayList<>();
        this.readArguments();
        // Stores the starting orientation; setSheetState updates it later on its portrait path.
        this.lastOrientation = this.getResources().getConfiguration().orientation;
    }

    /**
     * Destroys the map before the fragment goes away; destroyMap also sets destroyed, which posted
     * and asynchronous callbacks check before touching views.
     */
    @Override public void onDestroy() {
        this.destroyMap();
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        // Writes FALSE under config key 248 on every resume.
        ConfigCache.getInstance().put(248, Boolean.FALSE);
    }

    /**
     * Pager rows carry their position as an Integer tag set in instantiateItem, so a tap on a
     * pager row activates that row with scrolling off and detail loading on.
     */
    @Override public void onClick(View v) {
        if (v instanceof CommonListRow) {
            int position = ((Integer) v.getTag()).intValue();
            this.activateRowInternal(position, true, false, true);
        }
    }

    /**
     * Forwards only when the position maps to a row with POI data. Returns false on every path, so
     * the event is never reported as consumed.
     */
    @Override public boolean onClickRightButton(View v, int position) {
        if (position < 0) {
            return false;
        }
        ListRowObj rowObj = (ListRowObj) this.resultAdapter.getItem(position);
        if (rowObj == null) {
            return false;
        }
        PoiSearchItem poiItem = rowObj.getMainDataInfo();
        rowObj.getMainViewInfo();
        if (poiItem == null) {
            return false;
        }
        if (this.rightButtonListener != null) {
            this.rightButtonListener.onClickRightButton(v, position);
        }
        return false;
    }

    /**
     * Splits the row's external links into a special-plate link and a link whose site equals the
     * fixed name below, ignoring case. When several match, the last one in the list wins. A row
     * without links passes two nulls, and handleExternalLink can still dial a phone number.
     */
    @Override public void onClickDetailInfo(View v, int position, int blockId) {
        if (this.rows == null) {
            return;
        }
        if (this.rows.size() < 1) {
            return;
        }
        ArrayList<ExternalLinkObj> linkList = this.rows.get(position).getMainDataInfo().getExternalLink();
        if (linkList != null && linkList.size() >= 1) {
            ExternalLinkObj plogLink = null;
            ExternalLinkObj plateLink = null;
            for (ExternalLinkObj link : linkList) {
                String site = link.getSite();
                if (SpecialPlateChecker.isSpecialPlate(site)) {
                    plateLink = link;
                } else if (site.equalsIgnoreCase("Plog")) {
                    plogLink = link;
                }
            }
            this.handleExternalLink(position, blockId, plogLink, plateLink);
        } else {
            this.handleExternalLink(position, blockId, null, null);
        }
    }

    /**
     * -1 checks upward and 1 downward, so this is true when the list content overflows in either
     * direction.
     */
    public boolean canScrollList() {
        return this.listView.canScrollVertically(-1)
                || this.listView.canScrollVertically(1);
    }

    /**
     * Switches to state 1 with animation only when the panel is in another state.
     */
    public void ensureListShown(boolean scrollToTop) {
        if (this.getSheetState() != 1) {
            this.setSheetState(1, true, null);
        }
    }

    /**
     * Triggers paging when the last visible row plus three reaches the end. Example: first 10,
     * visible 5, total 18 gives 18 ≥ 17, so a load starts and lastScrollCount becomes 18, which
     * blocks repeats until the total changes.
     */
    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItemIndex = firstVisibleItem + visibleItemCount;
        int prefetchRange = 3;
        if (totalItemCount > 0) {
            lastItemIndex += prefetchRange;
            // totalItemCount 0 skips the check, so an empty list never asks for more data.
            if (lastItemIndex >= totalItemCount - 1
                    && lastScrollCount != totalItemCount) {
                lastScrollCount = totalItemCount;
                this.loadMoreIfNeeded();
            }
        }
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Scroll events during a panel animation are dropped entirely, including the forward to
     * scrollListener.
     */
    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.bottomSheet.isAnimating()) {
            return;
        }
        // When a touch scroll comes to rest, the row covering the top of the list becomes the new
        // selection. Example: a double-row height of 200 and a first child top of -120 gives 120 >
        // 100, so the next row is chosen.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (this.wasScrolling) {
                this.wasScrolling = false;
                int firstVisible = this.listView.getFirstVisiblePosition();
                View firstChild = this.listView.getChildAt(0);
                if (Math.abs(firstChild.getTop()) > this.getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height) / 2) {
                    firstVisible++;
                }
                // Stops when that row is already selected, which also skips the forward to
                // scrollListener.
                if (firstVisible == this.resultAdapter.getSelectedIndex()) {
                    return;
                }
                int orientation = this.getResources().getConfiguration().orientation;
                // Selects only in portrait with state 2, or in landscape. openDetailIfNeeded is
                // true only when the adapter holds exactly one non-empty row.
                if (this.bottomSheet.getState() == 2 && orientation == Configuration.ORIENTATION_PORTRAIT
                        || orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this.activateRowInternal(firstVisible, this.resultAdapter.getNonEmptyCount() == 1, true, true);
                    this.resultAdapter.setSelectedPosition(firstVisible);
                }
            }
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            this.wasScrolling = true;
            this.clearAdapterSelection();
            this.resultAdapter.setSelectedPosition(this.selectedIndex);
            this.updateEmptyState();
        }
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Only taps on this fragment's list are handled. The external item listener runs before the
     * row is activated with detail opening and scrolling.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == this.listView) {
            if (position < 0) {
                return;
            }
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(parent, view, position, id);
            }
            this.activateRowInternal(position, true, true, true);
        }
    }


    public void setFooterView(View view) {
        this.footerView = view;
    }

    public void setEmptyMessage(CharSequence message) {
        this.emptyMessage = message;
    }

    /**
     * Takes effect immediately when the list already exists; otherwise initListView applies it
     * when the list is built.
     */
    public void setCustomEmptyView(View view) {
        if (this.listView != null) {
            this.listView.setEmptyView(view);
        }
        this.customEmptyView = view;
    }

    public void setSplitLayout(boolean flag) {
        this.splitLayout = flag;
    }

    /**
     * Replaces all rows with the given sections. Requires bottomSheet, since matchWidth is set
     * before any null check. Example: two sections of 5 rows in portrait, state 1 and requestFrom
     * not 4 give 10 rows and no spacer; in landscape a spacer follows when the engine reports no
     * more data.
     */
    public void setSearchResults(ArrayList<SectionData> sections) {
        this.resetResults();
        int sectionCount = sections == null ? 0 : sections.size();
        // The panel gets matchWidth only when there are no sections (null or empty list).
        if (sectionCount == 0) {
            this.bottomSheet.matchWidth = true;
        } else {
            this.bottomSheet.matchWidth = false;
        }
        this.appendSections(sections);
        // A spacer row sized by mapHeight is appended in state 2, in landscape, or when
        // requestFrom is 4; appendEmptyRow still skips it while the engine has more data.
        if (this.bottomSheet != null) {
            boolean forceAppendEmpty = this.bottomSheet.getState() == 2
                    || this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    || this.requestFrom == 4;
            if (forceAppendEmpty) {
                this.appendEmptyRow(this.mapHeight);
            }
        }
        this.updateEmptyState();
        this.refreshPager(-1);
        // Jumps the list back to the top after the contents are replaced.
        this.listView.setSelection(0);
        this.updateNestedScrolling(true);
        // An empty result moves the panel to state 1, which with no rows hides both the panel and
        // the map.
        if (this.resultAdapter != null && this.bottomSheet != null
                && this.resultAdapter.getCount() <= 0
                && this.bottomSheet.getState() != 1) {
            this.setSheetState(1, true, null);
        }
        this.bottomSheet.applyWidth();
    }

    /**
     * Appends each section's views as rows, then tells the engine the row count after that
     * section. Example: sections of 3 and 4 rows on an empty list report 3 and then 7.
     */
    private void appendSections(ArrayList<SectionData> sections) {
        int count = sections == null ? 0 : sections.size();
        for (int i = 0; i < count; i++) {
            SectionData section = sections.get(i);
            ArrayList<AbsRsearchMainView> viewList = section.getViewData();
            this.appendViewData(viewList);
            if (this.searchEngine != null) {
                int nextIndex = this.rows.size();
                this.searchEngine.onItemAdd(nextIndex, section.getViewData());
            }
        }
        if (this.rowCountListener != null) {
            this.rowCountListener.onCountChanged(this.rows.size());
        }
    }

    /**
     * Activates without scrolling the list and without moving the panel. Detail is still
     * requested: at once, or 400 ms later when the panel is in state 2.
     */
    public void activateRowQuietly(int position, boolean openListIfNeeded) {
        this.activateRowInternal(position, openListIfNeeded, false, false);
    }

    /**
     * false turns off nested scrolling on the list. true only registers a one-shot global-layout
     * listener that removes itself on the next layout pass.
     */
    public void updateNestedScrolling(boolean keepListScrolling) {
        if (keepListScrolling) {
            if (this.listView != null) {
                this.listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        SearchResultFragment2.this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
        } else {
            ViewCompat.setNestedScrollingEnabled(this.listView, false);
        }
    }

    public void setLoadingDialog(Dismissible dialog) {
        this.loadingDialog = dialog;
    }

    /**
     * -1 leaves a side unchanged. Left, top and right are set with 0 as the second argument, while
     * bottom uses 400.
     */
    public void setMapPadding(int left, int top, int right, int bottom) {
        if (left != -1) {
            this.mapView.getMapController().setPaddingLeft(left, 0);
        }
        if (top != -1) {
            this.mapView.getMapController().setPaddingTop(top, 0);
        }
        if (right != -1) {
            this.mapView.getMapController().setPaddingRight(right, 0);
        }
        if (bottom != -1) {
            this.mapView.getMapController().setPaddingBottom(bottom, 400);
        }
    }

    public int getAdapterCount() {
        return this.resultAdapter == null ? 0 : this.resultAdapter.getCount();
    }

    public int getListViewCount() {
        return this.listView.getCount();
    }

    /**
     * Returns 0 until createBottomSheet has built the panel controller.
     */
    public int getSheetState() {
        return this.bottomSheet == null ? 0 : this.bottomSheet.getState();
    }

    /**
     * Returns null for an empty list or an index outside 0 to size-1, instead of throwing.
     */
    public ListRowObj getRowAt(int index) {
        return rows == null || this.rows.size() == 0 || index < 0 || index >= this.rows.size() ? null : this.rows.get(index);
    }

    public void setRightButtonListener(OnRightButtonClickListener listener) {
        this.rightButtonListener = listener;
    }

    /**
     * The work is posted to the UI thread. It centers on the icon, then activates the first row
     * whose DPX times 1.2 and DPY equal the icon coordinates exactly. Rows whose coordinates
     * cannot be parsed are skipped. Example: DPX "1000" and DPY "500" match an icon at (1200.0,
     * 500).
     */
    @Override public void onMarkerClick(final MapIcon icon) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                SearchResultFragment2.this.setMapCenter(icon.mX, icon.mY);
                int count = SearchResultFragment2.this.rows.size();
                for (int i = 0; i < count; i++) {
                    PoiSearchItem item = SearchResultFragment2.this.rows.get(i).getMainDataInfo();
                    double dpx = 0.0d;
                    int dpy = 0;
                    try {
                        // Uses the same 1.2 scaling of X that activateRowInternal applies before
                        // centering the map, so the map keeps the same coordinates in both places.
                        dpx = Integer.parseInt(item.getDPX()) * 1.2f;
                        dpy = Integer.parseInt(item.getDPY());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        continue;
                    }
                    if (icon.mX == dpx && icon.mY == dpy) {
                        SearchResultFragment2.this.activateRowInternal(i, true, false, true);
                        return;
                    }
                }
            }
        });
    }

    public void setRowCountListener(OnRowCountListener listener) {
        this.rowCountListener = listener;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setMapCenterListener(MapCenterChangeListener listener) {
        this.mapCenterListener = listener;
    }

    /**
     * Action 3 goes to the right-button listener when one is set. Actions 0, 1 and 2 open the save
     * menu, the share flow and the detail screen. Any other non-negative value does nothing but
     * still returns true.
     */
    @Override public boolean onRowLongClick(View rowView, int rowIndex, int actionType) {
        if (actionType < 0) {
            return false;
        }
        ListRowObj rowObj = (ListRowObj) this.resultAdapter.getItem(rowIndex);
        if (rowObj == null) {
            return false;
        }
        PoiSearchItem poiItem = rowObj.getMainDataInfo();
        SearchResultItem searchItem = rowObj.getMainViewInfo();
        ButtonInfoSource detailInfo = rowObj.getDetailViewInfo();
        if (poiItem == null) {
            return false;
        }
        if (this.rightButtonListener != null && actionType == 3) {
            return this.rightButtonListener.onClickRightButton(rowView, rowIndex);
        }
        // Missing or unparsable coordinates become 0 here, unlike activateRowInternal, which stops
        // when parsing fails.
        int dpx = TextHelper.parseIntOrDefault(poiItem.getDPX(), 0);
        int dpy = TextHelper.parseIntOrDefault(poiItem.getDPY(), 0);
        int rpx = TextHelper.parseIntOrDefault(poiItem.getRPX(), 0);
        int rpy = TextHelper.parseIntOrDefault(poiItem.getRPY(), 0);
        if (actionType == 0) {
            this.showPoiActionMenu(poiItem, searchItem, dpx, dpy, rpx, rpy);
        } else if (actionType == 1) {
            this.showShareMenu(poiItem, searchItem, rpx, rpy);
        } else if (actionType == 2) {
            this.openPoiDetailActivity(poiItem, searchItem, detailInfo);
        }
        return true;
    }

    public void setSheetStateListener(OnSheetStateListener listener) {
        this.sheetStateListener = listener;
    }

    public void setTouchListener(OnSheetTouchListener listener) {
        this.touchListener = listener;
    }

    public void setScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Moves the panel toward target 1, 2 or 3. With no rows, it hides the panel and the map and
     * returns before the landscape and portrait branches.
     */
    public void setSheetState(int target, boolean animate, Runnable onComplete) {
        if (this.bottomSheet == null) {
            return;
        }
        if (this.rows.size() == 0) {
            this.bottomSheet.showPanel(false);
            if (this.mapView != null) {
                this.mapView.setVisibility(View.GONE);
            }
            return;
        }
        // In landscape the panel is hidden and map padding is set, and target and onComplete are
        // not used, so no completion callback runs. Example: header 120, footer 0, marker height
        // 60, split layout on a 1080-wide screen give left padding 540 and top padding 180.
        boolean isLandscape = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape && this.rows.size() != 0) {
            this.bottomSheet.showPanel(false);
            if (this.mapView != null) {
                int topPadding = this.headerView.getHeight() + this.footerView.getHeight();
                topPadding += this.markerEngine.getMarkerHeight();
                int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
                int leftPadding = this.splitLayout ? screenWidth / 2 : 0;
                this.setMapPadding(leftPadding, topPadding, 0, 0);
            }
            return;
        }
        // In portrait, left and right padding return to 0 while top and bottom keep their values
        // (-1).
        this.setMapPadding(0, -1, 0, -1);
        switch (target) {
            // Target 1 never runs onComplete. Only animated moves to 2 or 3 pass it on; immediate
            // moves pass null.
            case 1:
                this.bottomSheet.showPanel(animate);
                break;
            case 2:
                if (animate) {
                    this.bottomSheet.collapseAnimated(onComplete);
                } else {
                    this.bottomSheet.collapseImmediately(null);
                }
                break;
            case 3:
                if (animate) {
                    this.bottomSheet.expandAnimated(onComplete);
                } else {
                    this.bottomSheet.expandImmediately(null);
                }
                break;
            default:
                break;
        }
        // Updated only on the portrait path; the empty and landscape paths return before this
        // line.
        this.lastOrientation = this.getResources().getConfiguration().orientation;
    }

    public void setVerticalScrollBar(boolean visible) {
        this.verticalScrollBar = visible;
    }


    public void setHeaderView(View view) {
        this.headerView = view;
    }

    /**
     * Runs at most once. destroyed becomes true only when a map existed, so without a map the
     * asynchronous callbacks keep treating the fragment as live.
     */
    public void destroyMap() {
        if (this.destroyed) {
            return;
        }
        if (this.mapView != null) {
            this.destroyed = true;
            this.mapView.setDestory(true, false);
        }
    }

    /**
     * Refreshes the list and, when it is empty, shows the empty message; the work is posted to the
     * UI thread.
     */
    public void updateEmptyState() {
        this.updateEmptyView(true);
    }

    public View findView(int viewId) {
        return this.rootView.findViewById(viewId);
    }

    /**
     * Set by setHeaderView before the view is built. Landscape padding and the panel callbacks add
     * header and footer heights without a null check.
     */
    public View headerView;
    public View footerView;
    /**
     * Checked by posted and asynchronous callbacks before they touch views; set only by
     * destroyMap.
     */
    public boolean destroyed = false;
    public View rootView;
    public MapView mapView;
    public LinearLayout sizableLayout;
    public ImageView maximizeButton;
    public RelativeLayout contentLayout;
    public ListView listView;
    public RouteListAdapter resultAdapter;
    public Dismissible loadingDialog;
    public NaviTextView emptyTextView;
    public View customEmptyView;
    /**
     * Keeps the map visible beside the list. It stops state 2 from hiding the map, adds a spacer
     * there, and shifts the map's left padding by half the screen in landscape.
     */
    public boolean splitLayout = false;
    /** True while a next-page request is in flight. */
    public boolean loadingMore;
    public ViewPager pager;
    public ResultPagerAdapter pagerAdapter;
    /**
     * The single row list, given to the list adapter at construction and read directly by the
     * pager adapter. It may end with a progress row while a page loads, or with a spacer row after
     * the last page.
     */
    public ArrayList<ListRowObj> rows;
    public OnRightButtonClickListener rightButtonListener;
    public OnSheetTouchListener touchListener;
    public OnSheetStateListener sheetStateListener;
    public OnRowCountListener rowCountListener;
    public AdapterView.OnItemClickListener itemClickListener;
    public MapCenterChangeListener mapCenterListener;
    /**
     * Either rebuilt from the arguments' parcel when existResult is set, or created from
     * searchType.
     */
    public ISearchable searchEngine = null;
    /**
     * The same object as searchEngine when that engine implements MarkerProvider, otherwise null.
     * initMapView2 and several padding paths depend on it.
     */
    public MarkerProvider markerEngine = null;
    public ResultCallback2 userPointHost;
    public int searchType = -1;
    public String searchWord = null;
    public boolean existResult = false;
    /**
     * Read from the arguments. 0 or below, 1, 2 and 3 choose how the first layout activates the
     * initial row; it is set to -1 once used.
     */
    public int initSize = 2;
    public int initSelectIndex = 0;
    public int mainRowType = 0;
    public boolean logDrive = false;
    public boolean wasScrolling = false;
    /**
     * These sizes are filled lazily by computeLayoutSizes; a value of 0 means not yet computed.
     */
    public int resizerHeight = 0;
    public int expandedRowHeight = 0;
    public int peekHeight = 0;
    public int halfScreenHeight = 0;
    /**
     * Vertical space used for the trailing spacer row. In portrait it is half the screen minus one
     * row; in landscape it is the screen minus title, row and status bar.
     */
    public int mapHeight = 0;
    public int lastOrientation;
    /**
     * The last position passed to activateRowInternal or selected in the pager, even when that
     * position turned out to be out of range; -1 before any selection.
     */
    public int selectedIndex = -1;
    public int requestFrom = -1;
    /**
     * Forwarded as "request_type" in the intents for the detail and position screens.
     */
    public int requestType = 311;
    /**
     * Shown in emptyTextView when the list is empty and no custom empty view is set.
     */
    public CharSequence emptyMessage = "결과가 없습니다.";
    public boolean verticalScrollBar = true;
    /**
     * Total item count at the last load-more trigger from onScroll; -1 lets the first trigger
     * fire.
     */
    public int lastScrollCount = -1;

    /**
     * Recomputes sizes on every call but builds the controller only once. The controller starts
     * with the peek and half-screen heights, and the measured content height as its extra height.
     */
    private void createBottomSheet() {
        this.computeLayoutSizes();
        if (this.bottomSheet != null) {
            return;
        }
        this.bottomSheet = new DragPanelController(this.contentLayout, this.headerView,
                this.peekHeight, this.halfScreenHeight, this.contentLayout.getMeasuredHeight());
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        this.bottomSheet.setWidth(screenWidth);
        this.bottomSheet.setMode(this.getResources().getConfiguration().orientation);
        this.bottomSheet.setListener(new DragPanelController.StateListener() {

            // Touch event 2 pads the map's bottom by the current content height. Event 0 in state
            // 3 reselects the current row, jumps the list to it and shows the list.
            @Override public void onTouchAction(int eventType) {
                if (eventType == 2) {
                    if (markerEngine != null) {
                        int contentHeight = contentLayout.getHeight();
                        setMapPadding(0, -1, 0, contentHeight);
                    }
                } else if (eventType == 0
                        && bottomSheet.getState() == 3) {
                    setAdapterSelection(selectedIndex);
                    smoothScrollToRow(selectedIndex, 0, false);
                    listView.setVisibility(View.VISIBLE);
                    updateEmptyState();
                }
            }

            // Reacts to the panel's state changes. A case that returns early also skips the
            // forward to sheetStateListener at the end.
            @Override public void onStateChanged(int state, int fromState, int toState) {
                switch (state) {
                // State 1 hides the resize bar.
                case 1:
                    sizableLayout.setVisibility(View.GONE);
                    break;

                // State 2 anchors the content below the search bar, shows the list instead of the
                // pager, and hides the map unless the layout is split. Nothing happens when
                // fromState equals toState.
                case 2: {
                    if (fromState == toState) {
                        return;
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, R.id.llSearchBar);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    ViewUtils.setVisibleOrGone(pager, false);
                    ViewUtils.setVisibleOrGone(listView, true);
                    if (mapView.getVisibility() != View.GONE) {
                        if (!splitLayout) {
                            mapView.setVisibility(View.GONE);
                        }
                    }
                    // Drops trailing empty rows. In split layout it adds one spacer back, so the
                    // list can scroll its last rows clear of the map.
                    removeEmptyItems();
                    if (splitLayout) {
                        appendEmptyRow(mapHeight);
                    }
                    // With a marker engine in landscape, it pads the map around the header, footer
                    // and markers. Otherwise it clears the list selection.
                    if (markerEngine != null
                            && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        int top = headerView.getHeight() + footerView.getHeight();
                        top += markerEngine.getMarkerHeight();
                        int leftPadding = splitLayout ? contentLayout.getMeasuredWidth() : 0;
                        setMapPadding(leftPadding, top, 0, 0);
                    } else {
                        resultAdapter.setSelectedPosition(-1);
                        if (resultAdapter.getSelectedIndex() >= 0) {
                            clearAdapterSelection();
                        }
                    }
                    updateEmptyState();
                }
                break;

                // State 3 shows the map and resize bar, pads the map's bottom by the expanded
                // panel height, and replaces trailing type-4 rows with one fresh spacer.
                case 3: {
                    ViewUtils.setVisibleOrGone(mapView, true);
                    ViewUtils.setVisibleOrGone(sizableLayout, true);
                    if (markerEngine != null) {
                        int top = headerView.getHeight() + footerView.getHeight();
                        top += markerEngine.getMarkerHeight();
                        int minHeight = bottomSheet.getExpandedHeight();
                        setMapPadding(0, top, 0, minHeight);
                    }
                    removeEndMarkers();
                    appendEmptyRow(mapHeight);
                    updateEmptyState();
                    // Removes the below-search-bar anchor and keeps bottom alignment, only when
                    // one of the two rules differs.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    if (params.getRules()[RelativeLayout.BELOW] != 0
                            || params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != RelativeLayout.TRUE) {
                        params.addRule(RelativeLayout.BELOW, 0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    }
                    // When the controller is in state 3, the list takes the pager's current page
                    // as its selection, becomes visible, and scrolls to that row after the next
                    // layout.
                    if (bottomSheet.getState() == 3) {
                        final int position = pager.getCurrentItem();
                        setAdapterSelection(position);
                        ViewUtils.setVisibleOrGone(listView, true);
                        ViewUtils.setVisibleOrGone(pager, false);
                        listView.post(new Runnable() {
                            @Override public void run() {
                                smoothScrollToRow(position, 0, false);
                            }
                        });
                    }
                }
                break;

                // State 4 swaps the resize-bar icon, unless fromState equals toState.
                case 4: {
                    if (fromState == toState) {
                        return;
                    }
                    maximizeButton.setImageResource(R.drawable.common_iv_resizebar);
                }
                break;

                // State 5 shows the map and resize bar, and pads the map's bottom by the collapsed
                // panel height.
                case 5: {
                    ViewUtils.setVisibleOrGone(mapView, true);
                    ViewUtils.setVisibleOrGone(sizableLayout, true);
                    if (markerEngine != null) {
                        int top = headerView.getHeight() + footerView.getHeight();
                        top += markerEngine.getMarkerHeight();
                        int minHeight = bottomSheet.getCollapsedHeight();
                        setMapPadding(0, top, 0, minHeight);
                    }
                }
                break;

                // State 6 shows the pager instead of the list. A repeated state only toggles
                // visibility; otherwise it refreshes the pager, moves it to selectedIndex without
                // animation, fixes the anchors, and clears the list selection.
                case 6: {
                    if (fromState == toState) {
                        ViewUtils.setVisibleOrGone(pager, true);
                        ViewUtils.setVisibleOrGone(listView, false);
                        return;
                    }
                    maximizeButton.setImageResource(R.drawable.common_iv_resizebar2);
                    refreshPager(-1);
                    pager.setCurrentItem(selectedIndex, false);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    if (params.getRules()[RelativeLayout.BELOW] != 0
                            || params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != RelativeLayout.TRUE) {
                        params.addRule(RelativeLayout.BELOW, 0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        contentLayout.setLayoutParams(params);
                    }
                    ViewUtils.setVisibleOrGone(pager, true);
                    ViewUtils.setVisibleOrGone(listView, false);
                    if (resultAdapter.getSelectedIndex() >= 0) {
                        clearAdapterSelection();
                    }
                }
                break;

                default:
                    break;
                }
                if (sheetStateListener != null) {
                    sheetStateListener.onStateChanged(state, fromState, toState);
                }
            }
        });
    }

    /**
     * With existResult the engine must be restored from the arguments, or a RuntimeException is
     * thrown. Otherwise searchType 0 or 1 builds the normal engine, 2 the category engine and 3
     * the address engine, and any other value throws.
     */
    private boolean createSearchEngine() {
        if (this.existResult) {
            if (!this.restoreEngineFromArgs()) {
                throw new RuntimeException("fail to restore a search engine");
            }
            return true;
        }
        switch (this.searchType) {
        case 1: // fall through
        case 0:
            this.searchEngine = new SearchEngineNormal(this.getArguments());
            break;

        case 2:
            this.searchEngine = new SearchEngineCategory(this.getArguments());
            break;

        case 3:
            this.searchEngine = new SearchEngineAddress(this.getArguments());
            break;

        default:
            throw new RuntimeException("unknown search engine");
        }
        // Registers this fragment for marker taps only when the engine can provide markers; later
        // map setup depends on markerEngine being set here.
        if (this.searchEngine instanceof MarkerProvider) {
            this.markerEngine = (MarkerProvider) this.searchEngine;
            this.markerEngine.setOnMarkerClickListener(this);
        }
        return true;
    }

    /**
     * Wires the resize bar so its touches drive the panel. In state 3 a touch also shows the list
     * instead of the pager. The bar starts hidden, and states 3 and 5 show it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initResizeBar() {
        this.sizableLayout = (LinearLayout) this.contentLayout.findViewById(R.id.llSizable);
        this.maximizeButton = (ImageView) this.sizableLayout.findViewById(R.id.ivMaximaize);
        this.sizableLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (SearchResultFragment2.this.touchListener != null) {
                    SearchResultFragment2.this.touchListener.onSheetTouch(v, event);
                }
                if (bottomSheet != null && bottomSheet.getState() == 3) {
                    ViewUtils.setVisibleOrGone(SearchResultFragment2.this.listView, true);
                    ViewUtils.setVisibleOrGone(SearchResultFragment2.this.pager, false);
                }
                return bottomSheet.onTouchEvent(event);
            }
        });
        this.sizableLayout.setVisibility(View.GONE);
    }

    /** Loads the next page of results from the same search engine; the progress row added by the caller is removed when it completes. */
    private void loadMoreData() {
        // Asks the engine where the next page begins. The 1 passed below is handed to
        // invokeSearchMore unchanged.
        final int start = this.searchEngine.getNextDataStartIndex();
        this.searchEngine.invokeSearchMore(1, start, new SectionCallback() {

            @Override public void onSectionsLoaded(final ArrayList<SectionData> sectionList) {
                // The callback may arrive after teardown, so destroyed is checked before and again
                // after hopping to the UI thread.
                if (SearchResultFragment2.this.destroyed) {
                    return;
                }
                Activity hostActivity = SearchResultFragment2.this.getActivity();
                if (hostActivity == null) {
                    return;
                }
                hostActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (SearchResultFragment2.this.destroyed) {
                            return;
                        }
                        // Drops the last row, which is the progress row while the list only grows
                        // at the end during a load.
                        int lastIndex = SearchResultFragment2.this.rows.size() - 1;
                        if (lastIndex >= 0) {
                            SearchResultFragment2.this.rows.remove(SearchResultFragment2.this.rows.size() - 1);
                        }
                        SearchResultFragment2.this.loadingMore = false;
                        if (sectionList != null && sectionList.size() > 0) {
                            SectionData firstSection = sectionList.get(0);
                            // A null first section stops before appending, so no rows and no
                            // spacer are added; only the views are refreshed.
                            if (firstSection == null) {
                                SearchResultFragment2.this.refreshPager(-1);
                                SearchResultFragment2.this.updateEmptyState();
                                return;
                            }
                            SearchResultFragment2.this.appendSections(sectionList);
                            // After the new rows, a spacer is added only if the engine now reports
                            // no more data, because appendEmptyRow checks that itself.
                            SearchResultFragment2.this.appendEmptyRow(SearchResultFragment2.this.mapHeight);
                            SearchResultFragment2.this.refreshPager(-1);
                            SearchResultFragment2.this.updateEmptyState();
                        } else {
                            // An empty or null page adds nothing; only the view matching the panel
                            // state is refreshed.
                            if (SearchResultFragment2.this.bottomSheet.getState() == 3) {
                                SearchResultFragment2.this.refreshPager(-1);
                            } else {
                                SearchResultFragment2.this.updateEmptyState();
                            }
                        }
                    }
                });
            }

            @Override public void fail(int status, String error) {
                // loadingMore is reset before the destroyed check, so the flag clears even after
                // teardown. The UI part then drops the progress row.
                SearchResultFragment2.this.loadingMore = false;
                if (SearchResultFragment2.this.destroyed) {
                    return;
                }
                Activity hostActivity = SearchResultFragment2.this.getActivity();
                if (hostActivity == null) {
                    return;
                }
                hostActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (SearchResultFragment2.this.destroyed) {
                            return;
                        }
                        SearchResultFragment2.this.rows.remove(SearchResultFragment2.this.rows.size() - 1);
                        if (SearchResultFragment2.this.bottomSheet.getState() == 3) {
                            SearchResultFragment2.this.refreshPager(-1);
                        } else {
                            SearchResultFragment2.this.updateEmptyState();
                        }
                    }
                });
            }
        });
    }

    /**
     * animated false gives duration 0, which jumps the row to offset pixels from the list top
     * without visible scrolling.
     */
    private void smoothScrollToRow(int position, int offset, boolean animated) {
        int duration = !animated ? 0 : SCROLL_DURATION_MS;
        this.listView.smoothScrollToPositionFromTop(position, offset, duration);
    }

    /**
     * Used when the map angle changes. It does nothing in state 3 or during an animation;
     * otherwise it animates to state 3 and then moves the pager to the position without animation.
     */
    private void showPagerItem(final int position) {
        if (this.bottomSheet == null) {
            return;
        }
        if (this.bottomSheet.getState() == 3
                || this.bottomSheet.isAnimating()) {
            return;
        }
        this.setSheetState(3, true, new Runnable() {

            @Override public void run() {
                pager.setCurrentItem(position, false);
            }
        });
    }

    /**
     * Takes the named-site link first and the special-plate link second. Block 1 opens the
     * named-site link; block 2 opens the plate link, or dials when there is none. Block 3 dials
     * unless both links are null. Block 5 opens the plate link. Block 0 and other values do
     * nothing.
     */
    private void handleExternalLink(int position, int blockId, ExternalLinkObj bizLink, ExternalLinkObj sheriffLink) {
        switch (blockId) {
        case 0: {
            return;
        }

        case 1: {
            if (bizLink == null) {
                return;
            }
            this.openExternalSite(position, bizLink);
        }
        break;

        case 2: {
            if (sheriffLink == null) {
                this.dialPhone(position, blockId);
            } else {
                this.openExternalSite(position, sheriffLink);
            }
        }
        break;

        case 3: {
            if (sheriffLink == null) {
                if (bizLink == null) {
                    return;
                }
                this.dialPhone(position, blockId);
            } else {
                this.dialPhone(position, blockId);
            }
        }
        break;

        case 5: {
            if (sheriffLink == null) {
                return;
            }
            this.openExternalSite(position, sheriffLink);
        }
        break;
        }
    }

    /**
     * Removes trailing rows of type 4, from the end backward, and stops at the first row of
     * another type. Null rows are skipped rather than ending the scan.
     */
    private void removeEndMarkers() {
        if (this.rows == null || this.rows.size() == 0) {
            return;
        }
        for (int i = this.rows.size() - 1; i >= 0; i--) {
            ListRowObj row = this.rows.get(i);
            if (row != null) {
                if (row.getRowType() != 4) {
                    break;
                }
                this.rows.remove(i);
            }
        }
    }

    /**
     * Removes trailing rows whose main view reports an empty item, from the end backward, and
     * stops at the first other row. Null rows and rows without main view info are skipped.
     */
    public void removeEmptyItems() {
        if (this.rows == null || this.rows.size() == 0) {
            return;
        }
        for (int i = this.rows.size() - 1; i >= 0; i--) {
            ListRowObj row = this.rows.get(i);
            if (row != null) {
                SearchResultItem mainItem = row.getMainViewInfo();
                if (mainItem == null) {
                    continue;
                }
                if (!mainItem.isEmptyItem()) {
                    break;
                }
                this.rows.remove(i);
            }
        }
    }

    /**
     * Adds one spacer row, of type 4 and sized by the given value, only when no row is already an
     * empty item and the engine has no more data. The scan also stops without adding when it meets
     * a null row.
     */
    public void appendEmptyRow(int mapWidth) {
        int itemCount = this.rows.size();
        if (this.rows == null) {
            return;
        }
        if (itemCount == 0) {
            return;
        }
        for (int i = itemCount - 1; i >= 0; i--) {
            ListRowObj row = this.rows.get(i);
            if (row == null) {
                return;
            }
            SearchResultItem mainItem = row.getMainViewInfo();
            if (mainItem.isEmptyItem()) {
                return;
            }
        }
        if (this.searchEngine == null) {
            return;
        }
        if (this.searchEngine.existMoreData()) {
            return;
        }
        ListRowObj emptyRow = new ListRowObj(4);
        ViewDataEmpty emptyItem = new ViewDataEmpty(mapWidth);
        emptyRow.setMainInfo(emptyItem);
        this.rows.add(emptyRow);
    }

    /**
     * Starts at most one page load at a time, and only while the engine has more data. The
     * progress row is appended before the request, and the view matching the panel state is
     * refreshed so it appears.
     */
    private boolean loadMoreIfNeeded() {
        if (!this.searchEngine.existMoreData()) {
            return false;
        }
        if (this.loadingMore) {
            return false;
        }
        this.loadingMore = true;
        ListRowObj progressRow = new ListRowObj();
        progressRow.setMainInfo(new ViewDataProgress());
        this.rows.add(progressRow);
        this.loadMoreData();
        if (this.bottomSheet.getState() == 3) {
            this.refreshPager(-1);
        } else {
            this.updateEmptyState();
        }
        return true;
    }

    /**
     * Returns null without arguments, and otherwise the parcelled section list stored under
     * "result".
     */
    private ArrayList<SectionData> loadResultsArgument() {
        Bundle args = this.getArguments();
        if (args == null) {
            return null;
        }
        return args.getParcelableArrayList("result");
    }

    /**
     * Returns false without arguments or without a parcelled engine under "search_eng";
     * createSearchEngine then throws.
     */
    private boolean restoreEngineFromArgs() {
        Bundle args = this.getArguments();
        if (args == null) {
            return false;
        }
        this.searchEngine = (ISearchable) args.getParcelable("search_eng");
        if (this.searchEngine == null) {
            return false;
        }
        if (this.searchEngine instanceof MarkerProvider) {
            this.markerEngine = (MarkerProvider) this.searchEngine;
            this.markerEngine.setOnMarkerClickListener(this);
        }
        return true;
    }

    /**
     * Passes the request to the host's savePoint with 0 as the last argument; does nothing when
     * the host is not a PointSaveActivity.
     */
    private void dispatchOpenPage(int requestCode, Bundle data, boolean flag) {
        Activity activity = this.getActivity();
        if (activity instanceof PointSaveActivity) {
            ((PointSaveActivity) activity).savePoint(requestCode, data, flag, 0);
        }
    }

    /**
     * Looks up the platform's status bar height, falling back to 22 dp converted to pixels when
     * the resource is missing or 0.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        Resources resources = this.getResources();
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(statusBarId);
        }
        if (statusBarHeight == 0) {
            statusBarHeight = UnitUtils.dpToPx(22.0f, resources);
        }
        return statusBarHeight;
    }

    /**
     * Wraps each view in a new row and appends it in order; a null list adds nothing.
     */
    private void appendViewData(ArrayList<AbsRsearchMainView> viewList) {
        if (viewList == null) {
            return;
        }
        ArrayList<ListRowObj> rowList = this.rows;
        int baseCount = rowList.size();
        rowList.ensureCapacity(viewList.size() + baseCount);
        for (int i = 0; i < viewList.size(); i++) {
            ListRowObj row = new ListRowObj();
            AbsRsearchMainView mainView = viewList.get(i);
            row.setMainInfo(mainView);
            this.rows.add(row);
        }
    }

    /**
     * Fills each size only when it is 0, so callers reset a field to force it to be recomputed.
     * Example in portrait: screen 1920, row 200, resizer 40 give halfScreenHeight 960, mapHeight
     * 760, then halfScreenHeight 1000. With an expanded row of 300 plus a detail area of 100,
     * peekHeight becomes 440.
     */
    private void computeLayoutSizes() {
        if (this.expandedRowHeight == 0) {
            // mainRowType 0 uses the double-row dimensions and any other value the single-row
            // ones.
            if (this.mainRowType == 0) {
                this.expandedRowHeight = this.getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height_expanded);
            } else {
                this.expandedRowHeight = this.getResources().getDimensionPixelSize(R.dimen.common_list_single_row_height_expanded);
            }
            int detailHeight = this.getResources().getDimensionPixelSize(R.dimen.common_list_detail_info_area_height);
            this.expandedRowHeight += detailHeight;
        }
        if (this.resizerHeight == 0) {
            this.resizerHeight = this.getResources().getDimensionPixelSize(R.dimen.common_list_resizer_height);
        }
        if (this.halfScreenHeight == 0) {
            int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
            int rowHeight;
            if (this.mainRowType == 0) {
                rowHeight = this.getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height);
            } else {
                rowHeight = this.getResources().getDimensionPixelSize(R.dimen.common_list_single_row_height);
            }
            this.halfScreenHeight = screenHeight / 2;
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int titleHeight = this.getResources().getDimensionPixelSize(R.dimen.common_list_title_height);
                int statusBarHeight = this.getStatusBarHeight();
                this.mapHeight = screenHeight - titleHeight - rowHeight - statusBarHeight;
            } else {
                this.mapHeight = this.halfScreenHeight - rowHeight;
            }
            // The resizer height is added after mapHeight is derived, so mapHeight excludes it.
            this.halfScreenHeight += this.resizerHeight;
        }
        // peekHeight depends on expandedRowHeight and resizerHeight, so it is computed last.
        if (this.peekHeight == 0) {
            this.peekHeight = this.expandedRowHeight + this.resizerHeight;
        }
    }

    /**
     * Reads the arguments with defaults: -1 for searchType and requestFrom, 2 for initSize, 0 for
     * the select index and row type, and 311 for requestType. Sizes are computed at the end
     * because mainRowType affects them.
     */
    private void readArguments() {
        Bundle args = this.getArguments();
        this.logDrive = args.getBoolean("logDrive", false);
        this.searchType = args.getInt("searchType", -1);
        this.searchWord = args.getString("searchWord");
        this.existResult = args.getBoolean("existResult", false);
        this.initSize = args.getInt("initSize", 2);
        this.initSelectIndex = args.getInt("initSelectIndex", 0);
        this.mainRowType = args.getInt("mainRowType", 0);
        this.requestFrom = args.getInt("request_from", -1);
        this.requestType = args.getInt("request_type", 311);
        this.computeLayoutSizes();
    }

    /**
     * Finds the list and its empty text view, and builds the adapter on the shared rows list, so
     * row changes appear after the adapter is notified. The adapter's row click, touch and action
     * callbacks all come back to this fragment.
     */
    private void initListView() {
        this.contentLayout = (RelativeLayout) this.findView(R.id.lvExpand);
        this.listView = (ListView) this.contentLayout.findViewById(R.id.exlvResult);
        this.emptyTextView = (NaviTextView) this.contentLayout.findViewById(android.R.id.empty);
        this.listView.setVerticalScrollBarEnabled(this.verticalScrollBar);
        this.emptyTextView.setText(this.emptyMessage);
        this.listView.setOnScrollListener(this);
        this.listView.setOnItemClickListener(this);
        if (this.requestFrom != 7) {
            this.resultAdapter = new SearchResultAdapter(this.getActivity(), this.rows, this.requestFrom);
        }
        this.resultAdapter.setDisplayMode(this.mainRowType);
        this.resultAdapter.setRowClickListener(this);
        this.resultAdapter.setRowTouchListener(this);
        this.resultAdapter.setRowActionListener(this);
        this.listView.setAdapter(this.resultAdapter);
        // A custom empty view set earlier replaces the default empty text.
        if (this.customEmptyView != null) {
            this.listView.setEmptyView(this.customEmptyView);
        } else {
            this.listView.setEmptyView(this.emptyTextView);
        }
        this.initResizeBar();
    }

    /**
     * Returns false when download info is missing, or when the map URL or storage path is empty.
     * It also returns false after setup when no marker engine exists. The map starts at level 12,
     * with 0 as the maximum view angle and the app's font scale.
     */
    private boolean initMapView2() {
        DownloadInfo ts500Info = DownloadManager.getInstance().getDownloadInfo();
        if (ts500Info == null) {
            return false;
        }
        String smdcUrl = ts500Info.getMap_info().getSmdcUrl();
        String mapCacheDir = PathUtils.getStoragePath(PrefKeys.StoragePathKey.MAPDATA.getValue());
        if (TextUtils.isEmpty(smdcUrl) || TextUtils.isEmpty(mapCacheDir)) {
            return false;
        }
        this.mapView = (MapView) this.findView(R.id.mapView);
        this.mapView.init(mapCacheDir, "", smdcUrl, "",
                "", "", null, false, false, false);
        MapControllerKt.applyHighFps(this.mapView.getMapController());
        this.mapView.getMapController().setFontScale(AppPrefs.getFontScale());
        this.mapView.getMapController().setAptPoiCollisionIgnored(false);
        this.mapView.getMapController().setMaxViewAngle(0);
        this.mapView.getMapController().setMapLevel(12, 800);
        // An angle change notifies mapCenterListener and asks showPagerItem to reveal the selected
        // row.
        this.mapView.getMapController().setMapAngleChangeListener(new MapAngleChangeListener() {
            @Override public void onChange(float angle) {
                if (SearchResultFragment2.this.mapCenterListener != null) {
                    SearchResultFragment2.this.mapCenterListener.onChange();
                }
                SearchResultFragment2.this.showPagerItem(selectedIndex);
            }
        });
        this.mapView.getMapController().setMapCenterChangeListener(new MapCenterChangeListener() {
            @Override
            public void onChange() {
            }
        });
        // A long press opens the position screen with request code 114. X is divided by 1.2, the
        // inverse of the scaling applied to row X values before centering, and Y is passed
        // unchanged.
        this.mapView.setMapViewLongClickListener(new MapViewLongClickListener() {

            @Override public void onLongClick(double x, double y) {
                Activity activity = SearchResultFragment2.this.getActivity();
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent(activity, ViewPositionActivity.class);
                intent.putExtra("logDrive", SearchResultFragment2.this.logDrive);
                intent.putExtra("request_type", SearchResultFragment2.this.requestType);
                intent.putExtra("request_from", SearchResultFragment2.this.requestFrom);
                intent.putExtra("INIT_POS", 1);
                intent.putExtra("DEST_POS_X", (int) (x / 1.2f));
                intent.putExtra("DEST_POS_Y", (int) y);
                intent.putExtra("ADDRESS_ROAD", "");
                intent.putExtra("ADDRESS_JIBUN", "");
                activity.startActivityForResult(intent, 114);
            }
        });
        if (this.markerEngine == null) {
            return false;
        }
        this.markerEngine.initMapView(this.mapView);
        return true;
    }

    /**
     * The pager starts hidden; state 6 of the panel callback shows it.
     */
    private void initPager() {
        this.pager = (ViewPager) this.findView(R.id.pagerRow);
        this.pagerAdapter = new ResultPagerAdapter(this.getActivity());
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setVisibility(View.GONE);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (SearchResultFragment2.this.rows != null) {
                    SearchResultFragment2.this.rows.size();
                }
            }

            // A swipe selects the page's row without opening the list or scrolling. Reaching the
            // second-to-last row starts the next page load; for example, with 20 rows, page 18
            // triggers it.
            @Override public void onPageSelected(int position) {
                if (SearchResultFragment2.this.rows != null && SearchResultFragment2.this.rows.size() > 0) {
                    SearchResultFragment2.this.selectedIndex = position;
                    SearchResultFragment2.this.activateRowInternal(position, false, false, true);
                    if (position == SearchResultFragment2.this.rows.size() - 2) {
                        SearchResultFragment2.this.loadMoreIfNeeded();
                    }
                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Posted to the UI thread. false clears the empty text. true shows the default message when
     * the adapter is empty and no custom view exists, brings it to the front and hides the map.
     * The list is notified in every case that passes the guards.
     */
    private void updateEmptyView(final boolean defaultText) {
        if (this.destroyed) {
            return;
        }
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                if (SearchResultFragment2.this.destroyed) {
                    return;
                }
                if (!defaultText) {
                    SearchResultFragment2.this.emptyTextView.setText("");
                } else if (SearchResultFragment2.this.resultAdapter.getCount() <= 0) {
                    if (SearchResultFragment2.this.customEmptyView == null) {
                        SearchResultFragment2.this.emptyTextView.setText(emptyMessage);
                        SearchResultFragment2.this.emptyTextView.bringToFront();
                        if (SearchResultFragment2.this.mapView != null) {
                            SearchResultFragment2.this.mapView.setVisibility(View.GONE);
                        }
                    } else {
                        SearchResultFragment2.this.emptyTextView.setText("");
                    }
                }
                SearchResultFragment2.this.resultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Activates with detail loading through the panel transitions; openDetailIfNeeded and
     * shouldScroll are passed through.
     */
    private void activateRow(int position, boolean openDetailIfNeeded, boolean shouldScroll) {
        this.activateRowInternal(position, openDetailIfNeeded, shouldScroll, true);
    }

    /**
     * Records the position, then ignores positions outside the rows, progress rows, and rows whose
     * type is not 0, such as spacers. openDetailIfNeeded marks the row selected, shouldScroll
     * animates the final scroll, and shouldLoadDetails lets the panel move to show the row.
     */
    private void activateRowInternal(final int position, boolean openDetailIfNeeded, final boolean shouldScroll, boolean shouldLoadDetails) {
        this.selectedIndex = position;
        if (this.rows == null || this.rows.size() <= position) {
            return;
        }
        if (position < 0) {
            return;
        }
        final ListRowObj rowObj = this.rows.get(position);
        if (rowObj == null || rowObj.getMainViewInfo().isProgressView()) {
            return;
        }
        if (rowObj.getRowType() != 0) {
            return;
        }
        // Rows with data are centered on the map using DPX times 1.2 and DPY. A parse failure
        // returns before any panel or list change, and the engine is told of the click after
        // centering.
        if (!rowObj.getMainViewInfo().isEmptyItem()) {
            double dpx;
            int dpy;
            try {
                dpx = Integer.parseInt(rowObj.getMainDataInfo().getDPX()) * 1.2f;
                dpy = Integer.parseInt(rowObj.getMainDataInfo().getDPY());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            this.setMapCenter(dpx, dpy);
            if (this.searchEngine != null) {
                this.searchEngine.onItemClick(position, rowObj.getMainDataInfo(), rowObj.getMainViewInfo());
            }
        }
        // In state 3 the pager shows the row. Status 2 becomes 3 before the request, so a second
        // activation does not request the same detail again.
        if (this.bottomSheet.getState() == 3) {
            if (rowObj.getStatus() == 2) {
                rowObj.setStatus(3);
                this.requestPoiDetail(position, rowObj.getMainDataInfo(), rowObj.getMainViewInfo());
            }
            this.pagerAdapter.refreshRow(position);
            this.pager.setCurrentItem(position, false);
        } else {
            // The adapter selection is cleared only when it points at another row.
            if (this.resultAdapter.getSelectedIndex() != position) {
                this.clearAdapterSelection();
            }
            // Requests the row's detail once, then refreshes the list.
            final Runnable loadDetail = new Runnable() {
                @Override public void run() {
                    if (rowObj.getStatus() == 2) {
                        rowObj.setStatus(3);
                        SearchResultFragment2.this.requestPoiDetail(position, rowObj.getMainDataInfo(), rowObj.getMainViewInfo());
                    }
                    SearchResultFragment2.this.updateEmptyState();
                }
            };
            // In state 2 the detail request is delayed 400 ms, matching SCROLL_DURATION_MS.
            if (this.bottomSheet.getState() == 2) {
                this.listView.postDelayed(loadDetail, 400L);
            } else if (shouldLoadDetails) {
                // In landscape the detail loads at once; setSheetState then returns early in
                // landscape, so the loadDetail passed to it is not run a second time.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Activity activity = this.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(loadDetail);
                    }
                    this.setSheetState(1, true, loadDetail);
                } else {
                    Activity activity = this.getActivity();
                    // In portrait, state 2 runs loadDetail on the UI thread. State 1 animates to
                    // state 2 and then loads and scrolls. Any other state animates to state 2 and
                    // then loads.
                    if (this.bottomSheet.getState() == 2) {
                        if (activity != null) {
                            activity.runOnUiThread(loadDetail);
                        }
                    } else if (this.bottomSheet.getState() == 1) {
                        this.setSheetState(2, true, new Runnable() {
                            @Override public void run() {
                                loadDetail.run();
                                SearchResultFragment2.this.smoothScrollToRow(position, 0, shouldScroll);
                            }
                        });
                    } else {
                        this.setSheetState(2, true, loadDetail);
                    }
                }
            } else {
                loadDetail.run();
            }
            if (openDetailIfNeeded) {
                this.setAdapterSelection(position);
            }
            this.updateEmptyState();
            // The final scroll waits 100 ms, giving the list time to lay out the rows changed
            // above.
            this.listView.postDelayed(new Runnable() {
                @Override public void run() {
                    SearchResultFragment2.this.smoothScrollToRow(position, 0, shouldScroll);
                }
            }, 100L);
        }
    }

    /**
     * Returns false and starts nothing when any argument is null, or when a needed data object is
     * null. POI and sub-POI items supply the ctr fields, and other items send them empty.
     * INFO_TYPE is 1 for POI, sub-POI, category and tel views, 2 for other views with a POI id
     * above 0, and 0 otherwise.
     */
    private boolean openPoiDetailActivity(PoiSearchItem poiItem, SearchResultItem viewItem, ButtonInfoSource detailInfo) {
        if (poiItem != null && viewItem != null && detailInfo != null) {
            String ctrIdx1;
            String ctrIdx2_1;
            String ctrIdx2_2;
            String ctrSortFlag;
            if (poiItem instanceof ViewDataPOI) {
                ViewDataPOI poi = (ViewDataPOI) poiItem;
                ctrIdx1 = poi.getCtrIdx1();
                ctrIdx2_1 = poi.getCtrIdx2_1();
                ctrIdx2_2 = poi.getCtrIdx2_2();
                ctrSortFlag = poi.getCtrSortFlag();
            } else if (poiItem instanceof ViewDataPOISub) {
                ViewDataPOISub sub = (ViewDataPOISub) poiItem;
                ctrIdx1 = sub.getCtrIdx1();
                ctrIdx2_1 = sub.getCtrIdx2_1();
                ctrIdx2_2 = sub.getCtrIdx2_2();
                ctrSortFlag = sub.getCtrSortFlag();
            } else {
                ctrIdx1 = "";
                ctrSortFlag = "";
                ctrIdx2_1 = "";
                ctrIdx2_2 = "";
            }
            Intent intent = new Intent(this.getActivity(), PoiDetailInfoActivity.class);
            intent.putExtra("request_type", this.requestType);
            intent.putExtra("NAME", viewItem.getMainTitle().toString());
            intent.putExtra("DP_X", TextHelper.parseIntOrDefault(poiItem.getDPX(), 0));
            intent.putExtra("DP_Y", TextHelper.parseIntOrDefault(poiItem.getDPY(), 0));
            intent.putExtra("RP_X", TextHelper.parseIntOrDefault(poiItem.getRPX(), 0));
            intent.putExtra("RP_Y", TextHelper.parseIntOrDefault(poiItem.getRPY(), 0));
            intent.putExtra("CTRIDX1", ctrIdx1);
            intent.putExtra("CTRIDX2_1", ctrIdx2_1);
            intent.putExtra("CTRIDX2_2", ctrIdx2_2);
            intent.putExtra("CTRSORTFLAG", ctrSortFlag);
            boolean isPoi = viewItem instanceof ViewDataPOI;
            if (!isPoi && !(viewItem instanceof ViewDataPOISub) && !(viewItem instanceof ViewDataCategory)
                    && !(viewItem instanceof ViewDataPOITel)) {
                // For other view types, user-point views add their two addresses, and user-point
                // details add their words value, only when the POI id is above 0.
                int poiId = poiItem.getPOIID();
                if (poiId > 0) {
                    intent.putExtra("INFO_TYPE", 2);
                    if (viewItem instanceof ViewDataUserPoint) {
                        UserPointGroupItem data = ((ViewDataUserPoint) viewItem).getData();
                        if (data == null) {
                            return false;
                        }
                        intent.putExtra("ADDRESS_JIBUN", data.getOldAddr());
                        intent.putExtra("ADDRESS_ROAD", data.getNewAddr());
                    }
                    if (detailInfo instanceof ViewDataUserPointDetail) {
                        intent.putExtra("w3wWords", ((ViewDataUserPointDetail) detailInfo).getW3wWords());
                    }
                    intent.putExtra("POI_ID", poiId);
                } else {
                    intent.putExtra("INFO_TYPE", 0);
                }
            } else {
                intent.putExtra("INFO_TYPE", 1);
                CharSequence distance;
                String jibunAddress;
                String roadAddress;
                if (isPoi) {
                    ViewDataPOI poi = (ViewDataPOI) viewItem;
                    POIBaseObj data = poi.getData();
                    if (data == null) {
                        return false;
                    }
                    distance = poi.getDistance();
                    jibunAddress = data.getAddress(false);
                    roadAddress = data.getAddress(true);
                } else if (viewItem instanceof ViewDataPOISub) {
                    ViewDataPOISub sub = (ViewDataPOISub) viewItem;
                    POIBaseObj data = sub.getData();
                    if (data == null) {
                        return false;
                    }
                    distance = sub.getDistance();
                    jibunAddress = data.getAddress(false);
                    roadAddress = data.getAddress(true);
                } else if (viewItem instanceof ViewDataCategory) {
                    ViewDataCategory category = (ViewDataCategory) viewItem;
                    POIBaseObj data = category.getData();
                    if (data == null) {
                        return false;
                    }
                    distance = category.getDistance();
                    jibunAddress = data.getAddress(false);
                    roadAddress = data.getAddress(true);
                } else {
                    ViewDataPOITel tel = (ViewDataPOITel) viewItem;
                    POIBaseObj data = tel.getData();
                    if (data == null) {
                        return false;
                    }
                    distance = tel.getDistance();
                    jibunAddress = data.getAddress(false);
                    roadAddress = data.getAddress(true);
                }
                intent.putExtra("DISTANCE", distance);
                intent.putExtra("ADDRESS_JIBUN", jibunAddress);
                intent.putExtra("ADDRESS_ROAD", roadAddress);
                // Detail data is attached only when the detail view is a POI detail or a category
                // detail; other detail types start the screen without it.
                boolean isPoiDetail = detailInfo instanceof ViewDataPOIDetail;
                if (isPoiDetail || detailInfo instanceof ViewDataPOIDetailCategory) {
                    if (isPoiDetail) {
                        ViewDataPOIDetail detail = (ViewDataPOIDetail) detailInfo;
                        POIDetailObj data = detail.getData();
                        String w3wWords = detail.getW3wWords();
                        if (data == null) {
                            return false;
                        }
                        intent.putExtra("w3wWords", w3wWords);
                        intent.putExtra("POIDetailObj", data);
                    } else {
                        ViewDataPOIDetailCategory category = (ViewDataPOIDetailCategory) detailInfo;
                        POIDetailObj data = category.getData();
                        String w3wWords = category.getW3wWords();
                        if (data == null) {
                            return false;
                        }
                        intent.putExtra("w3wWords", w3wWords);
                        intent.putExtra("POIDetailObj", data);
                    }
                }
            }
            // Started from the activity with request code 114, so the activity, not this fragment,
            // receives the result.
            this.getActivity().startActivityForResult(intent, 114);
            return true;
        }
        return false;
    }

    /**
     * On success it stores the detail view and the returned status in the row, then refreshes the
     * pager row in state 3 or the list otherwise. On failure it only records the returned status.
     */
    private void requestPoiDetail(final int position, PoiSearchItem poiItem, SearchResultItem viewItem) {
        this.searchEngine.invokePoiDetail(poiItem, viewItem, new DetailCallback() {

            @Override public void onDetailLoaded(int action, AbsRsearchDetailView detailView) {
                SearchResultFragment2.this.resultAdapter.setDetailView(position, detailView);
                SearchResultFragment2.this.resultAdapter.setRowStatus(position, action);
                if (SearchResultFragment2.this.bottomSheet.getState() == 3) {
                    SearchResultFragment2.this.refreshPager(position);
                } else {
                    SearchResultFragment2.this.updateEmptyState();
                }
            }

            @Override public void fail(int type, String errorMessage) {
                SearchResultFragment2.this.resultAdapter.setRowStatus(position, type);
            }
        });
    }

    private void setAdapterSelection(int position) {
        this.resultAdapter.setSelectedIndex(position);
    }

    private void clearAdapterSelection() {
        this.resultAdapter.setSelectedIndex(-1);
    }

    /**
     * Clears the adapter's rows and selection and returns the list to the top. The pager's view
     * caches are cleared and its adapter detached and reattached, so no old page is reused. The
     * empty text is blanked until results arrive.
     */
    private void resetResults() {
        this.resultAdapter.clearRows();
        this.resultAdapter.setSelectedIndex(-1);
        this.listView.setSelection(0);
        this.pagerAdapter.clearCaches();
        this.pager.removeAllViews();
        this.pager.setAdapter(null);
        this.pager.setAdapter(this.pagerAdapter);
        this.updateEmptyView(false);
        this.refreshPager(-1);
    }

    /**
     * Positions above 0 rebind that single page; 0 and negative values rebind every live page. The
     * work is posted to the UI thread and skipped after teardown.
     */
    private void refreshPager(final int position) {
        if (destroyed) {
            return;
        }
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                if (destroyed) {
                    return;
                }
                if (position > 0) {
                    pagerAdapter.refreshRow(position);
                } else {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The named-site link gets an app query parameter appended to its id; a special-plate link
     * uses its id as is. Any other site, an empty result, or a URL not starting with "http" opens
     * nothing. If no app can open the URL, the error is logged and a toast is shown.
     */
    private void openExternalSite(int position, ExternalLinkObj link) {
        if (position < 0) {
            return;
        }
        String site = link.getSite();
        String url = "";
        if (site.equalsIgnoreCase("plog")) {
            url = link.getID() + String.format("&app=%s", "melvotor");
        } else if (SpecialPlateChecker.isSpecialPlate(site)) {
            url = link.getID();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        try {
            this.startActivity(intent);
        } catch (Exception e) {
            CrashlyticsLogger.logException(e);
            ToastUtil.makeToastWithDuration(this.getActivity(), getString(R.string.err_no_webview), 1).show();
        }
    }

    /**
     * Reads the phone text for the tapped block from the row's detail info and opens the dialer
     * with it parsed as a URI. A missing row, detail info or number does nothing.
     */
    private void dialPhone(int position, int blockId) {
        if (position < 0) {
            return;
        }
        ListRowObj rowObj = (ListRowObj) this.resultAdapter.getItem(position);
        if (rowObj == null) {
            return;
        }
        ButtonInfoSource detailInfo = rowObj.getDetailViewInfo();
        if (detailInfo == null) {
            return;
        }
        CharSequence phone = detailInfo.getInfos(blockId, true);
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("" + phone));
        this.startActivity(intent);
    }

    /**
     * Builds a four-item menu. Items 0 and 1 go through the host's savePoint with codes 305 and
     * 306. Item 2 opens the create/edit screen with code 127, and item 3 creates a shortcut.
     * Returns false without opening when another popup is showing.
     */
    private boolean showPoiActionMenu(final PoiSearchItem poiItem, final SearchResultItem viewItem, final int x, final int y, final int rpx, final int rpy) {
        if (this.bottomPopup != null && this.bottomPopup.isShowing()) {
            return false;
        }
        ArrayList<BottomItem> actions = new ArrayList<BottomItem>();

        ResBottomItem.Builder builder = new ResBottomItem.Builder(0);
        builder.resId = R.drawable.selector_inv_listsel_btn_home;
        builder.title = "";
        // Each of the first three items goes through PopupItemHelper.addItem, which returns the
        // builder used for the next item; the fourth item is added directly.
        builder = PopupItemHelper.addItem(builder, actions);
        builder.resId = R.drawable.selector_inv_listsel_btn_office;
        builder.title = "";
        builder = PopupItemHelper.addItem(builder, actions);
        builder.resId = R.drawable.selector_inv_listsel_btn_favorite;
        builder.title = "";
        builder = PopupItemHelper.addItem(builder, actions);
        builder.resId = R.drawable.selector_inv_listsel_btn_plus;
        builder.title = "";

        actions.add(new ResBottomItem(builder));

        this.bottomPopup = new BottomDialog(this.getActivity());
        this.bottomPopup.setLayoutType(2).setItems(actions)
                .setHeaderText("").setColumns(4)
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String name = viewItem.getMainTitle().toString();
                // An empty new address becomes null, so the road-address extras may be null.
                String address = TextUtils.isEmpty(poiItem.getNewAddr()) ? null : poiItem.getNewAddr().toString();
                name = com.melvotor.databuilder.userpoints.UserPointManager.truncateName(name);
                if (buildUserPoint(position, name, address,
                        x, y, rpx, rpy, poiItem.getPOIID()) == null) {
                    return;
                }
                if (position != 0 && position != 1) {
                    if (position == 2) {
                        // Item 2 stops with a toast when 500 or more points already exist; the
                        // dialog stays open because the return skips dismiss.
                        if (UserPointManager.getInstance().getTotalCount() >= 500) {
                            ToastUtil.makeToast(SearchResultFragment2.this.getActivity(),
                                    "\ub0b4 \uc7a5\uc18c \ub4f1\ub85d \uac00\ub2a5 \uac1c\uc218\ub97c \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc0ad\uc81c \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.")
                                    .show();
                            return;
                        }
                        Intent intent = new Intent(SearchResultFragment2.this.getActivity(), UserPointCreateNEditActivity.class);
                        int set = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                        String oldAddr = poiItem.getOldAddr().toString();
                        String newAddr = address;
                        intent.putExtra("create_edit_flag", 1);
                        intent.putExtra("request_type", 309);
                        intent.putExtra("NAME", name);
                        // The "keyMySetAddr" preference picks the address: 0 sends the new
                        // address, and any other value sends the old one.
                        intent.putExtra("ADDRESS", set == 0 ? newAddr : oldAddr);
                        intent.putExtra("ADDRESS_JIBUN", oldAddr);
                        intent.putExtra("ADDRESS_ROAD", newAddr);
                        intent.putExtra("PPID", poiItem.getPOIID());
                        intent.putExtra("DP_X", x);
                        intent.putExtra("DP_Y", y);
                        intent.putExtra("RP_X", rpx);
                        intent.putExtra("RP_Y", rpy);
                        SearchResultFragment2.this.getActivity().startActivityForResult(intent, 127);
                    } else if (position == 3) {
                        // The name is passed as both the name and the address of the shortcut.
                        SearchResultFragment2.this.openPointRegistration(name, name, rpx, rpy);
                    }
                } else {
                    Bundle data = new Bundle();
                    int set = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                    String oldAddr = poiItem.getOldAddr().toString();
                    String newAddr = address;
                    data.putString("NAME", viewItem.getMainTitle().toString());
                    data.putString("ADDRESS", set == 0 ? newAddr : oldAddr);
                    data.putString("ADDRESS_JIBUN", oldAddr);
                    data.putString("ADDRESS_ROAD", newAddr);
                    data.putInt("PPID", poiItem.getPOIID());
                    data.putInt("DP_X", x);
                    data.putInt("DP_Y", y);
                    data.putInt("RP_X", rpx);
                    data.putInt("RP_Y", rpy);
                    int requestCode;
                    if (position == 0) {
                        requestCode = 305;
                    } else {
                        requestCode = 306;
                    }
                    // The 500-point limit applies only when no home point exists for 305, or no
                    // favorite point exists for 306; replacing an existing one is always allowed.
                    if ((requestCode == 305 && !UserPointManager.getInstance().isHomePoint()
                            || requestCode == 306 && !UserPointManager.getInstance().isFavoritePoint())
                            && UserPointManager.getInstance().getTotalCount() >= 500) {
                        ToastUtil.makeToast(SearchResultFragment2.this.getActivity(),
                                "\ub0b4 \uc7a5\uc18c \ub4f1\ub85d \uac00\ub2a5 \uac1c\uc218\ub97c \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc0ad\uc81c \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.")
                                .show();
                        return;
                    }
                    SearchResultFragment2.this.dispatchOpenPage(requestCode, data, false);
                }
                bottomPopup.dismiss();
            }
        }).show();
        return true;
    }

    private void openPointRegistration(String name, String address, int x, int y) {
        Activity activity = this.getActivity();
        if (activity instanceof PointSaveActivity) {
            PointSaveActivity pointActivity = (PointSaveActivity) activity;
            pointActivity.createShortcut(activity, name, address, x, y);
        }
    }

    /**
     * Builds a share message from the row title, or from the address text at x and y when the
     * title is empty, plus a link. It first asks for a short link; an empty result or an error
     * falls back to a full encoded URL. The loading dialog is dismissed one second after the
     * chooser opens.
     */
    private boolean showShareMenu(PoiSearchItem poiItem, SearchResultItem viewItem, final int x, final int y) {
        if (this.bottomPopup != null && this.bottomPopup.isShowing()) {
            return false;
        }
        ArrayList actions = new ArrayList();
        ResBottomItem.Builder builder = new ResBottomItem.Builder(0);
        builder.resId = R.drawable.selector_tkl_btn_ico_message;
        builder.title = "";
        builder = PopupItemHelper.addItem(builder, actions);
        builder.resId = R.drawable.selector_tkl_btn_ico_link;
        builder.title = "";
        builder = PopupItemHelper.addItem(builder, actions);
        builder.resId = R.drawable.selector_tkl_btn_ico_kakaotalk;
        builder.title = "";
        builder = PopupItemHelper.addItem(builder, actions);
        builder.resId = R.drawable.selector_tkl_btn_ico_line;
        builder.title = "";
        builder = PopupItemHelper.addItem(builder, actions);
        builder.resId = R.drawable.selector_tkl_btn_ico_band;
        builder.title = "";

        actions.add(new ResBottomItem(builder));

        CharSequence shareTitle = viewItem.getMainTitle();
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = AddressResolver.getInstance().searchText(x, y);
        }

        final int poiId = poiItem.getPOIID();
        final CharSequence resolvedTitle = shareTitle;
        // Held in a one-element array so the callback below can replace the long URL with the
        // short link.
        final String[] shareMessageRef = {
                RouteCoreUtil2.buildShareUrl(
                        ServiceGateCache.getInstance().getData().getSmsshare_url(),
                        resolvedTitle, x, y, poiId)
        };

        if (this.loadingDialog != null) {
            this.loadingDialog.show();
        }
        DynamicLinkHelper.requestShortLink(shareMessageRef[0], new LinkCallback() {

            @Override public void onSuccess(@NotNull String svorLink) {
                Activity activity = SearchResultFragment2.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!TextUtils.isEmpty(svorLink)) {
                        shareMessageRef[0] = svorLink;
                        String message = resolvedTitle + System.getProperty("line.separator") + shareMessageRef[0];
                        Intent share = new Intent("android.intent.action.SEND");
                        share.setType("text/plain");
                        share.putExtra("android.intent.extra.TEXT", message);
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SearchResultFragment2.this.startActivity(Intent.createChooser(share, ""));
                    } else {
                        // An empty short link is handled as an error, so the fallback URL is
                        // shared instead.
                        onError(svorLink, null);
                        return;
                    }
                    SearchResultFragment2.this.listView.postDelayed(() -> {
                        if (SearchResultFragment2.this.loadingDialog != null) {
                            SearchResultFragment2.this.loadingDialog.dismiss();
                        }
                    }, 1000L);
                });
            }

            @Override public void onError(@NotNull String arg0, @Nullable Exception arg1) {
                String fallbackLink = RouteCoreUtil2.buildRouteUrlEncoded(
                        ServiceGateCache.getInstance().getData().getSmsshare_url(),
                        resolvedTitle, x, y, poiId);
                String message = String.valueOf(resolvedTitle) + System.lineSeparator() + fallbackLink;
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("text/plain");
                share.putExtra("android.intent.extra.TEXT", message);
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SearchResultFragment2.this.startActivity(Intent.createChooser(share, ""));
                SearchResultFragment2.this.listView.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (SearchResultFragment2.this.loadingDialog != null) {
                            SearchResultFragment2.this.loadingDialog.dismiss();
                        }
                    }
                }, 1000L);
            }
        });
        return true;
    }

    /**
     * Does nothing without a map. The move uses the marker engine's duration, or 0 without a
     * marker engine.
     */
    private void setMapCenter(double x, double y) {
        if (this.mapView == null) {
            return;
        }
        MapController controller = this.mapView.getMapController();
        int moveDuration = 0;
        if (this.markerEngine != null) {
            moveDuration = this.markerEngine.getMoveDuration();
        }
        controller.setMapCenter(x, y, moveDuration);
    }

    /**
     * Builds one expanded row view per page from the shared rows. activeViews maps positions to
     * live views so single pages can be rebound. Destroyed views are pushed onto recycledViews and
     * reused by instantiateItem.
     */
    public class ResultPagerAdapter extends PagerAdapter {
        public SparseArray<View> activeViews = new SparseArray<>();
        public Context context;
        public LinkedList<View> recycledViews;

        public ResultPagerAdapter(Context context) {
            this.context = context;
            this.recycledViews = new LinkedList<>();
        }

        public void clearCaches() {
            if (this.activeViews != null) {
                this.activeViews.clear();
            }
            if (this.recycledViews != null) {
                this.recycledViews.clear();
            }
        }

        /**
         * Pops the most recently recycled view, or returns null when none is cached.
         */
        public View takeRecycledView() {
            if (this.recycledViews != null && this.recycledViews.size() != 0) {
                return this.recycledViews.pop();
            }
            return null;
        }

        /**
         * Rebinds a page only when it is currently instantiated. The row is highlighted when its
         * position equals selectedIndex, and sub-POI items are marked expanded first.
         */
        public void refreshRow(int position) {
            View view = this.activeViews.get(position);
            if (view != null) {
                int status = SearchResultFragment2.this.rows.get(position).getStatus();
                SearchResultItem mainViewInfo = SearchResultFragment2.this.rows.get(position).getMainViewInfo();
                ButtonInfoSource detailViewInfo = SearchResultFragment2.this.rows.get(position).getDetailViewInfo();
                AbsRsearchMainView mainItem = SearchResultFragment2.this.rows.get(position).getM_objItem();
                if (mainItem instanceof ViewDataPOISub) {
                    ((ViewDataPOISub) mainItem).setbExpandItem(Boolean.TRUE);
                }
                CommonListRow row = (CommonListRow) view;
                row.bindDoubleRow(mainViewInfo, 0, true, position == SearchResultFragment2.this.selectedIndex);
                row.bindItem(mainViewInfo, detailViewInfo, status);
                row.setExpanded(true);
            }
        }

        /**
         * Detaches the page, keeps its view for reuse, and forgets its position, so refreshRow and
         * notifyDataSetChanged skip it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            this.recycledViews.push(view);
            this.activeViews.remove(position);
        }

        /**
         * Counts rows minus every empty or progress row, wherever it sits. Example: 10 results
         * plus a trailing progress row give 10 pages.
         */
        @Override
        public int getCount() {
            if (SearchResultFragment2.this.rows == null) {
                return 0;
            }
            int count = SearchResultFragment2.this.rows.size();
            for (int i = SearchResultFragment2.this.rows.size() - 1; i >= 0; i--) {
                ListRowObj row = SearchResultFragment2.this.rows.get(i);
                if (row != null) {
                    SearchResultItem mainViewInfo = row.getMainViewInfo();
                    if (mainViewInfo != null && (mainViewInfo.isEmptyItem() || mainViewInfo.isProgressView())) {
                        count--;
                    }
                }
            }
            return count;
        }

        /**
         * Reuses a recycled row or creates one, calling bindProgressViews only on new rows. It
         * binds the row fully expanded and unselected and wires this fragment's listeners. The
         * position is stored as the tag that onClick reads.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ListRowObj rowObj = SearchResultFragment2.this.rows.get(position);
            AbsRsearchMainView mainItem = rowObj.getM_objItem();
            int status = rowObj.getStatus();
            if (mainItem instanceof ViewDataPOISub) {
                ((ViewDataPOISub) mainItem).setbExpandItem(Boolean.TRUE);
            }
            SearchResultItem mainViewInfo = rowObj.getMainViewInfo();
            ButtonInfoSource detailViewInfo = rowObj.getDetailViewInfo();
            CommonListRow row = (CommonListRow) this.takeRecycledView();
            if (row == null) {
                row = new CommonListRow(this.context, SearchResultFragment2.this.mainRowType);
                row.bindProgressViews();
            }
            row.bindDoubleRow(mainViewInfo, 0, true, false);
            row.bindItem(mainViewInfo, detailViewInfo, status);
            row.setExpanded(true);
            row.setOnClickRightButtonListener(SearchResultFragment2.this);
            row.setOnClickDetailInfoListener(SearchResultFragment2.this);
            row.setOnClickBottomButtonListener(SearchResultFragment2.this);
            row.setOnClickListener(SearchResultFragment2.this);
            row.setGroupPos(position);
            row.setTag(Integer.valueOf(position));
            this.activeViews.put(position, row);
            container.addView(row);
            return row;
        }

        /**
         * Rebinds every live page whose position is still inside rows before the base notification
         * runs, so visible pages show new status and detail data.
         */
        @Override
        public void notifyDataSetChanged() {
            int size = this.activeViews.size();
            for (int i = 0; i < size; i++) {
                int key = this.activeViews.keyAt(i);
                if (SearchResultFragment2.this.rows != null && key < SearchResultFragment2.this.rows.size()) {
                    int status = SearchResultFragment2.this.rows.get(key).getStatus();
                    SearchResultItem mainViewInfo = SearchResultFragment2.this.rows.get(key).getMainViewInfo();
                    ButtonInfoSource detailViewInfo = SearchResultFragment2.this.rows.get(key).getDetailViewInfo();
                    CommonListRow row = (CommonListRow) this.activeViews.get(key);
                    row.bindDoubleRow(mainViewInfo, 0, true, false);
                    row.bindItem(mainViewInfo, detailViewInfo, status);
                    row.setExpanded(true);
                    row.setOnClickRightButtonListener(SearchResultFragment2.this);
                    row.setOnClickDetailInfoListener(SearchResultFragment2.this);
                    row.setOnClickBottomButtonListener(SearchResultFragment2.this);
                }
            }
            super.notifyDataSetChanged();
        }

        /**
         * Pages are the row views themselves, so identity comparison is enough.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, Object object) {
            return view == object;
        }
    }

    /**
     * Builds a point for a save action. Index 0 gives type 10 named after the existing home point,
     * index 1 gives type 20 named after the existing favorite point (both empty when none exists),
     * and any other index gives type 30 with the given name. Both POI ids take poiId.
     */
    public static NUserPoint buildUserPoint(int index, String name, String roadAddress, int dpx, int dpy, int rpx, int rpy, int poiId) {
        NUserPoint item = new NUserPoint();

        if (index == 0) { // 집
            item.m_cType = 10;
            NUserPoint home = UserPointManager.getInstance().getHomePoint();
            if (home == null) {
                item.setName("");
            } else {
                item.setName(home.getName());
            }
            item.m_nLabelIDList = new int[]{0};
        } else if (index == 1) {
            item.m_cType = 20;
            NUserPoint fav = UserPointManager.getInstance().getFavoritePoint();
            if (fav == null) {
                item.setName("");
            } else {
                item.setName(fav.getName());
            }
            item.m_nLabelIDList = new int[]{0};
        } else {
            item.m_cType = 30;
            item.setName(name);
            item.m_nLabelIDList = new int[]{0};
        }

        item.m_nDpX = dpx;
        item.m_nDpY = dpy;

        item.m_nRpX = rpx;
        item.m_nRpY = rpy;

        item.m_nParentPOIID = poiId;
        item.m_nChildPOIID = poiId;

        // With "keyMySetAddr" 1, the jibun field takes the given road address and the road field
        // is looked up. With 0, jibun is looked up and the given road address is kept. With any
        // other value, both are looked up from rpx and rpy.
        int pref = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
        String jibunAddress;
        if (pref == 1) {
            jibunAddress = roadAddress;
        } else {
            jibunAddress = UserPointManager.getInstance().getAddress(rpx, rpy, false);
        }

        if (pref != 0) {
            roadAddress = UserPointManager.getInstance().getAddress(rpx, rpy, true);
        }

        item.m_nJibunAddress = jibunAddress;
        item.m_nRoadAddress = roadAddress;

        return item;
    }
}
