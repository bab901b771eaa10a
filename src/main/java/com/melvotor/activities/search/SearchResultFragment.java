/*
 * Shows search results two ways over a map: as a scrolling ListView and as a one-page-at-a-time
 * ViewPager. A draggable panel's size state decides which of the two is visible and how the map is
 * padded. Results arrive as SectionData from an ISearchable engine and are flattened into the
 * shared rows list. The list adapter is built over that same list and PoiPagerAdapter reads it by
 * index, so every insertion or removal must be followed by refreshList and notifyPagerRow.
 * Selecting a row centres the map, fetches POI detail once and resizes the panel, while scrolling
 * near the end appends a progress row and pages in more results. onCreateView must run list,
 * pager, engine and map setup in that order, and the panel controller is only built after the
 * first layout pass.
 */
package com.melvotor.activities.search;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.Toast;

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
import com.melvotor.activities.search.view.listivew.SearchListAdapter;
import com.melvotor.activities.userpoints.ResultCallback2;
import com.melvotor.activities.userpoints.UserPointCreateNEditActivity;
import com.melvotor.activities.userpoints.ViewPositionActivity;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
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
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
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
import com.tw.quavato.AddressResolver;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

import air.component.NaviTextView;

/**
 * The fragment registers itself as the list's scroll and item listener, as the row button,
 * detail-link and action listener of both list rows and pager pages, and as the marker listener of
 * the map engine, so all those callbacks come back into this one object.
 */
