/*
 * Runs a search-results screen where a resizable list panel sits over a map and swaps for a
 * one-row pager when shrunk. The fragment arguments either pick a new search engine by type or
 * restore a parcelled one. setListData and onMoreLoaded add the engine's sections to the shared
 * rows list, which feeds the list adapter. Selecting a row, by tap, scroll, page or marker,
 * centers the map, notifies the engine and expands the row, requesting its detail once. The
 * Resizer moves the panel between maximized (1), middle (2) and minimized (3), and onResizerStatus
 * shows or hides map, list and pager to match. The static methods are the entry points for the
 * listener and runnable classes that hold the fragment, and initResizer must create the resizer
 * before setListData is called.
 */
package com.melvotor.activities.search;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.melvotor.activities.search.view.listivew.TWResultListAdapter;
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
import com.melvotor.databuilder.userpoints.UserPointManager;
import com.melvotor.common.component.popup.bottom.NaviBottomDialog;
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
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.tw.quavato.AdminManager;

import java.util.ArrayList;
import java.util.List;

import air.component.NaviTextView;

import unnamed.ConfigChangedRunnable;
import unnamed.ExpandRowRunnable;
import unnamed.FavoriteItemClickListener;
import unnamed.IndicatorTouchListener;
import unnamed.ListContainerLayoutListener;
import unnamed.ListUpdateRunnable;
import unnamed.MapAngleListener;
import unnamed.MapCenterMoveListener;
import unnamed.MapLongClickListener;
import unnamed.MarkerClickRunnable;
import unnamed.MiddleResizedRunnable;
import unnamed.MinimizeRunnable;
import unnamed.MinimizedRunnable;
import unnamed.NestedScrollLayoutListener;
import unnamed.PageChangeListener;
import unnamed.PoiDetailCallback;
import unnamed.ResizerStatusListener;
import unnamed.ResultPagerAdapter;
import unnamed.ScrollToRowRunnable;
import unnamed.SearchMoreCallback;
import unnamed.ShareLinkCallback;
import unnamed.TitleBarLayoutListener;

/**
 * The fragment is itself the scroll, item, marker and row-button listener, so the adapter and
 * marker provider call straight back into it.
 */
