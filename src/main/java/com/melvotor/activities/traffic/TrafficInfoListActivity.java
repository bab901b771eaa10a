/*
 * Screen that browses traffic information and CCTV through one expandable list whose visible
 * content is picked by a group key in TrafficInfoListAdapter. Two tabs (traffic or CCTV) and two
 * radio choices (all or favorites) decide in refreshList which data to show; data is fetched
 * through RequestEngine and handed to the listener and parser classes, which write back into this
 * activity's public fields and the adapter's cached groups. isMapMode decides whether a group tap
 * drills one level deeper or opens a detail screen, and isTopFilterVisible marks whether the user
 * is at the top level or inside a drilled-down list that Back unwinds. Cached groups let repeated
 * navigation skip the network.
 */
package com.melvotor.activities.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.melvotor.adapter.trafficinfo.FavoriteTrafficStore;
import com.melvotor.adapter.trafficinfo.TrafficInfoListAdapter;
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.adapter.trafficinfo.data.CctvDetailResponse;
import com.melvotor.adapter.trafficinfo.data.CctvInfoRequest;
import com.melvotor.adapter.trafficinfo.data.CctvListObj;
import com.melvotor.adapter.trafficinfo.data.CctvSearchRequest;
import com.melvotor.adapter.trafficinfo.data.MapListObj;
import com.melvotor.adapter.trafficinfo.data.RoadEventObj;
import com.melvotor.adapter.trafficinfo.data.RoadEventRequest;
import com.melvotor.adapter.trafficinfo.data.RoadListResponse;
import com.melvotor.adapter.trafficinfo.data.RoadSearchRequest;
import com.melvotor.adapter.trafficinfo.data.TismSearchRequest;
import com.melvotor.adapter.trafficinfo.data.TitledItem;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;

public class TrafficInfoListActivity extends BaseActivity implements View.OnClickListener {
    public TitleView titleView;
    public ImageView backButton;
    public ImageView exitButton;

    public RelativeLayout topFilterArea;
    public TWRelativeLayout toggleFilterButton;
    public NaviTextView toggleFilterName;
    public ImageView toggleFilterArrow;
    public TWRelativeLayout radioAll;
    public TWRelativeLayout radioFavorite;
    public View divideFilter;
    public RelativeLayout topFilterDetailArea;
    public NaviTextView trafficInfoTab;
    public NaviTextView cctvInfoTab;
    public View dimArea;
    public ExpandableListView listView;
    public RelativeLayout emptyView;

    /**
     * Title from the launching intent; onCreate falls back to "CCTV" when it is empty.
     */
    public String title;
    /**
     * True while group taps drill further into a hierarchy, false when they open a detail screen
     * instead; set by the parsers, refreshList and the click handlers.
     */
    public boolean isMapMode = true;
    /**
     * Set by RoadEventParser once the road event groups and summary entries exist, so
     * requestTrafficInfo skips refetching them.
     */
    public boolean isDataLoaded = false;
    /**
     * Mirrors the top filter's visibility; false means a drilled-down list is showing, which
     * onBackPressed unwinds first, and onGroupClick uses it to spot the summary row at position 0.
     */
    public boolean isTopFilterVisible = true;
    public boolean isFilterDetailShown;
    public boolean isTrafficInfoSelected;
    public boolean isAllRadioSelected;

    /**
     * Position of the group the user expanded, or -1 for none; kept so it can be collapsed on
     * drill-down or re-expanded by refreshList(true).
     */
    public int expandedGroupIndex = -1;

    /**
     * Root traffic list: index 0 is the event summary added by RoadEventParser, followed by the
     * root maps that MapParser appends.
     */
    public ArrayList<TitledItem> mapRootList;
    /**
     * Favorites view list: index 0 is the event summary entry and the rest is rebuilt from the
     * store by refreshFavoriteTraffic.
     */
    public ArrayList<TitledItem> favoriteTrafficList;
    public ArrayList<CctvListObj> favoriteCctvList;