public class SearchResultFragment extends Fragment implements AbsListView.OnScrollListener, OnRightButtonClickListener,
		AdapterView.OnItemClickListener, View.OnClickListener, OnDetailInfoClickListener,
		MarkerProvider.OnMarkerClickListener, OnRowLongClickListener {
	/**
	 * Keys for the arguments Bundle; besides the fields readArguments fills from it, the whole
	 * Bundle is handed to the engine constructors in initSearchEngine.
	 */
	public static final String KEY_SEARCH_TYPE = "searchType";
	public static final String KEY_SEARCH_WORD = "searchWord";
	public static final String KEY_SUB_STRING = "subString";
	public static final String KEY_AUTO_SEARCH = "autoSearchFlag";
	public static final String KEY_SEARCH_DEPTH = "searchDepth";
	public static final String KEY_EXIST_RESULT = "existResult";
	public static final String KEY_INIT_SIZE = "initSize";
	public static final String KEY_INIT_SELECT_INDEX = "initSelectIndex";
	public static final String KEY_MAIN_ROW_TYPE = "mainRowType";
	/**
	 * Milliseconds used both for animated list scrolling and for the delay before a selected row
	 * is shown while the panel is in state 2.
	 */
	public static final int ANIM_DURATION = 400;

	public View rootView;
	public View headerView;
	public View footerView;
	public MapView mapView;
	public LinearLayout sizeBar;
	public ImageView sizeBarImage;
	public RelativeLayout listContainer;
	public ListView resultList;
	public NaviTextView emptyText;
	public View emptyView;
	/**
	 * True from the moment loadMoreIfNeeded appends a progress row until the load callback runs,
	 * so scrolling or paging again cannot add a second progress row or start a second request.
	 */
	public boolean loadingMore;
	public ViewPager viewPager;
	public PoiPagerAdapter pagerAdapter;

	public DragPanelController sizeController;
	public TouchListener touchListener;
	public ResizeListener resizeListener;

	/**
	 * The one row list shared by the list adapter, the pager adapter and every add/remove helper
	 * below; positions in the list, in the pager and in selectedIndex all refer to indexes in it.
	 */
	public ArrayList<ListRowObj> rows;

	public OnRightButtonClickListener rowButtonListener;
	public AdapterView.OnItemClickListener itemClickListener;
	public MapCenterChangeListener mapCenterListener;
	public AbsListView.OnScrollListener scrollListener;
	public RowCountListener countListener;

	public RouteListAdapter resultAdapter;
	public ResultCallback2 userPointCallback;

	public boolean mapVisible = false;
	/**
	 * Set by releaseMap; every runnable posted to the UI thread checks it again before touching
	 * views, because the fragment may be torn down between posting and running.
	 */
	public boolean destroyed = false;
	public ISearchable searchEngine = null;
	public MarkerProvider mapEngine = null;

	public int searchType = -1;
	public String searchWord = null;
	public boolean existResult = false;
	/**
	 * Initial panel size applied once at first layout in onCreateView (3, 2, or any other positive
	 * value, with zero or less meaning animate straight to the row); it is then set to -1.
	 */
	public int initSize = 2;
	public int initSelectIndex = 0;
	public int mainRowType = 0;

	public boolean scrolling = false;

	/**
	 * Pixel sizes filled lazily by readDimensions, where 0 means not yet computed;
	 * onConfigurationChanged zeroes some of them to force a recalculation for the new orientation.
	 */
	public int resizerHeight = 0;
	public int expandedHeight = 0;
	public int mapPaddingBase = 0;
	public int collapsedHeight = 0;
	public int minDisplayHeight = 0;
	/**
	 * Index into rows of the row last passed to showRowInternal, or -1; it is written before range
	 * checks, so it can hold an out-of-range value.
	 */
	public int selectedIndex = -1;
	/**
	 * requestFrom 4 switches on the user-point rows (home, work and label rows) and nested
	 * scrolling; requestFrom 7 skips building the list adapter in initResultList. requestType
	 * defaults to 311, and only 307 and 311 allow the default home/work rows.
	 */
	public int requestFrom = -1;
	public int requestType = 311;
	public Dismissible progressDialog;
	/**
	 * Default Korean "no results" text shown in emptyText when the adapter is empty and no custom
	 * empty view was set.
	 */
	public CharSequence emptyMessage = "결과가 없습니다.";
	public boolean verticalScrollBar = true;
	/**
	 * Shared by the action sheet and the share sheet; each refuses to open while this dialog is
	 * still showing.
	 */
	public BottomDialog bottomPopup;
	public int orientation;

	/**
	 * getArguments must be non-null here, since the Bundle is dereferenced without a check;
	 * readDimensions runs last because its row heights depend on the mainRowType just read.
	 */
	private void readArguments() {
		Bundle args = getArguments();
		searchType = args.getInt(SearchResultFragment.KEY_SEARCH_TYPE, -1);
		searchWord = args.getString(SearchResultFragment.KEY_SEARCH_WORD);
		existResult = args.getBoolean(SearchResultFragment.KEY_EXIST_RESULT, false);
		initSize = args.getInt(SearchResultFragment.KEY_INIT_SIZE, 2);
		initSelectIndex = args.getInt(SearchResultFragment.KEY_INIT_SELECT_INDEX, 0);
		mainRowType = args.getInt(KEY_MAIN_ROW_TYPE, 0);
		requestFrom = args.getInt("request_from", -1);
		requestType = args.getInt("request_type", 311);
		readDimensions();
	}

	/**
	 * Returns false, which makes onCreateView kill the process, when download info is missing,
	 * either map path is empty, or no MarkerProvider engine exists. Because of that last check,
	 * initSearchEngine must already have run. On success the map opens at level 12 over 800 ms,
	 * and marker handling is handed to the engine.
	 */
	private boolean initMap() {
		DownloadInfo info = DownloadManager.getInstance().getDownloadInfo();
		if (info == null)
			return false;
		String favoritePath = info.getMap_info().getSmdcUrl();
		String mapDataPath = PathUtils.getPath(PrefKeys.StoragePathKey.MAPDATA.getValue());

		if (TextUtils.isEmpty(favoritePath) || TextUtils.isEmpty(mapDataPath))
			return false;

		mapView = (MapView) findViewById2(R.id.mapView);
		mapView.init(mapDataPath, "", favoritePath, "", "", "", null, false, false, false);
		mapView.getMapController().setFontScale(AppPrefs.getFontScale());
		mapView.getMapController().setAptPoiCollisionIgnored(false);
		MapControllerKt.applyHighFps(mapView.getMapController());
		mapView.getMapController().setMapLevel(12, 800);
		// Any map rotation forwards to the optional centre listener and then tries to switch the
		// panel to the pager for the current selection; showMapPage does nothing if the panel is
		// already in state 3 or animating.
		mapView.getMapController().setMapAngleChangeListener(new MapAngleChangeListener() {
			@Override
			public void onChange(float angle) {
				if (mapCenterListener != null) {
					mapCenterListener.onChange();
				}
				SearchResultFragment.this.showMapPage(SearchResultFragment.this.selectedIndex);
			}
		});

		mapView.getMapController().setMapCenterChangeListener(new MapCenterChangeListener() {
			@Override
			public void onChange() {

			}
		});

		mapView.setMapViewLongClickListener(new MapViewLongClickListener() {
			@Override
			public void onLongClick(double x, double y) {
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}

				// 지도 x 좌표를 DP 좌표로 환산
				final double DEFAULT_RATIO = 1.2f;
				// A long-press x of 1200.0 becomes 1000.0, the inverse of the DPX × 1.2 scaling
				// applied in onMarkerClick and showRowInternal; y is passed unscaled and both are
				// truncated to int for the position screen, started with request code 114.
				x = x / DEFAULT_RATIO;

				Intent intent = new Intent(activity, ViewPositionActivity.class);
				intent.putExtra("request_type", requestType);
				intent.putExtra("request_from", requestFrom);
				intent.putExtra("INIT_POS", 1);
				intent.putExtra("DEST_POS_X", (int) x);
				intent.putExtra("DEST_POS_Y", (int) y);
				intent.putExtra("ADDRESS_ROAD", "");
				intent.putExtra("ADDRESS_JIBUN", "");

				activity.startActivityForResult(intent, 114);
			}
		});

		if (mapEngine == null) {
			return false;
		}
		mapEngine.initMapView(mapView);
		return true;
	}

	/**
	 * Empties the adapter and pager caches and clears selection. Setting the pager adapter to null
	 * and back makes the ViewPager drop and re-instantiate its pages. notifyAdapterChanged(false)
	 * blanks the empty text so it does not flash before new results are added.
	 */
	private void resetList() {
		resultAdapter.clearItems();
		resultAdapter.setSelectedIndex(-1);
		resultList.setSelection(0);
		pagerAdapter.clearCache();
		viewPager.removeAllViews();
		viewPager.setAdapter(null);
		viewPager.setAdapter(pagerAdapter);
		notifyAdapterChanged(false);
		notifyPagerRow(-1);
	}

	/**
	 * Only a PointSaveActivity host is told; with any other host the call does nothing.
	 */
	private void notifyHostShown() {
		Activity act = getActivity();
		if (act instanceof PointSaveActivity) {
			((PointSaveActivity) act).onSearchResultShown();
		}
	}

	private void notifyHostHidden() {
		Activity act = getActivity();
		if (act instanceof PointSaveActivity) {
			((PointSaveActivity) act).onSearchResultHidden();
		}
	}

	// 제목 기준 정렬
	private ArrayList<ListRowObj> sortRowsByTitle(ArrayList<ListRowObj> list) {
		// Sorts in place and returns the same list; comparison ignores case, and a row whose title
		// is null or empty compares equal to every other row, so such rows keep no defined
		// position.
		Collections.sort(list, new Comparator<ListRowObj>() {
			@Override
			public int compare(ListRowObj lhs, ListRowObj rhs) {
				String lhsTitle = lhs.getMainViewInfo().getMainTitle().toString();
				String rhsTitle = rhs.getMainViewInfo().getMainTitle().toString();
				if (lhsTitle != null && rhsTitle != null && !TextUtils.isEmpty(lhsTitle) && !TextUtils.isEmpty(rhsTitle)) {
					String lhsKey = !HangulUtils.isHangulSyllable(lhsTitle.charAt(0)) ? "".concat(lhsTitle) : lhsTitle;
					String rhsKey = !HangulUtils.isHangulSyllable(rhsTitle.charAt(0)) ? "".concat(rhsTitle) : rhsTitle;
					return lhsKey.compareToIgnoreCase(rhsKey);
				}
				return 0;
			}
		});
		return list;
	}

	/**
	 * Does nothing before the map exists; the animation length comes from the engine, or 0 (an
	 * instant jump) when there is no MarkerProvider.
	 */
	public final void setMapCenter(double x, double y) {
		if (mapView == null) {
			return;
		}

		MapController controller = mapView.getMapController();
		int duration = 0;
		if (mapEngine != null) {
			duration = mapEngine.getMoveDuration();
		}
		controller.setMapCenter(x, y, duration);
	}

	/**
	 * Needs rootView from onCreateView. When requestFrom is 7 no adapter is built here, so
	 * resultAdapter must already hold one or the next calls fail. The size bar is wired last
	 * because it lives inside listContainer.
	 */
	public final void initResultList() {
		listContainer = (RelativeLayout) findViewById2(R.id.lvExpand);
		resultList = (ListView) listContainer.findViewById(R.id.exlvResult);

		emptyText = (NaviTextView) listContainer.findViewById(android.R.id.empty);

		resultList.setVerticalScrollBarEnabled(verticalScrollBar);

		emptyText.setText(emptyMessage);

		resultList.setOnScrollListener(this);
		resultList.setOnItemClickListener(this);

		if (requestFrom != 7) {
			resultAdapter = new SearchListAdapter(getActivity(), rows, requestFrom);
		}
		resultAdapter.setDisplayMode(mainRowType);
		resultAdapter.setRowClickListener(this);
		resultAdapter.setRowTouchListener(this);
		resultAdapter.setRowActionListener(this);
		resultList.setAdapter(resultAdapter);
		// A view passed earlier to setEmptyView wins over the built-in emptyText, which
		// notifyAdapterChanged then keeps blank.
		if (emptyView != null) {
			resultList.setEmptyView(emptyView);
		} else {
			resultList.setEmptyView(emptyText);
		}

		initSizeBar();
	}

	/**
	 * The pager starts hidden and shares rows with the list; its page index equals the row index,
	 * so selecting a page goes straight through selectRowAction with that index.
	 */
	public final void initPager() {
		viewPager = (ViewPager) findViewById2(R.id.pagerRow);
		pagerAdapter = new PoiPagerAdapter(getActivity());

		viewPager.setAdapter(pagerAdapter);
		viewPager.setVisibility(View.GONE);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				int rowCount = 0;
				if (rows != null) {
					rowCount = rows.size();
				}
			}

			@Override
			public void onPageSelected(int i) {
				// Selecting the second-to-last row starts a load-more, e.g. with 20 rows, landing
				// on page 18 calls loadMoreIfNeeded so the next page is ready before the end is
				// reached.
				if (rows != null && rows.size() > 0) {
					selectedIndex = i;
					selectRowAction(i, false, false);
					if (i == rows.size() - 2) {
						loadMoreIfNeeded();
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Refreshes the cached sizes and then builds the drag controller only once. It reads
	 * listContainer's measured height, so it is only meaningful after a layout pass; that is why
	 * onCreateView calls it from a global-layout listener.
	 */
	public final void updateSizeLayout() {
		readDimensions();

		if (sizeController != null) {
			return;
		}

		sizeController = new DragPanelController(
				listContainer,
				headerView,
				mapPaddingBase,
				collapsedHeight,
				listContainer.getMeasuredHeight());

		int width = getView().getWidth();
		int height = getView().getHeight();
		// When the mode is 2 and the view is taller than wide, the height is used as the width, so
		// the controller gets the larger side, e.g. 1080×1920 gives width 1920.
		if (sizeController.getMode() == 2 && width < height) {
			width = height;
		}

		sizeController.setWidth(width);
		// The controller mode is the Configuration orientation value, where Android's landscape
		// constant is 2; the same value is checked against 2 in onConfigurationChanged.
		sizeController.setMode(getResources().getConfiguration().orientation);
		sizeController.setListener(new DragPanelController.StateListener() {
			@Override
			public void onTouchAction(int action) {
				// While dragging, the map's bottom padding follows the panel's live height so the
				// visible map area shrinks and grows with it.
				if (action == MotionEvent.ACTION_MOVE) {
					// map resize
					if (mapEngine != null) {
						mapView.getMapController().setPaddingBottom(listContainer.getHeight(), 0);
					}
				} else if (action == MotionEvent.ACTION_DOWN) {
					// A press while in state 3 re-highlights the selected row, jumps the list to
					// it and makes the list visible again before the drag continues.
					if (sizeController.getState() == 3) {
						selectRowInternal(selectedIndex);
						smoothScrollToPosition(selectedIndex, 0, false);
						resultList.setVisibility(View.VISIBLE);
						refreshList();
					}
				}
			}

			@Override
			public void onStateChanged(int state, int current, int target) {
				// States 1 to 6 come from DragPanelController; each branch below sets which of
				// list, pager, map and size bar is visible, the map padding and the trailing
				// filler rows for that state, and every state is then forwarded to resizeListener.
				if (state == 1) {
					sizeBar.setVisibility(View.GONE);
				} else if (state == 2) {
					// A state-2 event whose current and target sizes match means no size change,
					// so nothing is rebuilt and resizeListener is not told.
					if (current == target) {
						return;
					}

					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
					params.addRule(RelativeLayout.BELOW, R.id.llSearchBar);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

					ViewUtils.setVisibleOrGone(viewPager, false);
					ViewUtils.setVisibleOrGone(resultList, true);
					if (mapView.getVisibility() != View.GONE) {
						if (!mapVisible) {
							mapView.setVisibility(View.GONE);
						}
					}

					// Entering state 2 rebuilds the row tail: selection cleared, home/work rows
					// re-added unless the label filter is on, trailing empty rows dropped, then
					// one end marker sized 52 dp for requestFrom 4 or minDisplayHeight when the
					// map is visible.
					if (resultAdapter.getSelectedIndex() >= 0) {
						clearAdapterSelectionInternal();
					}
					resultAdapter.setSelectedPosition(-1);
					if (PreferenceManager2.getInstance().getInt("keyUserPointTopFilterSelection", 0) != 1) {
						addDefaultUserPointRowsInternal();
					}
					removeEmptyRows();

					if (requestFrom == 4) {
						int dp = UnitUtils.dpToPx(52.0F, getResources());
						addEndMarkerRow(dp);
					} else if (mapVisible) {
						addEndMarkerRow(minDisplayHeight);
					}
					// In landscape the map is padded at the top by header plus footer plus marker
					// height, and on the left by the list width only when the map is meant to be
					// visible beside it.
					if (mapEngine != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						MapController mapController = mapView.getMapController();
						int height = headerView.getHeight();
						height += footerView.getHeight();
						mapController.setPaddingTop(height + mapEngine.getMarkerHeight(), 400);
						mapView.getMapController().setPaddingBottom(0, 400);
						mapView.getMapController().setPaddingLeft(mapVisible ? listContainer.getMeasuredWidth() : 0, 400);
					}

					refreshList();
				} else if (state == 3) {
					ViewUtils.setVisibleOrGone(mapView, true);
					ViewUtils.setVisibleOrGone(sizeBar, true);
					if (mapEngine != null) {
						MapController mapController = mapView.getMapController();
						int height = headerView.getHeight();
						height += footerView.getHeight();
						mapController.setPaddingTop(height + mapEngine.getMarkerHeight(), 400);
						mapView.getMapController().setPaddingBottom(sizeController.getExpandedHeight(), 400);
					}

					// The old end marker is removed before a new one is added, so repeated state-3
					// events leave a single trailing filler row of minDisplayHeight.
					removeEndMarkerRowsInternal();
					addEndMarkerRow(minDisplayHeight);

					refreshList();

					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
					if (params.getRules()[RelativeLayout.BELOW] != 0 || params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != RelativeLayout.TRUE) {
						params.addRule(RelativeLayout.BELOW, 0);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					}

					// Reads the pager's current page so the list highlights and scrolls to the
					// same row; the scroll is posted so it runs after the list has become visible
					// and laid out.
					if (sizeController.getState() == 3) {
						final int current2 = viewPager.getCurrentItem();
						SearchResultFragment.this.selectRowInternal(current2);

						ViewUtils.setVisibleOrGone(resultList, true);
						ViewUtils.setVisibleOrGone(viewPager, false);

						resultList.post(new Runnable() {
							@Override
							public void run() {
								smoothScrollToPosition(current2, 0, false);
							}
						});
					}
				} else if (state == 4) {
					if (current == target) {
						return;
					}
					// The size bar icon changes here and back again in state 6, giving one icon
					// per panel direction.
					sizeBarImage.setImageResource(R.drawable.common_iv_resizebar);
				} else if (state == 5) {
					ViewUtils.setVisibleOrGone(mapView, true);
					ViewUtils.setVisibleOrGone(sizeBar, true);
					if (mapEngine != null) {
						MapController mapController = mapView.getMapController();
						int height = headerView.getHeight();
						height += footerView.getHeight();
						mapController.setPaddingTop(height + mapEngine.getMarkerHeight(), 400);
						mapView.getMapController().setPaddingBottom(sizeController.getCollapsedHeight(), 400);
					}
				} else if (state == 6) {
					// A state-6 event with no size change still forces the pager visible and the
					// list hidden, but skips the icon change, the page jump and the listener call.
					if (current == target) {
						ViewUtils.setVisibleOrGone(viewPager, true);
						ViewUtils.setVisibleOrGone(resultList, false);
						return;
					}

					sizeBarImage.setImageResource(R.drawable.common_iv_resizebar2);
					notifyPagerRow(-1);
					// Pages are re-bound before the jump, and the jump to selectedIndex is not
					// animated so the pager opens directly on the selected row.
					viewPager.setCurrentItem(selectedIndex, false);

					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
					if (params.getRules()[RelativeLayout.BELOW] != 0 || params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != RelativeLayout.TRUE) {
						params.addRule(RelativeLayout.BELOW, 0);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
						listContainer.setLayoutParams(params);
					}

					ViewUtils.setVisibleOrGone(viewPager, true);
					ViewUtils.setVisibleOrGone(resultList, false);

					if (resultAdapter.getSelectedIndex() >= 0) {
						clearAdapterSelectionInternal();
					}
				}

				if (resizeListener != null) {
					resizeListener.onResize(state, current, target);
				}
			}
		});
	}

	/**
	 * When existResult is set, the engine comes back from the parcelable under "search_eng", and
	 * failure throws. Otherwise searchType 0 and 1 both build SearchEngineNormal, 2 builds
	 * category search and 3 address search, and any other value throws. An engine that is also a
	 * MarkerProvider becomes mapEngine, with this fragment as its marker listener.
	 */
	public final boolean initSearchEngine() {
		if (existResult) {
			if (!restoreSearchEngine()) {
				throw new RuntimeException("fail to restore a search engine");
			}
			return true;
		}

		if (searchType == 0) {
			searchEngine = new SearchEngineNormal(getArguments());
		} else if (searchType == 1) {
			searchEngine = new SearchEngineNormal(getArguments());
		} else if (searchType == 2) {
			searchEngine = new SearchEngineCategory(getArguments());
		} else if (searchType == 3) {
			searchEngine = new SearchEngineAddress(getArguments());
		} else {
			throw new RuntimeException("unknown search engine");
		}
		if (searchEngine instanceof MarkerProvider) {
			mapEngine = (MarkerProvider) searchEngine;
			mapEngine.setOnMarkerClickListener(this);
		}

		return true;
	}

	/**
	 * The size bar starts hidden and is only shown by state 3 or 5 events; its touches go to the
	 * optional touchListener first, and in state 3 the list is swapped in before the controller
	 * handles the gesture.
	 */
	public final void initSizeBar() {
		sizeBar = (LinearLayout) listContainer.findViewById(R.id.llSizable);
		sizeBarImage = (ImageView) sizeBar.findViewById(R.id.ivMaximaize);
		sizeBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (touchListener != null) {
					touchListener.handleTouch(v, event);
				}
				if (sizeController != null && sizeController.getState() == 3) {
					ViewUtils.setVisibleOrGone(resultList, true);
					ViewUtils.setVisibleOrGone(viewPager, false);
				}
				// sizeController is dereferenced without a null check here, so the bar must not
				// receive touches before updateSizeLayout has built the controller.
				return sizeController.onTouchEvent(event);
			}
		});
		// Initial state
		sizeBar.setVisibility(View.GONE);
	}

	/**
	 * Requests the next page of section 1, starting at the engine's own next data index. The
	 * callback runs off the UI thread, so it checks destroyed and the activity before hopping to
	 * it. The callback expects the progress row appended by loadMoreIfNeeded to be the last row.
	 */
	public final void loadMoreResults() {
		int section = 1;
		int dataIndex = searchEngine.getNextDataStartIndex();
		searchEngine.invokeSearchMore(section, dataIndex, new SectionCallback() {
			@Override
			public void onSectionsLoaded(final ArrayList<SectionData> sections) {
				if (destroyed) {
					return;
				}
				Activity a = getActivity();
				if (a == null) {
					return;
				}
				a.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (destroyed) {
							return;
						}

						// Removes the trailing progress row first, so the end marker and new rows
						// are appended after real results and not after it.
						if (rows.size() - 1 >= 0) {
							rows.remove(rows.size() - 1);
						}
						loadingMore = false;

						// An empty or null section list ends paging without adding rows; the pager
						// is refreshed in state 3 and the list otherwise, mirroring where the
						// progress row was shown.
						if (sections == null || sections.size() <= 0) {
							if (sizeController.getState() == 3) {
								notifyPagerRow(-1);
							} else {
								refreshList();
							}
							return;
						}
						SectionData sd = sections.get(0);
						if (sd == null) {
							SearchResultFragment.this.notifyPagerRow(-1);
							SearchResultFragment.this.refreshList();
							return;
						}

						// The new sections go in, then an end marker, which addEndMarkerRow only
						// adds when the engine reports no more data, so the filler appears only
						// after the last page.
						SearchResultFragment.this.addSections(sections);
						addEndMarkerRow(minDisplayHeight);
						SearchResultFragment.this.notifyPagerRow(-1);
						SearchResultFragment.this.refreshList();
					}
				});
			}

			@Override
			public void fail(int retCode, String retMsg) {
				// The flag is cleared before the destroyed check, so a late failure still allows a
				// later load-more.
				loadingMore = false;
				if (destroyed) {
					return;
				}

				Activity a = getActivity();
				if (a == null) {
					return;
				}

				a.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (destroyed) {
							return;
						}

						rows.remove(rows.size() - 1);
						if (sizeController.getState() == 3) {
							notifyPagerRow(-1);
						} else {
							refreshList();
						}
					}
				});
			}
		});
	}

	public boolean canScrollList() {
		return resultList.canScrollVertically(-1) || resultList.canScrollVertically(1);
	}

	/**
	 * With smooth false the duration is 0, so the list jumps to the row with the given pixel
	 * offset from the top.
	 */
	public final void smoothScrollToPosition(int position, int offset, boolean smooth) {
		int duration = ANIM_DURATION;
		resultList.smoothScrollToPositionFromTop(position, offset, smooth ? duration : 0);
	}

	public void collapseToList(boolean resultExist) {
		if (getSizeMode() != 1) {
			setSizeMode(1, true, null);
		}
	}

	/**
	 * Skipped when there is no controller yet, the panel is already in state 3, or it is
	 * mid-animation; otherwise the page change waits until the collapse animation finishes.
	 */
	public final void showMapPage(final int page) {
		if (sizeController == null || sizeController.getState() == 3 ||
				sizeController.isAnimating()) {
			return;
		}

		setSizeMode(3, true, new Runnable() {
			@Override
			public void run() {
				viewPager.setCurrentItem(page, false);
			}
		});
	}

	/**
	 * Negative rows are ignored. For the plogLink site the ID gets an app query parameter
	 * appended, for a special-plate site the ID is used as is, and any other site yields an empty
	 * URI and nothing happens. A URI not starting with "http" is dropped, and a failed launch is
	 * logged and shown as a toast.
	 */
	public final void openExternalLink(int row, ExternalLinkObj el) {
		if (row < 0) {
			return;
		}
		String el_site = el.getSite();

		String uri = "";
		if (el_site.equalsIgnoreCase("plog")) {
			uri = el.getID() + String.format("&app=%s", "YOUR_APP_ID");
		} else if (SpecialPlateChecker.isSpecialPlate(el_site)) {
			uri = el.getID();
		}

		if (TextUtils.isEmpty(uri)) {
			return;
		}
		if (!uri.startsWith("http")) {
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		try {
			startActivity(intent);
		} catch (Exception e) {
			CrashlyticsLogger.logException(e);
			ToastUtil.makeToastWithDuration(getActivity(), getString(R.string.err_no_webview), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The phone text is read from the row's detail info at phoneIndex and parsed as the dial URI
	 * exactly as stored, so it opens the dialer without placing a call.
	 */
	public final void dialPhone(int row, int phoneIndex) {
		if (row < 0) {
			return;
		}
		ListRowObj rowInfo = (ListRowObj) resultAdapter.getItem(row);
		if (rowInfo == null) {
			return;
		}

		ButtonInfoSource detailInfo = rowInfo.getDetailViewInfo();
		if (detailInfo == null) {
			return;
		}
		CharSequence phone = detailInfo.getInfos(phoneIndex, true);
		if (TextUtils.isEmpty(phone)) {
			return;
		}

		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("" + phone));

		startActivity(intent);
	}

	/**
	 * Maps a detail-info tag to an action. Tag 1 opens plogLink. Tag 2 opens otherLink, or dials
	 * when there is none. Tag 3 dials when at least one link exists. Tag 5 opens otherLink. Tag 0
	 * and all other tags do nothing. dialPhone reads the phone at the same index as the tag.
	 */
	public final void handleExternalLink(int pos, int idx, ExternalLinkObj plogLink, ExternalLinkObj otherLink) {
		if (idx == 0) {
			return;
		}
		if (idx == 1) {
			if (plogLink == null) {
				return;
			}
			openExternalLink(pos, plogLink);
		} else if (idx == 2) {
			if (otherLink == null) {
				dialPhone(pos, idx);
			} else {
				openExternalLink(pos, otherLink);
			}
		} else if (idx == 3) {
			if (otherLink == null) {
				if (plogLink == null) {
					return;
				}
				dialPhone(pos, idx);
			} else {
				dialPhone(pos, idx);
			}
		} else if (idx == 5) {
			if (otherLink == null) {
				return;
			}
			openExternalLink(pos, otherLink);
		}
	}

	/**
	 * Appends each section's view data as new rows and reports each batch to the engine.
	 * rows.size() is read after the append, so the engine receives the index just past the batch.
	 * In state 1 under requestFrom 4 the user-point rows are then placed on top, label rows or
	 * home/work rows depending on the filter preference.
	 */
	public final void addSections(final ArrayList<SectionData> sections) {
		int len = sections == null ? 0 : sections.size();
		for (int i = 0; i < len; i++) {
			SectionData sectionData = sections.get(i);
			appendRows(sectionData.getViewData());

			if (searchEngine != null) {
				int beginIndex = rows.size();
				searchEngine.onItemAdd(beginIndex, sectionData.getViewData());
			}
		}

		if (sizeController.getState() == 1 && requestFrom == 4) {
			if (PreferenceManager2.getInstance().getInt("keyUserPointTopFilterSelection", 0) == 1) {
				addLabelUserPointRows();
			} else {
				addDefaultUserPointRowsInternal();
			}
		}

		// The count passed on includes every row kind, user-point and placeholder rows as well as
		// results.
		if (countListener != null) {
			countListener.onCountChanged(rows.size());
		}
	}

	/**
	 * Removes only the trailing run of end-marker rows (type 4), skipping nulls; e.g. types
	 * [0,0,4,4] become [0,0], while [0,4,0] is left unchanged because the scan stops at the last
	 * row.
	 */
	public final void removeEndMarkerRowsInternal() {
		if (rows == null || rows.size() == 0) {
			return;
		}

		for (int i = rows.size() - 1; i >= 0; i--) {
			ListRowObj rowInfo = rows.get(i);
			if (rowInfo == null) {
				continue;
			}

			if (rowInfo.getRowType() != 4) {
				return;
			}

			rows.remove(i);
		}
	}

	/**
	 * Like removeEndMarkerRowsInternal but keyed on isEmptyItem: trailing empty rows are dropped
	 * until the first non-empty row, and rows with a null row or main item are skipped over.
	 */
	public void removeEmptyRows() {
		if (rows == null || rows.size() == 0) {
			return;
		}

		for (int i = rows.size() - 1; i >= 0; i--) {
			ListRowObj rowInfo = rows.get(i);
			if (rowInfo == null) {
				continue;
			}

			SearchResultItem mainRow = rowInfo.getMainViewInfo();
			if (mainRow == null) {
				continue;
			}

			if (mainRow.isEmptyItem()) {
				rows.remove(i);
				continue;
			}

			break;
		}
	}

	/**
	 * Positions at or past the end are ignored; after removal both the list and the pager are
	 * refreshed, because both read rows by index.
	 */
	public void removeRow(int position) {
		if (rows == null || rows.size() == 0) {
			return;
		}
		if (rows.size() <= position) {
			return;
		}
		rows.remove(position);
		this.refreshList();
		this.notifyPagerRow(-1);
	}

	/**
	 * Under requestFrom 4, removes user-point rows from the head and returns how many went. In the
	 * first two slots only types 1, 2 and 3 are taken. From index 2 on, every row is taken until
	 * the first type 0 or 4. For example types [1,2,3,3,0,0] lose four rows and return 4.
	 */
	public final int countLeadingRows() {
		if (requestFrom != 4) {
			return 0;
		}

		if (rows == null || rows.size() == 0) {
			return 0;
		}

		ArrayList<ListRowObj> delList = new ArrayList<ListRowObj>();
		int len = rows.size();
		int count = 0;
		for (int i = 0; i < len; i++) {
			ListRowObj rowInfo = rows.get(i);
			if (rowInfo == null) {
				continue;
			}

			if (i < 2) {
				if (rowInfo.getRowType() == 1
						|| rowInfo.getRowType() == 2
						|| rowInfo.getRowType() == 3) {
					delList.add(rowInfo);
				}
			} else {
				if (rowInfo.getRowType() == 0
						|| rowInfo.getRowType() == 4) {
					break;
				}
				delList.add(rowInfo);
			}
		}

		count = delList.size();
		rows.removeAll(delList);
		return count;
	}

	/**
	 * Does nothing while a load is in flight or the engine reports no more data. Otherwise it
	 * appends a progress row, which loadMoreResults later removes as the last row, starts the
	 * request, and refreshes whichever of pager or list is visible in the current state. Returns
	 * whether a load was started.
	 */
	public final boolean loadMoreIfNeeded() {
		if (searchEngine.existMoreData() && !loadingMore) {
			loadingMore = true;

			ListRowObj loadingRow = new ListRowObj();
			ViewDataProgress data = new ViewDataProgress();
			loadingRow.setMainInfo(data);
			rows.add(loadingRow);

			loadMoreResults();

			if (sizeController.getState() == 3) {
				notifyPagerRow(-1);
			} else {
				refreshList();
			}

			return true;
		}
		return false;
	}

	/**
	 * Returns null when there are no arguments or no "result" list; addSections treats null as
	 * zero sections.
	 */
	public final ArrayList<SectionData> readSearchResults() {
		Bundle args = getArguments();
		if (args == null) {
			return null;
		}

		return args.getParcelableArrayList("result");
	}

	/**
	 * searchEngine is assigned even when the parcel is missing, so after a false return it is
	 * null.
	 */
	public final boolean restoreSearchEngine() {
		Bundle args = getArguments();
		if (args == null) {
			return false;
		}

		ISearchable engine = (ISearchable) args.getParcelable("search_eng");
		this.searchEngine = engine;
		if (engine == null) {
			return false;
		}
		if (engine instanceof MarkerProvider) {
			mapEngine = (MarkerProvider) engine;
			mapEngine.setOnMarkerClickListener(this);
		}

		return true;
	}

	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}

	public void setEmptyMessage(CharSequence message) {
		emptyMessage = message;
	}

	/**
	 * Stored as well as applied, because the list may not exist yet; initResultList applies it
	 * later.
	 */
	public void setEmptyView(View view) {
		if (resultList != null) {
			resultList.setEmptyView(view);
		}
		emptyView = view;
	}

	@Override
	public void onMarkerClick(final MapIcon icon) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setMapCenter(icon.mX, icon.mY);
				int len = rows.size();
				// 마커 좌표와 같은 행을 찾아 선택
				for (int i = 0; i < len; i++) {
					PoiSearchItem poi = rows.get(i).getMainDataInfo();
					double dpx;
					int dpy;
					try {
						// The row DPX is scaled by 1.2 to match map x, e.g. DPX "1000" compares as
						// 1200.0 against icon.mX, while DPY is compared unscaled.
						dpx = Integer.parseInt(poi.getDPX()) * 1.2F;
						dpy = Integer.parseInt(poi.getDPY());
					} catch (NumberFormatException e) {
						e.printStackTrace();
						continue;
					}

					if (icon.mX != dpx || icon.mY != dpy) {
						continue;
					}

					SearchResultFragment.this.selectRowAction(i, true, false);
					break;
				}
			}
		});
	}

	public void setMapVisible(boolean visible) {
		mapVisible = visible;
	}

	/**
	 * Forwards to PointSaveActivity.openPointRequest with a final argument 0; with any other host
	 * nothing happens.
	 */
	public final void openHostActivity(int requestType, Bundle params, boolean startMapSummary) {
		Activity act = getActivity();
		if (act instanceof PointSaveActivity) {
			PointSaveActivity userPointActivity = (PointSaveActivity) act;
			userPointActivity.openPointRequest(requestType, params, startMapSummary, 0);
		}
	}

	/**
	 * Adds the home and work placeholder rows only under requestFrom 4, request types 307 or 311,
	 * and filter preference 0. Nothing is added when any row is null or is an empty item with an
	 * empty subtitle. Each placeholder is added only when UserPointManager has no such point.
	 */
	public final void addDefaultUserPointRowsInternal() {
		if (requestFrom != 4) {
			return;
		}

		if (requestType != 307 && requestType != 311) {
			return;
		}

		if (PreferenceManager2.getInstance().getInt("keyUserPointTopFilterSelection", 0) != 0) {
			return;
		}

		int len = rows.size();
		for (int i = 0; i < len; i++) {
			ListRowObj rowInfo = rows.get(i);
			if (rowInfo == null) {
				return;
			}
			SearchResultItem item = rowInfo.getMainViewInfo();
			if (item.isEmptyItem() && TextUtils.equals(item.getSubTitle(), "")) {
				return;
			}
		}

		boolean hasHomePoint = UserPointManager.getInstance().getHomePoint() != null;
		boolean hasWorkPoint = UserPointManager.getInstance().getFavoritePoint() != null;

		if (hasHomePoint == false) {
			ListRowObj rowInfo = new ListRowObj(1);
			rowInfo.setMainInfo(new ViewDataEmpty("", ""));
			rows.add(0, rowInfo);
		}

		if (hasWorkPoint == false) {
			ListRowObj rowInfo = new ListRowObj(2);
			rowInfo.setMainInfo(new ViewDataEmpty("", ""));
			// Work goes at index 1 behind a new home row or the first result, or at index 0 when
			// rows are empty, e.g. with both missing and 3 results the list starts [home, work,
			// r0, r1, r2].
			rows.add(Math.min(1, rows.size()), rowInfo);
		}
	}

	/**
	 * Rebuilds the list from scratch, then adds an end marker sized for the current state:
	 * minDisplayHeight in state 2, 52 dp in state 1 for requestFrom 4. It refreshes both views and
	 * jumps to the top. If the adapter ends up empty, the panel is sent back to state 1.
	 */
	public void replaceResults(ArrayList<SectionData> sections) {
		resetList();
		addSections(sections);

		if (sizeController != null) {
			if (sizeController.getState() == 2) {
				addEndMarkerRow(minDisplayHeight);
			} else if (sizeController.getState() == 1 && requestFrom == 4) {
				int dp = UnitUtils.dpToPx(52.0F, getResources());
				addEndMarkerRow(dp);
			}
		}

		refreshList();
		notifyPagerRow(-1);
		resultList.setSelection(0);
		setNestedScrollingEnabled(true);

		if (resultAdapter == null || sizeController == null) {
			return;
		}

		if (resultAdapter.getCount() <= 0 && sizeController.getState() != 1) {
			setSizeMode(1, true, null);
		}
	}

	@Override
	public boolean onClickBottomButton(View view, int position, int buttonType) {
		if (buttonType < 0) {
			return false;
		}
		ListRowObj rowInfo = (ListRowObj) resultAdapter.getItem(position);
		if (rowInfo == null) {
			return false;
		}
		PoiSearchItem poi = rowInfo.getMainDataInfo();
		SearchResultItem mainRow = rowInfo.getMainViewInfo();
		ButtonInfoSource detail = rowInfo.getDetailViewInfo();
		if (poi == null) {
			return false;
		}

		if (rowButtonListener != null && buttonType == 3) {
			return rowButtonListener.onClickRightButton(view, position);
		}

		int dpx = TextHelper.toInt(poi.getDPX(), 0);
		int dpy = TextHelper.toInt(poi.getDPY(), 0);
		int rpx = TextHelper.toInt(poi.getRPX(), 0);
		int rpy = TextHelper.toInt(poi.getRPY(), 0);
		if (buttonType == 0) {
			showPoiActionSheet(poi, mainRow, dpx, dpy, rpx, rpy);
		} else if (buttonType == 1) {
			showShareSheet(poi, mainRow, rpx, rpy);
		} else if (buttonType == 2) {
			openPoiDetail(poi, mainRow, detail);
		}
		return true;
	}

	/**
	 * Adds one type-4 filler row of fillHeight pixels at the end. It is skipped when any row is
	 * null or empty, which also covers an existing filler, and when the engine still has more
	 * data, so the filler marks the true end of results.
	 */
	public void addEndMarkerRow(int fillHeight) {
		int len = rows.size();
		if (rows == null || len == 0) {
			return;
		}
		for (int i = len - 1; i >= 0; i--) {
			ListRowObj rowInfo = rows.get(i);
			if (rowInfo == null) {
				return;
			}
			if (rowInfo.getMainViewInfo().isEmptyItem()) {
				return;
			}
		}

		if (searchEngine != null && !searchEngine.existMoreData()) {
			ListRowObj rowInfo = new ListRowObj(4);
			rowInfo.setMainInfo(new ViewDataEmpty(fillHeight));
			rows.add(rowInfo);
		}
	}

	public void showRowDefault(int position) {
		showRowInternal(position, false, false, false);
	}

	/**
	 * Applies only under requestFrom 4 with filter preference 1, and only once: if any label row
	 * (type 3) exists, nothing is added. Each named label becomes a row with its point count,
	 * sorted by title when sort preference is 1. The whole block is inserted at the top of rows.
	 */
	public final void addLabelUserPointRows() {
		if (requestFrom != 4) {
			return;
		}
		if (PreferenceManager2.getInstance().getInt("keyUserPointTopFilterSelection", 0) != 1) {
			return;
		}

		int len = rows.size();
		for (int i = 0; i < len; i++) {
			ListRowObj rowInfo = rows.get(i);
			if (rowInfo == null) {
				return;
			}
			if (rowInfo.getRowType() == 3) {
				return;
			}
		}

		ArrayList<ListRowObj> rowList = new ArrayList<ListRowObj>();
		NUserLabel[] curLabel = UserPointManager.getInstance().getLabels();
		NUserLabel empty = null;
		for (NUserLabel label : curLabel) {
			if (label == null) {
				continue;
			}

			// The label with an empty name is held back rather than listed, so it can be appended
			// after sorting; it must exist, since it is dereferenced below.
			if ("".equalsIgnoreCase(label.getLabelName())) {
				empty = label;
				continue;
			}

			ListRowObj rowInfo = new ListRowObj(3);
			String name = label.getLabelName();
			int count = UserPointManager.getInstance().getLabelPointCount(label.getLabelId());
			rowInfo.setMainInfo(new ViewDataEmpty(name, String.valueOf(count)));

			rowList.add(rowInfo);
		}

		if (PreferenceManager2.getInstance().getInt("keyUserPointSortRadioSelection", 0) == 1) {
			rowList = sortRowsByTitle(rowList);
		}

		// 무제함 맨 아래
		ListRowObj rowInfo = new ListRowObj(3);
		String name = empty.getLabelName();
		int count = UserPointManager.getInstance().getLabelPointCount(empty.getLabelId());
		rowInfo.setMainInfo(new ViewDataEmpty(name, String.valueOf(count)));
		rowInfo.setExpanded(false);
		rowList.add(rowInfo);

		rows.addAll(0, rowList);
	}

	public void showRowAnimated(int position, boolean selectPager) {
		showRowInternal(position, selectPager, false, false);
	}

	/**
	 * Wraps each view item in a new ListRowObj at the end of rows, growing capacity once; a null
	 * list is ignored.
	 */
	public final void appendRows(ArrayList<AbsRsearchMainView> items) {
		if (items == null) {
			return;
		}
		int start = rows.size();
		rows.ensureCapacity(start + items.size());
		for (int i = 0; i < items.size(); i++) {
			ListRowObj rowInfo = new ListRowObj();
			rowInfo.setMainInfo(items.get(i));
			rows.add(rowInfo);
		}
	}

	/**
	 * Enabling waits for the next layout so visible positions are current, and the listener
	 * removes itself after one pass; disabling applies at once.
	 */
	public void setNestedScrollingEnabled(boolean nestedScroll) {
		if (nestedScroll) {
			if (resultList != null) {
				resultList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// 사용자 장소 목록이 화면보다 길 때만 중첩 스크롤 허용
						if (requestFrom == 4) {
							if (sizeController != null) {
								int mode = sizeController.getState();
								if (mode == 1) {
									// Counts the fully laid-out window, e.g. first 0 and last 7
									// gives 8; with 12 rows 8 < 12, so nested scrolling is turned
									// on; with 8 or fewer rows it is turned off.
									int count = resultList.getLastVisiblePosition() - resultList.getFirstVisiblePosition() + 1;
									boolean needScroll = count < resultList.getCount();
									boolean userPoint = requestFrom == 4;
									ViewCompat.setNestedScrollingEnabled(resultList, userPoint && needScroll);
								}
							}
						}
						resultList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
			}
		} else {
			ViewCompat.setNestedScrollingEnabled(resultList, false);
		}
	}

	/**
	 * Fills only values still 0, so repeated calls are cheap and onConfigurationChanged must zero
	 * fields to force a recalculation. Row heights depend on mainRowType, 0 meaning double rows.
	 * For example, a 60 px row and 20 px resizer give collapsedHeight 5×60+20 = 320 and
	 * minDisplayHeight 4×60 = 240. An expanded height of 180 gives mapPaddingBase 200.
	 */
	public final void readDimensions() {
		if (expandedHeight == 0) {
			if (mainRowType == 0) {
				expandedHeight = getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height_expanded);
			} else {
				expandedHeight = getResources().getDimensionPixelSize(R.dimen.common_list_single_row_height_expanded);
			}
			expandedHeight += getResources().getDimensionPixelSize(R.dimen.common_list_detail_info_area_height);
		}
		if (resizerHeight == 0) {
			resizerHeight = getResources().getDimensionPixelSize(R.dimen.common_list_resizer_height);
		}
		if (collapsedHeight == 0) {
			int normalHeight;
			if (mainRowType == 0) {
				normalHeight = getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height);
			} else {
				normalHeight = getResources().getDimensionPixelSize(R.dimen.common_list_single_row_height);
			}

			collapsedHeight = normalHeight * 5;
			minDisplayHeight = normalHeight * 4;
			collapsedHeight += resizerHeight;
		}
		if (mapPaddingBase == 0) {
			mapPaddingBase = expandedHeight + resizerHeight;
		}
	}

	public void setProgressDialog(Dismissible dialog) {
		progressDialog = dialog;
	}

	@Override
	public LoaderManager getLoaderManager() {
		return super.getLoaderManager();
	}

	public void setRowButtonListener(OnRightButtonClickListener buttonListener) {
		this.rowButtonListener = buttonListener;
	}

	public void setRowCountListener(RowCountListener countListener) {
		this.countListener = countListener;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Row types 1 and 2 start the search entry screen to pick a home (305) or work (306) place
	 * with request code 102. Type 3 reports the label title to the host callback. Other rows are
	 * shown via showRowInternal.
	 */
	public final void selectRowAction(int position, boolean selectPager, boolean smoothScroll) {
		ListRowObj item = rows.get(position);

		if (item.getRowType() == 1) {
			Intent intent = new Intent(getActivity(), ActySearchEntry.class);
			intent.putExtra("request_from", 4);
			intent.putExtra("request_type", 305);
			getActivity().startActivityForResult(intent, 102);
			return;
		}

		if (item.getRowType() == 2) {
			Intent intent = new Intent(getActivity(), ActySearchEntry.class);
			intent.putExtra("request_from", 4);
			intent.putExtra("request_type", 306);
			getActivity().startActivityForResult(intent, 102);
			return;
		}

		if (item.getRowType() == 3) {
			if (userPointCallback != null) {
				SearchResultItem data = item.getMainViewInfo();
				if (data != null) {
					CharSequence label = data.getMainTitle();
					if (!TextUtils.isEmpty(label)) {
						userPointCallback.onResult(position, label.toString());
					}
				}
			}
			return;
		}

		if (requestFrom == 4) {
			if (selectPager == true) {
				// Under requestFrom 4, selecting from the pager first removes the user-point head
				// rows; the position is then shifted by the removed count, e.g. count 4 turns
				// position 5 into 1. A position inside the removed block falls through unshifted.
				int count = countLeadingRows();
				if (count > 0) {
					refreshList();
					if (position >= count) {
						showRowInternal(position - count, selectPager, smoothScroll, true);
						return;
					}
				}
			}
		}

		showRowInternal(position, selectPager, smoothScroll, true);
	}

	public void setMapCenterListener(MapCenterChangeListener mapListener) {
		mapCenterListener = mapListener;
	}

	/**
	 * Only result rows (type 0) that are not the progress row are shown. Non-empty rows centre the
	 * map on the scaled coordinates and notify the engine, and unparsable coordinates abort the
	 * call. In state 3 the pager page is refreshed and jumped to. Otherwise detail loading and a
	 * list refresh run after any panel resize, followed by a posted scroll to the row.
	 */
	public final void showRowInternal(final int position, final boolean selectPager, final boolean smoothScroll, boolean animate) {
		this.selectedIndex = position;
		if (rows == null || rows.size() <= position) {
			return;
		}
		if (position < 0) {
			return;
		}
		final ListRowObj row = rows.get(position);
		if (row == null || row.getMainViewInfo().isProgressView()) {
			return;
		}
		if (row.getRowType() != 0) {
			return;
		}
		if (!row.getMainViewInfo().isEmptyItem()) {
			double x;
			int y;
			try {
				x = Integer.parseInt(row.getMainDataInfo().getDPX()) * 1.2F;
				y = Integer.parseInt(row.getMainDataInfo().getDPY());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return;
			}
			setMapCenter(x, y);
			if (searchEngine != null) {
				searchEngine.onItemClick(position, row.getMainDataInfo(), row.getMainViewInfo());
			}
		}

		// Status 2 is switched to 3 before the detail request, so reselecting the row while the
		// request is pending does not start a second one.
		if (sizeController.getState() == 3) {
			if (row.getStatus() == 2) {
				row.setStatus(3);
				loadPoiDetailInternal(position, row.getMainDataInfo(), row.getMainViewInfo());
			}

			pagerAdapter.refreshRow(position);
			viewPager.setCurrentItem(position, false);

		} else {

			if (resultAdapter.getSelectedIndex() != position) {
				clearAdapterSelectionInternal();
			}

			// Shared body for every path below: fetch detail once if needed, then redraw the list;
			// it runs either now, on the UI thread, after a delay or when a resize animation
			// finishes.
			final Runnable showRunnable = new Runnable() {
				@Override
				public void run() {
					if (row.getStatus() == 2) {
						row.setStatus(3);
						loadPoiDetailInternal(position, row.getMainDataInfo(), row.getMainViewInfo());
					}
					refreshList();
				}
			};

			final Runnable runnableCopy = showRunnable;

			// In state 2 the body runs after ANIM_DURATION (400 ms) so it follows any running list
			// animation.
			if (sizeController.getState() == 2) {
				resultList.postDelayed(showRunnable, ANIM_DURATION);
			} else {
				if (!animate) {
					showRunnable.run();
				} else {
					// With animation, landscape collapses the panel to state 3 unless it is
					// already there; in portrait, state 1 expands to state 2 and then scrolls to
					// the row, while other states expand with the plain body.
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						Activity activity = getActivity();
						if (sizeController.getState() == 3) {
							if (activity != null) {
								activity.runOnUiThread(showRunnable);
							}
						} else {
							setSizeMode(3, true, showRunnable);
						}
					} else {
						Activity activity = getActivity();
						if (sizeController.getState() == 2) {
							if (activity != null) {
								activity.runOnUiThread(showRunnable);
							}
						} else {
							if (sizeController.getState() == 1) {
								setSizeMode(2, true, new Runnable() {
									@Override
									public void run() {
										runnableCopy.run();

										if (smoothScroll) {
											smoothScrollToPosition(position, 0, true);
										} else {
											smoothScrollToPosition(position, 0, false);
										}
									}
								});
							} else {
								setSizeMode(2, true, showRunnable);
							}
						}
					}
				}
			}

			if (selectPager) {
				selectRowInternal(position);
			}

			refreshList();

			// Posted so the scroll happens after refreshList has re-bound the rows; smoothScroll
			// picks a 400 ms scroll over an instant jump.
			resultList.post(new Runnable() {
				@Override
				public void run() {
					if (smoothScroll) {
						smoothScrollToPosition(position, 0, true);
					} else {
						smoothScrollToPosition(position, 0, false);
					}
				}
			});
		}
	}

	public void setResizeListener(ResizeListener resizeListener) {
		this.resizeListener = resizeListener;
	}

	public final void clearAdapterSelectionInternal() {
		resultAdapter.setSelectedIndex(-1);
	}

	public void setTouchListener(TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public final void openHostSearchInternal(String searchWord, String address, int rpx, int rpy) {
		Activity act = getActivity();
		if (act instanceof PointSaveActivity) {
			PointSaveActivity userPointActivity = (PointSaveActivity) act;
			userPointActivity.createShortcut(act, searchWord, address, rpx, rpy);
		}
	}

	public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Marks the fragment destroyed only when a map exists, so pending UI runnables and load
	 * callbacks after this become no-ops; a second call returns early.
	 */
	public void releaseMap() {
		if (destroyed) {
			return;
		}

		if (mapView != null) {
			destroyed = true;
			mapView.setDestory(true, false);
		}
	}

	/**
	 * Does nothing before the controller exists. With no rows the panel and map are hidden. In
	 * landscape the panel is hidden and the map padded beside the list, whatever mode was asked.
	 * In portrait, mode 1 shows the panel, 2 expands and 3 collapses, and finishRunnable only runs
	 * on the animated paths.
	 */
	public void setSizeMode(int mode, boolean animate, final Runnable finishRunnable) {
		if (sizeController == null) {
			return;
		}

		if (rows.size() == 0) {
			sizeController.showPanel(false);
			if (mapView != null) {
				mapView.setVisibility(View.GONE);
			}
			return;
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			sizeController.showPanel(false);
			if (mapView != null) {
				MapController mapController = mapView.getMapController();
				int height = headerView.getHeight();
				height += footerView.getHeight();
				// mapEngine and headerView/footerView are dereferenced here, so landscape resizing
				// needs a MarkerProvider engine and both views set.
				mapController.setPaddingTop(height + mapEngine.getMarkerHeight(), 400);
				mapView.getMapController().setPaddingBottom(0, 400);
				mapView.getMapController().setPaddingLeft(mapVisible ? listContainer.getMeasuredWidth() : 0, 400);
				mapView.getMapController().setPaddingRight(0, 400);
			}
			return;
		}

		// Portrait clears any side padding left over from landscape before resizing.
		mapView.getMapController().setPaddingLeft(0, 400);
		mapView.getMapController().setPaddingRight(0, 400);

		switch (mode) {
			case 1: {
				sizeController.showPanel(animate);
			}
			break;
			case 2: {
				if (animate) {
					sizeController.expandAnimated(finishRunnable);
				} else {
					sizeController.expandImmediately(null);
				}
			}
			break;
			case 3: {
				if (animate) {
					sizeController.collapseAnimated(finishRunnable);
				} else {
					sizeController.collapseImmediately(null);
				}
			}
			break;
		}

		orientation = getResources().getConfiguration().orientation;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * A host implementing ResultCallback2 receives label-row selections from selectRowAction;
	 * other hosts get none.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ResultCallback2) {
			userPointCallback = (ResultCallback2) activity;
		}
	}

	/**
	 * Pager pages are CommonListRow views tagged with their row index in instantiateItem, so a
	 * page tap selects that row.
	 */
	@Override
	public void onClick(View v) {
		if (v instanceof CommonListRow) {
			int pos = (Integer) v.getTag();
			selectRowAction(pos, true, false);
		}
	}

	@Override
	public void onClickDetailInfo(View v, int row, int tagIdx) {
		if (rows == null) {
			return;
		}
		if (rows.size() < 1) {
			return;
		}

		ArrayList<ExternalLinkObj> objList = rows.get(row).getMainDataInfo().getExternalLink();
		if (objList == null || objList.size() < 1) {
			handleExternalLink(row, tagIdx, null, null);
		} else {
			ExternalLinkObj plogLink = null;
			ExternalLinkObj otherLink = null;
			for (ExternalLinkObj el : objList) {
				String site = el.getSite();

				if (SpecialPlateChecker.isSpecialPlate(site)) {
					otherLink = el;
					continue;
				}

				if (site.equalsIgnoreCase("Plog")) {
					plogLink = el;
				}
			}
			handleExternalLink(row, tagIdx, plogLink, otherLink);
		}
	}

	@Override
	public boolean onClickRightButton(View v, int position) {
		if (position < 0) {
			return false;
		}
		ListRowObj rowInfo = (ListRowObj) resultAdapter.getItem(position);

		if (rowInfo == null) {
			return false;
		}

		PoiSearchItem data = rowInfo.getMainDataInfo();
		rowInfo.getMainViewInfo();
		if (data == null) {
			return false;
		}

		if (rowButtonListener != null) {
			rowButtonListener.onClickRightButton(v, position);
		}

		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			refreshList();
			notifyPagerRow(-1);

			expandedHeight = 0;
			collapsedHeight = 0;
			mapPaddingBase = 0;
			readDimensions();

			if (sizeController != null) {
				sizeController.setMode(newConfig.orientation);
				sizeController.setExtraHeight(getView().getMeasuredHeight());
				sizeController.setExpandedHeight(collapsedHeight);
				sizeController.setCollapsedHeight(mapPaddingBase);

				final View view = getView();
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Log.v("", String.format("new width=%d; new height=%d",
								view.getMeasuredWidth(), view.getMeasuredHeight()));

						int newWidth = view.getWidth();
						int newHeight = view.getHeight();

						// As in updateSizeLayout, the larger side is used as width when mode is 2
						// and the view is taller than wide.
						if (sizeController.getMode() == 2 && newWidth < newHeight) {
							newWidth = newHeight;
						}

						sizeController.setWidth(newWidth);
						sizeController.applyWidth();

						if (sizeController.getMode() == 2) {
							setSizeMode(1, false, null);
						} else {
							setSizeMode(2, false, null);
						}

						view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				});
			}

			if (bottomPopup != null) {
				bottomPopup.updateLayout();
			}

			if (resultList != null) {
				resultList.post(new Runnable() {
					@Override
					public void run() {
						setNestedScrollingEnabled(true);
					}
				});
			}
		}
	}

	@Override
	public void onCreate(Bundle b) {
		Activity activity = getActivity();
		if (activity != null) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		super.onCreate(b);

		rows = new ArrayList<ListRowObj>();
		readArguments();
		orientation = getResources().getConfiguration().orientation;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.search_common_result_root, container, false);
		initResultList();
		initPager();

		initSearchEngine();
		if (!initMap()) {
			android.os.Process.killProcess(android.os.Process.myPid());
			return this.rootView;
		}

		listContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				listContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				updateSizeLayout();

				if (existResult) {
					replaceResults(readSearchResults());
					if (resultAdapter.getCount() > 0) {
						// An initial selection above 0 is used once and then cleared to -1;
						// otherwise row 0 is shown.
						int current = initSelectIndex;
						if (initSelectIndex > 0) {
							initSelectIndex = -1;
						} else {
							current = 0;
						}

						// initSize chooses the first panel state. Zero or less shows the row with
						// animation. 3 collapses at once and shows the row in the pager. 2 uses
						// state 1 in landscape and 2 in portrait. Any other value uses state 1
						// without pager selection.
						if (initSize <= 0) {
							showRowInternal(current, true, false, true);
						} else {
							if (initSize == 3) {
								setSizeMode(3, false, null);
								showRowInternal(current, true, false, false);
							} else if (initSize == 2) {
								if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
									setSizeMode(1, false, null);
								} else {
									setSizeMode(2, false, null);
								}
								showRowInternal(current, true, false, false);
							} else {
								sizeController.applyWidth();
								setSizeMode(1, false, null);
								showRowInternal(current, false, false, false);
							}
							initSize = -1;
						}
					} else {
						// With no results the panel is shown in state 1, which setSizeMode hides
						// entirely when rows are empty.
						setSizeMode(1, true, null);
					}
				}
			}
		});

		if (headerView != null) {
			// The list is pushed down by the header height plus the footer height when the footer
			// is visible, e.g. 56 + 48 gives a top margin of 104.
			headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					int height = headerView.getMeasuredHeight();
					if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
						footerView.measure(0, 0);
						height += footerView.getMeasuredHeight();
					}
					headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) listContainer.getLayoutParams();
					param.topMargin = height;
				}
			});
		}

		return this.rootView;
	}

	@Override
	public void onDestroy() {
		releaseMap();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		if (adapterView == resultList) {
			if (position < 0) {
				return;
			}
			if (itemClickListener != null) {
				itemClickListener.onItemClick(adapterView, view, position, l);
			}
			selectRowAction(position, true, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ConfigCache.getInstance().put(248, Boolean.FALSE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int lastVisible = firstVisibleItem + visibleItemCount;
		if (totalItemCount > 0) {
			if ((lastVisible + 3) >= totalItemCount - 1) {
				loadMoreIfNeeded();
			}
		}

		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (sizeController.isAnimating()) {
			return;
		}

		if (scrollState == SCROLL_STATE_IDLE) {
			if (scrolling) {
				scrolling = false;

				int index = resultList.getFirstVisiblePosition();
				View child = resultList.getChildAt(0);
				int childHeight = child.getTop();
				int avgDoubleHeight = getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height);
				if (Math.abs(childHeight) > (avgDoubleHeight / 2)) {
					index += 1; // 첫 행이 절반 이상 가려지면 다음 행 선택
				}

				if (index == resultAdapter.getSelectedIndex()) {
					return;
				}

				// Only in state 2 does settling select a row; the panel is animated only when
				// exactly one non-empty row exists.
				if (sizeController.getState() == 2) {
					boolean isAniamtion = false;
					if (resultAdapter.getNonEmptyCount() == 1) {
						isAniamtion = true;
					}
					selectRowAction(index, isAniamtion, true);
					resultAdapter.setSelectedPosition(index);
				}
			}
		} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			scrolling = true;
			if (sizeController.getState() == 2) {
				clearAdapterSelectionInternal();
				resultAdapter.setSelectedPosition(selectedIndex);
				refreshList();
			}
		}

		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void setVerticalScrollBar(boolean verticalScrollBar) {
		this.verticalScrollBar = verticalScrollBar;
	}

	/**
	 * Sets the list highlight only; it does not move the map or load detail.
	 */
	public final void selectRowInternal(int position) {
		resultAdapter.setSelectedIndex(position);
	}

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
	}

	/**
	 * Looks only inside rootView, so it works only after onCreateView has inflated it.
	 */
	public View findViewById2(int i) {
		return rootView.findViewById(i);
	}

	/**
	 * Starts the detail screen with request code 114 and returns true, or returns false when data
	 * is missing. POI, sub-POI, category and phone titles send INFO_TYPE 1 with distance, both
	 * addresses and any detail object. Other titles send INFO_TYPE 2 with the POI id when that id
	 * is positive, adding user-point addresses when available, and INFO_TYPE 0 otherwise.
	 */
	public final boolean openPoiDetail(PoiSearchItem row, SearchResultItem titleInfo, ButtonInfoSource detail) {
		if (row == null || titleInfo == null || detail == null) {
			return false;
		}

		String ctr_idx1 = "";
		String ctr_idx2_1 = "";
		String ctr_idx2_2 = "";
		String ctrSortFlag = "";

		if (row instanceof ViewDataPOI) {
			ViewDataPOI mainRow = (ViewDataPOI) row;
			ctr_idx1 = mainRow.getCtrIdx1();
			ctr_idx2_1 = mainRow.getCtrIdx2_1();
			ctr_idx2_2 = mainRow.getCtrIdx2_2();
			ctrSortFlag = mainRow.getCtrSortFlag();
		} else if (row instanceof ViewDataPOISub) {
			ViewDataPOISub mainRow = (ViewDataPOISub) row;
			ctr_idx1 = mainRow.getCtrIdx1();
			ctr_idx2_1 = mainRow.getCtrIdx2_1();
			ctr_idx2_2 = mainRow.getCtrIdx2_2();
			ctrSortFlag = mainRow.getCtrSortFlag();
		}

		Intent intent = new Intent(getActivity(), PoiDetailInfoActivity.class);
		intent.putExtra("request_type", requestType);
		intent.putExtra("NAME", titleInfo.getMainTitle().toString());
		intent.putExtra("", Integer.valueOf(row.getDPX()));
		intent.putExtra("", Integer.valueOf(row.getDPY()));
		intent.putExtra("", Integer.valueOf(row.getRPX()));
		intent.putExtra("", Integer.valueOf(row.getRPY()));
		intent.putExtra("CTRIDX1", ctr_idx1);
		intent.putExtra("CTRIDX2_1", ctr_idx2_1);
		intent.putExtra("CTRIDX2_2", ctr_idx2_2);
		intent.putExtra("CTRSORTFLAG", ctrSortFlag);

		// Each of the four title kinds must carry its POIBaseObj; a missing one aborts without
		// starting the screen.
		if (titleInfo instanceof ViewDataPOI
				|| titleInfo instanceof ViewDataPOISub
				|| titleInfo instanceof ViewDataCategory
				|| titleInfo instanceof ViewDataPOITel) {
			intent.putExtra("INFO_TYPE", 1);
			CharSequence distance;
			String jibunAddress;
			String roadAddress;
			if (titleInfo instanceof ViewDataPOI) {
				ViewDataPOI poi = (ViewDataPOI) titleInfo;
				POIBaseObj poiObj = poi.getData();

				if (poiObj == null) {
					return false;
				}

				distance = poi.getDistance();
				jibunAddress = poiObj.getAddress(false);
				roadAddress = poiObj.getAddress(true);
			} else if (titleInfo instanceof ViewDataPOISub) {
				ViewDataPOISub poi = (ViewDataPOISub) titleInfo;
				POIBaseObj poiObj = poi.getData();

				if (poiObj == null) {
					return false;
				}

				distance = poi.getDistance();
				jibunAddress = poiObj.getAddress(false);
				roadAddress = poiObj.getAddress(true);
			} else if (titleInfo instanceof ViewDataCategory) {
				ViewDataCategory poi = (ViewDataCategory) titleInfo;
				POIBaseObj poiObj = poi.getData();

				if (poiObj == null) {
					return false;
				}

				distance = poi.getDistance();
				jibunAddress = poiObj.getAddress(false);
				roadAddress = poiObj.getAddress(true);
			} else {
				ViewDataPOITel poi = (ViewDataPOITel) titleInfo;
				POIBaseObj poiObj = poi.getData();

				if (poiObj == null) {
					return false;
				}

				distance = poi.getDistance();
				jibunAddress = poiObj.getAddress(false);
				roadAddress = poiObj.getAddress(true);
			}

			intent.putExtra("DISTANCE", distance);
			intent.putExtra("ADDRESS_JIBUN", jibunAddress);
			intent.putExtra("ADDRESS_ROAD", roadAddress);

			if (detail instanceof ViewDataPOIDetail
					|| detail instanceof ViewDataPOIDetailCategory) {
				POIDetailObj obj = null;
				if (detail instanceof ViewDataPOIDetail) {
					ViewDataPOIDetail poiDetail = (ViewDataPOIDetail) detail;
					obj = poiDetail.getData();

					if (obj == null) {
						return false;
					}

					intent.putExtra("POIDetailObj", obj);
				} else {
					ViewDataPOIDetailCategory poiDetail = (ViewDataPOIDetailCategory) detail;
					obj = poiDetail.getData();

					if (obj == null) {
						return false;
					}

					intent.putExtra("POIDetailObj", obj);
				}
			}
		} else {
			int poiId = row.getPOIID();
			if (poiId > 0) {
				intent.putExtra("INFO_TYPE", 2);
				if (titleInfo instanceof ViewDataUserPoint) {
					ViewDataUserPoint viewData = (ViewDataUserPoint) titleInfo;
					UserPointGroupItem userPoint = viewData.getData();
					if (userPoint == null) {
						return false;
					}
					intent.putExtra("ADDRESS_JIBUN", userPoint.getOldAddr());
					intent.putExtra("ADDRESS_ROAD", userPoint.getNewAddr());
				}
				intent.putExtra("", poiId);
			} else {
				intent.putExtra("INFO_TYPE", 0);
			}
		}
		getActivity().startActivityForResult(intent, 114);
		return true;
	}

	public int getAdapterCount() {
		if (resultAdapter == null) {
			return 0;
		}
		return resultAdapter.getCount();
	}

	/**
	 * Opens a four-item sheet unless one is already showing. Item 0 sets home (305) and item 1
	 * sets work (306) through the host. Item 2 opens the create screen with request code 127, and
	 * item 3 asks the host for a shortcut. The address passed is the road one when preference
	 * keyMySetAddr is 0, else the lot-number one.
	 */
	public final boolean showPoiActionSheet(final PoiSearchItem poi, final SearchResultItem mainRow, final int dpx, final int dpy, final int rpx,
									   final int rpy) {
		if (bottomPopup != null) {
			if (bottomPopup.isShowing()) {
				return false;
			}
		}

		ArrayList<BottomItem> bItems = new ArrayList<>();
		ResBottomItem.Builder homeItem = new ResBottomItem.Builder(0);
		homeItem.resId = R.drawable.selector_inv_listsel_btn_home;
		homeItem.title = "";
		ResBottomItem.Builder officeItem = PopupItemHelper.addItem(homeItem, bItems);
		officeItem.resId = R.drawable.selector_inv_listsel_btn_office;
		officeItem.title = "";
		ResBottomItem.Builder favoriteItem = PopupItemHelper.addItem(officeItem, bItems);
		favoriteItem.resId = R.drawable.selector_inv_listsel_btn_favorite;
		favoriteItem.title = "";
		ResBottomItem.Builder plusItem = PopupItemHelper.addItem(favoriteItem, bItems);
		plusItem.resId = R.drawable.selector_inv_listsel_btn_plus;
		plusItem.title = "";
		bItems.add(new ResBottomItem(plusItem));

		bottomPopup = new BottomDialog(getActivity());
		bottomPopup.setLayoutType(2)
				.setItems(bItems)
				.setHeaderText("")
				.setColumns(4)
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
						String name = mainRow.getMainTitle().toString();
						String roadAddress = TextUtils.isEmpty(poi.getNewAddr()) ? null : poi.getNewAddr().toString();
						String removeEmployeeNPointName = com.melvotor.databuilder.userpoints.UserPointManager.truncateName(name);
						NUserPoint up = SearchResultFragment2.buildUserPoint(index, removeEmployeeNPointName, roadAddress, dpx, dpy, rpx, rpy, poi.getPOIID());

						// buildUserPoint returning null for a tapped index ends the tap without
						// dismissing the sheet.
						if (up == null) {
							return;
						}

						if (index == 0 || index == 1) {
							Bundle data = new Bundle();

							int pref = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
							String jibunAddress = poi.getOldAddr().toString();
							String roadAddresss = roadAddress;

							data.putString("NAME", mainRow.getMainTitle().toString());
							data.putString("ADDRESS", (pref == 0 ? roadAddresss : jibunAddress));
							data.putString("ADDRESS_JIBUN", jibunAddress);
							data.putString("ADDRESS_ROAD", roadAddresss);
							data.putInt("PPID", poi.getPOIID());
							data.putInt("DP_X", dpx);
							data.putInt("DP_Y", dpy);
							data.putInt("RP_X", rpx);
							data.putInt("RP_Y", rpy);

							int req;
							if (index == 0) {
								req = 305;
							} else {
								req = 306;
							}

							// The 500-point cap applies only when adding a new home or work point;
							// replacing an existing one goes through even at the cap.
							if ((req == 305 && !UserPointManager.getInstance().isHomePoint()) ||
									(req == 306 && !UserPointManager.getInstance().isFavoritePoint())) {
								if (UserPointManager.getInstance().getTotalCount() >= 500) {
									ToastUtil.makeToast(getActivity(), "내 장소 등록 가능 개수를 초과하였습니다. 삭제 후 다시 시도해주세요.").show();
									return;
								}
							}
							openHostActivity(req, data, false);

						} else if (index == 2) {

							if (UserPointManager.getInstance().getTotalCount() >= 500) {
								ToastUtil.makeToast(getActivity(), "내 장소 등록 가능 개수를 초과하였습니다. 삭제 후 다시 시도해주세요.").show();
								return;
							}
							Intent send = new Intent(getActivity(), UserPointCreateNEditActivity.class);

							int pref = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
							String jibunAddress = poi.getOldAddr().toString();
							String roadAddress2 = roadAddress;

							send.putExtra("create_edit_flag", 1);
							send.putExtra("request_type", 309);
							send.putExtra("NAME", removeEmployeeNPointName);
							send.putExtra("ADDRESS", (pref == 0 ? roadAddress2 : jibunAddress));
							send.putExtra("ADDRESS_JIBUN", jibunAddress);
							send.putExtra("ADDRESS_ROAD", roadAddress2);
							send.putExtra("PPID", poi.getPOIID());
							send.putExtra("DP_X", dpx);
							send.putExtra("DP_Y", dpy);
							send.putExtra("RP_X", rpx);
							send.putExtra("RP_Y", rpy);
							getActivity().startActivityForResult(send, 127);

						} else if (index == 3) {
							openHostSearchInternal(removeEmployeeNPointName, removeEmployeeNPointName, rpx, rpy);
						}
						bottomPopup.dismiss();
					}
				})
				.show();

		return true;
	}

	public int getListCount() {
		return resultList.getCount();
	}

	/**
	 * Builds a share URL from the configured SMS share base, name, coordinates and POI id, then
	 * shortens it asynchronously behind the optional progress dialog. When the row has no title,
	 * the name comes from an address lookup of the coordinates. Returns false only when a sheet is
	 * already showing.
	 */
	public final boolean showShareSheet(PoiSearchItem poi, SearchResultItem mainRow, final int rpx, final int rpy) {
		if (bottomPopup != null) {
			if (bottomPopup.isShowing()) {
				return false;
			}
		}

		ArrayList<BottomItem> bItems = new ArrayList<>();
		ResBottomItem.Builder messageItem = new ResBottomItem.Builder(0);
		messageItem.resId = R.drawable.selector_tkl_btn_ico_message;
		messageItem.title = "";
		ResBottomItem.Builder linkItem = PopupItemHelper.addItem(messageItem, bItems);
		linkItem.resId = R.drawable.selector_tkl_btn_ico_link;
		linkItem.title = "";
		ResBottomItem.Builder kakaoItem = PopupItemHelper.addItem(linkItem, bItems);
		kakaoItem.resId = R.drawable.selector_tkl_btn_ico_kakaotalk;
		kakaoItem.title = "";
		ResBottomItem.Builder lineItem = PopupItemHelper.addItem(kakaoItem, bItems);
		lineItem.resId = R.drawable.selector_tkl_btn_ico_line;
		lineItem.title = "";
		ResBottomItem.Builder bandItem = PopupItemHelper.addItem(lineItem, bItems);
		bandItem.resId = R.drawable.selector_tkl_btn_ico_band;
		bandItem.title = "";
		bItems.add(new ResBottomItem(bandItem));

		final int poiID = poi.getPOIID();

		CharSequence name = mainRow.getMainTitle();
		if (TextUtils.isEmpty(name)) {
			// 없을경우 좌표화
			name = AddressResolver.getInstance().searchText(rpx, rpy);
		}

		final CharSequence fName = name;

		// A one-element array so the callback can replace the long URL with the shortened one.
		final String[] urls = {RouteCoreUtil2.buildShareUrl(ServiceGateCache.getInstance().getData().getSmsshare_url(), fName, rpx, rpy, poiID)};

		if (progressDialog != null) {
			progressDialog.show();
		}

		DynamicLinkHelper.shortenLink(urls[0], new LinkCallback() {
			@Override
			public void onSuccess(@NotNull String url) {
				// An empty shortened URL shares nothing; either way the progress dialog is
				// dismissed one second later.
				if (!TextUtils.isEmpty(url)) {
					urls[0] = url;

					String content = fName + System.getProperty("line.separator") + urls[0];

					Intent send = new Intent(Intent.ACTION_SEND);
					send.setType("text/plain");
					send.putExtra(Intent.EXTRA_TEXT, content);
					send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(Intent.createChooser(send, ""));
				}

				resultList.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}
				}, 1000);
			}

			@Override
			public void onError(@NotNull String url, @Nullable Exception e) {
				// On error the long encoded URL is shared instead, so a share still happens when
				// shortening fails.
				String content = RouteCoreUtil2.buildRouteUrlEncoded(ServiceGateCache.getInstance().getData().getSmsshare_url(), fName, rpx, rpy, poiID);

				content = fName + System.lineSeparator() + content;

				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_TEXT, content);
				send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(send, ""));

				resultList.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}
				}, 1000);
			}
		});

		return true;
	}

	public int getFirstVisiblePosition() {
		return resultList.getFirstVisiblePosition();
	}

	public int getLastVisiblePosition() {
		return resultList.getLastVisiblePosition();
	}

	public void refreshList() {
		notifyAdapterChanged(true);
	}

	/**
	 * Returns 0 before updateSizeLayout has built the controller, otherwise the controller's
	 * current state.
	 */
	public int getSizeMode() {
		if (sizeController == null) {
			return 0;
		}
		return sizeController.getState();
	}

	/**
	 * Always re-posts to the UI thread and re-checks destroyed there. With updateEmpty false the
	 * empty text is blanked, which resetList uses before results arrive. With true and no items,
	 * the message is shown unless a custom empty view replaces it.
	 */
	public final void notifyAdapterChanged(final boolean updateEmpty) {
		if (destroyed) {
			return;
		}

		Activity a = getActivity();
		if (a == null) {
			return;
		}
		a.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (destroyed) {
					return;
				}

				if (!updateEmpty) {
					emptyText.setText("");
				} else {
					if (resultAdapter.getCount() <= 0) {
						if (emptyView == null) {
							emptyText.setText(emptyMessage);
						} else {
							emptyText.setText("");
						}
					}
				}
				resultAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * The callback records the detail view and status on the adapter, then redraws just that page
	 * in state 3 or the whole list otherwise; on failure the return code is stored as the row
	 * status.
	 */
	public final void loadPoiDetailInternal(final int position, PoiSearchItem objPoi, SearchResultItem viewData) {
		DetailCallback callback = new DetailCallback() {
			@Override
			public void onDetailLoaded(int status, AbsRsearchDetailView view) {
				resultAdapter.setDetailView(position, view);
				resultAdapter.setRowStatus(position, status);
				if (sizeController.getState() == 3) {
					SearchResultFragment.this.notifyPagerRow(position);
				} else {
					refreshList();
				}
			}

			@Override
			public void fail(int retCode, String retMsg) {
				resultAdapter.setRowStatus(position, retCode);
			}
		};

		searchEngine.invokePoiDetail(objPoi, viewData, callback);
	}

	/**
	 * Re-binds pages on the UI thread. A positive position refreshes only that cached page, while
	 * 0 or -1 re-binds every cached page through notifyDataSetChanged.
	 */
	public final void notifyPagerRow(final int position) {
		if (destroyed) {
			return;
		}

		Activity a = getActivity();
		if (a == null) {
			return;
		}
		a.runOnUiThread(new Runnable() {
			@Override
			public void run() {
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
	 * Returns null instead of throwing for an empty list or an out-of-range position.
	 */
	public ListRowObj getRowAt(int position) {
		if (rows == null || rows.size() == 0) {
			return null;
		}
		if (position < 0 || position >= rows.size()) {
			return null;
		}
		return rows.get(position);
	}

	/**
	 * Receives exactly the controller's state, current and target values from onStateChanged, in
	 * that order.
	 */
	public interface ResizeListener {
		public void onResize(int current, int oldSize, int newSize);
	}

	/**
	 * Pages are CommonListRow views bound to rows by index. viewCache maps live page positions to
	 * their views so single pages can be re-bound, and views removed by the pager are pooled in
	 * recycledViews for reuse.
	 */
	public class PoiPagerAdapter extends PagerAdapter {
		public SparseArray<View> viewCache = new SparseArray<View>();
		public Context context;
		public LinkedList<View> recycledViews;

		public PoiPagerAdapter(Context context) {
			this.context = context;
			recycledViews = new LinkedList<View>();
		}

		public void clearCache() {
			if (viewCache != null) {
				viewCache.clear();
			}
			if (recycledViews != null) {
				recycledViews.clear();
			}
		}

		public View popRecycledView() {
			if (recycledViews == null || recycledViews.size() == 0) {
				return null;
			}

			return recycledViews.pop();
		}

		/**
		 * Re-binds a single live page in place and highlights it when it is the selected row;
		 * pages not currently instantiated are skipped.
		 */
		public void refreshRow(final int position) {
			final View view = viewCache.get(position);
			if (view != null) {
				final int status = rows.get(position).getStatus();
				final SearchResultItem mainInfo = rows.get(position).getMainViewInfo();
				final ButtonInfoSource detailInfo = rows.get(position).getDetailViewInfo();

				final CommonListRow row = (CommonListRow) view;
				row.bindDoubleRow(mainInfo, 0, true, position == selectedIndex);
				row.bindItem(mainInfo, detailInfo, status);

				row.setExpanded(true);
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			container.removeView(view);

			recycledViews.push(view);
			viewCache.remove(position);
		}

		@Override
		public int getCount() {
			if (rows == null) {
				return 0;
			}

			int result = rows.size();
			for (int i = rows.size() - 1; i >= 0; i--) {
				ListRowObj row = rows.get(i);
				if (row == null) continue;
				SearchResultItem viewInfo = row.getMainViewInfo();
				if (viewInfo == null) continue;
				if (viewInfo.isEmptyItem() || viewInfo.isProgressView()) {
					result -= 1;
				}
			}

			return result;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ListRowObj rowInfo = rows.get(position);
			int status = rowInfo.getStatus();
			SearchResultItem mainInfo = rowInfo.getMainViewInfo();
			ButtonInfoSource detailInfo = rowInfo.getDetailViewInfo();
			CommonListRow row = (CommonListRow) popRecycledView();
			if (row == null) {
				row = new CommonListRow(context, mainRowType);
				row.findProgressViews();
			}
			row.bindDoubleRow(mainInfo, 0, true, false);
			row.bindItem(mainInfo, detailInfo, status);
			row.setExpanded(true);
			row.setOnClickRightButtonListener(SearchResultFragment.this);
			row.setOnClickDetailInfoListener(SearchResultFragment.this);
			row.setOnClickBottomButtonListener(SearchResultFragment.this);
			row.setOnClickListener(SearchResultFragment.this);

			row.setGroupPos(position);
			row.setTag(position);

			viewCache.put(position, row);

			container.addView(row);
			return row;
		}

		@Override
		public void notifyDataSetChanged() {
			int len = viewCache.size();
			for (int i = 0; i < len; i++) {
				int position = viewCache.keyAt(i);
				if (rows != null && position < rows.size()) {
					final int status = rows.get(position).getStatus();
					final SearchResultItem mainInfo = rows.get(position).getMainViewInfo();
					final ButtonInfoSource detailInfo = rows.get(position).getDetailViewInfo();
					final CommonListRow row = (CommonListRow) viewCache.get(position);
					row.bindDoubleRow(mainInfo, 0, true, false);
					row.bindItem(mainInfo, detailInfo, status);
					row.setExpanded(true);
					row.setOnClickRightButtonListener(SearchResultFragment.this);
					row.setOnClickDetailInfoListener(SearchResultFragment.this);
					row.setOnClickBottomButtonListener(SearchResultFragment.this);
				}
			}

			super.notifyDataSetChanged();
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Gets every size-bar touch before the drag controller; its return value is not used.
	 */
	public interface TouchListener {
		public boolean handleTouch(View v, MotionEvent event);
	}

	/**
	 * Told the total row count, placeholder and marker rows included, after each addSections.
	 */
	public interface RowCountListener {
		public void onCountChanged(int count);
	}
}