public class TWFragMapList extends Fragment
		implements View.OnClickListener, OnScrollListener, OnItemClickListener, MarkerProvider.OnMarkerClickListener,
		OnClickBottomButtonListener, OnClickDetailInfoListener, OnClickRightButtonListener {
	/**
	 * Milliseconds, used both as the smooth-scroll duration and as the delay before a row expands
	 * at middle height.
	 */
	public static final int SMOOTH_DURATION = 400;

	/**
	 * Argument keys; onCreate reads several of them, and the search engines receive the same
	 * Bundle.
	 */
	public static final String KEY_SEARCH_WORD = "searchWord";
	public static final String KEY_SEARCH_TYPE = "searchType";
	public static final String KEY_EXIST_RESULT = "existResult";
	public static final String KEY_INIT_SIZE = "initSize";
	public static final String KEY_INIT_INDEX = "initSelectIndex";
	public static final String KEY_ROW_TYPE = "mainRowType";
	public static final String KEY_SEARCH_SUB_STRING = "subString";
	public static final String KEY_SEARCH_DEPTH = "searchDepth";
	public static final String KEY_SEARCH_AUTO_SEARCH = "autoSearchFlag";

	/**
	 * Null until initResizer runs; getListStatus reports 0 and several methods return early while
	 * it is missing.
	 */
	private Resizer resizer;
	/**
	 * A new dialog is built each time one opens; the field is kept to test isShowing and so
	 * onFavoriteItemClick can hide it.
	 */
	private NaviBottomDialog bottomDialog;
	/**
	 * Set in onAttach only when the host activity implements IUserPointList.
	 */
	private IUserPointList userPointList;

	/**
	 * Taken in onCreate and updated by setResizerType only on its portrait path, since the
	 * landscape path returns before the update.
	 */
	int orientation;

	// views
	private View rootView;
	private View titleBar;
	private View bottomTitleBar;
	private MapView mapView;
	private LinearLayout mapContainer;
	private ImageView indicatorView;
	private RelativeLayout listContainer;
	private ListView listView;
	private AbsMapListAdapter listAdapter;
	private NaviTextView emptyText;
	private View customEmptyView;
	/**
	 * True from the moment a progress row is appended until the next page is handled, so
	 * tryLoadMore cannot start a second request.
	 */
	private boolean loadingMore;

	private ViewPager pagerView;
	private ResultPagerAdapter pagerAdapter;

	/**
	 * Backs the list adapter and is read by row index throughout; its tail may hold one progress
	 * row or empty spacer rows of type 4.
	 */
	private ArrayList<ListRowObj> rows;

	// listeners
	private OnResizerTouchListener resizerTouchListener;
	private OnResizerChangeListener resizerChangeListener;
	private OnDataAddedListener dataAddedListener;
	private OnClickRightButtonListener rightButtonListener;
	private OnItemClickListener itemClickListener;
	private MapCenterChangeListener mapCenterListener;
	private OnScrollListener scrollListener;
	private OnDialogListener dialogListener;

	/**
	 * In landscape, half mode gives the map a left padding of half the screen width and keeps the
	 * map visible while the panel is maximized.
	 */
	private boolean halfMode = false;
	/**
	 * Set only by destroy, and only when a map view exists; posted list and resizer updates stop
	 * once it is true.
	 */
	private boolean destroyed = false;

	// args
	private ISearchable searchEngine = null;
	private MarkerProvider markable = null;
	private int searchType = -1;
	private String searchWord = null;
	private boolean existResult = false;

	/**
	 * Defaults used when the arguments lack these keys.
	 */
	private int initSize = 2;
	private int initSelectIndex = 0;
	private int mainRowType = 0;

	/**
	 * Set when a touch drag starts, so the next idle state snaps the selection to the top row.
	 */
	private boolean scrolling = false;

	/**
	 * These sizes are computed lazily by initDimensions, where 0 means not yet computed;
	 * onConfigurationChanged zeroes three of them to force a recompute.
	 */
	private int listPadding = 0;
	private int titleHeight = 0;
	private int minimizeHeight = 0;
	private int middleHeight = 0;
	private int bottomOffset = 0;
	/**
	 * Last position given to selectRowInternal, kept even when that position is rejected; the
	 * pager and the minimized-panel touch handling go back to it.
	 */
	private int pendingPosition = -1;
	/**
	 * Value 4 keeps a bottom spacer row and the nested-scroll check, and value 7 skips creating
	 * TWResultListAdapter; both it and requestType go to the activities this fragment starts.
	 */
	private int requestFrom = -1;
	private int requestType = 311;
	private CharSequence emptyMessage = "결과가 없습니다.";
	private boolean scrollBarVisible = true;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast is guarded, so a host that does not implement the interface leaves the field
		// null.
		if (activity instanceof IUserPointList) {
			userPointList = (IUserPointList) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The keep-screen-on flag is added before super.onCreate and only while an activity is
		// attached.
		Activity activity = getActivity();
		if (activity != null) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		super.onCreate(savedInstanceState);
		rows = new ArrayList<ListRowObj>();
		// The arguments are dereferenced without a null check, so the fragment must be created
		// with an arguments Bundle.
		Bundle args = getArguments();
		searchType = args.getInt(KEY_SEARCH_TYPE, -1);
		searchWord = args.getString(KEY_SEARCH_WORD);
		existResult = args.getBoolean(KEY_EXIST_RESULT, false);
		initSize = args.getInt(KEY_INIT_SIZE, 2);
		initSelectIndex = args.getInt(KEY_INIT_INDEX, 0);
		mainRowType = args.getInt(KEY_ROW_TYPE, 0);

		requestFrom = args.getInt("request_from", -1);
		requestType = args.getInt("request_type", 311);

		// Runs after mainRowType is read, because both the title height and the list height depend
		// on the row type.
		initDimensions();
		Configuration config = getResources().getConfiguration();
		orientation = config.orientation;
	}
	
	@Override
	public LoaderManager getLoaderManager() {
		return super.getLoaderManager();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.m_fragment_search_route, container, false);
		listContainer = (RelativeLayout) findChildView(R.id.search_list_container);
		listView = (ListView) listContainer.findViewById(R.id.search_result_list);
		emptyText = (NaviTextView) listContainer.findViewById(android.R.id.empty);

		listView.setVerticalScrollBarEnabled(scrollBarVisible);
		emptyText.setText(emptyMessage);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		// With requestFrom 7 no adapter is built here, and the calls below use whatever
		// listAdapter already holds.
		if (requestFrom != 7) {
			listAdapter = new TWResultListAdapter(getActivity(), rows, requestFrom);
		}

		listAdapter.setMainAreaRowType(mainRowType);
		listAdapter.setOnClickRightButtonListener(this);
		listAdapter.setOnClickDetailInfoListener(this);
		listAdapter.setOnClickBottomButtonListener(this);
		listView.setAdapter(listAdapter);
		// A view passed to setEmptyView before the view exists takes precedence over the built-in
		// empty text.
		if (customEmptyView != null) {
			listView.setEmptyView(customEmptyView);
		} else {
			listView.setEmptyView(emptyText);
		}

		mapContainer = (LinearLayout) listContainer.findViewById(R.id.map_container);
		indicatorView = (ImageView) mapContainer.findViewById(R.id.indicator);

		// Touches on the container with the resize indicator reach onIndicatorTouch through
		// IndicatorTouchListener.
		mapContainer.setOnTouchListener(new IndicatorTouchListener(this));

		// The map container and the pager start hidden; onResizerStatus shows them when the panel
		// moves to middle or minimized.
		mapContainer.setVisibility(View.GONE);

		pagerView = (ViewPager) findChildView(R.id.viewpager_container);
		pagerAdapter = new ResultPagerAdapter(this, getActivity());
		pagerView.setAdapter(pagerAdapter);
		pagerView.setVisibility(View.GONE);
		pagerView.addOnPageChangeListener(new PageChangeListener(this));
		boolean mapReady = false;

		// A restored engine is read from the "search_eng" parcelable and must be an ISearchable;
		// if it is absent the fragment throws instead of running a new search.
		if (existResult) {
			boolean restored = false;
			Bundle args = getArguments();
			if(args != null){
				searchEngine=(ISearchable) args.getParcelable("search_eng");
				if(searchEngine!=null){
					if(searchEngine instanceof MarkerProvider){
						markable = (MarkerProvider) searchEngine;
						markable.setOnMarkerClickListener(this);
					}
					restored=true;
				}
			}
			
			if(!restored){
				throw new RuntimeException("fail to restore a search engine");
			}
		} else {
			// Types 0 and 1 both use the normal engine, 2 category and 3 address; any other value
			// throws.
			switch (searchType) {
			case 1:
			case 0:
				searchEngine = new SearchEngineNormal(getArguments());
				break;
			case 2:
				searchEngine = new SearchEngineCategory(getArguments());
				break;
			case 3:
				searchEngine = new SearchEngineAddress(getArguments());
				break;
			default:
				throw new RuntimeException("unknown search engine");
			}

			// Only an engine that is also MarkerProvider drives map markers. Without one, mapReady
			// stays false below.
			if (searchEngine instanceof MarkerProvider) {
				markable = (MarkerProvider) searchEngine;
				markable.setOnMarkerClickListener(this);
			}
		}

		// set map view
		ResMapDownInfo mapInfo;
		// The map starts only when map download info exists and both its data URL and the local
		// map data path are non-empty.
		mapInfo = MapDownInfos.getInstance().getMapDownInfo();
		if (mapInfo != null) {
			String smdcUrl = mapInfo.getMap_info().getSmdcUrl();
			String mapData = M_NaviDataController.getPath(AirMainDefine.AIRMAIN_FILE_PATH.MAPDATA.value());
			if (!TextUtils.isEmpty(smdcUrl) && !TextUtils.isEmpty(mapData)) {
				mapView = (MapView) findChildView(R.id.map_view);
				mapView.init(mapData, "", smdcUrl, "", "", "", null, false, false, false);
				MapController mapController = mapView.getMapController();
				mapController.setFPS(36);
				
				// Any non-zero font-size preference gives the larger 1.3 map font scale; 0 keeps
				// 1.0.
				int size = PrefManager.getInstance().getInteger("keyFontSize", 0);
				mapController.setFontScale(size == 0 ? 1.0f: 1.3f);
				
				mapController.setMaxViewAngle(0);
				mapController.setMapLevel(12, 800);

				mapController.setMapAngleChangeListener(new MapAngleListener(this));
				mapController.setMapCenterChangeListener(new MapCenterMoveListener(this));

				mapView.setMapViewLongClickListener(new MapLongClickListener(this));

				// mapReady is set only here, so it needs the map data checks above and an engine
				// that is also a MarkerProvider.
				if (markable != null) {
					markable.initMapView(mapView);
					mapReady = true;
				}
			}
		}

		// without a ready map view the process is terminated
		if (!mapReady) {
			android.os.Process.killProcess(android.os.Process.myPid());
			return rootView;
		}

		// 리스트가 처음 높이 여기서 읽기.
		listContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ListContainerLayoutListener(this));

		// setTitleBar must be called before onCreateView, or onTitleBarLaidOut never runs and the
		// list container gets no top margin from the title bar.
		if (titleBar != null) {
			titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new TitleBarLayoutListener(this));
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
				|| newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			// listPadding is not zeroed, so it keeps its first value; zeroing middleHeight also
			// makes initDimensions recompute bottomOffset.
			titleHeight = 0;
			middleHeight = 0;
			minimizeHeight = 0;
			initDimensions();

			// Landscape and the saved-place list (requestFrom 4) swap the old spacer for one sized
			// by the new bottomOffset.
			if (requestFrom == 4
					|| newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				removeFakeItems();
				addFakeItem(bottomOffset);
			}

			updateListView();
			postResizerMinimize(-1);

			if (resizer != null) {
				resizer.setCurrentOrientaion(newConfig.orientation);
				View outterContainer = getView();
				// The outer view's measured height at this moment becomes the resizer's target
				// height.
				int tmpHeight = outterContainer.getMeasuredHeight();
				resizer.setTargetHeight(tmpHeight);
				resizer.setMiddlizeHeight(middleHeight);
				resizer.setMinimizeHeight(minimizeHeight);

				DisplayMetrics dm = getResources().getDisplayMetrics();
				int width = dm.widthPixels;
				resizer.setTargetWidth(width);
				resizer.updateLayoutWidth();

				// Landscape asks for maximized and portrait for middle; setResizerType itself
				// forces maximized whenever the screen is landscape.
				if (resizer.getCurrentOrientaion() == Configuration.ORIENTATION_LANDSCAPE) {
					setResizerType(1, false, null);
				} else {
					setResizerType(2, false, null);
				}

			}

			if (bottomDialog != null) {
				bottomDialog.refreshDialog();
			}

			if (listView != null) {
				// ConfigChangedRunnable runs after the list's next pass through the message queue,
				// once the new sizes are applied.
				listView.post(new ConfigChangedRunnable(this));
			}
		}
	}

	/**
	 * Animates to maximized unless the resizer already reports status 1.
	 */
	public void maximize(boolean smooth) {
		if (getListStatus() != 1) {
			setResizerType(1, true, null);
		}
	}

	// -1 leaves the padding of that side unchanged
	public void setMapPadding(int left, int top, int right, int bottom) {
		if (left != -1) {				
				mapView.getMapController().setPaddingLeft(left, 0);
		}

		if (top != -1) {
				mapView.getMapController().setPaddingTop(top, 0);
		}

		if (right != -1) {
				mapView.getMapController().setPaddingRight(right, 0);
		}

		if (bottom != -1) {
			mapView.getMapController().setPaddingBottom(bottom, 400);

		}
	}

	// mode: 1 maximize, 2 middle, 3 minimize
	public void setResizerType(int mode, boolean anim, Runnable runnable) {
		if (resizer == null)
			return;

		// With no rows the panel fills the screen and the map is hidden, since there is nothing to
		// mark.
		if (rows.size() == 0) {
			resizer.maximizeView(false);
			if (mapView != null)
				mapView.setVisibility(View.GONE);
			return;
		}

		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE && rows.size() != 0) {
			resizer.maximizeView(false);
			if (mapView != null) {
				// Top padding keeps markers below both title bars, e.g. 120 + 80 + a 60 px marker
				// gives 260. This needs titleBar, bottomTitleBar and markable to be non-null.
				int offsetTop = titleBar.getHeight() + bottomTitleBar.getHeight() + markable.getMarkerHeight();
				int offsetLeft = 0;
				int offsetRight = 0;
				int offsetBottom = 0;

				DisplayMetrics dm = getResources().getDisplayMetrics();
				int mapWidth = dm.widthPixels;

				// In half mode the list takes the left half, so with a 2400 px wide screen the map
				// gets a left padding of 1200.
				if (halfMode) {
					offsetLeft = mapWidth / 2;
					offsetRight = 0;
				}
				setMapPadding(offsetLeft, offsetTop, offsetRight, offsetBottom);
			}
			return;
		} else {
			// In portrait, left and right padding return to 0 and top and bottom stay as they are.
			setMapPadding(0, -1, 0, -1);
		}

		switch (mode) {
		case 1:
			resizer.maximizeView(anim);
			break;
		case 2:
			if (anim)
				resizer.middlizeView(runnable);
			else
				resizer.middlizeViewNoAni(null);
			break;
		case 3:
			if (anim)
				resizer.minimizeView(runnable);
			else
				resizer.minimizeViewNoAni(null);
			break;
		}

		this.orientation = getResources().getConfiguration().orientation;
	}

	/**
	 * Must be set before onCreateView so its layout listener can be registered; setResizerType and
	 * initResizer also use it.
	 */
	public void setTitleBar(View v) {
		titleBar = v;
	}

	/**
	 * setResizerType reads its height in landscape; onTitleBarLaidOut adds it to the list's top
	 * margin only while it is visible.
	 */
	public void setBottomTitleBar(View v) {
		bottomTitleBar = v;
	}

	public void setHalfMode(boolean on) {
		halfMode = on;
	}

	/**
	 * Computes only the sizes that are still 0. Title height is the row's line height plus a Y
	 * offset, and middle height is half the screen plus listPadding. In portrait, bottomOffset is
	 * half the screen minus the first row's height; in landscape it is the screen height minus the
	 * row height with its offset and the status bar. E.g. a 2000 px portrait screen, a 300 px row
	 * and padding 40 give middleHeight 1040 and bottomOffset 700.
	 */
	private void initDimensions() {

		if (titleHeight == 0) {
			if (mainRowType == 0) {
				titleHeight = getResources().getDimensionPixelSize(R.dimen.listview_second_line);
			} else {
				titleHeight = getResources().getDimensionPixelSize(R.dimen.list_item_height);
			}
			titleHeight += getResources().getDimensionPixelSize(R.dimen.routesearch_list_main_offsetY);
		}

		if (listPadding == 0) {
			listPadding = getResources().getDimensionPixelSize(R.dimen.list_item_top_height);
		}

		if (middleHeight == 0) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int height = dm.heightPixels;
			int listHeight = 0;
			if (mainRowType == 0) {
				listHeight = getResources().getDimensionPixelSize(R.dimen.listview_second_height);
			} else {
				listHeight = getResources().getDimensionPixelSize(R.dimen.list_first_show_item_height_half);
			}

			middleHeight = height / 2;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				listHeight += getResources().getDimensionPixelSize(R.dimen.routesearch_list_bottomview_offsetY);
				// Landscape example: height 1080, list height 300 + 60 and a 60 px status bar give
				// bottomOffset 660.
				bottomOffset = height - listHeight - getStatusBarHeight();
			} else {
				bottomOffset = middleHeight - listHeight;
			}
			middleHeight = listPadding + middleHeight;
		}

		if (minimizeHeight == 0) {
			minimizeHeight = titleHeight;
			minimizeHeight += listPadding;
		}
	}

	/**
	 * Looks up the platform's status_bar_height dimension and falls back to 22 dp when it is
	 * missing or 0.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		Resources resources = getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

		if (statusBarHeight == 0) {
			statusBarHeight = ConvertUtil.DIP2PX(22.0f, resources);
		}
		return statusBarHeight;
	}

	private View findChildView(int id) {
		return rootView.findViewById(id);
	}

	/**
	 * Returns 0 before initResizer has run, otherwise the resizer's 1 maximized, 2 middle or 3
	 * minimized.
	 */
	public int getListStatus() {
		if (resizer == null) {
			return 0;
		}
		return resizer.getCurrentStatus();
	}

	/**
	 * Selects a row without resizing or animating. The second argument is passed as the scroll
	 * flag, which decides whether the row is marked expanded; the map is centered on the row
	 * either way.
	 */
	public void setListItem(int position, boolean moveMap) {
		selectRowInternal(position, moveMap, false, false);
	}

	/**
	 * Counts the ListView's items, so listView must exist; getChildCount asks the adapter instead
	 * and gives 0 without one.
	 */
	public int getCount() {
		return listView.getCount();
	}

	public int getChildCount() {
		if (listAdapter == null) {
			return 0;
		}
		return listAdapter.getCount();
	}

	/**
	 * Replaces the shown results. The adapter groups and the expanded row are reset, and the pager
	 * is rebuilt so no cached pages survive. The new sections are added, a spacer is added when
	 * the layout calls for one, and the panel is maximized when nothing is listed. The resizer
	 * must already exist, since m_emptyMode is set without a null check.
	 */
	public void setListData(ArrayList<SectionData> sections) {
		listAdapter.clearGroup();
		listAdapter.setExpandIdx(-1);
		listView.setSelection(0);
		if (pagerAdapter.items != null) {
			pagerAdapter.items.clear();
		}
		if (pagerAdapter.views != null) {
			pagerAdapter.views.clear();
		}
		// Removing the pager's views and setting the adapter to null and back makes the ViewPager
		// create its pages again from the cleared lists.
		pagerView.removeAllViews();
		pagerView.setAdapter(null);
		pagerView.setAdapter(pagerAdapter);

		// notify false only clears the empty text, so no stale message shows while the new rows
		// are added.
		postListUpdate(false);
		postResizerMinimize(-1);

		int count = 0;
		if (sections != null) {
			count = sections.size();
		}

		if (count == 0) {
			resizer.m_emptyMode = true;
		} else {
			resizer.m_emptyMode = false;
		}
		addSections(sections);
		// A spacer goes at the end in middle state, in landscape, or for the saved-place list, so
		// the last row can still scroll up past the map area.
		if (resizer != null)
			if (resizer.getCurrentStatus() == 2
					|| getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					|| requestFrom == 4) {
				addFakeItem(bottomOffset);
			}
		updateListView();
		postResizerMinimize(-1);
		listView.setSelection(0);
		setListViewNestedScroll(true);
		if (listAdapter != null && resizer != null && listAdapter.getCount() <= 0) {
			if (resizer.getCurrentStatus() != 1) {
				setResizerType(1, true, null);
			}
		}
		resizer.updateLayoutWidth();
	}

	/**
	 * Appends each section's rows in order and then tells the engine. The index passed is the row
	 * count after the append, so 10 rows plus a 5-row section gives onItemAdd(15, ...). The
	 * data-added listener is called once with the final total.
	 */
	private void addSections(ArrayList<SectionData> sections) {
		int count = (sections == null ? 0 : sections.size());
		for (int i = 0; i < count; i++) {
			SectionData section = sections.get(i);
			ArrayList<AbsRsearchMainView> datas = section.getViewData();
			appendRows(datas);
			if (searchEngine != null) {
				int index = rows.size();
				searchEngine.onItemAdd(index, section.getViewData());
			}
		}
		if (dataAddedListener != null) {
			dataAddedListener.onDataAdded(rows.size());
		}
	}

	/**
	 * Asks the engine for the next page from its own start index; the result reaches onMoreLoaded
	 * through SearchMoreCallback.
	 */
	private void loadMoreData() {
		searchEngine.invokeSearchMore(1, searchEngine.getNextDataStartIndex(), new SearchMoreCallback(this));
	}

	/**
	 * Enabling waits for the list's next layout, where NestedScrollLayoutListener can count the
	 * visible rows; disabling applies at once.
	 */
	public void setListViewNestedScroll(boolean enable) {
		if (enable) {
			if (listView != null) {
				ViewTreeObserver viewTreeObserver = listView.getViewTreeObserver();
				viewTreeObserver.addOnGlobalLayoutListener(new NestedScrollLayoutListener(this));
			}
		} else {
			ViewCompat.setNestedScrollingEnabled(listView, false);
		}
	}

	/**
	 * Appends one spacer row of type 4 with the given height, but only when the engine reports no
	 * more pages. No row in rows may be null or an empty item. While more pages exist the progress
	 * row marks the end instead.
	 */
	public void addFakeItem(int height) {
		int count = rows.size();
		if (rows == null || count == 0) {
			return;
		}

		for (int i = count - 1; i >= 0; i--) {
			ListRowObj row = rows.get(i);
			if (row == null) {
				return;
			}
			SearchResultItem view = row.getMainViewInfo();
			if (view.isEmptyItem()) {
				return;
			}
		}

		if (searchEngine != null && !searchEngine.existMoreData()) {
			ListRowObj row = new ListRowObj(4);
			row.setMainInfo(new ViewDataEmpty(height));
			rows.add(row);
		}
	}

	/**
	 * Removes empty-item rows from the end backwards, skipping nulls, and stops at the first real
	 * row, so spacers in the middle stay.
	 */
	public void removeFakeItems() {
		if (rows == null || rows.size() == 0) {
			return;
		}

		for (int i = rows.size() - 1; i >= 0; i--) {
			ListRowObj row = rows.get(i);
			if (row == null)
				continue;
			SearchResultItem view = row.getMainViewInfo();
			if (view == null)
				continue;
			if (!view.isEmptyItem()) {
				break;
			}
			rows.remove(i);
		}
	}

	/**
	 * Each view-data item becomes one row; capacity is grown once up front for the whole batch.
	 */
	private void appendRows(ArrayList<AbsRsearchMainView> datas) {
		if (datas == null) {
			return;
		}
		rows.ensureCapacity(rows.size() + datas.size());
		for (int i = 0; i < datas.size(); i++) {
			ListRowObj row = new ListRowObj();
			row.setMainInfo(datas.get(i));
			rows.add(row);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (resizer.isIng()) {
			return;
		}

		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (scrolling) {
				scrolling = false;

				int firstIdx = listView.getFirstVisiblePosition(); // 먼저 위에서 하나짜른것에 대한 index 얻기
				// If the first child has scrolled up past half a row height, the next row counts
				// as the top one, e.g. top -130 with a 200 px row moves to the next index.
				int off = Math.abs(listView.getChildAt(0).getTop());
				int centerY = getResources().getDimensionPixelSize(R.dimen.listview_second_height) / 2;
				if (off > centerY) {
					firstIdx += 1;
				}

				if (firstIdx == listAdapter.getExpandedIdx()) {
					return;
				}

				int orientation = getResources().getConfiguration().orientation;
				// Reads as (middle and portrait) or landscape, because && binds tighter than ||;
				// in portrait maximized or minimized the rest position is not selected.
				if (resizer.getCurrentStatus() == 2 && orientation == Configuration.ORIENTATION_PORTRAIT
						|| orientation == Configuration.ORIENTATION_LANDSCAPE) {
					listAdapter.getItemCount();
					selectRow(firstIdx, true, true);
					listAdapter.setSelectedIdx(firstIdx);
				}
			}
		} else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			scrolling = true;
			// Collapsing on touch keeps the expanded row from changing row heights while the
			// finger drags the list.
			clearExpandIdx();
			listAdapter.setSelectedIdx(pendingPosition);
			updateListView();
		}

		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(absListView, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0) {
			if (firstVisibleItem + visibleItemCount + 3 >= totalItemCount - 1) {
				tryLoadMore();
			}
		}

		if (scrollListener != null) {
			scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		CoreConfigAdapter.GetInstance().Set(248, false);
	}

	@Override
	public void onDestroy() {
		// Releases the map before the framework's own teardown.
		destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Rows carry their list index as an Integer tag.
		if (v instanceof CommonListRow) {
			int idx = (Integer) v.getTag();
			selectRow(idx, true, false);
		}
	}

	@Override
	public boolean onClickBottomButton(View v, int position, int focusSection) {
		if (focusSection < 0) {
			return false;
		}

		ListRowObj row = (ListRowObj) listAdapter.getItem(position);
		if (row == null) {
			return false;
		}

		PoiSearchItem tmpMainData = row.getMainDataInfo();
		SearchResultItem tmpMainView = row.getMainViewInfo();
		ButtonInfoSource tmpDetailView = row.getDetailViewInfo();
		if (tmpMainData == null) {
			return false;
		}

		if (rightButtonListener != null) {
			if (focusSection == 3) {
				return rightButtonListener.onClickRightButton(v, position);
			}
		}

		// Coordinates that fail to parse become 0 rather than stopping the action.
		int dpX = StringUtils.getIntFromString(tmpMainData.getDPX(), 0);
		int dpY = StringUtils.getIntFromString(tmpMainData.getDPY(), 0);
		int rpX = StringUtils.getIntFromString(tmpMainData.getRPX(), 0);
		int rpY = StringUtils.getIntFromString(tmpMainData.getRPY(), 0);

		if (focusSection == 0) {
			// Sections 0 and 1 do nothing while a bottom dialog is already showing.
			if (bottomDialog == null || !bottomDialog.isShowing()) {
				List<Iitem> iitems = new ArrayList<Iitem>();
				iitems.add(new GridItem$Builder().setResId(R.drawable.save).setTitle("집").build());
				iitems.add(new GridItem$Builder().setResId(R.drawable.office).setTitle("자주가는곳").build());
				iitems.add(new GridItem$Builder().setResId(R.drawable.iconb).setTitle("내 장소").build());
				iitems.add(new GridItem$Builder().setResId(R.drawable.ico_my_home).setTitle("홈화면").build());

				bottomDialog = new NaviBottomDialog(getActivity());
				// Four columns, one per item; FavoriteItemClickListener gets the row data and
				// parsed coordinates and calls onFavoriteItemClick with the chosen index.
				bottomDialog.setType(2).setItems(iitems)
						.setHeadStr("내 장소 등록").setShowColumes(4)
						.setItemClickListener(new FavoriteItemClickListener(this, tmpMainView, tmpMainData, dpX, dpY, rpX, rpY)).show();
			}
		} else if (focusSection == 1) {
			// 공유하기
			if (bottomDialog == null || !bottomDialog.isShowing()) {
				List<Iitem> iitems = new ArrayList<Iitem>();
				iitems.add(new GridItem$Builder().setResId(R.drawable.share_message).setTitle("메시지").build());
				iitems.add(new GridItem$Builder().setResId(R.drawable.share_link).setTitle("링크 복사").build());
				iitems.add(new GridItem$Builder().setResId(R.drawable.share_kakao).setTitle("카카오톡").build());
				iitems.add(new GridItem$Builder().setResId(R.drawable.share_line).setTitle("라인").build());
				iitems.add(new GridItem$Builder().setResId(R.drawable.share_band).setTitle("밴드").build());

				CharSequence strTitle = tmpMainView.getMainTitle();
				// An untitled row is shared under the region name at its RP coordinates.
				if(TextUtils.isEmpty(strTitle)){
					strTitle=AdminManager.GetInstance().GetRegionNameRightNow(rpX, rpY);
				}
				int poiId = tmpMainData.getPOIID();

				String urlString = TWRouteCoreUtil.makeShareUrl(ServiceGateInfos.getInstance().getResServiceGate().getSmsshare_url(), strTitle,
						rpX, rpY, poiId);

				String[] dynamicLink = { urlString };
				// The host's dialog shows while the short link is requested; shareLink dismisses
				// it one second after sharing.
				if (dialogListener != null)
					dialogListener.show();
				DynamicLinkHelper.requestShortLink(dynamicLink[0], new ShareLinkCallback(this, dynamicLink, strTitle));
			}
		} else if (focusSection == 2) {
			// Opening the detail screen also needs the main view and a detail view for the row.
			if (tmpMainData != null && tmpMainView != null && tmpDetailView != null) {

				String ctrIdx1 = "";
				String ctrIdx2_1 = "";
				String ctrIdx2_2 = "";
				String ctrSortFlag = "";
				
				// The CTR fields come only from ViewDataPOI or ViewDataPOISub main data; other
				// types send empty strings.
				if (tmpMainData instanceof ViewDataPOI) {
					ViewDataPOI poi=(ViewDataPOI)tmpMainData;
					ctrIdx1 = poi.getCtrIdx1();
					ctrIdx2_1 = poi.getCtrIdx2_1();
					ctrIdx2_2 = poi.getCtrIdx2_2();
					ctrSortFlag = poi.getCtrSortFlag();
				} else if(tmpMainData instanceof ViewDataPOISub) {
					ViewDataPOISub poi=(ViewDataPOISub)tmpMainData;
					ctrIdx1 = poi.getCtrIdx1();
					ctrIdx2_1 = poi.getCtrIdx2_1();
					ctrIdx2_2 = poi.getCtrIdx2_2();
					ctrSortFlag = poi.getCtrSortFlag();
				}

				Intent intent = new Intent(getActivity(), PoiDetailInfoActivity.class);
				intent.putExtra("request_type", requestType);
				intent.putExtra("NAME", tmpMainView.getMainTitle().toString());
				intent.putExtra("DP_X", dpX);
				intent.putExtra("DP_Y", dpY);
				intent.putExtra("RP_X", rpX);
				intent.putExtra("RP_Y", rpY);
				intent.putExtra("CTRIDX1", ctrIdx1);
				intent.putExtra("CTRIDX2_1", ctrIdx2_1);
				intent.putExtra("CTRIDX2_2", ctrIdx2_2);
				intent.putExtra("CTRSORTFLAG", ctrSortFlag);
				// Place-like rows send INFO_TYPE 1 with distance and both addresses. If their data
				// is missing, nothing is launched, though the method still returns true.
				if (tmpMainView instanceof ViewDataPOI || tmpMainView instanceof ViewDataPOISub || tmpMainView instanceof ViewDataCategory || tmpMainView instanceof ViewDataPOITel) {
					intent.putExtra("INFO_TYPE", 1);
					CharSequence distance = "";
					String jibunAddr = "";
					String roaddAddr = "";
					if (tmpMainView instanceof ViewDataPOI) {
						ViewDataPOI viewData = (ViewDataPOI) tmpMainView;
						POIBaseObj data = viewData.getData();
						if (viewData == null || data == null)
							return true;
						distance = viewData.getDistance();
						jibunAddr = data.getAddress(false);
						roaddAddr = data.getAddress(true);
					} else if (tmpMainView instanceof ViewDataPOISub){
						ViewDataPOISub viewData = (ViewDataPOISub) tmpMainView;
						POIBaseObj data = viewData.getData();
						if(viewData == null || data == null) 
							return true;
						distance = viewData.getDistance();
						jibunAddr = data.getAddress(false);
						roaddAddr = data.getAddress(true);
					} else if(tmpMainView instanceof ViewDataCategory) {
						ViewDataCategory viewData = (ViewDataCategory) tmpMainView;
						POIBaseObj data = viewData.getData();
						if (viewData == null || data == null)
							return true;
						distance = viewData.getDistance();
						jibunAddr = data.getAddress(false);
						roaddAddr = data.getAddress(true);
					} else {
						ViewDataPOITel viewData = (ViewDataPOITel) tmpMainView;
						POIBaseObj data = viewData.getData();
						if (viewData == null || data == null)
							return true;
						distance = viewData.getDistance();
						jibunAddr = data.getAddress(false);
						roaddAddr = data.getAddress(true);
					}
					
					intent.putExtra("DISTANCE", distance);
					intent.putExtra("ADDRESS_JIBUN", jibunAddr);
					intent.putExtra("ADDRESS_ROAD", roaddAddr);
					
					// The parsed detail object is attached for the two detail-row types; a detail
					// row without data also stops the launch.
					if(tmpDetailView instanceof ViewDataPOIDetail) {
						ViewDataPOIDetail detailRow = (ViewDataPOIDetail) tmpDetailView;
						POIDetailObj detailData = detailRow.getData();
						if(detailData == null) 
							return true;
						intent.putExtra("POIDetailObj", detailData);
					} else if(tmpDetailView instanceof ViewDataPOIDetailCategory) {
						ViewDataPOIDetailCategory detailRow = (ViewDataPOIDetailCategory) tmpDetailView;
						POIDetailObj detailData = detailRow.getData();
						if(detailData == null) 
							return true;
						intent.putExtra("POIDetailObj", detailData);
					}
				} else {
					// Other rows send INFO_TYPE 0 without a POI id, or 2 with POI_ID when the id
					// is positive.
					int poiID = tmpMainData.getPOIID();
					if (poiID <= 0) {
						intent.putExtra("INFO_TYPE", 0);
					} else {
						intent.putExtra("INFO_TYPE", 2);

						if(tmpMainView instanceof ViewDataUserPoint){
							//내정보지점은 주소정보 따로 전달
							UserPointGroupItem item=((ViewDataUserPoint)tmpMainView).getData();
							if(item==null) return true;
							intent.putExtra("ADDRESS_JIBUN", item.getOldAddr());
							intent.putExtra("ADDRESS_ROAD", item.getNewAddr());
						}

						intent.putExtra("POI_ID", poiID);

					}
				}
				// Started from the activity with request code 114, so the result goes to the host
				// activity; onMapLongClick uses the same code.
				getActivity().startActivityForResult(intent, 114);

			}
		}
		return true;
	}

	@Override
	public boolean onClickRightButton(View v, int position) {
		if (position < 0) {
			return false;
		}
		ListRowObj row = (ListRowObj) listAdapter.getItem(position);
		if (row == null) {
			return false;
		}
		PoiSearchItem mainData = row.getMainDataInfo();
		row.getMainViewInfo();

		if (mainData == null) {
			return false;
		}
		if (rightButtonListener != null) {
			rightButtonListener.onClickRightButton(v, position);
		}
		return false;
	}

	@Override
	public void onClickDetailInfo(View v, int pos, int infoType) {
		if (rows == null) {
			return;
		}
		int size = rows.size();
		if (size <= 0) {
			return;
		}
		ListRowObj row = rows.get(pos);
		PoiSearchItem mainData = row.getMainDataInfo();
		ArrayList<ExternalLinkObj> arLink = mainData.getExternalLink();
		ExternalLinkObj mangoObj = null;
		ExternalLinkObj plogObj = null;
		if (arLink == null || arLink.size() <= 0) {
			handleDetailClick(pos, infoType, plogObj, mangoObj);
		} else {
			for (ExternalLinkObj link : arLink) {
				String site = link.getSite();
				if (MangoFilter.isMangoName(site)) {
					mangoObj = link;
				} else if (site.equalsIgnoreCase("Plog")) {
					plogObj = link;
				}
			}
			handleDetailClick(pos, infoType, plogObj, mangoObj);
		}
	}

	/**
	 * infoType 1 opens the Plog link and 5 the Mango link, each only if present. 2 opens Mango or
	 * else dials. 3 dials when either link exists. 0 and any other value do nothing.
	 */
	private void handleDetailClick(int position, int infoType, ExternalLinkObj plog, ExternalLinkObj mango) {
		if (infoType == 0) {
			return;
		} else if (infoType == 1) {
			if (plog == null) {
				return;
			}
			openExternalLink(position, plog);
		} else if (infoType == 2) {
			if (mango == null) {
				callPhone(position, infoType);
			} else {
				openExternalLink(position, mango);
			}
		} else if (infoType == 3) {
			if (mango == null) {
				if (plog != null) {
					callPhone(position, infoType);
				} else {
					return;
				}
			} else {
				callPhone(position, infoType);
			}
		} else if (infoType == 5) {
			if (mango == null) {
				return;
			}
			openExternalLink(position, mango);
		}
	}

	/**
	 * Takes the number from the detail view's info for this type; ACTION_DIAL only opens the
	 * dialer with it filled in.
	 */
	private void callPhone(int position, int infoType) {
		if (position < 0) {
			return;
		}
		ListRowObj row = (ListRowObj) listAdapter.getItem(position);
		if (row == null) {
			return;
		}
		ButtonInfoSource detail = row.getDetailViewInfo();
		if (detail == null) {
			return;
		}

		CharSequence value = detail.getInfos(infoType, true);
		if (TextUtils.isEmpty(value)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + value));
		startActivity(intent);
	}

	/**
	 * A Plog URL is its ID with an app parameter appended, e.g. an ID ending in ?id=7 becomes
	 * ...?id=7&app=melvotor. A Mango URL is its ID as is, and only URLs starting with http are
	 * opened.
	 */
	private void openExternalLink(int position, ExternalLinkObj linkObj) {
		if (position < 0) {
			return;
		}
		String site = linkObj.getSite();
		String url = "";
		if (site.equalsIgnoreCase("plog")) {
			url = linkObj.getID() + String.format("&app=%s", "melvotor");
		} else if (MangoFilter.isMangoName(site)) {
			url = linkObj.getID();
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}

		if (!url.startsWith("http")) {
			return;
		}

		Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			startActivity(target);
		} catch (Exception e) {
			// A failure to start the viewer is logged and reported with a toast instead of
			// crashing the screen.
			CrashlyticsUtils.logException(e);
			ToastUtil.makeToastWithDuration(getActivity(), getString(R.string.error_not_navigated), 1).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (adapterView == listView) {
			if (position < 0) {
				return;
			}
			if (itemClickListener != null) {
				itemClickListener.onItemClick(adapterView, view, position, id);
			}
			selectRow(position, true, true);
		}
	}

	/**
	 * Public selections resize the panel; setListItem is the path that does not.
	 */
	private void selectRow(int position, boolean scroll, boolean anim) {
		selectRowInternal(position, scroll, anim, true);
	}

	/**
	 * Rejects positions outside rows, null and progress rows, and rows whose type is not 0. A real
	 * row centers the map and notifies the engine. When minimized, the row's detail is requested
	 * if needed and the pager moves to it. Otherwise the row expands, at once or after the panel
	 * resizes, and the list scrolls to it.
	 */
	private void selectRowInternal(int position, boolean scroll, boolean anim, boolean resize) {
		// Stored before validation, so even a rejected position becomes the one the pager and
		// touch handling return to.
		pendingPosition = position;

		if (rows == null || rows.size() <= position) {
			return;
		}
		if (position < 0) {
			return;
		}
		ListRowObj row = rows.get(position);
		if (row == null || row.getMainViewInfo().isProgressView()) {
			return;
		}
		if (row.getRowType() != 0) {
			return;
		}

		// Empty spacer rows skip the map move and engine call but still go through the expand
		// steps.
		if (!row.getMainViewInfo().isEmptyItem()) {
			PoiSearchItem mainData = row.getMainDataInfo();

			double xVal;
			int yVal;
			try {
				// The DP x value is scaled by 1.2, the same scale onMarkerClicked matches and
				// onMapLongClick divides out; an unparsable coordinate cancels the selection.
				xVal = Integer.parseInt(mainData.getDPX()) * 1.2F;
				yVal = Integer.parseInt(mainData.getDPY());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return;
			}

			moveMapCenter(xVal, yVal);

			if (searchEngine != null) {
				searchEngine.onItemClick(position, row.getMainDataInfo(), row.getMainViewInfo());
			}
		}

		// In minimized state the pager stands in for the list, so the row's detail is requested if
		// its status is 2 and the pager jumps there without animation.
		if (resizer.getCurrentStatus() == 3) {
			int status = row.getStatus();
			if (status == 2) {
				row.setStatus(3);
				requestPoiDetail(position, row.getMainDataInfo(), row.getMainViewInfo());
			}
			pagerAdapter.selectPage(position);
			pagerView.setCurrentItem(position, false);
			return;
		}

		if (listAdapter.getExpandedIdx() != position) {
			clearExpandIdx();
		}

		final Runnable expandProc = new ExpandRowRunnable(this, row, position);

		if (resizer.getCurrentStatus() == 2) {
			// At middle height the expansion waits SMOOTH_DURATION so it follows the list's smooth
			// scroll.
			listView.postDelayed(expandProc, SMOOTH_DURATION);
		} else {
			if (resize) {
				int orientation = getResources().getConfiguration().orientation;
				// In landscape the row expands at once and the panel is maximized, passing the
				// same expansion as its runnable.
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					Activity activity = getActivity();
					if (activity != null) {
						activity.runOnUiThread(expandProc);
					}
					setResizerType(1, true, expandProc);
				} else {
					Activity activity = getActivity();
					if (resizer.getCurrentStatus() == 2) {
						if (activity != null) {
							activity.runOnUiThread(expandProc);
						}
					} else if (resizer.getCurrentStatus() == 1) {
						// From maximized, the panel first moves to middle; MiddleResizedRunnable
						// then expands the row and scrolls to it.
						setResizerType(2, true, new MiddleResizedRunnable(this, expandProc, anim, position));
					} else {
						setResizerType(2, true, expandProc);
					}
				}
			} else {
				expandProc.run();
			}
		}

		// The expanded index is set only when the scroll flag is on, so setListItem(pos, false)
		// centers the map without marking the row expanded.
		if (scroll) {
			setExpandIdx(position);
		}
		updateListView();

		// Scrolling is posted so it runs after the list has taken the expanded row.
		listView.post(new ScrollToRowRunnable(this, anim, position));
	}

	/**
	 * The engine answers through PoiDetailCallback, which hands the status and detail view to
	 * onPoiDetail or onPoiDetailFail.
	 */
	private void requestPoiDetail(final int position, PoiSearchItem mainData, SearchResultItem mainView) {
		searchEngine.invokePoiDetail(mainData, mainView, new PoiDetailCallback(this, position));
	}

	private void setExpandIdx(int idx) {
		listAdapter.setExpandIdx(idx);
	}

	private void clearExpandIdx() {
		listAdapter.setExpandIdx(-1);
	}

	/**
	 * Starts one page request when the engine has more and none is running. It marks the end of
	 * rows with a progress row first and returns true only then. onMoreLoaded later removes the
	 * last row, expecting it to be that progress row.
	 */
	private boolean tryLoadMore() {
		if (searchEngine.existMoreData()) {
			if (!loadingMore) {
				loadingMore = true;
				ListRowObj row = new ListRowObj();
				ViewDataProgress progress = new ViewDataProgress();
				row.setMainInfo(progress);
				rows.add(row);

				loadMoreData();
				// When minimized the panel is asked to minimize again rather than the hidden list
				// being redrawn.
				if (resizer.getCurrentStatus() == 3) {
					postResizerMinimize(-1);
				} else {
					updateListView();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Posted to the UI thread and dropped after destroy or once detached; every caller here passes
	 * -1.
	 */
	private void postResizerMinimize(final int offset) {
		if (destroyed) {
			return;
		}

		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new MinimizeRunnable(this, offset));
	}

	public void updateListView() {
		postListUpdate(true);
	}

	/**
	 * Same guards as postResizerMinimize; the work runs on the UI thread through
	 * ListUpdateRunnable.
	 */
	private void postListUpdate(final boolean notify) {
		if (destroyed) {
			return;
		}

		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new ListUpdateRunnable(this, notify));
	}

	/**
	 * Animates for the marker provider's move duration, or jumps with 0 when there is none; does
	 * nothing without a map.
	 */
	private void moveMapCenter(final double xVal, final double yVal) {
		if (mapView == null) {
			return;
		}
		final MapController controller = mapView.getMapController();
		int duration = 0;
		if (markable != null) {
			duration = markable.getMoveDuration();
		}
		controller.setMapCenter(xVal, yVal, duration);
	}

	/**
	 * Runs at most once and only when a map view exists; without one destroyed stays false and
	 * posted updates still run.
	 */
	public void destroy() {
		if (destroyed) {
			return;
		}
		if (mapView != null) {
			destroyed = true;
			mapView.setDestory(true, false);
		}
	}
	
	@Override
	public void onMarkerClick(final MapIcon icon) {
		Activity activity = getActivity();
		if(activity == null)
			return;
		activity.runOnUiThread(new MarkerClickRunnable(this, icon));
	}

	/**
	 * Stored so onCreateView uses it if the list is not built yet; with it set, refreshList leaves
	 * the map visible on empty results.
	 */
	public void setEmptyView(View view) {
		if (listView != null) {
			listView.setEmptyView(view);
		}
		customEmptyView = view;
	}

	public void setOnClickInRow(OnClickRightButtonListener listener) {
		rightButtonListener = listener;
	}

	public void setOnResizerTouchListener(OnResizerTouchListener listener) {
		resizerTouchListener = listener;
	}

	public void setOnResizerChangeListener(OnResizerChangeListener listener) {
		resizerChangeListener = listener;
	}

	public void setOnDataAddedListener(OnDataAddedListener listener) {
		dataAddedListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnMapPositionChangedListener(MapCenterChangeListener mapCenterListener) {
		this.mapCenterListener = mapCenterListener;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setM_onDialogListener(OnDialogListener listener) {
		this.dialogListener = listener;
	}

	/**
	 * Read only in onCreateView, so it must be set before the view is created.
	 */
	public void setScrollBarVisible(boolean visible) {
		scrollBarVisible = visible;
	}

	/**
	 * True when the list can move either up or down from where it is.
	 */
	public boolean isListViewScrollable() {
		AbsListView lv = (AbsListView) listView;
		boolean topScrollable = lv.canScrollVertically(-1);
		boolean bottomScrollable = lv.canScrollVertically(1);
		return (topScrollable || bottomScrollable);
	}

	/**
	 * Returns null for an empty list or an index outside rows.
	 */
	public ListRowObj getRowData(int position) {
		if(rows!=null && rows.size()!=0){
			if(position>=0 && position<rows.size()){
				return rows.get(position);
			}
		}
		return null;
	}

	/**
	 * onCreateView and every later refreshList on an empty list read it.
	 */
	public void setEmptyText(CharSequence text) {
		emptyMessage = text;
	}

	/**
	 * Creates the resizer once. It uses the list container, title bar, current heights and the
	 * container's measured height, so it belongs after layout. The resizer gets screen width and
	 * orientation, and its status changes go to ResizerStatusListener.
	 */
	public static void initResizer(TWFragMapList fragment) {
		fragment.initDimensions();

		if (fragment.resizer == null) {
			fragment.resizer = new Resizer(fragment.listContainer, fragment.titleBar, fragment.minimizeHeight, fragment.middleHeight, fragment.listContainer.getMeasuredHeight());
			DisplayMetrics dm = fragment.getResources().getDisplayMetrics();
			int width = dm.widthPixels;
			fragment.resizer.setTargetWidth(width);
			fragment.resizer.setCurrentOrientaion(fragment.getResources().getConfiguration().orientation);
			fragment.resizer.setOnStatusChangedListener(new ResizerStatusListener(fragment));
		}
	}

	/**
	 * Returns the "result" parcelable list from the arguments, or null when there are no
	 * arguments.
	 */
	public static ArrayList getResultList(TWFragMapList fragment){
		Bundle args=fragment.getArguments();
		if(args==null) return null;
		return args.getParcelableArrayList("result");
	}

	/**
	 * Only starts when the panel is neither minimized nor animating; MinimizedRunnable runs with
	 * the offset once it is done.
	 */
	public static void minimizeResizerNow(TWFragMapList fragment, int offset) {
		if (fragment.resizer != null && fragment.resizer.getCurrentStatus() != 3) {
			if (!fragment.resizer.isIng()) {
				fragment.setResizerType(3, true, new MinimizedRunnable(fragment, offset));
			}
		}
	}

	/**
	 * Same backward strip as removeFakeItems but matches rows by type 4 instead of by empty view.
	 */
	public static void removeFakeRows(TWFragMapList fragment){
		if (fragment.rows == null || fragment.rows.size() == 0) {
			return;
		}

		for (int i = fragment.rows.size() - 1; i >= 0; i--) {
			ListRowObj row = fragment.rows.get(i);
			if (row == null) continue;

			if (row.getRowType() != 4) {
				break;
			}
			fragment.rows.remove(i);
		}
	}

	/**
	 * Aligns the row with the list top, over 400 ms when smooth and with no animation otherwise.
	 */
	public static void scrollToRow(TWFragMapList fragment, int position, int offset, boolean smooth){
		fragment.listView.smoothScrollToPositionFromTop(position, 0, smooth ? TWFragMapList.SMOOTH_DURATION : 0);
	}

	/**
	 * Only a FragmentMainActivity host can save a home or often-visited place; other hosts ignore
	 * the call.
	 */
	public static void callSetHomeOften(TWFragMapList fragment, int requestType, Bundle bundle, boolean showNotify) {
		Activity activity = fragment.getActivity();
		if (activity instanceof FragmentMainActivity) {
			((FragmentMainActivity) activity).setHomeOften(requestType, bundle, false, 0);
		}
	}

	/**
	 * Forwarded only when the host is a FragmentMainActivity.
	 */
	public static void callCreateShortcut(TWFragMapList fragment, String address, String name, int poiId, int rsearchType) {
		Activity activity = fragment.getActivity();
		if (activity instanceof FragmentMainActivity) {
			((FragmentMainActivity) activity).createNewShortcut(activity, address, name, poiId, rsearchType);
		}
	}

	/**
	 * Once the list is laid out: a maximized saved-place list scrolls inside the host's nested
	 * scrolling only when it is longer than the screen (as SearchResultFragment.setNestedScrollingEnabled).
	 */
	public static void onListLaidOut(TWFragMapList fragment, ViewTreeObserver.OnGlobalLayoutListener listener) {
		if (fragment.requestFrom == 4 && fragment.resizer != null && fragment.resizer.getCurrentStatus() == 1) {
			// Visible-row count, e.g. first 0 and last 7 gives 8; with 20 rows nested scrolling
			// turns on, and with 8 it turns off.
			int count = fragment.listView.getLastVisiblePosition() - fragment.listView.getFirstVisiblePosition() + 1;
			ViewCompat.setNestedScrollingEnabled(fragment.listView, count < fragment.listView.getCount());
		}
		// The listener unregisters itself after one pass, so each setListViewNestedScroll(true)
		// checks once.
		fragment.listView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}

	public static ArrayList<ListRowObj> getRows(TWFragMapList fragment) {
		return fragment.rows;
	}

	public static int getMainRowType(TWFragMapList fragment) {
		return fragment.mainRowType;
	}

	/**
	 * Requests the row's detail once (status 2 moves to 3), then refreshes the list.
	 */
	public static void expandRow(TWFragMapList fragment, ListRowObj row, int position) {
		if (row.getStatus() == 2) {
			row.setStatus(3);
			fragment.requestPoiDetail(position, row.getMainDataInfo(), row.getMainViewInfo());
		}
		fragment.updateListView();
	}

	/**
	 * Run once the list reached middle height from maximized: expands the row, then scrolls to it.
	 */
	public static void onMiddleResized(TWFragMapList fragment, Runnable expandProc, boolean smooth, int position) {
		expandProc.run();
		scrollToRow(fragment, position, 0, smooth);
	}

	/**
	 * Shows the empty text when nothing is listed (the map is hidden then), and redraws the list.
	 * notify false only clears the empty text.
	 */
	public static void refreshList(TWFragMapList fragment, boolean notify) {
		if (fragment.destroyed) {
			return;
		}
		// notify false clears the text without the empty check.
		if (!notify) {
			fragment.emptyText.setText("");
		} else if (fragment.listAdapter.getCount() <= 0) {
			// The map is hidden only when the built-in empty text is in use.
			if (fragment.customEmptyView == null) {
				fragment.emptyText.setText(fragment.emptyMessage);
				fragment.emptyText.bringToFront();
				if (fragment.mapView != null) {
					fragment.mapView.setVisibility(View.GONE);
				}
			}
		} else {
			fragment.emptyText.setText("");
		}
		// The adapter is notified in every branch.
		fragment.listAdapter.notifyDataSetChanged();
	}

	/**
	 * The host sees the touch first. A touch on the minimized list brings the list back in place
	 * of the pager; the resizer then follows the finger.
	 */
	public static boolean onIndicatorTouch(TWFragMapList fragment, View v, MotionEvent event) {
		if (fragment.resizerTouchListener != null) {
			fragment.resizerTouchListener.onResizerTouch(v, event);
		}
		// The list is made visible before the resizer handles the touch, so it can grow back from
		// the minimized pager.
		if (fragment.resizer != null && fragment.resizer.getCurrentStatus() == 3) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.pagerView.setVisibility(View.GONE);
		}
		// The resizer must exist here, as it is not null-checked on this line.
		return fragment.resizer.onTouchResize(event);
	}

	/**
	 * Turning the map tells the host, then minimizes the list so the pager shows the selected row.
	 */
	public static void onMapAngleChanged(TWFragMapList fragment) {
		if (fragment.mapCenterListener != null) {
			fragment.mapCenterListener.onChange();
		}
		// The position is captured now so the pager lands on the row selected before the map
		// turned.
		final int position = fragment.pendingPosition;
		// Nothing happens if the panel is already minimized, mid-animation or has no resizer; the
		// host is told either way.
		if (fragment.resizer == null || fragment.resizer.getCurrentStatus() == 3 || fragment.resizer.isIng()) {
			return;
		}
		final ViewPager pager = fragment.pagerView;
		fragment.setResizerType(3, true, new Runnable() {
			@Override
			public void run() {
				pager.setCurrentItem(position, false);
			}
		});
	}

	/**
	 * A long press on the map opens the point there (DP x is unscaled by 1.2) for saving or routing.
	 */
	public static void onMapLongClick(TWFragMapList fragment, double x, double y) {
		Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(activity, com.melvotor.activities.userpoints.ViewPositionActivity.class);
		intent.putExtra("request_type", fragment.requestType);
		intent.putExtra("request_from", fragment.requestFrom);
		intent.putExtra("INIT_POS", 1);
		// Map x is divided by 1.2 to undo the scale used for rows, e.g. 120000 becomes 100000; y
		// passes through as is.
		intent.putExtra("DEST_POS_X", (int) (x / 1.2f));
		intent.putExtra("DEST_POS_Y", (int) y);
		intent.putExtra("ADDRESS_ROAD", "");
		intent.putExtra("ADDRESS_JIBUN", "");
		// Request code 114 is the same one the detail screen uses, so the host handles both
		// results alike.
		activity.startActivityForResult(intent, 114);
	}

	/**
	 * Centers the map on the marker and selects the row whose DP point (x scaled by 1.2) it marks.
	 */
	public static void onMarkerClicked(TWFragMapList fragment, MapIcon icon) {
		// The map centers on the marker before the match runs, so a marker with no matching row
		// still moves the map.
		fragment.moveMapCenter(icon.mX, icon.mY);
		int count = fragment.rows.size();
		for (int i = 0; i < count; i++) {
			PoiSearchItem item = fragment.rows.get(i).getMainDataInfo();
			double dpx;
			int dpy;
			try {
				dpx = Integer.parseInt(item.getDPX()) * 1.2f;
				dpy = Integer.parseInt(item.getDPY());
			} catch (NumberFormatException e) {
				// One unparsable row ends the whole search, including the rows after it.
				e.printStackTrace();
				return;
			}
			// Exact equality on the scaled values; the first matching row is selected and the
			// search stops.
			if (icon.mX == dpx && icon.mY == dpy) {
				fragment.selectRowInternal(i, true, false, true);
				return;
			}
		}
	}

	/**
	 * Paging through minimized results selects each row in turn; the page before last loads more.
	 */
	public static void onPageSelected(TWFragMapList fragment, int position) {
		// Selection here neither scrolls nor animates, as the list is hidden behind the pager.
		if (fragment.rows != null && fragment.rows.size() > 0) {
			fragment.selectRowInternal(position, false, false, true);
			// Reaching the page before the last, e.g. page 8 of 10 rows, starts the next page
			// request.
			if (position == fragment.rows.size() - 2) {
				fragment.tryLoadMore();
			}
		}
	}

	public static void onPoiDetail(final TWFragMapList fragment, final int position, int status, AbsRsearchDetailView detailView) {
		// The adapter keeps the detail view and status for the row position.
		fragment.listAdapter.setDetailInfo(position, detailView);
		fragment.listAdapter.setStatus(position, status);
		// When minimized the pager page is refreshed on the UI thread; otherwise the list is
		// redrawn.
		if (fragment.resizer != null && fragment.resizer.getCurrentStatus() == 3) {
			Activity activity = fragment.getActivity();
			if (activity != null && !fragment.destroyed) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						fragment.pagerAdapter.selectPage(position);
					}
				});
			}
		} else {
			fragment.updateListView();
		}
	}

	public static void onPoiDetailFail(TWFragMapList fragment, int position, int status) {
		// Only the status is stored; the list is not redrawn here.
		fragment.listAdapter.setStatus(position, status);
	}

	/**
	 * The next page arrived: the progress row goes, the sections are appended with the bottom
	 * spacer, and the list and pager are redrawn. A failure only drops the progress row.
	 */
	public static void onMoreLoaded(final TWFragMapList fragment, final ArrayList<SectionData> sections, final boolean failed) {
		// A failure clears the flag at once, even if the fragment is already destroyed; a success
		// clears it on the UI thread.
		if (failed) {
			fragment.loadingMore = false;
		}
		if (fragment.destroyed) {
			return;
		}
		Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (fragment.destroyed) {
					return;
				}
				if (fragment.rows.size() > 0) {
					// Drops the last row, which tryLoadMore made the progress row.
					fragment.rows.remove(fragment.rows.size() - 1);
				}
				if (failed) {
					return;
				}
				fragment.loadingMore = false;
				// The spacer is only added when no more pages remain, as addFakeItem checks the
				// engine.
				if (sections != null && sections.size() > 0 && sections.get(0) != null) {
					fragment.addSections(sections);
					fragment.addFakeItem(fragment.bottomOffset);
				}
				// The pager is told about the new rows as well, so minimized paging reaches them.
				fragment.pagerAdapter.notifyDataSetChanged();
				fragment.updateListView();
			}
		});
	}

	/**
	 * Shares the point's title and link; on a short-link failure the long link is shared.
	 */
	public static void shareLink(final TWFragMapList fragment, final CharSequence title, final String link) {
		Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With an empty link no chooser opens, but the host's dialog is still dismissed.
				if (!TextUtils.isEmpty(link)) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, title + System.lineSeparator() + link);
					// NEW_TASK lets the chooser start from this Runnable whatever task the host is
					// in.
					share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					fragment.startActivity(Intent.createChooser(share, ""));
				}
				// The one-second delay leaves the dialog up while the chooser appears.
				fragment.listView.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (fragment.dialogListener != null) {
							fragment.dialogListener.dismiss();
						}
					}
				}, 1000L);
			}
		});
	}

	/**
	 * The list starts below the title bar (and the bottom title bar when shown).
	 */
	public static void onTitleBarLaidOut(TWFragMapList fragment, ViewTreeObserver.OnGlobalLayoutListener listener) {
		// Removed first, so the margin is set only on the first layout.
		fragment.titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		int height = fragment.titleBar.getMeasuredHeight();
		if (fragment.bottomTitleBar != null && fragment.bottomTitleBar.getVisibility() == View.VISIBLE) {
			// The bottom bar is measured with unspecified size, since it may not have had a layout
			// pass of its own.
			fragment.bottomTitleBar.measure(0, 0);
			height += fragment.bottomTitleBar.getMeasuredHeight();
		}
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.listContainer.getLayoutParams();
		// Example: a 120 px title bar and a visible 80 px bottom bar give a top margin of 200.
		params.topMargin = height;
	}

	/**
	 * Follows the resizer: maximized shows the list alone (the map only in half mode), middle
	 * height shows map and list, minimized swaps the list for the pager at the selected row. Map
	 * padding keeps the selected point clear of the list. The host hears each finished change.
	 */
	public static void onResizerStatus(TWFragMapList fragment, int state, int state2, int prevState) {
		int markerTop = 0;
		// Top padding is computed only when the marker provider and both title bars exist;
		// otherwise it stays 0.
		if (fragment.markable != null && fragment.titleBar != null && fragment.bottomTitleBar != null) {
			markerTop = fragment.titleBar.getHeight() + fragment.bottomTitleBar.getHeight() + fragment.markable.getMarkerHeight();
		}
		switch (state) {
		case Resizer.BEFORE_MAXIMIZE:
			fragment.mapContainer.setVisibility(View.GONE);
			break;
		case Resizer.AFTER_MAXIMIZE:
			if (state2 == prevState) {
				return;
			}
			fragment.pagerView.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			if (fragment.mapView != null && !fragment.halfMode) {
				fragment.mapView.setVisibility(View.GONE);
			}
			// A maximized list keeps no spacer, except in half mode where one is added back for
			// the map beside it.
			fragment.removeFakeItems();
			if (fragment.halfMode) {
				fragment.addFakeItem(fragment.bottomOffset);
			}
			if (fragment.markable != null
					&& fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Landscape padding puts the map beside the list, with the left padding equal to
				// the list width in half mode.
				fragment.setMapPadding(fragment.halfMode ? fragment.listContainer.getMeasuredWidth() : 0, markerTop, 0, 0);
			} else {
				fragment.clearExpandIdx();
			}
			fragment.updateListView();
			break;
		case Resizer.BEFORE_MIDDLIZE:
			if (fragment.mapView != null) {
				fragment.mapView.setVisibility(View.VISIBLE);
			}
			fragment.mapContainer.setVisibility(View.VISIBLE);
			if (fragment.markable != null) {
				// The bottom padding equals the middle height, so the selected point stays above
				// the list.
				fragment.setMapPadding(0, markerTop, 0, fragment.resizer.getMiddlizeHeight());
			}
			// Old spacers are removed by type before a new one is sized from the current
			// bottomOffset.
			removeFakeRows(fragment);
			fragment.addFakeItem(fragment.bottomOffset);
			// Coming from minimized, the pager's current page becomes the list's selected row and
			// the list scrolls to it without animation.
			if (prevState == 3) {
				final int position = fragment.pagerView.getCurrentItem();
				fragment.listAdapter.setSelectedIdx(position);
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.pagerView.setVisibility(View.GONE);
				fragment.listView.post(new ScrollToRowRunnable(fragment, false, position));
			}
			fragment.updateListView();
			break;
		case Resizer.AFTER_MIDDLIZE:
			if (state2 != prevState) {
				// The handle image changes only when the status really changed.
				fragment.indicatorView.setImageResource(R.drawable.common_iv_resizebar);
			}
			break;
		case Resizer.BEFORE_MINIMIZE:
			if (fragment.mapView != null) {
				fragment.mapView.setVisibility(View.VISIBLE);
			}
			fragment.mapContainer.setVisibility(View.VISIBLE);
			if (fragment.markable != null) {
				fragment.setMapPadding(0, markerTop, 0, fragment.resizer.getMinimizeHeight());
			}
			break;
		case Resizer.AFTER_MINIMIZE:
			if (state2 == prevState) {
				fragment.pagerView.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
				return;
			}
			fragment.indicatorView.setImageResource(R.drawable.common_iv_resizebar2);
			fragment.pagerAdapter.notifyDataSetChanged();
			// The pager opens at the last selected row; a negative pendingPosition leaves it where
			// it was.
			if (fragment.pendingPosition >= 0) {
				fragment.pagerView.setCurrentItem(fragment.pendingPosition, false);
			}
			fragment.pagerView.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			fragment.clearExpandIdx();
			break;
		default:
			break;
		}
		// The host hears only completed changes, with the container's height at that moment.
		if (fragment.resizerChangeListener != null
				&& (state == Resizer.AFTER_MAXIMIZE || state == Resizer.AFTER_MIDDLIZE || state == Resizer.AFTER_MINIMIZE)) {
			fragment.resizerChangeListener.onResizerChanged(prevState, state2, fragment.listContainer.getHeight());
		}
	}

	/**
	 * While the list is dragged the map padding follows it; a touch on the minimized list brings
	 * the selected row back into the list.
	 */
	public static void onResizerTouchAction(TWFragMapList fragment, int action) {
		// During a drag the map's bottom padding follows the list container height, and the top
		// padding is left as is.
		if (action == MotionEvent.ACTION_MOVE) {
			if (fragment.markable != null) {
				fragment.setMapPadding(0, -1, 0, fragment.listContainer.getHeight());
			}
		} else if (action == MotionEvent.ACTION_DOWN && fragment.resizer.getCurrentStatus() == 3) {
			fragment.listAdapter.setSelectedIdx(fragment.pendingPosition);
			scrollToRow(fragment, fragment.pendingPosition, 0, false);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.updateListView();
		}
	}

	/**
	 * Saves the row's point: 0 home and 1 often-visited go to the host, 2 opens a new saved place,
	 * 3 makes a home-screen shortcut. The saved-place limit (500) is kept.
	 */
	public static void onFavoriteItemClick(TWFragMapList fragment, int which, SearchResultItem mainView, PoiSearchItem mainData,
			int dpX, int dpY, int rpX, int rpY) {
		Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		String name = UserPointManager.truncateName(mainView.getMainTitle().toString());
		String oldAddr = mainData.getOldAddr().toString();
		String newAddr = mainData.getNewAddr().toString();
		// A preference of 0 gives the road address as the main ADDRESS; any other value gives the
		// lot-number address.
		int addrType = PrefManager.getInstance().getInteger("keyMySetAddr", 0);
		com.melvotor.adapter.userpoints.UserPointManager points = com.melvotor.adapter.userpoints.UserPointManager.getInstance();
		if (which == 0 || which == 1) {
			int requestType = which == 0 ? 305 : 306;
			// Replacing an existing home or often-visited place does not add a point, so with 500
			// points saving home is refused only when no home exists yet.
			boolean replaces = which == 0 ? points.isHomePoint() : points.isFavoritePoint();
			if (!replaces && points.getTotalCount() >= 500) {
				ToastUtil.makeToast(activity, "내 장소 등록 가능 개수를 초과하였습니다. 삭제 후 다시 시도해주세요.").show();
				return;
			}
			Bundle data = new Bundle();
			data.putString("NAME", name);
			data.putString("ADDRESS", addrType == 0 ? newAddr : oldAddr);
			data.putString("ADDRESS_JIBUN", oldAddr);
			data.putString("ADDRESS_ROAD", newAddr);
			data.putInt("PPID", mainData.getPOIID());
			data.putInt("DP_X", dpX);
			data.putInt("DP_Y", dpY);
			data.putInt("RP_X", rpX);
			data.putInt("RP_Y", rpY);
			callSetHomeOften(fragment, requestType, data, false);
		} else if (which == 2) {
			// A new place always adds a point, so the limit applies without exception.
			if (points.getTotalCount() >= 500) {
				ToastUtil.makeToast(activity, "내 장소 등록 가능 개수를 초과하였습니다. 삭제 후 다시 시도해주세요.").show();
				return;
			}
			Intent intent = new Intent(activity, UserPointCreateNEditActivity.class);
			intent.putExtra("create_edit_flag", 1);
			intent.putExtra("request_type", 309);
			intent.putExtra("NAME", name);
			intent.putExtra("ADDRESS", addrType == 0 ? newAddr : oldAddr);
			intent.putExtra("ADDRESS_JIBUN", oldAddr);
			intent.putExtra("ADDRESS_ROAD", newAddr);
			intent.putExtra("PPID", mainData.getPOIID());
			intent.putExtra("DP_X", dpX);
			intent.putExtra("DP_Y", dpY);
			intent.putExtra("RP_X", rpX);
			intent.putExtra("RP_Y", rpY);
			activity.startActivityForResult(intent, 127);
		} else if (which == 3) {
			callCreateShortcut(fragment, name, name, rpX, rpY);
		}
		if (fragment.bottomDialog != null) {
			fragment.bottomDialog.hide();
		}
	}

	/**
	 * Receives the total row count once each batch of sections has been added.
	 */
	public interface OnDataAddedListener {
		public void onDataAdded(int size);
	}

	/**
	 * Sees every indicator touch before the resizer handles it; its return value is not used.
	 */
	public interface OnResizerTouchListener {
		public boolean onResizerTouch(View resizerArea, MotionEvent event);
	}

	/**
	 * Called with the previous and new status and the list container height after each completed
	 * resize.
	 */
	public interface OnResizerChangeListener {
		public void onResizerChanged(int before, int after, int height);
	}
}
