/*
 * Shows search results as a list over a map, and the user can drag the list between three heights:
 * maximized, middle and minimized, where a pager replaces the list with one result per page. The
 * fragment arguments pick a search engine, and each section that engine returns becomes rows in
 * the shared rows list, which both the adapter and the pager read. Scrolling near the end appends
 * a progress row and asks the engine for the next page, and onMoreLoaded later swaps that row for
 * the new sections. Selecting a row, tapping its marker or paging to it centers the map on the
 * row's point and requests the row's detail, but only the first time. Resizer status changes
 * arrive in onResizerStatus, which shows or hides the map, list and pager and pads the map so the
 * selected point stays clear of the list.
 */
package com.melvotor.activities.search;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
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
import android.widget.Toast;

import com.melvotor.activities.route.AbsMapListAdapter;
import com.melvotor.activities.search.engine.MarkerProvider;
import com.melvotor.activities.search.engine.ISearchable;
import com.melvotor.activities.search.engine.SearchEngineAddress;
import com.melvotor.activities.search.engine.SearchEngineCategory;
import com.melvotor.activities.search.engine.SearchEngineNormal;
import com.melvotor.activities.search.engine.SectionData;
import com.melvotor.activities.search.utils.MangoFilter;
import com.melvotor.activities.search.utils.Resizer;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.ButtonInfoSource;
import com.melvotor.activities.search.view.IDetailView;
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
import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.melvotor.activities.search.view.listivew.OnClickBottomButtonListener;
import com.melvotor.activities.search.view.listivew.OnClickDetailInfoListener;
import com.melvotor.activities.search.view.listivew.OnClickRightButtonListener;
import com.melvotor.activities.search.view.listivew.OnDialogListener;
import com.melvotor.activities.search.view.listivew.ResultListAdapter;
import com.melvotor.activities.userpoints.IUserPointList;
import com.melvotor.activities.userpoints.UserPointCreateNEditActivity;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.route.TWRouteCoreUtil;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.adapter.servicegate.ServiceGateInfos;
import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.melvotor.common.component.popup.bottom.NaviBottomDialog;
import com.melvotor.common.component.popup.bottom.items.GridItem;
import com.melvotor.common.component.popup.bottom.items.GridItem$Builder;
import com.melvotor.common.component.popup.bottom.items.Iitem;
import com.melvotor.download.MapDownInfos;
import com.melvotor.download.data.ResMapDownInfo;
import com.melvotor.firebase.DynamicLinkHelper;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.CrashlyticsUtils;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.StringUtils;
import com.pritabex.melvotor.AirMainDefine;
import com.pritabex.melvotor.FragmentMainActivity;
import com.pritabex.melvotor.M_NaviDataController;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapCenterChangeListener;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.tw.quavato.AdminManager;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import air.component.NaviTextView;

import unnamed.LayoutReadyListener;
import unnamed.SearchMoreCallback;
import unnamed.NestedScrollLayoutListener;
import unnamed.RowLabelComparator;
import unnamed.ShortLinkCallback;
import unnamed.BottomDialogItemClickListener;
import unnamed.ExpandRowRunnable;
import unnamed.ResizerDoneRunnable;
import unnamed.ScrollToRowRunnable;
import unnamed.PoiDetailCallback;
import unnamed.MinimizeRunnable;
import unnamed.TitleBarLayoutListener;
import unnamed.ListRefreshRunnable;
import unnamed.ListUpdateRunnable;
import unnamed.MarkerClickRunnable;
import unnamed.ResizerStatusListener;
import unnamed.ViewLayoutListener;
import unnamed.ListPostRunnable;
import unnamed.MapAngleChangeListener;
import unnamed.MapCenterChangeHandler;
import unnamed.MapLongClickListener;
import unnamed.HeaderTouchListener;
import unnamed.PagerPageChangeListener;
import unnamed.RowPagerAdapter;

/**
 * List scrolls and taps, marker taps and row buttons all report to this fragment, so every entry
 * point ends in selectItem or openRow, or in a button handler. The static helpers further down
 * read its private state on behalf of the listener and runnable objects it creates.
 */
public class FragMapList extends Fragment
		implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, MarkerProvider.OnMarkerClickListener, OnClickBottomButtonListener, OnClickDetailInfoListener, OnClickRightButtonListener
{
	/**
	 * Input and Return Key List
	 */
	public static final String KEY_SEARCH_TYPE = "searchType";
	/**
	 * These keys are read in onCreate. KEY_EXIST_RESULT decides whether onCreateView restores a
	 * parcelled engine or builds a new one from KEY_SEARCH_TYPE.
	 */
	public static final String KEY_SEARCH_WORD = "searchWord";
	public static final String KEY_EXIST_RESULT = "existResult";
	public static final String KEY_INIT_SIZE = "initSize";
	public static final String KEY_INIT_INDEX = "initSelectIndex";
	public static final String KEY_ROW_TYPE = "mainRowType";

	public static final String KEY_SEARCH_DEPTH				= "searchDepth";
	public static final String KEY_SEARCH_SUB_STRING		= "subString";
	public static final String KEY_SEARCH_AUTO_SEARCH		= "autoSearchFlag";

	/**
	 * This one duration is used for map padding animations, animated list scrolls and the delay
	 * before a row expands at middle height, so changing it changes all three together.
	 */
	public static final int SMOOTH_DURATION = 400;
	/**
	 * This optional outside scroll listener receives every scroll callback after the fragment has
	 * handled it.
	 */
	private AbsListView.OnScrollListener m_onScrollListener;
	private OnDialogListener m_onDialogListener;

	/**
	 * This is set only when the hosting activity implements IUserPointList, and label rows (row
	 * type 3) report taps to it.
	 */
	private IUserPointList m_onQuickListClickListener;
	/**
	 * The dialog is kept so that a second button press while it is showing is ignored rather than
	 * stacking another dialog.
	 */
	private NaviBottomDialog bottomDialog;
	private View rootView;
	private RelativeLayout resizeLayout;
	private ListView listView;
	private LinearLayout touchArea;
	private AbsMapListAdapter adapter;
	private Resizer resizer;
	private View titleBar, bottomTitleBar;
	private NaviTextView emptyTextView;
	private View emptyView;
	private ImageView mapImage;
	private MapView mapView;
	private ViewPager viewPager;
	private RowPagerAdapter pagerAdapter;
	/**
	 * loadingMore is true from the moment a progress row is added until the next page or a failure
	 * comes back, which stops a second request. halfMode keeps the map visible next to a maximized
	 * list.
	 */
	private boolean loadingMore, halfMode = false, m_bScrollBarVisible = true;
	/**
	 * This list instance is the same one handed to the adapter, and the pager reads it through the
	 * static helpers, so every add or remove must be followed by updateListView or scheduleRefresh
	 * to be drawn.
	 */
	private ArrayList<ListRowObj> rows;

	private OnClickRightButtonListener onClickInRow;
	private OnResizerTouchListener onResizerTouchListener;
	private OnResizerChangeListener onResizerChangeListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	private OnDataAddedListener onDataAddedListener;
	private MapCenterChangeListener onMapPositionChangedListener;
	/**
	 * Once this is set, the update and refresh posts and the page-arrival handler do nothing.
	 */
	private boolean destroyed = false;

	private ISearchable searchEngine = null;
	private MarkerProvider markable = null;

	/**
	 * These are defaults only, and onCreate overwrites them from the arguments.
	 */
	private int searchType = -1;
	private String searchWord = null;
	private boolean existResult = false;
	private int initSize = 2;
	private int initSelectIndex = 0;
	private int mainRowType = 0;
	private boolean scrolling = false;

	/**
	 * A zero height means "not computed yet". computeSizes fills only the zero fields, and a
	 * rotation resets three of them to zero so they are read again.
	 */
	private int extraHeight = 0, topHeight = 0, minimizeHeight = 0, middlizeHeight = 0;
	/**
	 * This is the bottom padding row height at middle height, four rows tall, so the last real row
	 * can still scroll up to the top of the visible area.
	 */
	private int fakeItemOffset = 0;
	/**
	 * selectedPosition is -1 until a row is opened. When requestFrom is 4, saved-place rows are
	 * added, and requestType is forwarded in the intents this fragment starts.
	 */
	private int selectedPosition = -1, requestFrom = -1, requestType = 311;

	int orientation;
	/**
	 * emptyTextView shows this text when no separate empty view was supplied and the list has no
	 * rows.
	 */
	private CharSequence emptyMessage = "결과가 없습니다.";

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Only an activity that implements IUserPointList receives label row selections, and any
		// other activity leaves the listener null.
		if (activity instanceof IUserPointList) {
			m_onQuickListClickListener = (IUserPointList)activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Activity activity = getActivity();
		// The screen-on flag is added before super.onCreate and stays on the window for as long as
		// that window lives, since nothing here clears it.
		if(activity != null) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);

		rows = new ArrayList<ListRowObj>();

		// The code expects arguments to be set. A missing key falls back to the default shown, for
		// example requestType 311 and initSize 2.
		Bundle bundle = getArguments();

		searchType = bundle.getInt(KEY_SEARCH_TYPE, -1);
		searchWord = bundle.getString(KEY_SEARCH_WORD);
		existResult = bundle.getBoolean(KEY_EXIST_RESULT,false);
		initSize = bundle.getInt(KEY_INIT_SIZE, 2);
		initSelectIndex = bundle.getInt(KEY_INIT_INDEX, 0);
		mainRowType = bundle.getInt(KEY_ROW_TYPE, 0);
		requestFrom = bundle.getInt("request_from", -1);
		requestType = bundle.getInt("request_type", 311);

		// This is called before any view exists, so the sizes come from resources alone and are
		// ready when initResizer builds the Resizer.
		computeSizes();