    public FavoriteTrafficStore favoriteManager;
    public TrafficInfoListAdapter listAdapter;
    /**
     * Breadcrumb of titles joined by underscores, kept by MapParser as the user drills below the
     * root, for example "Area_Road"; it starts as an empty string so appends never see null.
     */
    public String codePath;

    /**
     * Must run before setupListeners and refreshList, which depend on these lists, the favorites
     * store and codePath.
     */
    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");

        mapRootList = new ArrayList<>();
        favoriteTrafficList = new ArrayList<>();
        favoriteCctvList = new ArrayList<>();

        favoriteManager = new FavoriteTrafficStore(this);
        codePath = "";
    }

    private void initTitleView() {
        titleView = findViewById(R.id.llSearchBar);

        backButton = titleView.findViewById(R.id.ivBack);
        exitButton = titleView.findViewById(R.id.ivExit);

        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    private void initViews() {
        topFilterArea = findViewById(R.id.rlTopFilterArea);
        toggleFilterButton = findViewById(R.id.rlToggleFilterBtn);
        toggleFilterArrow = findViewById(R.id.ivToggleFilterArrow);
        toggleFilterName = findViewById(R.id.tvToggleFilterName);
        radioAll = findViewById(R.id.rlRadioAll);
        radioFavorite = findViewById(R.id.rlRadioFavorite);
        divideFilter = findViewById(R.id.vDivideFilter);
        topFilterDetailArea = findViewById(R.id.rlTopFilterDetailArea);
        dimArea = findViewById(R.id.vDimArea);
        trafficInfoTab = findViewById(R.id.tvTrafficInfo);
        cctvInfoTab = findViewById(R.id.tvCCTVInfo);
        listView = findViewById(R.id.exlvTrafficInfo);
        emptyView = findViewById(R.id.rlEmptyView);

        toggleFilterButton.setOnClickListener(this);
        radioAll.setOnClickListener(this);
        radioFavorite.setOnClickListener(this);
        topFilterDetailArea.setOnClickListener(this);
        dimArea.setOnClickListener(this);
        trafficInfoTab.setOnClickListener(this);
        cctvInfoTab.setOnClickListener(this);

        trafficInfoTab.setSelected(true);
        isTrafficInfoSelected = true;

        radioAll.setSelected(true);
        isAllRadioSelected = true;

        ViewUtils.setVisibleOrGone(topFilterDetailArea, false);
        isFilterDetailShown = false;

        // An empty click listener makes the progress area consume taps instead of letting them
        // reach the views beneath it while a request runs.
        View progressArea = findViewById(R.id.progressArea);
        progressArea.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        progressArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
    }

    // Static accessors used by the request listener and parser classes.
    public static TrafficInfoListAdapter getListAdapter(TrafficInfoListActivity activity) {
        return activity.listAdapter;
    }

    public static boolean getMapMode(TrafficInfoListActivity activity) {
        return activity.isMapMode;
    }

    public static ArrayList getMapRootList(TrafficInfoListActivity activity) {
        return activity.mapRootList;
    }

    /**
     * Setters return the value they assign so callers can use them inside expressions.
     */
    public static boolean setMapMode(TrafficInfoListActivity activity, boolean isMapMode) {
        activity.isMapMode = isMapMode;
        return isMapMode;
    }

    public static ArrayList getFavoriteTrafficList(TrafficInfoListActivity activity) {
        return activity.favoriteTrafficList;
    }

    public static boolean setDataLoaded(TrafficInfoListActivity activity, boolean isDataLoaded) {
        activity.isDataLoaded = isDataLoaded;
        return isDataLoaded;
    }

    public static void callRefreshFavoriteTraffic(TrafficInfoListActivity activity) {
        activity.refreshFavoriteTraffic();
    }

    public static String getCodePath(TrafficInfoListActivity activity) {
        return activity.codePath;
    }

    public static String setCodePath(TrafficInfoListActivity activity, String codePath) {
        activity.codePath = codePath;
        return codePath;
    }

    /**
     * Appends the suffix's string form and stores the result, so codePath "Area" with suffix
     * "_Road" becomes and returns "Area_Road".
     */
    public static String appendCodePath(TrafficInfoListActivity activity, Object suffix) {
        return activity.codePath = activity.codePath + suffix;
    }

    public static FavoriteTrafficStore getFavoriteManager(TrafficInfoListActivity activity) {
        return activity.favoriteManager;
    }

    public static void callRefreshList(TrafficInfoListActivity activity, boolean expandable) {
        activity.refreshList(expandable);
    }

    public static void callRequestMapChildren(TrafficInfoListActivity activity, String mapCode, String title) {
        activity.requestMapChildren(mapCode, title);
    }

    public static int getExpandedGroupIndex(TrafficInfoListActivity activity) {
        return activity.expandedGroupIndex;
    }

    public static int setExpandedGroupIndex(TrafficInfoListActivity activity, int expandedGroupIndex) {
        activity.expandedGroupIndex = expandedGroupIndex;
        return expandedGroupIndex;
    }

    public static ExpandableListView getListView(TrafficInfoListActivity activity) {
        return activity.listView;
    }

    public static boolean getTopFilterVisible(TrafficInfoListActivity activity) {
        return activity.isTopFilterVisible;
    }

    public static void callRequestRoadCctvs(TrafficInfoListActivity activity, String roadId, String roadName) {
        activity.requestRoadCctvs(roadId, roadName);
    }

    public static void requestRoadCctvListStatic(TrafficInfoListActivity activity, String roadId, String roadName,
            ArrayList cctvList) {
        activity.requestRoadCctvList(roadId, roadName, cctvList);
    }

    public static TitleView getTitleView(TrafficInfoListActivity activity) {
        return activity.titleView;
    }

    public static void callSetTopFilterVisible(TrafficInfoListActivity activity, boolean isVisible) {
        activity.setTopFilterVisible(isVisible);
    }

    /**
     * Creates the adapter and wires the three list listeners; it must run after initViews because
     * it uses listView, and before anything else touches listAdapter.
     */
    public final void setupListeners() {
        listAdapter = new TrafficInfoListAdapter(this);
        listAdapter.setClickListener(this);
        listView.setAdapter(listAdapter);

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                TitledItem item = listAdapter.getGroup(groupPosition);

                // Map groups: outside map mode a tap opens the map screen for that item and is
                // consumed; in map mode it fetches or reveals the item's children.
                if (item instanceof MapListObj) {
                    MapListObj map = (MapListObj) item;

                    if (!isMapMode) {
                        if (item != null) {
                            String title = map.getName();

                            Intent intent = new Intent(TrafficInfoListActivity.this, TrafficInfoMapActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("data", map);
                            startActivityForResult(intent, 131);
                        }

                        return true;
                    }

                    String mapCode = map.getCode();
                    String title = map.getName();

                    listAdapter.setChildPrefix("");
                    listAdapter.notifyDataSetChanged();

                    requestMapChildren(mapCode, title);

                    // Returning false lets the list toggle the group next, so a group that is
                    // already expanded is recorded as -1 and a collapsed one as its position.
                    expandedGroupIndex = listView.isGroupExpanded(groupPosition) ? -1 : groupPosition;
                } else if (item instanceof RoadEventObj) {
                    RoadEventObj road = (RoadEventObj) item;
                    // With the top filter showing, position 0 is the event summary entry from the
                    // root lists, which always expands into its category children rather than
                    // opening a screen.
                    boolean firstGroup = isTopFilterVisible && groupPosition == 0;

                    if (!isMapMode && !firstGroup) {
                        String titleName = String.format("%s 정보", road.getCategoryText());

                        Intent intent = new Intent(TrafficInfoListActivity.this, RoadEventMapActivity.class);
                        intent.putExtra("title", titleName);
                        intent.putExtra("data", road);
                        startActivityForResult(intent, 132);

                        return true;
                    }

                    listAdapter.setChildPrefix("RoadEvent");
                    listAdapter.notifyDataSetChanged();

                    expandedGroupIndex = listView.isGroupExpanded(groupPosition) ? -1 : groupPosition;
                } else {
                    // Any other group is handled as a CCTV entry: a cctvId of 0 marks a road,
                    // whose CCTV list is fetched first, while any other id requests that one
                    // CCTV's details directly; both paths consume the tap.
                    CctvListObj cctvRoad = (CctvListObj) item;

                    String roadId = String.valueOf(cctvRoad.getRoadId());
                    String roadName = cctvRoad.getRoadName();

                    int cctvId = cctvRoad.getCctvId();

                    if (cctvId == 0) {
                        requestRoadCctvs(roadId, roadName);

                        return true;
                    }

                    String cctvActualId = String.valueOf(cctvId);
                    ArrayList<String> cctvList = new ArrayList<>();
                    cctvList.add(cctvActualId);
                    requestRoadCctvList(roadId, roadName, cctvList);

                    return true;
                }

                return false;
            }
        });

        this.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                TitledItem item = listAdapter.getChild(groupPosition, childPosition);

                if (item instanceof MapListObj) {
                    MapListObj map = (MapListObj) item;

                    String mapCode = map.getCode();
                    String title = map.getName();

                    requestMapChildren(mapCode, title);
                } else {
                    // Event summary children: a zero count only shows a toast; otherwise the list
                    // switches to that category's group and leaves map mode, so its event rows
                    // open detail screens.
                    RoadEventObj road = (RoadEventObj) item;
                    String title = road.getComment();

                    if (road.getAccidentCount() == 0) {
                        ToastUtil.makeToast(TrafficInfoListActivity.this,
                                String.format("%s 구간이 존재하지 않습니다.", title)).show();

                        return true;
                    }

                    if (expandedGroupIndex >= 0) {
                        listView.collapseGroup(expandedGroupIndex);
                    }

                    titleView.setTitleText(String.format("사고/행사 %s", title));

                    // childPosition 2 formats to "RoadEvent02", the accident list that
                    // RoadEventParser registered.
                    listAdapter.setGroupKey(String.format("RoadEvent%02d", childPosition));

                    isMapMode = false;
                    setTopFilterVisible(false);
                }

                return false;
            }
        });

        this.listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group so that expanding another one collapses it,
            // leaving at most one group open.
            private int lastExpandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != lastExpandedGroup) {
                    listView.collapseGroup(lastExpandedGroup);
                }

                lastExpandedGroup = groupPosition;
            }
        });
    }

    public final void scrollListToTop() {
        // Posted so it runs after the pending data change is laid out; smoothScrollBy(0, 0) stops
        // any running scroll that would otherwise move the list again after setSelection(0).
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollBy(0, 0);
                listView.setSelection(0);
            }
        });
    }

    /**
     * Shows or hides the filter detail panel together with its dim overlay; while it is shown the
     * top filter area is disabled, and onClick ignores radio taps because isFilterDetailShown is
     * true.
     */
    public final void setFilterDetailVisible(boolean isVisible) {
        ViewUtils.setVisibleOrGone(topFilterDetailArea, isVisible);
        ViewUtils.setVisibleOrGone(dimArea, isVisible);

        toggleFilterButton.setSelected(isVisible);
        topFilterArea.setEnabled(!isVisible);

        divideFilter.setBackgroundColor(ContextCompat.getColor(this,
                isVisible ? R.color.color_grey02 : R.color.color_black_5));

        isFilterDetailShown = isVisible;
    }

    /**
     * Central refresh: expandable true re-expands the remembered group (used on Back), while false
     * collapses it and forgets it; the tab and radio flags then choose one of four sources.
     */
    public final void refreshList(boolean expandable) {
        if (expandable) {
            if (expandedGroupIndex >= 0) {
                listView.expandGroup(expandedGroupIndex);
                scrollListToTop();
            }
        } else {
            if (expandedGroupIndex >= 0) {
                listView.collapseGroup(expandedGroupIndex);
            }

            expandedGroupIndex = -1;
        }

        if (isTrafficInfoSelected) {
            if (isAllRadioSelected) {
                String rootGroupKey = listAdapter.getGroupKey();

                // A four-digit group key such as "1101" means a drilled-down map group is already
                // showing, so only a redraw is needed; any other key, empty included, reloads the
                // traffic root and returns to map mode.
                if (TextUtils.isEmpty(rootGroupKey) || !TextUtils.isDigitsOnly(rootGroupKey) || rootGroupKey.length() != 4) {
                    requestTrafficInfo(true);

                    isMapMode = true;
                } else {
                    listAdapter.notifyDataSetChanged();
                }

                ViewUtils.setVisibleOrGone(emptyView, false);
            } else {
                requestTrafficInfo(false);

                isMapMode = false;

                // Uses the same threshold of more than one group as refreshFavoriteTraffic, where
                // the first favorites entry is the event summary.
                boolean hasItems = listAdapter.getGroupCount() > 1;

                RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                // With no items the list wraps its content and the empty view is anchored below
                // it; with items the list fills the parent and passing 0 clears the anchor.
                listLayoutParams.height = hasItems ? RelativeLayout.LayoutParams.MATCH_PARENT
                        : RelativeLayout.LayoutParams.WRAP_CONTENT;
                listView.setLayoutParams(listLayoutParams);

                RelativeLayout.LayoutParams emptyLayoutParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
                emptyLayoutParams.addRule(RelativeLayout.BELOW, hasItems ? 0 : listView.getId());
                emptyView.setLayoutParams(emptyLayoutParams);
            }
        } else {
            if (isAllRadioSelected) {
                requestCctvRoot();

                isMapMode = false;

                ViewUtils.setVisibleOrGone(emptyView, false);
            } else {
                listAdapter.setGroupKey("FAVORITE_CCTV");
                isMapMode = false;

                // Empties the favorites list in place and refills it from the store, so the list
                // registered under FAVORITE_CCTV matches what is stored.
                for (int index = favoriteCctvList.size() - 1; index >= 0; index--) {
                    favoriteCctvList.remove(index);
                }

                ArrayList<CctvListObj> cctvList = favoriteManager.getCctvList();

                favoriteCctvList.addAll(cctvList);

                listAdapter.addGroup("FAVORITE_CCTV", favoriteCctvList);
                listAdapter.notifyDataSetChanged();

                // There is no summary entry in the CCTV favorites, so a single group is enough to
                // hide the empty view.
                boolean hasItems = listAdapter.getGroupCount() > 0;

                ViewUtils.setVisibleOrGone(emptyView, !hasItems);

                RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                listLayoutParams.height = hasItems ? RelativeLayout.LayoutParams.MATCH_PARENT
                        : RelativeLayout.LayoutParams.WRAP_CONTENT;
                listView.setLayoutParams(listLayoutParams);

                RelativeLayout.LayoutParams emptyLayoutParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
                emptyLayoutParams.addRule(RelativeLayout.BELOW, hasItems ? 0 : listView.getId());
                emptyView.setLayoutParams(emptyLayoutParams);
            }
        }

        listAdapter.notifyDataSetChanged();
    }

    /**
     * Updates both radio views, the flag refreshList reads and the saved preference; it does not
     * refresh the list itself.
     */
    public final void setRadioSelection(boolean isAll) {
        radioAll.setSelected(isAll);
        radioFavorite.setSelected(!isAll);

        isAllRadioSelected = isAll;

        PreferenceManager2.getInstance().putBoolean2("keyTrafficInfoRadioSelection", isAll);
    }

    /**
     * Switches the tab highlight and the toggle's label and saves the choice; callers refresh the
     * list afterwards.
     */
    public final void setTopFilterSelection(boolean isTrafficInfo) {
        trafficInfoTab.setSelected(isTrafficInfo);
        cctvInfoTab.setSelected(!isTrafficInfo);

        toggleFilterName.setText(isTrafficInfo ? "교통정보" : "CCTV");

        isTrafficInfoSelected = isTrafficInfo;

        PreferenceManager2.getInstance().putBoolean2("keyTrafficInfoTopFilterSelection", isTrafficInfo);
    }

    public final void setTopFilterVisible(boolean isVisible) {
        ViewUtils.setVisibleOrGone(topFilterArea, isVisible);

        isTopFilterVisible = isVisible;
    }

    /**
     * Removes every entry from index 1 upwards, keeping the event summary at index 0, then appends
     * the stored maps; with 4 entries, indices 3, 2 and 1 are removed. The empty view shows unless
     * the adapter reports more than one group, and progress is hidden here because both the cached
     * and the freshly fetched favorites paths end in this method.
     */
    public final void refreshFavoriteTraffic() {
        listAdapter.setGroupKey("FAVORITE_TRAFFIC_INFO");

        for (int index = favoriteTrafficList.size() - 1; index >= 1; index--) {
            favoriteTrafficList.remove(index);
        }

        ArrayList<MapListObj> mapList = favoriteManager.getMapList();

        favoriteTrafficList.addAll(mapList);

        listAdapter.addGroup("FAVORITE_TRAFFIC_INFO", favoriteTrafficList);
        listAdapter.notifyDataSetChanged();

        boolean isShow = listAdapter.getGroupCount() > 1;

        ViewUtils.setVisibleOrGone(emptyView, !isShow);

        hideProgress3();
    }

    /**
     * The road event data is fetched only once; after RoadEventParser sets isDataLoaded, calls go
     * straight to the map root or the favorites. The flag travels in TrafficInfoRequestListener so
     * the parser knows which of the two to continue with.
     */
    public final void requestTrafficInfo(boolean isMapRequest) {
        if (isDataLoaded) {
            if (isMapRequest) {
                requestMapChildren("", "");
            } else {
                refreshFavoriteTraffic();
            }

            return;
        }

        RoadEventRequest request = new RoadEventRequest();
        request.setVersion(FileUtil.getAirVersion(true));

        showProgress2();
        new RequestEngine<String>().requestForString(request,
                new TrafficInfoRequestListener(this, isMapRequest));
    }

    /**
     * Tries three cached cases before any request: an empty code with a MAP_ROOT group shows the
     * root, a code of at most two characters with cached children switches the child prefix, and a
     * longer code with a cached group shows it as a drilled-down list. Otherwise it fetches the
     * code's children and MapParser applies the same length rules. An empty code without a
     * MAP_ROOT group still reaches the second check, with an empty prefix.
     */
    public final void requestMapChildren(String mapCode, String title) {
        if (TextUtils.isEmpty(mapCode) && listAdapter.hasGroupWithPrefix("MAP_ROOT")) {
            listAdapter.setGroupKey("MAP_ROOT");
            return;
        }

        if (mapCode.length() <= 2 && listAdapter.hasChildWithPrefix(mapCode)) {
            listAdapter.setChildPrefix(mapCode);
            scrollListToTop();

            return;
        }

        // Matches MapParser's deep branch for a cached group, except that codePath is left
        // unchanged.
        if (mapCode.length() > 2 && listAdapter.hasGroupWithPrefix(mapCode)) {
            titleView.setTitleText(title);

            listAdapter.setGroupKey(mapCode);

            if (expandedGroupIndex >= 0) {
                listView.collapseGroup(expandedGroupIndex);
            }

            scrollListToTop();

            isMapMode = false;

            setTopFilterVisible(false);

            return;
        }

        showProgress2();

        TismSearchRequest request = new TismSearchRequest();
        request.setCode(mapCode);

        new RequestEngine<String>().requestForString(request,
                new MapRequestListener(this, mapCode, title));
    }

    /**
     * Shows the cached road list if there is one; otherwise it fetches the list and, on success,
     * copies each road id into the item id, registers CCTV_ROOT and enters map mode.
     */
    public final void requestCctvRoot() {
        if (listAdapter.hasGroupWithPrefix("CCTV_ROOT")) {
            listAdapter.setGroupKey("CCTV_ROOT");
            return;
        }

        RoadSearchRequest request = new RoadSearchRequest();

        showProgress2();

        new RequestEngine<String>().requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String response) {
                TrafficInfoListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        RoadListResponse roadListResponse = gson.fromJson(response, RoadListResponse.class);
                        int resultCode = roadListResponse.getResultCode();

                        if (resultCode == 0) {
                            ArrayList<CctvListObj> roadList = roadListResponse.getRoadList();

                            for (CctvListObj road : roadList) {
                                road.setId(String.valueOf(road.getRoadId()));
                            }

                            listAdapter.addGroup("CCTV_ROOT", roadList);
                            listAdapter.setGroupKey("CCTV_ROOT");

                            isMapMode = true;
                            listAdapter.notifyDataSetChanged();
                        } else {
                            TrafficInfoListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.makeToastWithDuration(TrafficInfoListActivity.this, String.format("%s (%d)",
                                            TrafficInfoListActivity.this.getString(R.string.common_agent_server_error), resultCode),
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        // Reached for both success and error replies, so progress ends once any
                        // decoded reply has been handled.
                        hideProgress3();
                    }
                });
            }

            @Override
            public void failedCommand(final int i, String s) {
                hideProgress3();
                TrafficInfoListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeToastWithDuration(TrafficInfoListActivity.this, String.format("%s (%d)",
                                TrafficInfoListActivity.this.getString(R.string.common_agent_server_error), i),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Starts the two-step chain whose first reply RoadCctvParser turns into a requestRoadCctvList
     * call; the progress shown here is hidden by the second request's handler, or earlier on an
     * error.
     */
    public final void requestRoadCctvs(final String roadId, final String roadName) {
        CctvSearchRequest request = new CctvSearchRequest();
        request.setRoadId(roadId);

        showProgress2();

        new RequestEngine<String>().requestForString(request,
                new RoadCctvRequestListener(this, roadId, roadName));
    }

    /**
     * Fetches details for the given CCTV ids and opens the CCTV list screen with them; it shows no
     * progress of its own but hides progress on every reply.
     */
    public final void requestRoadCctvList(final String roadId, final String roadName, ArrayList<String> cctvList) {
        CctvInfoRequest request = new CctvInfoRequest();
        request.setCctvList(cctvList);

        new RequestEngine<String>().requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String response) {
                TrafficInfoListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        CctvDetailResponse cctvDetailResponse = gson.fromJson(response, CctvDetailResponse.class);
                        int resultCode = cctvDetailResponse.getResultCode();

                        if (resultCode == 0) {
                            ArrayList<CctvDetailObj> cctvList = cctvDetailResponse.getCctvList();

                            // A null list opens no screen, but progress is still hidden below.
                            if (cctvList != null) {
                                for (CctvDetailObj cctv : cctvList) {
                                    // Each detail id becomes roadId_cctvId, so road 12 and CCTV
                                    // 345 give "12_345"; the road id and name are also copied onto
                                    // every item before it is passed on.
                                    String cctvId = String.format("%s_%s", roadId, cctv.getCctvId());

                                    cctv.setId(cctvId);
                                    cctv.setRoadId(roadId);
                                    cctv.setRoadName(roadName);
                                }

                                Intent intent = new Intent(TrafficInfoListActivity.this, TrafficCctvListActivity.class);
                                intent.putExtra("title", roadName);
                                intent.putExtra("data", cctvList);
                                startActivityForResult(intent, 133);
                            }
                        } else {
                            TrafficInfoListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.makeToastWithDuration(TrafficInfoListActivity.this, String.format("%s (%d)",
                                            TrafficInfoListActivity.this.getString(R.string.common_agent_server_error), resultCode),
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        hideProgress3();
                    }
                });
            }

            @Override
            public void failedCommand(final int i, String s) {
                hideProgress3();
                TrafficInfoListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeToastWithDuration(TrafficInfoListActivity.this, String.format("%s (%d)",
                                TrafficInfoListActivity.this.getString(R.string.common_agent_server_error), i),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.acty_traffic_list);

        // Order matters: the views must exist before listeners attach to them, and the adapter
        // must exist before the selection setters and refreshList run.
        initData();
        initTitleView();
        initViews();
        setupListeners();

        if (TextUtils.isEmpty(title)) {
            title = "CCTV";
        }

        titleView.setTitleText(title);

        // Always starts on the CCTV tab with All selected, whatever was saved before; refreshList
        // then loads the CCTV road list.
        setTopFilterSelection(false);

        setRadioSelection(true);

        refreshList(false);

        View divideTop = findViewById(R.id.vDivideTop);

        if (divideTop != null) {
            divideTop.bringToFront();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the result the exit button sets, so an exit in a child screen closes this one too
        // and passes the same result up.
        if (resultCode == 201) {
            setResult(resultCode, data);
            finish();

            return;
        }

        // Returning from the map screen (131) or the CCTV list screen (133) rebuilds the current
        // list and collapses any open group.
        if (requestCode == 131 || requestCode == 133) {
            refreshList(false);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Inside a drilled-down list, Back returns to the root group of the current tab,
        // re-expands the remembered group and shows the top filter instead of closing.
        if (!isTopFilterVisible) {
            titleView.setTitleText("교통정보/CCTV");

            listAdapter.setGroupKey(isTrafficInfoSelected ? "MAP_ROOT" : "CCTV_ROOT");

            refreshList(true);

            setTopFilterVisible(true);

            return;
        }

        // Leaving normally reports 202, distinct from the 201 that the exit button sets.
        setResult(202);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();

            return;
        }

        if (view == exitButton) {
            setResult(201);

            finish();

            return;
        }

        if (view == dimArea) {
            setFilterDetailVisible(false);

            return;
        }

        if (view == toggleFilterButton) {
            setFilterDetailVisible(!isFilterDetailShown);

            return;
        }

        // Radio taps are ignored while the filter detail panel is open.
        if (view == radioAll || view == radioFavorite) {
            if (isFilterDetailShown) {
                return;
            }

            setRadioSelection(view == radioAll);

            scrollListToTop();

            refreshList(false);

            return;
        }

        if (view == trafficInfoTab || view == cctvInfoTab) {
            setTopFilterSelection(view == trafficInfoTab);
            setFilterDetailVisible(false);
            scrollListToTop();
            refreshList(false);

            return;
        }

        // Favorite star on a group row, whose tag holds the group position. An item not yet saved
        // is added at once; a saved one asks for confirmation before removal, after which
        // refreshList(false) rebuilds the view.
        if (view.getId() == R.id.ivRightImage) {
            final int groupPosition = (int) view.getTag();
            TitledItem group = listAdapter.getGroup(groupPosition);

            if (group instanceof MapListObj) {
                final MapListObj map = (MapListObj) group;
                final String mapCode = map.getCode();

                if (!favoriteManager.isMapFavorite(mapCode)) {
                    favoriteManager.addMap(map);
                    listAdapter.notifyDataSetChanged();
                } else {
                    new ActionDialog(this)
                            .setContents("관심구간 등록을 해제하시겠습니까?")
                            .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onPositiveClick(@NotNull View view) {
                            favoriteManager.removeMap(mapCode);
                            refreshList(false);
                        }

                        @Override
                        public void onNegativeClick(@NotNull View view) {

                        }
                    }).show();
                }
            } else if (group instanceof CctvListObj) {
                final CctvListObj cctv = (CctvListObj) group;
                final String cctvId = cctv.getId();
                final String roadName = cctv.getRoadName();

                // CCTV favorites are matched by id and road name together.
                if (!favoriteManager.isCctvFavorite(cctvId, roadName)) {
                    favoriteManager.addCctv(cctv);
                    listAdapter.notifyDataSetChanged();
                } else {
                    new ActionDialog(this)
                            .setContents("관심구간 등록을 해제하시겠습니까?")
                            .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onPositiveClick(@NotNull View view) {
                            favoriteManager.removeCctv(cctvId, roadName);
                            refreshList(false);
                        }

                        @Override
                        public void onNegativeClick(@NotNull View view) {

                        }
                    }).show();
                }
            }
        }
    }
}