		// The starting orientation is kept so later code can compare against it, and
		// setResizerType updates it.
		orientation = getResources().getConfiguration().orientation;
	}

	@Override
	public LoaderManager getLoaderManager() {
		return super.getLoaderManager();
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(2131558552, container, false);
		resizeLayout = (RelativeLayout) findView(R.id.resize);
		listView = (ListView) resizeLayout.findViewById(R.id.listView);
		emptyTextView = (NaviTextView) resizeLayout.findViewById(android.R.id.empty);
		// The scroll bar flag must be set through setScrollBarVisible before the view is created,
		// because it is applied only here.
		listView.setVerticalScrollBarEnabled(m_bScrollBarVisible);
		emptyTextView.setText(emptyMessage);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);

		// The adapter is bound to the same rows list the fragment mutates, and requestFrom tells
		// it which row layouts to use.
		if(requestFrom != 7)
			adapter = new ResultListAdapter(getActivity(), rows, requestFrom);

		// The row type passed here matches the one computeSizes used to pick row heights, so drawn
		// rows and computed heights agree.
		adapter.setMainAreaRowType(mainRowType);
		adapter.setOnClickRightButtonListener(this);
		adapter.setOnClickDetailInfoListener(this);
		adapter.setOnClickBottomButtonListener(this);

		listView.setAdapter(adapter);
		// An empty view supplied before creation takes the place of the built-in empty text.
		if (emptyView != null)
			listView.setEmptyView(emptyView);
		else
			listView.setEmptyView(emptyTextView);
		touchArea = (LinearLayout) resizeLayout.findViewById(R.id.toucharea);
		mapImage = (ImageView) touchArea.findViewById(R.id.header_image);
		// The header strip is the drag handle for resizing. It starts hidden and is shown only at
		// middle or minimized height.
		touchArea.setOnTouchListener(new HeaderTouchListener(this));
		touchArea.setVisibility(View.GONE);
		viewPager = (ViewPager) findView(R.id.detail_pager);

		// The pager starts hidden and is made visible only when the list reaches minimized height.
		pagerAdapter = new RowPagerAdapter(this, getActivity());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setVisibility(View.GONE);
		viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));

		boolean mapLoaded = false;


		// With existResult, the engine must arrive as the "search_eng" parcelable, and a missing
		// engine throws, so callers that set this flag must also put the engine in.
		if (existResult) {
			Bundle bundle = getArguments();
			boolean restored = false;

			if (bundle != null) {
				searchEngine = (ISearchable) bundle.getParcelable("search_eng");

				if (searchEngine != null) {
					restored = true;

					// Only engines that also provide markers get the marker-tap callback and later
					// the map.
					if (searchEngine instanceof MarkerProvider) {
						markable = (MarkerProvider) searchEngine;
						markable.setOnMarkerClickListener(this);
					}
				}
			}

			if (!restored)
				throw new RuntimeException("fail to restore a search engine");
		} else {
			// Types 0 and 1 share the normal engine, 2 uses the category engine and 3 the address
			// engine; each engine reads its own options from the same arguments bundle.
			if (searchType == 1 || searchType == 0)
				searchEngine = new SearchEngineNormal(getArguments());
			else if (searchType == 2)
				searchEngine = new SearchEngineCategory(getArguments());
			else if (searchType == 3)
				searchEngine = new SearchEngineAddress(getArguments());
			else
				throw new RuntimeException("unknown search engine");

			if (searchEngine instanceof MarkerProvider) {
				markable = (MarkerProvider) searchEngine;
				markable.setOnMarkerClickListener(this);
			}
		}

		ResMapDownInfo info = MapDownInfos.getInstance().getMapDownInfo();
		// The map needs both the downloaded map-info URL and the local map data path; if either is
		// empty, the map is not set up.
		if (info != null) {
			String smdcPath = info.getMap_info().getSmdcUrl();
			String mapPath = M_NaviDataController.getPath(AirMainDefine.AIRMAIN_FILE_PATH.MAPDATA.value());

			if (!TextUtils.isEmpty(smdcPath) && !TextUtils.isEmpty(mapPath)) {
				mapView = (MapView) findView(R.id.mapview);
				mapView.init(mapPath, "", smdcPath, "", "", "", null, false, false, false);
				// A font size preference of 0 keeps the normal scale, and any other value enlarges
				// map labels to 1.3.
				int fontSize = PrefManager.getInstance().getInteger("keyFontSize", 0);
				mapView.getMapController().setFontScale(fontSize == 0 ? 1.0f : 1.3f);
				mapView.getMapController().setFPS(36);
				// A maximum view angle of 0 keeps the map flat. The angle and center listeners let
				// map moves minimize the list and notify the host.
				mapView.getMapController().setMaxViewAngle(0);
				mapView.getMapController().setMapLevel(12, 800);
				mapView.getMapController().setMapAngleChangeListener(new MapAngleChangeListener(this));
				mapView.getMapController().setMapCenterChangeListener(new MapCenterChangeHandler(this));
				mapView.setMapViewLongClickListener(new MapLongClickListener(this));
				// mapLoaded becomes true only when the engine can draw markers, so a non-marker
				// engine counts as no map.
				if (markable != null) {
					markable.initMapView(mapView);
					mapLoaded = true;
				}
			}
		}

		if (!mapLoaded) {
			Process.killProcess(Process.myPid());

			return rootView;
		}

		resizeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
		// The title bar listener sets the list's top margin below the title bars, so the title bar
		// must be set through setTitleBar before the view is created.
		if (titleBar != null)
			titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new TitleBarLayoutListener(this));

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	public void maximize(boolean animate) {
		// The resizer is asked only when the list is not already maximized, and the change is
		// always animated.
		if (getListStatus() == 1) { } else { setResizerType(1, true, null); }
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Both orientations are handled the same way: redraw the list, drop the cached heights,
		// recompute them, and give the resizer the new sizes.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			updateListView();
			scheduleRefresh(-1);

			// extraHeight is not reset here, so only the heights that depend on the layout are
			// read again.
			topHeight = 0;
			middlizeHeight = 0;
			minimizeHeight = 0;
			computeSizes();

			if (resizer != null) {
				resizer.setCurrentOrientaion(newConfig.orientation);
				// The fragment's current measured height is used as the target height. The width
				// is set later, in onRotatedLayout, once the new layout has been measured.
				resizer.setTargetHeight(getView().getMeasuredHeight());
				resizer.setMiddlizeHeight(middlizeHeight);
				resizer.setMinimizeHeight(minimizeHeight);

				View target = getView();
				// This listener waits for the rotated layout before resizing, because the width is
				// not known yet at this point.
				target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, target));
			}

			if (bottomDialog != null)
				bottomDialog.refreshDialog();

			if (listView != null) {
				listView.post(new ListPostRunnable(this));
			}
		}
	}

	/**
	 * type 1 is maximized, 2 middle and 3 minimized. doneRunnable runs only for animated middle
	 * and minimized changes; maximizing, non-animated changes and the landscape path drop it.
	 */
	public void setResizerType(int type, boolean aniation, Runnable doneRunnable)
	{
		if (resizer == null)
			return;

		// With no rows there is nothing to select, so the list fills the screen without animation
		// and the map is hidden.
		if (rows.size() == 0) {
			resizer.maximizeView(false);

			if (mapView != null)
				mapView.setVisibility(View.GONE);

			return;
		}

		// Landscape always keeps the list maximized, whatever type was asked for. The map is
		// padded below both title bars and one marker height, and in half mode also by the list's
		// width, so the centered point lands beside the list.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			resizer.maximizeView(false);

			if (mapView != null) {
				mapView.getMapController().setPaddingTop(titleBar.getHeight() + bottomTitleBar.getHeight() + markable.getMarkerHeight(), SMOOTH_DURATION);
				mapView.getMapController().setPaddingBottom(0, SMOOTH_DURATION);
				mapView.getMapController().setPaddingLeft(halfMode ? resizeLayout.getMeasuredWidth() : 0, SMOOTH_DURATION);
				mapView.getMapController().setPaddingRight(0, SMOOTH_DURATION);
			}

			return;
		} else {
			// Portrait clears the side padding that landscape may have left behind before the
			// height changes.
			mapView.getMapController().setPaddingLeft(0, SMOOTH_DURATION);
			mapView.getMapController().setPaddingRight(0, SMOOTH_DURATION);
		}

		switch (type) {
			case 1:
				resizer.maximizeView(aniation);
				break;

			case 2:
				if (aniation)
					resizer.middlizeView(doneRunnable);
				else
					resizer.middlizeViewNoAni(null);
				break;

			case 3:
				if (aniation)
					resizer.minimizeView(doneRunnable);
				else
					resizer.minimizeViewNoAni(null);
				break;
		}

		// This line is reached only in portrait with rows present, because both earlier paths
		// return first.
		orientation = getResources().getConfiguration().orientation;
	}

	public void setTitleBar(View titleBar) {
		this.titleBar = titleBar;
	}

	public void setBottomTitleBar(View bottomTitleBar) {
		this.bottomTitleBar = bottomTitleBar;
	}

	public void setHalfMode(boolean halfMode) {
		this.halfMode = halfMode;
	}

	private void computeSizes()
	{
		// topHeight is the main row height for the current row type plus one more fixed dimension,
		// and it is computed once until a rotation resets it.
		if (topHeight == 0) {
			if (mainRowType == 0)
				topHeight = getResources().getDimensionPixelSize(2131165269);
			else
				topHeight = getResources().getDimensionPixelSize(2131165273);

			topHeight += getResources().getDimensionPixelSize(2131165267);
		}

		if(extraHeight == 0)
			extraHeight = getResources().getDimensionPixelSize(2131165271);

		// middlizeHeight is five rows plus the extra height. For example, with rows of 100 px and
		// an extra height of 20 px, middle height is 520 and fakeItemOffset is 400, four rows.
		if (middlizeHeight == 0) {
			int rowHeight;

			if (mainRowType == 0)
				rowHeight = getResources().getDimensionPixelSize(2131165268);
			else
				rowHeight = getResources().getDimensionPixelSize(2131165272);

			middlizeHeight = rowHeight * 5;
			fakeItemOffset = middlizeHeight - rowHeight;
			middlizeHeight += extraHeight;
		}

		// minimized height is the top strip plus the extra height, so it shows the handle and one
		// row area.
		if(minimizeHeight == 0)
			minimizeHeight = topHeight + extraHeight;
	}

	private View findView(int id) {
		return rootView.findViewById(id);
	}

	/**
	 * The status is 0 while no resizer exists yet, and otherwise it is the resizer's 1, 2 or 3.
	 */
	public int getListStatus()
	{
		if (resizer == null)
			return 0;

		return resizer.getCurrentStatus();
	}

	/**
	 * This opens the row without the packto expansion and without animating the resizer.
	 */
	public void setListItem(int position) {
		openRow(position, false, false, false);
	}

	public void setListItem(int position, boolean fromUser) {
		openRow(position, fromUser, false, false);
	}

	public int getFirstVisiblePosition() {
		return listView.getFirstVisiblePosition();
	}

	public int getCount() {
		return listView.getCount();
	}

	public int getLastVisiblePosition() {
		return listView.getLastVisiblePosition();
	}

	/**
	 * This counts the adapter's items, not the list's child views, and it is 0 before the adapter
	 * exists.
	 */
	public int getChildCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/**
	 * This replaces the whole result set. The adapter's groups and expansion are cleared, and the
	 * pager loses its cached pages and is rebound, so no page from the old result stays.
	 */
	public void setListData(ArrayList<SectionData> sections)
	{
		adapter.clearGroup();
		adapter.setExpandIdx(-1);
		listView.setSelection(0);

		if(pagerAdapter.cachedViews != null)
			pagerAdapter.cachedViews.clear();
		if(pagerAdapter.cachedRows != null)
			pagerAdapter.cachedRows.clear();

		viewPager.removeAllViews();
		viewPager.setAdapter(null);
		viewPager.setAdapter(pagerAdapter);
		// An update with loadMore false only clears the empty text, so the list shows no stale
		// message while the new rows are added.
		postListUpdate(false);
		scheduleRefresh(-1);
		addSections(sections);
		// A padding row is added only at middle height, or at maximized height for the saved-place
		// list, where it is 52 dp so the last row clears the bottom.
		if (resizer != null) {
			if (resizer.getCurrentStatus() == 2) {
				addFakeItem(fakeItemOffset);
			} else if (resizer.getCurrentStatus() == 1 && requestFrom == 4) {
				int offset = ConvertUtil.DIP2PX(52.f, getResources());
				addFakeItem(offset);
			}
		}
		updateListView();
		scheduleRefresh(-1);
		listView.setSelection(0);
		setListViewNestedScroll(true);

		// An empty result while not maximized maximizes the list, and with no rows setResizerType
		// then also hides the map.
		if (adapter != null && resizer != null && adapter.getCount() <= 0 && resizer.getCurrentStatus() != 1)
			setResizerType(1, true, null);
	}

	private void addSections(ArrayList<SectionData> sections) {
		// A null section list adds nothing but still reports the current row count to the
		// data-added listener.
		int count = sections == null ? 0 : sections.size();

		for (int i = 0; i < count; ++i) {
			SectionData data = sections.get(i);

			addRows(data.getViewData());
			if (searchEngine != null) {
				// The engine is given the row count after the section's rows were added, that is
				// the index just past them. For example, 3 existing rows plus a section of 5 give
				// the index 8.
				int index = rows.size();
				searchEngine.onItemAdd(index, data.getViewData());
			}
		}

		// Saved-place rows are added only when the list is maximized. Top filter 1 adds label
		// rows; any other value adds home and often-visited placeholders.
		if (resizer.getCurrentStatus() == 1 && requestFrom == 4) {
			if(PrefManager.getInstance().getInteger("keyUserPointTopFilterSelection", 0) == 1)
				addUserPointLabels();
			else
				addHomeAndOftenRows();
		}

		if (onDataAddedListener != null)
			onDataAddedListener.onDataAdded(rows.size());
	}

	private void loadMore() {
		// The search continues from the engine's next start index. The callback delivers the
		// result to onMoreLoaded, which removes the progress row added in loadMoreIfNeeded.
		searchEngine.invokeSearchMore(1, searchEngine.getNextDataStartIndex(),
				new SearchMoreCallback (this));
	}

	public void setListViewNestedScroll(boolean enable)
	{
		// Enabling waits for the next layout, because whether the list needs to scroll depends on
		// its measured rows. Disabling takes effect at once.
		if (enable) {
			if(listView != null) {
				listView.getViewTreeObserver().addOnGlobalLayoutListener(new NestedScrollLayoutListener(this));
			}
		} else {
			ViewCompat.setNestedScrollingEnabled(listView, false);
		}
	}

	private void addUserPointLabels()
	{
		// The label rows are added only for the saved-place list when the label filter (1) is
		// selected.
		if(requestFrom != 4) return;

		int topFilterSelection = PrefManager.getInstance().getInteger("keyUserPointTopFilterSelection", 0);
		if(topFilterSelection != 1) return;

		int nRowSize = rows.size();
		// This check skips the whole step if a label row is already present, so repeated calls do
		// not duplicate the labels. It also skips if the list holds a null row.
		for (int i = 0; i < nRowSize; i++){
			ListRowObj rowObj = rows.get(i);
			if(rowObj == null) return;

			if(rowObj.getRowType() == 3){
				return;
			}
		}

		// label regarding rows of user-points
		ArrayList<ListRowObj> rowList = new ArrayList<>();

		// Each label becomes a type 3 row showing the label name and the number of saved points in
		// it.
		NUserLabel[] labels = UserPointAdapter.getInstance().getLabels();
		int nLabelCount = labels.length;
		int nLabelIdx;
		NUserLabel unspecifiedLabeld = null;
		for (nLabelIdx = 0; nLabelIdx<nLabelCount;nLabelIdx++)
		{
			NUserLabel label = labels[nLabelIdx];
			if(label == null) continue;

			// "라벨 미지정" 가장 마지막으로
			if ("라벨 미지정".equalsIgnoreCase(label.getLabelName())) {
				unspecifiedLabeld = label;
				continue;
			}

			ListRowObj rowObj = new ListRowObj(3);
			String title = label.getLabelName();
			int cnt = UserPointAdapter.getInstance().getUserPointCountFromLabel(label.getLabelId());
			ViewDataEmpty viewData = new ViewDataEmpty(title, String.valueOf(cnt));
			rowObj.setMainInfo(viewData);

			rowList.add(rowObj);
		}

		// The sort applies only to the named labels; the unlabeled entry is added afterwards, so
		// it stays at the bottom under either sort.
		if(PrefManager.getInstance().getInteger("keyUserPointSortRadioSelection", 0) == 1){
			rowList = sortRowsByLabel(rowList);	// sort rows when sorting with labels
		}

		// 라벨 미지정 -> 맨아래로
		{
			ListRowObj rowObj = new ListRowObj(3);
			String title = unspecifiedLabeld.getLabelName();
			int cnt = UserPointAdapter.getInstance().getUserPointCountFromLabel(unspecifiedLabeld.getLabelId());
			ViewDataEmpty viewData = new ViewDataEmpty(title, String.valueOf(cnt));
			rowObj.setMainInfo(viewData);
			rowObj.setExpanded(false);

			rowList.add(rowObj);
		}

		// add to row list
		rows.addAll(0, rowList);
	}

	private void addHomeAndOftenRows()
	{
		if(requestFrom != 4) return;

		// Placeholders are shown only for request types 307 and 311, and only when the top filter
		// is 0.
		if(requestType != 307 && requestType != 311) return;

		int topFilterSelection = PrefManager.getInstance().getInteger("keyUserPointTopFilterSelection", 0);
		if(topFilterSelection != 0) return;

		int nRowSize = rows.size();
		// An existing empty row whose subtitle is "등록하기" means the placeholders are already
		// present, so nothing is added twice.
		for (int i = 0; i < nRowSize; i++){
			ListRowObj rowObj = rows.get(i);
			if(rowObj == null) return;

			SearchResultItem mainViewInfo = rowObj.getMainViewInfo();
			if(mainViewInfo.isEmptyItem() && TextUtils.equals(mainViewInfo.getSubTitle(), "등록하기")){
				return;
			}
		}

		// add rows : "집" and "자주가는곳"
		NUserPoint home = UserPointAdapter.getInstance().getHome();
		NUserPoint often = UserPointAdapter.getInstance().getOften();
		// A placeholder is added only for a place that has not been registered; a registered home
		// or often-visited place adds no row.
		boolean bHome = (home != null ? true : false);
		boolean bOften = (often != null ? true : false);
		if(!bHome){
			ListRowObj rowObj = new ListRowObj(1);
			String title = "집";
			String subTitle = "등록하기";
			ViewDataEmpty viewData = new ViewDataEmpty(title, subTitle);
			rowObj.setMainInfo(viewData);
			rows.add(0, rowObj);
		}
		if(!bOften){
			ListRowObj rowObj = new ListRowObj(2);
			String title = "자주가는곳";
			String subTitle = "등록하기";
			ViewDataEmpty viewData = new ViewDataEmpty(title, subTitle);
			rowObj.setMainInfo(viewData);
			// The often-visited placeholder goes to index 1, after the home placeholder if one was
			// just added and otherwise after the first row; on an empty list it goes to index 0.
			rows.add(Math.min(1, rows.size()), rowObj);
		}
	}

	/**
	 * Removes the saved-place rows at the top and returns how many were removed. In the first two
	 * positions only types 1, 2 and 3 go; after that, rows are removed until the first type 0 or
	 * type 4 row.
	 */
	private int removeUserPointRows()
	{
		if(requestFrom != 4) return 0;

		if(rows == null || rows.size() == 0) return 0;

		ArrayList<ListRowObj> removeRows = new ArrayList<>();

		int nRowSize = rows.size();
		for (int i = 0; i < nRowSize; i++){
			ListRowObj rowObj = rows.get(i);
			if(rowObj == null) continue;

			if(i < 2){
				if(rowObj.getRowType() == 1 || rowObj.getRowType() == 2
						|| rowObj.getRowType() == 3){
					removeRows.add(rowObj);
				}
			}else{
				if(rowObj.getRowType() == 0
						|| rowObj.getRowType() == 4){
					break;
				}else
					removeRows.add(rowObj);
			}
		}

		int removeRowSize = removeRows.size();
		// removeAll matches by equals, and the returned count lets selectItem shift a tapped
		// position by the rows that vanished above it.
		rows.removeAll(removeRows);
		return removeRowSize;
	}

	public void addFakeItem(int padding) {
		int rowCount = rows.size();

		if (rows == null || rowCount == 0)
			return;

		// Any empty row already in the list, or any null row, cancels the padding row, so at most
		// one is added per pass.
		for (int i = rowCount - 1; i >= 0; --i) {
			ListRowObj row = rows.get(i);

			if (row == null)
				return;

			if (row.getMainViewInfo().isEmptyItem())
				return;
		}

		// Padding is added only when the engine has no more pages, since otherwise the progress
		// row added at the end would land after it.
		if (searchEngine != null && !searchEngine.existMoreData()) {
			ListRowObj EmptyRow = new ListRowObj(4);
			ViewDataEmpty viewData = new ViewDataEmpty(padding);
			EmptyRow.setMainInfo(viewData);
			rows.add(EmptyRow);
		}
	}

	public boolean isListViewScrollable(){
		 return listView.canScrollVertically(-1) || listView.canScrollVertically(1);
	}

	/**
	 * This walks back from the end removing empty rows until it meets a real one. Null rows, and
	 * rows with no view data, are skipped rather than ending the walk.
	 */
	public void removeFakeItems() {
		if (rows == null || rows.size() == 0)
			return;

		for (int i = rows.size() - 1; i >= 0; --i) {
			ListRowObj row = rows.get(i);

			if (row != null) {
				SearchResultItem detail = row.getMainViewInfo();

				if (detail != null) {
					if (detail.isEmptyItem())
						rows.remove(i);
					else
						return;
				}
			}
		}
	}

	private ArrayList<ListRowObj> sortRowsByLabel(ArrayList<ListRowObj> list){
		Collections.sort(list, new RowLabelComparator(this));
		return list;
	}

	/**
	 * Each view entry becomes one row in order, and the capacity is grown once up front for the
	 * whole batch.
	 */
	private void addRows(ArrayList<AbsRsearchMainView> aRawDatas) {
		if (aRawDatas == null)
			return;

		rows.ensureCapacity(rows.size() + aRawDatas.size());

		for (int i = 0; i < aRawDatas.size(); i++) {
			ListRowObj rowItem = new ListRowObj();
			rowItem.setMainInfo(aRawDatas.get(i));
			rows.add(rowItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// While the resizer is animating or being dragged, scroll events are ignored, and the
		// outside listener does not receive them either.
		if (resizer.isIng())
			return;

		// State 0 is idle and 1 is a touch scroll. At middle height, the row left at the top after
		// a fling is selected, and touching to scroll collapses the open row.
		if (scrollState == 0) {
			if (scrolling) {
				scrolling = false;

				int firstVisibleItem = listView.getFirstVisiblePosition();
				// If the first child has scrolled more than half a row out of view, the next row
				// counts as the top. With 100 px rows, a top of -60 selects the following row.
				if (Math.abs(listView.getChildAt(0).getTop()) > getResources().getDimensionPixelSize(2131165268) / 2)
					firstVisibleItem++;

				// the top row is already the expanded one
				if (firstVisibleItem == adapter.getExpandedIdx())
					return;

				if (getListStatus() == 2)
				{
					// A list holding a single item is passed as packto so it is also expanded.
					boolean bSingleTop = adapter.getItemCount() == 1;
					selectItem(firstVisibleItem, bSingleTop, true);
					adapter.setSelectedIdx(firstVisibleItem);
				}
			}
		} else if (scrollState == 1) {
			scrolling = true;

			if (getListStatus() == 2)
			{
				collapseExpanded();
				adapter.setSelectedIdx(selectedPosition);
				updateListView();
			}
		}

		if (m_onScrollListener != null)
			m_onScrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		int lastItem = firstVisibleItem + visibleItemCount;

		// Loading starts when the last visible item is within about four rows of the end. With 20
		// items, showing rows 13 to 15 gives 16 + 3 >= 19, so the next page is requested.
		if (totalItemCount > 0 && (lastItem + 3) >= totalItemCount - 1)
			loadMoreIfNeeded();

		if (m_onScrollListener != null)
			m_onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Config flag 248 is set to false on every resume.
		CoreConfigAdapter.GetInstance().Set(248,false);
	}

	@Override
	public void onDestroy() {
		// destroy releases the map before the fragment's own teardown runs.
		destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Rows that use this click listener carry their position in the view tag.
		if (view instanceof CommonListRow)
			selectItem((Integer) view.getTag(), true, false);
	}

	@Override
	public boolean onClickBottomButton(View view, int pos, int btnType) {
		// Button types: 0 opens the register-place grid, 1 shares, 2 opens the detail screen, and
		// 3 is passed to the row listener. A negative type or a missing row does nothing.
		if(btnType < 0) return false;
		ListRowObj rowObj = (ListRowObj) adapter.getItem(pos);
		if(rowObj == null) return false;

		PoiSearchItem mainData = rowObj.getMainDataInfo();
		SearchResultItem mainViewInfo = rowObj.getMainViewInfo();
		ButtonInfoSource detailData = rowObj.getDetailViewInfo();
		if(mainData == null) return false;

		if(onClickInRow != null && btnType == 3){
			return onClickInRow.onClickRightButton(view, pos);
		}

		// Display (DP) and real (RP) coordinates fall back to 0 when a string is not a number, so
		// the dialogs always get values.
		int mx = StringUtils.getIntFromString(mainData.getDPX(), 0);
		int my = StringUtils.getIntFromString(mainData.getDPY(), 0);
		String sRpx = mainData.getRPX();
		String sRpy = mainData.getRPY();
		int rpx = StringUtils.getIntFromString(sRpx, 0);
		int rpy = StringUtils.getIntFromString(sRpy, 0);
		if(btnType == 0) {
			// While a dialog is showing, another press is swallowed, so only one dialog exists at
			// a time.
			if(bottomDialog != null && bottomDialog.isShowing()){
				return true;
			}

			List<Iitem> itemList =  new ArrayList<>();
			itemList.add(new GridItem$Builder().setResId(2131232085).setTitle("집").build());
			itemList.add(new GridItem$Builder().setResId(2131232086).setTitle("자주가는곳").build());
			itemList.add(new GridItem$Builder().setResId(2131232084).setTitle("장소").build());
			itemList.add(new GridItem$Builder().setResId(2131232087).setTitle("홈화면").build());

			bottomDialog = new NaviBottomDialog(getActivity());
			// The four grid entries map in order to the handling in onBottomDialogItemClick: 0
			// home, 1 often-visited, 2 new place, 3 shortcut.
			bottomDialog.setType(2)
					.setItems(itemList).setHeadStr("내 장소 등록").setShowColumes(4).setItemClickListener(new BottomDialogItemClickListener(this, mainViewInfo, mainData, mx, my, rpx, rpy)).show();
			return true;
		}else if(btnType == 1){
			if(bottomDialog != null && bottomDialog.isShowing()){
				return true;
			}
			List<Iitem> itemList =  new ArrayList<>();
			itemList.add(new GridItem$Builder().setResId(2131232103).setTitle("메시지").build());
			itemList.add(new GridItem$Builder().setResId(2131232102).setTitle("링크 복사").build());
			itemList.add(new GridItem$Builder().setResId(2131232100).setTitle("카카오톡").build());
			itemList.add(new GridItem$Builder().setResId(2131232101).setTitle("라인").build());
			itemList.add(new GridItem$Builder().setResId(2131232099).setTitle("밴드").build());

			CharSequence title = mainViewInfo.getMainTitle();
			// A row with no title is shared under the region name at its real coordinates.
			if (TextUtils.isEmpty(title))
				title = AdminManager.GetInstance().GetRegionNameRightNow(rpx, rpy);
			String url = ServiceGateInfos.getInstance().getResServiceGate().getSmsshare_url();
			String shareUrl = TWRouteCoreUtil.makeShareUrl(url, title, rpx, rpy, mainData.getPOIID());
			String[] urlsmg = {shareUrl};
			// The waiting dialog is shown before the short-link request; shareLink dismisses it
			// one second after sharing.
			if (m_onDialogListener!=null){
				m_onDialogListener.show();
			}
			// The long URL is passed through the array so the callback still has it if the short
			// link fails.
			DynamicLinkHelper.requestShortLink(urlsmg[0], new ShortLinkCallback(FragMapList.this, urlsmg, title));
			return true;

		}else if(btnType == 2){
			if(mainData == null || mainViewInfo == null || detailData == null) { return true; }
			String orgCtrIdx1 = "";
			String orgCtrIdx2_1 = "";
			String orgCtrIdx2_2 = "";
			String orgCtrSortFlag = "";

			// The CTR index fields exist only on POI and POI-sub data, so other data sends empty
			// strings.
			if (mainData instanceof ViewDataPOI)
			{
				ViewDataPOI dtl = (ViewDataPOI) mainData;
				orgCtrIdx1 = dtl.getCtrIdx1();
				orgCtrIdx2_1 = dtl.getCtrIdx2_1();
				orgCtrIdx2_2 = dtl.getCtrIdx2_2();
				orgCtrSortFlag = dtl.getCtrSortFlag();
			}
			else if(mainData instanceof ViewDataPOISub)
			{
				ViewDataPOISub dtl = (ViewDataPOISub) mainData;
				orgCtrIdx1 = dtl.getCtrIdx1();
				orgCtrIdx2_1 = dtl.getCtrIdx2_1();
				orgCtrIdx2_2 = dtl.getCtrIdx2_2();
				orgCtrSortFlag = dtl.getCtrSortFlag();
			}

			Intent intent = new Intent(getActivity(), PoiDetailInfoActivity.class);
			intent.putExtra("request_type", requestType);
			intent.putExtra("NAME", mainViewInfo.getMainTitle().toString());
			intent.putExtra("DP_X", Integer.valueOf(mainData.getDPX()));
			intent.putExtra("DP_Y", Integer.valueOf(mainData.getDPY()));
			intent.putExtra("RP_X", Integer.valueOf(mainData.getRPX()));
			intent.putExtra("RP_Y", Integer.valueOf(mainData.getRPY()));
			intent.putExtra("CTRIDX1", orgCtrIdx1);
			intent.putExtra("CTRIDX2_1", orgCtrIdx2_1);
			intent.putExtra("CTRIDX2_2", orgCtrIdx2_2);
			intent.putExtra("CTRSORTFLAG", orgCtrSortFlag);

			// POI-like rows open the detail screen as INFO_TYPE 1 with distance and both
			// addresses. A row with a positive POI id uses INFO_TYPE 2, and any other row uses
			// INFO_TYPE 0.
			if(mainViewInfo instanceof ViewDataPOI
					|| mainViewInfo instanceof ViewDataPOISub
					|| mainViewInfo instanceof ViewDataCategory
					|| mainViewInfo instanceof ViewDataPOITel){
				intent.putExtra("INFO_TYPE", 1);
				CharSequence distance = "";
				String address = "";
				String subAddr = "";
				if(mainViewInfo instanceof ViewDataPOI){
					ViewDataPOI viewData = (ViewDataPOI) mainViewInfo;
					POIBaseObj poi = viewData.getData();
					if(viewData == null || poi == null) return true;
					distance = viewData.getDistance();
					address = poi.getAddress(false);
					subAddr = poi.getAddress(true);
				}else if(mainViewInfo instanceof ViewDataPOISub){
					ViewDataPOISub viewData = (ViewDataPOISub) mainViewInfo;
					POIBaseObj poi = viewData.getData();
					if(viewData == null || poi == null) return true;
					distance = viewData.getDistance();
					address = poi.getAddress(false);
					subAddr = poi.getAddress(true);
				}else if(mainViewInfo instanceof ViewDataCategory){
					ViewDataCategory viewData = (ViewDataCategory) mainViewInfo;
					POIBaseObj poi = viewData.getData();
					if(viewData == null || poi == null) return true;
					distance = viewData.getDistance();
					address = poi.getAddress(false);
					subAddr = poi.getAddress(true);
				}else{
					ViewDataPOITel viewData = (ViewDataPOITel) mainViewInfo;
					POIBaseObj poi = viewData.getData();
					if(viewData == null || poi == null) return true;
					distance = viewData.getDistance();
					address = poi.getAddress(false);
					subAddr = poi.getAddress(true);
				}
				intent.putExtra("DISTANCE", distance);
				intent.putExtra("ADDRESS_JIBUN", address);
				intent.putExtra("ADDRESS_ROAD", subAddr);


				// The detail object is attached only when the row's detail has already loaded as a
				// POI or category detail.
				if(detailData instanceof ViewDataPOIDetail || detailData instanceof ViewDataPOIDetailCategory){
					if(detailData instanceof ViewDataPOIDetail){
						POIDetailObj data = ((ViewDataPOIDetail)detailData).getData();
						if(data == null) return true;
						intent.putExtra("POIDetailObj", data);
					}else{
						POIDetailObj data = ((ViewDataPOIDetailCategory)detailData).getData();
						if(data == null) return true;
						intent.putExtra("POIDetailObj", data);
					}
				}
			}else{
				int poiCode = mainData.getPOIID();
				// For saved places, INFO_TYPE 2 carries the stored old and new addresses along
				// with the POI id.
				if(poiCode > 0){
					intent.putExtra("INFO_TYPE", 2);
					if(mainViewInfo instanceof ViewDataUserPoint){
						UserPointGroupItem poi = ((ViewDataUserPoint)mainViewInfo).getData();
						if(poi == null) return true;
						intent.putExtra("ADDRESS_JIBUN", poi.getOldAddr());
						intent.putExtra("ADDRESS_ROAD", poi.getNewAddr());
					}
					intent.putExtra("POI_ID", poiCode);

				}else{
					intent.putExtra("INFO_TYPE", 0);
				}
			}
			// The result comes back to the activity under request code 114, the same code the map
			// long-press uses.
			getActivity().startActivityForResult(intent, 114);
			return true;
		}

		return true;
	}

	/**
	 * btnType 0 builds a home point (type 10), 1 an often-visited point (type 20) and anything
	 * else a named place (type 30). Home and often-visited keep their existing saved name if one
	 * exists, and every point gets the label list {0}.
	 */
	public static NUserPoint createUserPoint(int btnType, String title, String addr, int dpx, int dpy, int rpx, int rpy, int poiCode){
		NUserPoint userPoint = new NUserPoint();
		if(btnType == 0){
			userPoint.m_cType = 10;
			NUserPoint home = UserPointAdapter.getInstance().getHome();
			if(home == null) userPoint.setName("집");
			else userPoint.setName(home.getName());
			userPoint.m_nLabelIDList = new int[]{0};
		}else if(btnType == 1){
			userPoint.m_cType = 20;
			NUserPoint often = UserPointAdapter.getInstance().getOften();
			if(often == null) userPoint.setName("자주가는곳");
			else userPoint.setName(often.getName());
			userPoint.m_nLabelIDList = new int[]{0};
		}else{
			userPoint.m_cType = 30;
			userPoint.setName(title);
			userPoint.m_nLabelIDList = new int[]{0};
		}
		userPoint.m_nDpX = dpx;
		userPoint.m_nDpY = dpy;
		userPoint.m_nRpX = rpx;
		userPoint.m_nRpY = rpy;
		userPoint.m_nParentPOIID = poiCode;
		userPoint.m_nChildPOIID = poiCode;

		// The keyMySetAddr setting decides which address is the given one. With 1, jibun is addr
		// and road is looked up; with 0, road is addr and jibun is looked up; with any other value
		// both are looked up from the coordinates.
		String jibun = addr, road = addr;
		int useIdx = PrefManager.getInstance().getInteger("keyMySetAddr", 0);
		if(useIdx == 1)
		{
			jibun = addr;
		}else {
			jibun = UserPointAdapter.getInstance().getAddress(rpx, rpy, false);
		}

		if(useIdx == 0)
		{
			road = addr;
		}else{
			road = UserPointAdapter.getInstance().getAddress(rpx, rpy, true);
		}

		userPoint.m_nJibunAddress = jibun;
		userPoint.m_nRoadAddress = road;

		return userPoint;
	}

	@Override
	public boolean onClickRightButton(View view, int pos) {
		// This always returns false after forwarding, so the row's own click handling still runs.
		if(pos < 0) return false;
		ListRowObj rowObj = (ListRowObj) adapter.getItem(pos);
		if(rowObj == null)
			return false;

		PoiSearchItem mainData = rowObj.getMainDataInfo();
		rowObj.getMainViewInfo();
		if(mainData == null)
			return false;

		if (onClickInRow != null)
			onClickInRow.onClickRightButton(view, pos);

		return false;
	}

	@Override
	public void onClickDetailInfo(View view, int pos, int viewType) {
		if(rows == null) return;
		if(rows.size() <= 0) return;
		// The position is used without a range check, so callers must pass a valid row index.
		ListRowObj rowObj = rows.get(pos);
		PoiSearchItem orgData = rowObj.getMainDataInfo();

		ExternalLinkObj mangoLink = null, plogLink = null;
		ArrayList<ExternalLinkObj> externalLinks = orgData.getExternalLink();
		boolean bExLink = externalLinks != null && externalLinks.size() > 0;
		if(bExLink){
			// A Mango-named site and a "Plog" site are picked out from the row's external links,
			// and if several match, the last one wins.
			for(ExternalLinkObj link : externalLinks){
				String siteName = link.getSite();
				if(MangoFilter.isMangoName(siteName)){
					mangoLink = link;
				}else if(siteName.equalsIgnoreCase("Plog")){
					plogLink = link;
				}
			}
			realProcDetailLink(pos, viewType, plogLink, mangoLink);
		}else{
			realProcDetailLink(pos, viewType, null, null);
		}
	}

	private void realProcDetailLink(int pos, int viewType, ExternalLinkObj plogLink, ExternalLinkObj mangoLink)
	{
		// View types: 0 does nothing; 1 opens Plog; 2 opens Mango or otherwise dials; 3 dials when
		// either link exists; 5 opens Mango. Any other value does nothing.
		if(viewType == 0){
			return;
		}

		if(viewType == 1){
			if(plogLink == null) return;
			openLink(pos, plogLink);
		}else if(viewType == 2){
			if(mangoLink == null){
				dialNumber(pos, viewType);
			}else{
				openLink(pos, mangoLink);
			}
		}else if(viewType == 3){
			if(mangoLink == null){
				if(plogLink == null) return;
				dialNumber(pos, viewType);
			}else{
				dialNumber(pos, viewType);
			}
		}else if(viewType == 5){
			if(mangoLink == null) return;
			openLink(pos, mangoLink);
		}
	}

	private void dialNumber(int pos, int type){
		if(pos < 0) return;
		ListRowObj rowObj = (ListRowObj) adapter.getItem(pos);
		if(rowObj == null) return;

		ButtonInfoSource detailData = rowObj.getDetailViewInfo();
		if(detailData == null) return;

		// The number comes from the row's loaded detail for this view type. ACTION_DIAL only fills
		// in the dialer, so the user still has to place the call.
		CharSequence tel = detailData.getInfos(type, true);
		if(TextUtils.isEmpty(tel)) return;
		android.content.Intent intent = new android.content.Intent( "android.intent.action.DIAL" );
		intent.setData( Uri.parse("tel:"+tel));
		startActivity(intent);
	}

	private void openLink(int pos, ExternalLinkObj link){
		if(pos < 0) return;
		String siteName = link.getSite();
		String url = "";
		// Plog links get an app parameter appended, while Mango links are used as they are; any
		// other site is ignored.
		if(siteName.equalsIgnoreCase("plog")){
			url = link.getID() + String.format("&app=%s", "YOUR_APP_ID");
		}else if(MangoFilter.isMangoName(siteName)){
			url = link.getID();
		}else return;

		if(TextUtils.isEmpty(url)) return;
		// Only http and https URLs are opened. When no app can handle the view intent, the error
		// is logged and a toast is shown.
		if(!url.startsWith("http")) return;

		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(intent);	// Web Browser 가 설치되어있지 않은 경우 ETC
		}catch (Exception ex){
			CrashlyticsUtils.logException(ex);
			ToastUtil.makeToastWithDuration(getActivity(), getString(2131755260), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		if (parent == listView) {
			if(position < 0) return;
			// The outside listener hears the tap first, and then the row is selected and expanded.
			if (onItemClickListener != null){
				onItemClickListener.onItemClick(parent, view, position, id);
			}
			selectItem(position, true, true);
		}
	}

	private void selectItem(int position, boolean packto, boolean byTouch) {
		ListRowObj rowObj = rows.get(position);

		// Placeholder rows open the search entry screen to register home (305) or often-visited
		// (306), and label rows report their title to the activity; none of them is opened in
		// place.
		if (rowObj.getRowType() == 1){
			Intent intent = new Intent(getActivity(), ActySearchEntry.class);
			intent.putExtra("request_from", 4);
			intent.putExtra("request_type", 305);
			getActivity().startActivityForResult(intent, 102);
			return;
		}

		if (rowObj.getRowType() == 2){
			Intent intent = new Intent(getActivity(), ActySearchEntry.class);
			intent.putExtra("request_from", 4);
			intent.putExtra("request_type", 306);
			getActivity().startActivityForResult(intent, 102);
			return;
		}

		if (rowObj.getRowType() == 3){
			if(m_onQuickListClickListener != null) {
				SearchResultItem viewData = rowObj.getMainViewInfo();
				if(viewData != null) {
					CharSequence sTitle = viewData.getMainTitle();
					if (!TextUtils.isEmpty(sTitle))
						m_onQuickListClickListener.onLabelItemSelectedFromListView(position, sTitle.toString());
				}
			}
			return;
		}
		// Opening a saved-place row with packto first removes the rows above the search results
		// and moves the position down by the count removed. For example, two rows removed and
		// position 5 opens row 3.
		if(requestFrom == 4 && packto){
			int removeCount = removeUserPointRows();
			if(removeCount > 0){
				updateListView();
				if(position >= removeCount)
				{
					openRow(position - removeCount, packto, byTouch, true);
					return;
				}
			}
		}

		openRow(position, packto, byTouch, true);
	}

	private void openRow(int position, boolean packto, boolean byTouch, boolean startAnimation) {
		// The position is recorded even when the row turns out not to be openable, so the pager
		// and resizer handlers use the last one asked for.
		selectedPosition = position;

		if (rows == null || rows.size() <= position)
			return;

		if(position < 0) return;
		final ListRowObj row = rows.get(position);
		// Progress rows and non-search rows (any type other than 0) do not open.
		if (row == null || row.getMainViewInfo().isProgressView())
			return;

		if(row.getRowType() != 0) return;

		if(!row.getMainViewInfo().isEmptyItem()){
			double mx =0, my=0;
			try{
				// The map's x axis is the DP x scaled by 1.2. For example, DP (1000, 500) centers
				// the map at (1200.0, 500). onMarkerClicked and onMapLongClick use the same
				// scaling.
				mx = Integer.parseInt(row.getMainDataInfo().getDPX()) * 1.2f;
				my = Integer.parseInt(row.getMainDataInfo().getDPY());
			}catch (NumberFormatException e){
				e.printStackTrace();
				return;
			}
			moveMapCenter(mx, my);
			if (searchEngine != null)
				searchEngine.onItemClick(position, row.getMainDataInfo(), row.getMainViewInfo());
		}

		// When minimized, the row's detail is requested once (status 2 becomes 3) and the pager
		// jumps straight to the row; nothing is expanded in the hidden list.
		if (resizer.getCurrentStatus() == 3) {
			if (row.getStatus() == 2) {
				row.setStatus(3);

				showPoiDetail(position, row.getMainDataInfo(), row.getMainViewInfo());
			}

			pagerAdapter.selectPage(position);
			viewPager.setCurrentItem(position, false);

			return;
		}

		// Only one row stays expanded; opening another row collapses the current one first.
		if (adapter.getExpandedIdx() != position) {
			collapseExpanded();
		}

		final Runnable runnable = new ExpandRowRunnable(this, row, position);
		// At middle height, the expansion waits one animation duration. From maximized, it runs
		// after the list shrinks to middle height and then scrolls there, and in landscape it runs
		// right away.
		if (resizer.getCurrentStatus() == 2) {
			listView.postDelayed(runnable, SMOOTH_DURATION);
		} else if (startAnimation) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				Activity activity = getActivity();
				if (resizer.getCurrentStatus() == 3) {
					if(activity != null) {
						activity.runOnUiThread(runnable);
					}
				} else {
					setResizerType(3, true, null);
					if(activity != null) {
						activity.runOnUiThread(runnable);
					}
				}
			} else {
				Activity activity = getActivity();
				if (resizer.getCurrentStatus() == 2) {
					if(activity != null) {
						activity.runOnUiThread(runnable);
					}
				} else if (resizer.getCurrentStatus() == 1) {
					setResizerType(2, true, new ResizerDoneRunnable(this, runnable, byTouch, position));
				} else {
					setResizerType(2, true, runnable);
				}
			}
		} else {
			runnable.run();
		}

		// packto marks the row as expanded in the adapter right away, while the runnable loads its
		// detail.
		if(packto)
			expandRow(position);

		updateListView();
		// The scroll is posted so it runs after the updated list has been laid out.
		listView.post(new ScrollToRowRunnable(this, byTouch, position));
	}

	private void showPoiDetail(int position, PoiSearchItem mainData, SearchResultItem mainView) {
		searchEngine.invokePoiDetail(mainData, mainView,
				new PoiDetailCallback (this, position));
	}

	/**
	 * Only the adapter's expanded index changes here; the list is redrawn by whoever calls this.
	 */
	private void expandRow(int position) {
		adapter.setExpandIdx(position);
	}

	private void collapseExpanded() {
		adapter.setExpandIdx(-1);
	}

	private boolean loadMoreIfNeeded()
	{
		// When no more data exists, or a page is already loading, nothing is added and the result
		// is false.
		if (!searchEngine.existMoreData() || loadingMore)
			return false;

		loadingMore = true;

		// The progress row goes to the end; onMoreLoaded removes the last row, so nothing may be
		// appended after it while loading.
		ListRowObj rowItem = new ListRowObj();
		rowItem.setMainInfo(new ViewDataProgress());
		rows.add(rowItem);

		loadMore();

		// While minimized, the list is hidden, so a refresh is scheduled instead of a list update.
		if (resizer.getCurrentStatus() == 3)
			scheduleRefresh(-1);
		else
			updateListView();

		return true;
	}

	private void scheduleRefresh(final int scrollToPosition)
	{
		// Refresh and update are both posted to the UI thread, and both do nothing once destroyed
		// or detached, so they can be called from engine callbacks.
		if (destroyed)
			return;

		Activity activity = getActivity();

		if(activity == null)
			return;

		activity.runOnUiThread(new ListRefreshRunnable(this, scrollToPosition));
	}

	public void updateListView() {
		postListUpdate(true);
	}

	private void postListUpdate(final boolean loadMore)
	{
		if (destroyed)
			return;

		Activity activity = getActivity();

		if(activity == null)
			return;

		activity.runOnUiThread(new ListUpdateRunnable(this, loadMore));
	}

	private void moveMapCenter(double mx, double my)
	{
		if (mapView == null)
			return;

		// The pan duration comes from the marker provider, and is 0 (an instant jump) without one.
		mapView.getMapController().setMapCenter(mx, my, markable != null ? markable.getMoveDuration() : 0);
	}

	public void destroy()
	{
		// The flag is set only when a map exists, so without a map the posts and callbacks keep
		// running after this call.
		if (destroyed)
			return;

		if (mapView != null) {
			destroyed = true;

			mapView.setDestory(true, false);
		}

	}

	@Override
	public void onMarkerClick(MapIcon mapIcon) {
		// Marker taps are handled on the UI thread, and are dropped once the fragment is detached.
		Activity activity = getActivity();

		if(activity == null)
			return;

		activity.runOnUiThread(new MarkerClickRunnable(this, mapIcon));
	}

	/**
	 * The new empty view applies at once if the list exists, and otherwise when the view is
	 * created.
	 */
	public void setEmptyView(View emptyView) {
		if (listView != null)
			listView.setEmptyView(emptyView);

		this.emptyView = emptyView;
	}

	public void setOnClickInRow(OnClickRightButtonListener listener) {
		onClickInRow = listener;
	}

	public void setOnResizerTouchListener(OnResizerTouchListener listener) {
		onResizerTouchListener = listener;
	}

	public void setOnResizerChangeListener(OnResizerChangeListener listener) {
		onResizerChangeListener = listener;
	}

	public void setOnDataAddedListener(OnDataAddedListener listener) {
		onDataAddedListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public void setOnMapPositionChangedListener(MapCenterChangeListener listener) {
		onMapPositionChangedListener = listener;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		m_onScrollListener = listener;
	}

	public void setM_onDialogListener(OnDialogListener onDialogListener) {
		this.m_onDialogListener = onDialogListener;
	}

	public void setScrollBarVisible(boolean bShow){ this.m_bScrollBarVisible = bShow; }

	public ListRowObj getRowData(int pos){
		// Out-of-range and negative positions return null instead of throwing.
		if(rows == null || rows.size() == 0)
			return null;
		if(pos < 0 || pos >= rows.size()) return null;
		return rows.get(pos);
	}

	public void setEmptyText( CharSequence eMessage ){
		this.emptyMessage = eMessage;
	}

	/**
	 * A negative position is not caught by the size checks, so callers must pass a valid index.
	 */
	public void removeItem(int pos) {
		if (rows == null || rows.size() == 0)
			return;
		if (rows.size() <= pos) return;

		rows.remove(pos);
		updateListView();
		scheduleRefresh(-1);
	}

	// creates the resizer once the list layout has been measured
	public static void initResizer(FragMapList list) {
		// The heights are computed again in case a rotation cleared them. The resizer is created
		// only once, and later rotations update the existing one.
		list.computeSizes();
		if (list.resizer == null) {
			list.resizer = new Resizer(list.resizeLayout, list.titleBar, list.minimizeHeight, list.middlizeHeight, list.resizeLayout.getMeasuredHeight());
			int width = list.getView().getWidth();
			int height = list.getView().getHeight();
			// In landscape, while the view still reports a portrait shape, the height is used as
			// the width. For example, 1080x1920 gives a target width of 1920.
			int targetWidth = list.resizer.getCurrentOrientaion() == 2 && width < height ? height : width;
			list.resizer.setTargetWidth(targetWidth);
			list.resizer.setCurrentOrientaion(list.getResources().getConfiguration().orientation);
			list.resizer.setOnStatusChangedListener(new ResizerStatusListener(list));
		}
	}

	public static ArrayList getResultList(FragMapList list) {
		Bundle bundle = list.getArguments();
		if (bundle == null)
			return null;
		// The result list handed in through the arguments under "result", or null when no
		// arguments exist.
		return bundle.getParcelableArrayList("result");
	}

	public static void minimizeWithItem(FragMapList list, int position) {
		// Minimizing is skipped when already minimized or while the resizer is moving, so the
		// pager is not positioned twice.
		if (list.resizer != null && list.resizer.getCurrentStatus() != 3 && !list.resizer.isIng()) {
			list.setResizerType(3, true, new MinimizeRunnable(list, position));
		}
	}

	public static void setHomeOften(FragMapList list, int type, Bundle bundle, boolean flag) {
		// Home and often-visited saving is done by the main activity, and any other host ignores
		// the request.
		Activity activity = list.getActivity();
		if (activity instanceof FragmentMainActivity) {
			((FragmentMainActivity) activity).setHomeOften(type, bundle, false, 0);
		}
	}

	public static void createShortcut(FragMapList list, String name, String data, int x, int y) {
		Activity activity = list.getActivity();
		if (activity instanceof FragmentMainActivity) {
			((FragmentMainActivity) activity).createNewShortcut(activity, name, data, x, y);
		}
	}

	public static void smoothScrollToRow(FragMapList list, int position, int offset, boolean animate) {
		// The offset argument is unused: the row always lands at the top, with the shared duration
		// when animated and instantly otherwise.
		list.listView.smoothScrollToPositionFromTop(position, 0, animate ? SMOOTH_DURATION : 0);
	}

	// removes the trailing fake rows
	public static void removeFakeRows(FragMapList list) {
		if (list.rows == null || list.rows.size() == 0)
			return;

		// Only type 4 padding rows are removed here, while removeFakeItems removes any empty row.
		for (int i = list.rows.size() - 1; i >= 0; --i) {
			ListRowObj row = list.rows.get(i);

			if (row != null) {
				if (row.getRowType() != 4)
					return;
				list.rows.remove(i);
			}
		}
	}

	public static ArrayList<ListRowObj> getRows(FragMapList list) {
		return list.rows;
	}

	public static int getMainRowType(FragMapList list) {
		return list.mainRowType;
	}

	/**
	 * Requests the row's detail once (status 2 moves to 3), then refreshes the list.
	 */
	public static void expandRow(FragMapList list, ListRowObj row, int position) {
		if (row.getStatus() == 2) {
			row.setStatus(3);
			list.showPoiDetail(position, row.getMainDataInfo(), row.getMainViewInfo());
		}
		list.updateListView();
	}

	/**
	 * Run once the list reached middle height from maximized: expands the row, then scrolls to it.
	 */
	public static void onMiddleResized(FragMapList list, Runnable expandProc, boolean byTouch, int position) {
		expandProc.run();
		smoothScrollToRow(list, position, 0, byTouch);
	}

	/**
	 * Shows the empty text when nothing is listed (the map is hidden then), and redraws the list.
	 * loadMore false only clears the empty text.
	 */
	public static void refreshList(FragMapList list, boolean loadMore) {
		if (list.destroyed) {
			return;
		}
		if (!loadMore) {
			// An update that is not a load-more only clears the text; a non-empty adapter also
			// clears it, and both paths end by redrawing the adapter.
			list.emptyTextView.setText("");
		} else if (list.adapter.getCount() <= 0) {
			if (list.emptyView == null) {
				list.emptyTextView.setText(list.emptyMessage);
				list.emptyTextView.bringToFront();
				if (list.mapView != null) {
					list.mapView.setVisibility(View.GONE);
				}
			}
		} else {
			list.emptyTextView.setText("");
		}
		list.adapter.notifyDataSetChanged();
	}

	/**
	 * The host sees the touch first. A touch on the minimized list brings the list back in place
	 * of the pager; the resizer then follows the finger.
	 */
	public static boolean onHeaderTouch(FragMapList list, View v, MotionEvent event) {
		// The outside listener's return value is ignored, so the host can watch the touch but
		// cannot stop the resize.
		if (list.onResizerTouchListener != null) {
			list.onResizerTouchListener.onResizerTouch(v, event);
		}
		if (list.resizer != null && list.resizer.getCurrentStatus() == 3) {
			list.listView.setVisibility(View.VISIBLE);
			list.viewPager.setVisibility(View.GONE);
		}
		return list.resizer.onTouchResize(event);
	}

	/**
	 * Turning the map tells the host, then minimizes the list so the pager shows the selected row.
	 */
	public static void onMapAngleChanged(FragMapList list) {
		if (list.onMapPositionChangedListener != null) {
			list.onMapPositionChangedListener.onChange();
		}
		final int position = list.selectedPosition;
		// Nothing happens while minimized or animating; otherwise the pager shows the row that was
		// selected when the map turned.
		if (list.resizer == null || list.resizer.getCurrentStatus() == 3 || list.resizer.isIng()) {
			return;
		}
		final ViewPager pager = list.viewPager;
		list.setResizerType(3, true, new Runnable() {
			@Override
			public void run() {
				pager.setCurrentItem(position, false);
			}
		});
	}

	/**
	 * A long press on the map opens the point there (DP x is unscaled by 1.2) for saving or routing.
	 */
	public static void onMapLongClick(FragMapList list, double x, double y) {
		Activity activity = list.getActivity();
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(activity, com.melvotor.activities.userpoints.ViewPositionActivity.class);
		intent.putExtra("request_type", list.requestType);
		intent.putExtra("request_from", list.requestFrom);
		intent.putExtra("INIT_POS", 1);
		// The press position arrives in map coordinates, so x is divided back by 1.2. For example,
		// 1200.0 gives DEST_POS_X 1000.
		intent.putExtra("DEST_POS_X", (int) (x / 1.2f));
		intent.putExtra("DEST_POS_Y", (int) y);
		intent.putExtra("ADDRESS_ROAD", "");
		intent.putExtra("ADDRESS_JIBUN", "");
		activity.startActivityForResult(intent, 114);
	}

	/**
	 * Centers the map on the marker and opens the row whose DP point (x scaled by 1.2) it marks.
	 */
	public static void onMarkerClicked(FragMapList list, MapIcon icon) {
		list.moveMapCenter(icon.mX, icon.mY);
		int count = list.rows.size();
		// A row matches when its scaled DP point equals the marker exactly. The first row with a
		// non-numeric DP ends the search without opening anything.
		for (int i = 0; i < count; i++) {
			PoiSearchItem item = list.rows.get(i).getMainDataInfo();
			double dpx;
			int dpy;
			try {
				dpx = Integer.parseInt(item.getDPX()) * 1.2f;
				dpy = Integer.parseInt(item.getDPY());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return;
			}
			if (icon.mX == dpx && icon.mY == dpy) {
				list.openRow(i, true, false, true);
				return;
			}
		}
	}

	/**
	 * Paging through minimized results opens each row in turn; the page before last loads more.
	 */
	public static void onPageSelected(FragMapList list, int position) {
		if (list.rows != null && list.rows.size() > 0) {
			list.openRow(position, false, false, true);
			// With 10 rows, page 8 asks for more, so the next page can arrive before the last one
			// is reached.
			if (position == list.rows.size() - 2) {
				list.loadMoreIfNeeded();
			}
		}
	}

	public static void onPoiDetail(final FragMapList list, final int position, int status, AbsRsearchDetailView detailView) {
		// The loaded detail and its status are stored in the adapter first, so the pager or the
		// list can draw them.
		list.adapter.setDetailInfo(position, detailView);
		list.adapter.setStatus(position, status);
		if (list.resizer != null && list.resizer.getCurrentStatus() == 3) {
			Activity activity = list.getActivity();
			if (activity != null && !list.destroyed) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						list.pagerAdapter.selectPage(position);
					}
				});
			}
		} else {
			list.updateListView();
		}
	}

	public static void onPoiDetailFail(FragMapList list, int position, int status) {
		list.adapter.setStatus(position, status);
	}

	/**
	 * The next page arrived: the progress row goes, the sections are appended with the bottom
	 * padding row, and the list and pager are redrawn. A failure only drops the progress row.
	 */
	public static void onMoreLoaded(final FragMapList list, final ArrayList<SectionData> sections, final boolean failed) {
		// On failure loadingMore is cleared at once, so scrolling can retry; on success it is
		// cleared only after the progress row is removed on the UI thread.
		if (failed) {
			list.loadingMore = false;
		}
		if (list.destroyed) {
			return;
		}
		Activity activity = list.getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (list.destroyed) {
					return;
				}
				if (list.rows.size() > 0) {
					// The last row is taken to be the progress row added in loadMoreIfNeeded.
					list.rows.remove(list.rows.size() - 1);
				}
				if (failed) {
					return;
				}
				list.loadingMore = false;
				// An empty result, or one whose first section is null, adds nothing, but the list
				// and pager are still redrawn without the progress row.
				if (sections != null && sections.size() > 0 && sections.get(0) != null) {
					list.addSections(sections);
					if (list.resizer != null && list.resizer.getCurrentStatus() == 2) {
						list.addFakeItem(list.fakeItemOffset);
					}
				}
				list.pagerAdapter.notifyDataSetChanged();
				list.updateListView();
			}
		});
	}

	/**
	 * Shares the point's title and link; on a short-link failure the long link is shared.
	 */
	public static void shareLink(final FragMapList list, final CharSequence title, final String link) {
		Activity activity = list.getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An empty link shares nothing, but the waiting dialog is still dismissed after
				// one second.
				if (!TextUtils.isEmpty(link)) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, title + System.lineSeparator() + link);
					share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					list.startActivity(Intent.createChooser(share, ""));
				}
				list.listView.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (list.m_onDialogListener != null) {
							list.m_onDialogListener.dismiss();
						}
					}
				}, 1000L);
			}
		});
	}

	/**
	 * The list starts below the title bar (and the bottom title bar when shown).
	 */
	public static void onTitleBarLaidOut(FragMapList list, ViewTreeObserver.OnGlobalLayoutListener listener) {
		// The listener removes itself so the margin is set on the first layout only.
		list.titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		int height = list.titleBar.getMeasuredHeight();
		if (list.bottomTitleBar != null && list.bottomTitleBar.getVisibility() == View.VISIBLE) {
			// The bottom bar is measured unconstrained to get its natural height, since it may not
			// have been laid out yet.
			list.bottomTitleBar.measure(0, 0);
			height += list.bottomTitleBar.getMeasuredHeight();
		}
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) list.resizeLayout.getLayoutParams();
		params.topMargin = height;
	}

	/**
	 * Once the list is laid out: a maximized saved-place list scrolls inside the host's nested
	 * scrolling only when it is longer than the screen (as SearchResultFragment.setNestedScrollingEnabled).
	 */
	public static void onListLaidOut(FragMapList list, ViewTreeObserver.OnGlobalLayoutListener listener) {
		if (list.requestFrom == 4 && list.resizer != null && list.resizer.getCurrentStatus() == 1) {
			// Visible rows are counted inclusively. For example, rows 0 to 7 on screen out of 12
			// gives 8 < 12, so nested scrolling is turned on.
			int count = list.listView.getLastVisiblePosition() - list.listView.getFirstVisiblePosition() + 1;
			ViewCompat.setNestedScrollingEnabled(list.listView, count < list.listView.getCount());
		}
		// The listener removes itself whatever the status, so the check runs once per
		// setListViewNestedScroll(true) call.
		list.listView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}

	/**
	 * After a rotation, once the fragment is laid out again: the resizer takes the new width (the
	 * height, in landscape while the view is still taller than wide) and the list goes maximized in
	 * landscape, to middle height in portrait (as SearchResultFragment's rotation listener).
	 */
	public static void onRotatedLayout(FragMapList list, View target, ViewTreeObserver.OnGlobalLayoutListener listener) {
		target.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		int width = target.getWidth();
		int height = target.getHeight();
		// Orientation 2 is landscape, the same rule as initResizer: a view that is still
		// portrait-shaped gives its height as the width.
		list.resizer.setTargetWidth(list.resizer.getCurrentOrientaion() == 2 && width < height ? height : width);
		list.resizer.updateLayoutWidth();
		if (list.resizer.getCurrentOrientaion() == 2) {
			list.setResizerType(1, false, null);
		} else {
			list.setResizerType(2, false, null);
		}
	}

	/**
	 * Saves the row's point: 0 home and 1 often-visited go to the host, 2 opens a new saved place,
	 * 3 makes a home-screen shortcut.
	 */
	public static void onBottomDialogItemClick(FragMapList list, int which, SearchResultItem mainView, PoiSearchItem mainData,
			int dpX, int dpY, int rpX, int rpY) {
		Activity activity = list.getActivity();
		if (activity == null) {
			return;
		}
		String name = mainView.getMainTitle().toString();
		// A missing new address becomes an empty string, which createUserPoint then uses as the
		// given address.
		String newAddr = mainData.getNewAddr() == null ? "" : mainData.getNewAddr().toString();
		NUserPoint point = createUserPoint(which, name, newAddr, dpX, dpY, rpX, rpY, mainData.getPOIID());
		if (which == 0 || which == 1) {
			Bundle data = new Bundle();
			data.putString("NAME", point.getName());
			data.putString("ADDRESS_JIBUN", point.m_nJibunAddress);
			data.putString("ADDRESS_ROAD", point.m_nRoadAddress);
			data.putInt("PPID", point.m_nParentPOIID);
			data.putInt("DP_X", point.m_nDpX);
			data.putInt("DP_Y", point.m_nDpY);
			data.putInt("RP_X", point.m_nRpX);
			data.putInt("RP_Y", point.m_nRpY);
			// Home and often-visited go to the host with request types 305 and 306, and the flag
			// argument is ignored there.
			setHomeOften(list, which == 0 ? 305 : 306, data, false);
		} else if (which == 2) {
			Intent intent = new Intent(activity, UserPointCreateNEditActivity.class);
			intent.putExtra("create_edit_flag", 1);
			intent.putExtra("request_type", 309);
			intent.putExtra("NAME", point.getName());
			intent.putExtra("ADDRESS", newAddr);
			intent.putExtra("ADDRESS_JIBUN", point.m_nJibunAddress);
			intent.putExtra("ADDRESS_ROAD", point.m_nRoadAddress);
			intent.putExtra("PPID", point.m_nParentPOIID);
			intent.putExtra("DP_X", dpX);
			intent.putExtra("DP_Y", dpY);
			intent.putExtra("RP_X", rpX);
			intent.putExtra("RP_Y", rpY);
			// Request code 127 brings the new place's result back to the activity.
			activity.startActivityForResult(intent, 127);
		} else if (which == 3) {
			// The shortcut uses the title as both name and data, with the real coordinates.
			createShortcut(list, name, name, rpX, rpY);
		}
		// The dialog is hidden after every choice, including an unknown index.
		if (list.bottomDialog != null) {
			list.bottomDialog.hide();
		}
	}

	/**
	 * Follows the resizer: maximized shows the list alone (the map only in half mode), middle
	 * height shows map and list, minimized swaps the list for the pager at the selected row. Map
	 * padding keeps the selected point clear of the list. The host hears each finished change.
	 */
	public static void onResizerStatus(FragMapList list, int state, int state2, int prevState) {
		int markerTop = 0;
		// Without both title bars and a marker provider, the top padding is 0.
		if (list.markable != null && list.titleBar != null && list.bottomTitleBar != null) {
			markerTop = list.titleBar.getHeight() + list.bottomTitleBar.getHeight() + list.markable.getMarkerHeight();
		}
		switch (state) {
		case Resizer.BEFORE_MAXIMIZE:
			list.touchArea.setVisibility(View.GONE);
			break;
		case Resizer.AFTER_MAXIMIZE:
			// A finish that repeats the previous status changes nothing, and the return also skips
			// the host notification below.
			if (state2 == prevState) {
				return;
			}
			list.viewPager.setVisibility(View.GONE);
			list.listView.setVisibility(View.VISIBLE);
			if (list.mapView != null && !list.halfMode) {
				list.mapView.setVisibility(View.GONE);
			}
			// Middle-height padding is replaced: the saved-place list gets its 52 dp row, other
			// lists get none.
			list.removeFakeItems();
			if (list.requestFrom == 4) {
				list.addFakeItem(ConvertUtil.DIP2PX(52.f, list.getResources()));
			}
			list.collapseExpanded();
			list.updateListView();
			break;
		case Resizer.BEFORE_MIDDLIZE:
			if (list.mapView != null) {
				list.mapView.setVisibility(View.VISIBLE);
			}
			list.touchArea.setVisibility(View.VISIBLE);
			if (list.mapView != null && list.markable != null) {
				list.mapView.getMapController().setPaddingTop(markerTop, SMOOTH_DURATION);
				list.mapView.getMapController().setPaddingBottom(list.resizer.getMiddlizeHeight(), SMOOTH_DURATION);
			}
			// Old padding rows are removed before the middle-height padding row is added, so
			// exactly one is left at the end.
			removeFakeRows(list);
			list.addFakeItem(list.fakeItemOffset);
			// Coming back from minimized, the list picks up the row that the pager was showing and
			// scrolls to it.
			if (prevState == 3) {
				final int position = list.viewPager.getCurrentItem();
				list.adapter.setSelectedIdx(position);
				list.listView.setVisibility(View.VISIBLE);
				list.viewPager.setVisibility(View.GONE);
				list.listView.post(new ScrollToRowRunnable(list, false, position));
			}
			list.updateListView();
			break;
		case Resizer.AFTER_MIDDLIZE:
			if (state2 != prevState) {
				// The handle image changes only on a real change into middle height.
				list.mapImage.setImageResource(R.drawable.common_iv_resizebar);
			}
			break;
		case Resizer.BEFORE_MINIMIZE:
			if (list.mapView != null) {
				list.mapView.setVisibility(View.VISIBLE);
			}
			list.touchArea.setVisibility(View.VISIBLE);
			if (list.mapView != null && list.markable != null) {
				list.mapView.getMapController().setPaddingTop(markerTop, SMOOTH_DURATION);
				list.mapView.getMapController().setPaddingBottom(list.resizer.getMinimizeHeight(), SMOOTH_DURATION);
			}
			break;
		case Resizer.AFTER_MINIMIZE:
			// Repeating minimized only makes sure the pager is shown, and the host is not
			// notified.
			if (state2 == prevState) {
				list.viewPager.setVisibility(View.VISIBLE);
				list.listView.setVisibility(View.GONE);
				return;
			}
			list.mapImage.setImageResource(R.drawable.common_iv_resizebar2);
			list.pagerAdapter.notifyDataSetChanged();
			// The pager opens at the selected row if any; with none it stays where it was.
			if (list.selectedPosition >= 0) {
				list.viewPager.setCurrentItem(list.selectedPosition, false);
			}
			list.viewPager.setVisibility(View.VISIBLE);
			list.listView.setVisibility(View.GONE);
			list.collapseExpanded();
			break;
		default:
			break;
		}
		// Only finished changes reach the host, with the current status passed third.
		if (list.onResizerChangeListener != null
				&& (state == Resizer.AFTER_MAXIMIZE || state == Resizer.AFTER_MIDDLIZE || state == Resizer.AFTER_MINIMIZE)) {
			list.onResizerChangeListener.onResizerChanged(state, prevState, state2);
		}
	}

	/**
	 * While the list is dragged the map padding follows it; a touch on the minimized list brings
	 * the selected row back into the list.
	 */
	public static void onResizerTouchAction(FragMapList list, int action) {
		if (action == MotionEvent.ACTION_MOVE) {
			if (list.mapView != null && list.markable != null) {
				// Padding follows the list's live height with no animation, so the map moves with
				// the finger.
				list.mapView.getMapController().setPaddingBottom(list.resizeLayout.getHeight(), 0);
			}
		} else if (action == MotionEvent.ACTION_DOWN && list.resizer.getCurrentStatus() == 3) {
			list.adapter.setSelectedIdx(list.selectedPosition);
			smoothScrollToRow(list, list.selectedPosition, 0, false);
			list.listView.setVisibility(View.VISIBLE);
			list.updateListView();
		}
	}

	/**
	 * Types for Resize Callback
	 */
	public interface OnDataAddedListener {
		/**
		 * This receives the total row count after each batch of sections is added.
		 */
		public void onDataAdded(int index);
	}

	public interface OnResizerTouchListener {
		public boolean onResizerTouch(View view, MotionEvent event);
	}

	public interface OnResizerChangeListener {
		/**
		 * The arguments are in the order this status, previous status, current status, matching
		 * onResizerStatus.
		 */
		public void onResizerChanged(int status, int prevStatus, int curStatus);
	}
}
