/*
 * Runs the nearby-search screen: a map, a grid of POI categories and a keyword bar, or, when a
 * route is active, the route with its pins and a fixed title in place of the keyword box. Picking
 * a category or submitting a keyword fills a Bundle, runs SearchEngineCategory, and opens
 * FragActySearchResult with request code 103; the result code that comes back decides whether this
 * screen clears its keyword, reopens the keyboard, or finishes and passes the result on. The
 * isSearching flag allows only one search at a time. Address lookups run on a worker thread and
 * post to addressHandler, which writes the address label. In onCreate, initMap must succeed before
 * the other steps, and readIntentState must run before the views that depend on isRouteMode.
 */
package com.melvotor.activities.search;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melvotor.activities.map.adapter.views.ViewHelper;
import com.melvotor.activities.search.def.PoiCategory;
import com.melvotor.activities.search.def.PoiCategoryManager;
import com.melvotor.activities.search.engine.SearchEngineCategory;
import com.melvotor.activities.search.engine.SectionCallback;
import com.melvotor.activities.search.engine.SectionData;
import com.melvotor.activities.search.utils.SpecialPlateChecker;
import com.melvotor.activities.search.view.FilterTableLayout;
import com.melvotor.activities.setting.SettingConstants;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.map.AnchorPoints;
import com.melvotor.adapter.map.MapControllerKt;
import com.melvotor.download.DownloadManager;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.HangulUtils;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.tw.quavato.AddressResolver;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.map.MapAngleChangeListener;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.MapViewLongClickListener;
import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;

import java.util.ArrayList;

import air.component.NaviEditText;
import air.component.NaviTextView;

public class ActyCateEntry extends BaseActivity implements View.OnClickListener {

    /**
     * Set the first time destroyMap tears down the map. Both finish and onDestroy call destroyMap,
     * and this flag limits the teardown to one run.
     */
    private boolean isDestroyed = false;

    private ImageView backButton;
    private NaviTextView keywordText;
    private RelativeLayout keywordAreaLayout;

    private RelativeLayout keywordLayout;
    private NaviEditText keywordEdit;
    private ImageView searchButton;
    private ImageView deleteKeywordButton;

    private FilterTableLayout<PoiCategory> cateListLayout;
    private MapView mapView;
    private MapController mapController;
    private MapOverlay myLocationOverlay;
    private MapOverlay destOverlay;
    private MapOverlay startOverlay;

    private ConstraintLayout compassBgLayout;
    private ImageView compassButton;
    /**
     * Rotation given to the compass whenever the map angle is reset to 0. A rotation of 360
     * degrees looks the same as 0.
     */
    private int defaultAngle = 360;

    private ImageView curLocationButton;

    private NaviTextView addressText;

    private LinearLayout searchBarLayout;
    /**
     * Stays 0 until the search bar's first layout pass fills it in. requestCenterAddress uses it
     * to move the sampled point down.
     */
    private int searchBarHeight = 0;

    /**
     * Built up in two places. In route mode, setupMap adds the destination pin height while
     * onCreate runs. The one-shot layout listener in initCateList then adds the list and
     * search-bar heights and passes the total to the map. Example: pin 60 + list 200 + bar 100
     * gives a top padding of 360 px.
     */
    private int topPadding = 0;
    private View dividerTop;
    private View dividerBottom;

    private boolean isRouteMode;
    /**
     * Set to true when a drag on the map hides the category list. While it is true, later drags
     * skip the hide step. It returns to false immediately on a keyword-box tap, or 500 ms after
     * the list is reshown by a long press or the current-location button.
     */
    private boolean isListHidden = false;

    /**
     * Read from the "flag" extra. When it is 0, no category search runs at launch. Its value also
     * replaces actionType in the bundle for successful category searches.
     */
    private int launchFlag = 0;

    /**
     * Set to 1 by keyword searches and 2 by category searches. onActivityResult reopens the
     * keyboard on result code 2 only when the last search was 1.
     */
    private int searchActionType;

    private int pinNormalRes;
    private int pinDimRes;

    /**
     * True from the start of a search until its callback runs. While it is set, new keyword and
     * category requests are turned away.
     */
    private boolean isSearching = false;

    /**
     * Shown when the address lookup returns null or an empty string.
     */
    public static final String DEFAULT_ADDRESS_TEXT = "주소정보 없음";

    private boolean logDrive = false;
    /**
     * Map coordinates of the search pivot. They start at the current location and are replaced by
     * a long-press point or by the current-location button. Before they are sent as pivotX, they
     * are divided by 1.2.
     */
    private double centerX;
    private double centerY;

    /**
     * The down position, touchSlop and isTouching together decide whether a gesture is a drag.
     * isTouching makes sure the list-hide check fires at most once per gesture.
     */
    private float touchDownX;
    private float touchDownY;
    private int touchSlop;
    private boolean isTouching;

    public static final int MAX_KEYWORD_LENGTH = 50;

    /**
     * Created in onCreate before any address request. Worker threads share it and lock on it.
     */
    private CoordAddressSearcher coordSearcher;

    /**
     * 지정한 주소정보를 Handler로 반환
     */
    public void requestAddress(final int x, final int y, final Handler h) {
        // In route mode the address label is hidden, so no lookup is started.
        if (isRouteMode) { // 경로 주변검색인 경우
            return;
        }

        // Each request starts its own thread. The thread delivers exactly one Message to h,
        // whether the lookup succeeds or falls back.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Holds the searcher across searchByCoord and getFormattedAddress, so no other
                // thread can run a search between the two calls.
                synchronized (coordSearcher) {
                /** 현 주소정보 가져오기 */
                int ret = coordSearcher.searchByCoord(x, y);
                if (ret == 0) {

                    Message msg = Message.obtain();
                    Bundle b = null;

                    b = new Bundle();

                    // A stored value of 0 selects the road-address format. Any other value, or a
                    // missing key, selects the alternative format.
                    int getAddressType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
                    boolean isRoadAddr = getAddressType == 0 ? true : false;

                    final String jibunAddr = coordSearcher.getFormattedAddress(isRoadAddr, 2);
                    b.putString("ADDRESS", jibunAddr);
                    b.putInt("RP_X", x);
                    b.putInt("RP_Y", y);
                    msg.setData(b);
                    h.sendMessage(msg);

                } else {
                    Message msg = Message.obtain();
                    Bundle b = new Bundle();

                    // 주소로 주변검색 부분
                    double dx = (double) x * 1.2d;
                    // The fallback resolver is given x multiplied by 1.2, which undoes the
                    // division callers apply. Example: centerX 1,200,000 is passed as 1,000,000,
                    // and becomes 1,200,000 again here. The bundle still carries the unscaled x.
                    int ix = (int) dx;
                    String sNowAddress = AddressResolver.getInstance().searchText(ix, y);
                    b.putString("ADDRESS", sNowAddress);
                    b.putInt("RP_X", x);
                    b.putInt("RP_Y", y);
                    msg.setData(b);
                    h.sendMessage(msg);
                }
                }
            }
        });
        thread.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape and portrait rebuild the grid. Any other orientation value leaves it
        // unchanged.
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateColumns();
        }
    }

    /**
     * Rebuilds the category grid with 6 columns in landscape or 4 in portrait. It needs
     * cateListLayout to have its data already, which is why initCateList calls it after setData.
     */
    public void updateColumns() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cateListLayout.setColumn(6);
            cateListLayout.populate(1);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            cateListLayout.setColumn(4);
            cateListLayout.populate(1);
        }
    }

    /**
     * 주소정보 갱신
     */

    private Handler addressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // Runs on the thread whose Looper this Handler was bound to when the activity field
            // was initialised. That is why the worker threads can safely update addressText
            // through it.
            Bundle b = msg.getData();
            String sNowAddress = b.getString("ADDRESS");
            if (TextUtils.isEmpty(sNowAddress)) {
                sNowAddress = DEFAULT_ADDRESS_TEXT;
            }

            addressText.setText(sNowAddress);
        }
    };

    /**
     * 지도 초기화
     */

    private boolean initMap() {
        // Returns false when there is no download info or when either the SMDC path or the map
        // data path is empty. onCreate then finishes and kills the process, so every later step
        // can assume mapController is set.
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo();
        if (downloadInfo != null) {
            String SMDC_DB_Dir = downloadInfo.getMap_info().getSmdcUrl();
            String mapdataPath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.MAPDATA.getValue());

            if (TextUtils.isEmpty(SMDC_DB_Dir) || TextUtils.isEmpty(mapdataPath)) {
                return false;
            }

            mapView = findViewById(R.id.mapView);
            mapView.init(mapdataPath, "", SMDC_DB_Dir, "", "", "", null, false, false, false);
            mapController = mapView.getMapController();
            mapController.setFontScale(AppPrefs.getFontScale());
            mapController.setAptPoiCollisionIgnored(false);
            MapControllerKt.applyHighFps(mapController);
            mapController.setMaxViewAngle(0);

            mapView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Masking the action makes multi-touch pointer actions fall through the
                    // switch. Only the first finger's down, move, up and cancel are handled.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownX = event.getX();
                            touchDownY = event.getY();
                            // Any touch on the map hides the soft keyboard.
                            ViewUtils.toggleSoftKeyboard(ActyCateEntry.this, keywordEdit, false);
                            isTouching = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (isTouching) {
                                // A move counts as a drag once either axis goes past touchSlop
                                // from the down point. Example: with a slop of 24 px, moving 30 px
                                // sideways hides the list and shows the current-location button.
                                if ((Math.abs(touchDownX - event.getX()) > touchSlop) || (Math.abs(touchDownY - event.getY()) > touchSlop)) {
                                    // In route mode the list stays visible. isTouching stays true,
                                    // so every later move re-runs this check and returns here
                                    // again.
                                    if (isRouteMode) {
                                        break;
                                    }
                                    if (!isListHidden) {
                                        ViewUtils.setVisibleOrGone(cateListLayout, false);
                                        ViewUtils.setVisibleOrGone(dividerBottom, false);

                                        ViewUtils.setVisibleOrGone(curLocationButton, true);
                                        isListHidden = true;
                                    }
                                    // Cleared so the rest of this gesture skips the drag check.
                                    isTouching = false;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }
                    return true;
                }
            });

            /** 길게 눌러 목적지 설정 */
            mapView.setMapViewLongClickListener(new MapViewLongClickListener() {
                @Override
                public void onLongClick(double x, double y) {
                    // Long press does nothing in route mode.
                    if (isRouteMode) { // 경로 주변검색인 경우
                        return;
                    }
                    // The pressed point becomes the pivot for later searches and for the address
                    // lookup below.
                    centerX = x;
                    centerY = y;

                    mapController.setMapAngle(0);
                    mapController.setMapCenter(centerX, centerY, 500);

                    // Clears any earlier pin so only one long-press pin is shown at a time.
                    if (destOverlay != null) {
                        destOverlay.removeAll();
                    }

                    final Bitmap pinBmp = BitmapFactory.decodeResource(getResources(), R.drawable.inv_map_point_pin_n);
                    Point ptPin = AnchorPoints.anchorPoint(pinBmp, 2);

                    // The bitmap and its anchor are registered under the resource id before the
                    // MapIcon that refers to that id is added.
                    mapController.addResource(R.drawable.inv_map_point_pin_n, pinBmp, ptPin.x, ptPin.y);

                    if (destOverlay != null) {
                        MapIcon pinNormalIcon = new MapIcon(centerX, centerY, R.drawable.inv_map_point_pin_n,
                                R.drawable.inv_map_point_pin_d, -1, 1, 20, true, 0);
                        destOverlay.addMapIcon(pinNormalIcon);
                    }

                    // View changes are posted to the UI thread. They restore the list, hide the
                    // current-location button and reset the compass. The bring-to-front order
                    // leaves the progress area topmost.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.setVisibleOrGone(cateListLayout, true);
                            ViewUtils.setVisibleOrGone(dividerBottom, true);
                            ViewUtils.setVisibleOrGone(curLocationButton, false);
                            cateListLayout.bringToFront();
                            dividerTop.bringToFront();
                            View progressArea = findViewById(R.id.progressArea);
                            if (progressArea != null) {
                                progressArea.bringToFront();
                            }
                            compassButton.setRotation(defaultAngle);
                        }
                    });

                    // For 500 ms after the list reappears, isListHidden stays true, so a drag in
                    // that window does not hide the list again.
                    cateListLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isListHidden = false;
                        }
                    }, 500);

                    // 주소정보 가져오기
                    requestAddress((int) (centerX / 1.2), (int) centerY, addressHandler);
                }
            });

            /** 지도 회전시 나침반 각도 변경 */

            mapController.setMapAngleChangeListener(new MapAngleChangeListener() {
                @Override
                public void onChange(float angle) {
                    if (isRouteMode) { // 경로 주변검색인 경우
                        return;
                    }

                    // The compass turns opposite to the map. Example: a map angle of 90 gives a
                    // compass rotation of 270.
                    compassButton.setRotation(360 - (int) angle);
                }
            });

        } else {
            return false;
        }
        return true;
    }

    /**
     * Builds the category grid and wires taps on it to searchCategory. It must run after
     * initSearchBar and initCompassViews, because it reads searchBarLayout and dividerTop.
     */
    public final void initCateList() {
        cateListLayout = findViewById(R.id.tlCateList);
        // Runs once after the first layout, then removes itself. It adds the list and search-bar
        // heights to topPadding and applies the total as the map's top padding, so the padding
        // covers the space both panels take.
        cateListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topPadding += cateListLayout.getHeight();
                topPadding += searchBarLayout.getHeight();
                mapController.setPaddingTop(topPadding, 0);
                cateListLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        cateListLayout.setNonSelectMode(true);
        cateListLayout.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  // Each grid cell's tag holds its PoiCategory. Its
                                                  // name and code start a category search.
                                                  PoiCategory cate = (PoiCategory) view.getTag();
                                                  searchCategory(cate.getName(), cate.getCode());
                                              }
                                          }
        );
        cateListLayout.setData(PoiCategoryManager.getInstance().getCategoriesFrom(0));

        updateColumns();

        // Bringing the list, the top divider and then the progress area to the front in that order
        // leaves the progress area above both.
        cateListLayout.bringToFront();
        dividerTop.bringToFront();
        View progressArea = findViewById(R.id.progressArea);
        if (progressArea != null) {
            progressArea.bringToFront();
        }
    }


    private void readIntentState() {
        // Takes the starting pivot from the current location. Route mode is decided once here,
        // from whether DrivingRC holds a route. The init methods read it, and the map listeners
        // check it on every event.
        LocationInfo loc = LocationManager2.getInstance().getCurrentLocation(1);
        centerX = loc.x;
        centerY = loc.y;

        isRouteMode = DrivingRC.getInstance().hasRouteCore();
        Intent intent = getIntent();
        logDrive = intent.getBooleanExtra("logDrive", false);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    /**
     * Binds the search bar. Its height is measured once after layout.
     */
    private void initSearchBar() {
        searchBarLayout = findViewById(R.id.llSearchBar);
        backButton = findViewById(R.id.ivBack);

        keywordAreaLayout = findViewById(R.id.rlKeywordArea);
        keywordText = findViewById(R.id.tvKeyword);

        // 키워드 편집
        keywordLayout = findViewById(R.id.rlKeyword);
        keywordEdit = findViewById(R.id.etKeyword);

        searchButton = findViewById(R.id.ivSearch);
        deleteKeywordButton = findViewById(R.id.ivDeleteKeyword);

        searchBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                searchBarHeight = searchBarLayout.getHeight();
                searchBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        searchBarLayout.bringToFront();

        if (keywordEdit != null) {
            // Typing is capped at MAX_KEYWORD_LENGTH characters.
            keywordEdit.setInputFilters(new InputFilter.LengthFilter(MAX_KEYWORD_LENGTH));
        }

        backButton.setOnClickListener(this);

        // In route mode, a fixed label replaces the edit box and the method returns before any
        // keyword listeners are attached. Keyword search cannot start from this screen in that
        // mode.
        if (isRouteMode) {
            keywordAreaLayout.setBackgroundColor(Color.TRANSPARENT);
            ViewUtils.setVisibleOrGone(keywordLayout, false);
            ViewUtils.setVisibleOrGone(searchButton, false);
            ViewUtils.setVisibleOrGone(deleteKeywordButton, false);
            ViewUtils.setTextOrGone(keywordText, "경로 주변 검색");

            keywordEdit.setFocusable(false);
            return;
        }

        keywordEdit.setOnClickListener(this);

        keywordEdit.setHint("  주변 카테고리/상호명 검색");

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = editable.toString();

                if (TextUtils.isEmpty(str)) {
                    int dp8 = UnitUtils.dpToPx(8, getResources());
                    keywordEdit.setPadding(dp8, 0, 0, 0);

                    keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

                    ViewUtils.setVisibleOrGone(searchButton, false);
                    ViewUtils.setVisibleOrGone(deleteKeywordButton, false);
                } else {
                    int dp16 = UnitUtils.dpToPx(16, getResources());
                    keywordEdit.setPadding(dp16, 0, dp16 / 2, 0);

                    keywordEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                    ViewUtils.setVisibleOrGone(searchButton, true);
                    ViewUtils.setVisibleOrGone(deleteKeywordButton, true);
                }
            }
        });

        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // A hardware Enter or D-pad center key counts as a search, the same as the IME
                // search action.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    // enter key 처리
                    handled = true;
                }

                if (actionId == EditorInfo.IME_ACTION_SEARCH || handled) {
                    String str = keywordEdit.getText().toString();
                    // Returns the result of searchKeyword. It is false only while another search
                    // is running.
                    return searchKeyword(str);
                }
                return false;
            }
        });
        searchButton.setOnClickListener(this);
        deleteKeywordButton.setOnClickListener(this);

        // The keyboard starts hidden. The buttons stay hidden until text is typed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ViewUtils.setVisibleOrGone(searchButton, false);
        ViewUtils.setVisibleOrGone(deleteKeywordButton, false);
    }


    /**
     * Binds the compass, current-location, address and divider views. The address label is shown
     * only outside route mode. Transforms are reset only on views that are already visible.
     */
    private void initCompassViews() {
        curLocationButton = findViewById(R.id.ivCurLocation);
        curLocationButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        curLocationButton.setOnClickListener(this);

        compassButton = findViewById(R.id.ivCompass);
        compassBgLayout = findViewById(R.id.llCompassBg);

        compassButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        compassBgLayout.setOnClickListener(this);

        addressText = findViewById(R.id.tvCateAddr);

        dividerTop = findViewById(R.id.vDivideTop);
        dividerBottom = findViewById(R.id.vDivideBottom);

        ViewUtils.setVisibleOrGone(addressText, !isRouteMode);

        if (ViewHelper.isViewVisible(compassBgLayout)) {
            ViewHelper.resetTransform(compassBgLayout);
        }

        if (ViewHelper.isViewVisible(curLocationButton)) {
            ViewHelper.resetTransform(curLocationButton);
        }
    }

    private void destroyMap() {
        // The flag is set only when mapView exists. If mapView is null, a later call will try
        // again.
        if (isDestroyed) return;

        if (mapView != null) {
            isDestroyed = true;
            mapView.setDestory(true, false);
        }
    }

    @Override
    public void finish() {
        // Tears the map down before the activity finishes. onDestroy calls destroyMap again, and
        // the flag turns that second call into a no-op.
        destroyMap();
        super.finish();
    }

    /**
     * 인자에 해당하는 카테고리에 대한 장소정보 가져오기
     *
     * @param keyword 검색어
     */

    public boolean searchKeyword(String keyword) {
        // Returns true when the input was handled, including rejected input that shows a toast. It
        // returns false only when a search is already running. Results arrive later through the
        // callback.
        String pureKeyword = TextHelper.trimOrNull(keyword);

        // A blank or whitespace-only keyword shows a toast and clears the box.
        if (TextUtils.isEmpty(pureKeyword)) {
            ToastUtil.makeToastWithDuration(ActyCateEntry.this, "검색어를 입력하세요.", Toast.LENGTH_SHORT).show();
            keywordEdit.setText("");
            return true;
        }

        // A single Hangul compatibility jamo, whether mapped or not, is rejected with the same
        // toast asking for at least two letters.
        if (pureKeyword.length() == 1) {
            char initialCharacter = pureKeyword.charAt(0);
            if (HangulUtils.isMappedCompatJamo(initialCharacter)) {
                ToastUtil.makeToastWithDuration(ActyCateEntry.this, "초성검색은 두글자 이상 입력하세요.", Toast.LENGTH_SHORT).show();
                return true;
            }

            if (HangulUtils.isCompatJamo(initialCharacter)) {
                ToastUtil.makeToastWithDuration(ActyCateEntry.this, "초성검색은 두글자 이상 입력하세요.", Toast.LENGTH_SHORT).show();
                return true;
            }
        }

        // Some keywords go to a category search instead: two fixed words matched
        // case-insensitively, text containing both of two fixed words, or a SpecialPlateChecker
        // hit. This happens only if a category with that exact name exists. Otherwise the keyword
        // search continues.
        if ((pureKeyword.equalsIgnoreCase("주유소")) || pureKeyword.equalsIgnoreCase("LPG") || (pureKeyword.contains("전기차")&&pureKeyword.contains("충전소")) || (SpecialPlateChecker.isSpecialPlate(pureKeyword))) {

            PoiCategory category = PoiCategoryManager.getInstance().findByName(pureKeyword);
            if( category != null ){
                searchCategoryCode(category.getCode(), pureKeyword);
                return true;
            }
        }

        if (isSearching) {
            return false;
        }

        isSearching = true;

        // Recorded so onActivityResult can reopen the keyboard when this search's result screen
        // returns code 2.
        searchActionType = 1;

        showProgress2();

        final Bundle b = new Bundle();
        b.putInt("searchType", 2);
        b.putString("searchWord", pureKeyword);
        b.putInt("actionType", 1);
        b.putString("cateCode", "");
        b.putBoolean("existRoute", isRouteMode);
        // The float 1.2f widens to about 1.20000005 before the division. Example: centerX
        // 1,200,000 gives a pivotX of about 999,999.96.
        b.putDouble("pivotX", centerX / 1.2f);
        b.putDouble("pivotY", centerY);
        b.putString("routeID", DrivingRC.getInstance().getRouteId());
        b.putBoolean("existResult", true);

        // The engine is built from the same bundle it later travels in. The result screen receives
        // both the engine and the sections.
        final SearchEngineCategory engine = new SearchEngineCategory(b);
        engine.invokeSearch(pureKeyword, 1, new SectionCallback() {
            @Override
            public void onSectionsLoaded(ArrayList<SectionData> sectionDataList) {
                b.putParcelable("search_eng", engine);
                b.putParcelableArrayList("result", sectionDataList);
                startSearchActivity(b);

                hideProgress3();
                isSearching = false;
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                // Error codes 930 to 939 and 903 still open the result screen, with a null result
                // plus the code and message. Any other code only shows a toast containing the
                // code. Both paths clear the progress and the isSearching flag.
                if ((errorCode >= 930 && errorCode <= 939) || errorCode == 903) {
                    b.putParcelable("search_eng", engine);
                    b.putParcelableArrayList("result", null);
                    b.putInt("result_code", errorCode);
                    b.putString("result_msg", errorMsg);
                    startSearchActivity(b);
                } else {
                    String msg = String.format("서버와 통신이 원활하지 않습니다. (%d)", errorCode);
                    showToast(msg);
                }
                hideProgress3();
                isSearching = false;
            }
        });

        return true;
    }

    public void searchCategory(String cateName, String cateCode) {
        // A name that SpecialPlateChecker accepts is replaced by a fixed display title. The
        // category code is passed on unchanged.
        searchCategoryCode(cateCode, SpecialPlateChecker.isSpecialPlate(cateName) ? "망고플레이트 추천 맛집" : cateName);
    }

    /**
     * Takes the code first and the display name second. While a search is running it returns
     * without any message.
     */
    public final void searchCategoryCode(String cateCode, String cateName) {

        if (isSearching) {
            return;
        }

        isSearching = true;

        showProgress2();

        searchActionType = 2;

        final Bundle b = new Bundle();
        b.putInt("searchType", 2);
        b.putString("searchWord", cateName);
        b.putInt("actionType", 2);
        b.putString("cateCode", cateCode);
        b.putBoolean("existRoute", isRouteMode);
        b.putDouble("pivotX", centerX / 1.2f);
        b.putDouble("pivotY", centerY);
        b.putString("routeID", DrivingRC.getInstance().getRouteId());
        b.putBoolean("existResult", true);

        final SearchEngineCategory engine = new SearchEngineCategory(b);
        engine.invokeSearch(cateName, 2, new SectionCallback() {
            @Override
            public void onSectionsLoaded(ArrayList<SectionData> sectionDataList) {
                b.putParcelable("search_eng", engine);
                b.putParcelableArrayList("result", sectionDataList);
                // On success, actionType is overwritten with launchFlag. It is 0 when the screen
                // was opened without a flag.
                b.putInt("actionType", launchFlag);
                startSearchActivity(b);

                hideProgress3();
                isSearching = false;
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                // A failed category search only clears the progress and the isSearching flag. No
                // toast is shown.
                hideProgress3();
                isSearching = false;
            }
        });

        // Outside route mode, the category name is put in the keyword box with the cursor at the
        // end. This happens right after the search starts, before any result.
        if (!isRouteMode) {
            keywordEdit.setText(cateName);
            Editable text = keywordEdit.getText();
            Selection.setSelection(text, keywordEdit.getText().length());
        }
    }

    private void startSearchActivity(Bundle b) {
        // Request code 103 is the one onActivityResult checks. logDrive is added first, so a
        // "logDrive" key inside b would replace it.
        Intent intent = new Intent(getBaseContext(), FragActySearchResult.class);
        intent.putExtra("logDrive", logDrive);
        if (b != null) {
            intent.putExtras(b);
        }
        startActivityForResult(intent, 103);
    }

    public final void handleIntentCategory() {
        Intent intent = getIntent();
        // A flag of 0 means a plain launch. Any other value immediately runs a category search
        // with the title and code extras. onCreate calls this last, once the map and views are
        // ready.
        launchFlag = intent.getIntExtra("flag", 0);
        if (launchFlag == 0) {
            return;
        }

        String launchTitle = intent.getStringExtra("title");
        String launchCode = intent.getStringExtra("code");
        searchCategory(launchTitle, launchCode);
    }

    private void showToast(final String msg) {
        // Posted to the UI thread, so search callbacks can call it from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.makeToastWithDuration(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void showTutorial() {
        if (isRouteMode) { // 경로 주변검색인 경우
            return;
        }

        ToastUtil.makeToastWithDuration(this, getString(R.string.tv_cate_tutorial), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_cate_entry);

        // Created before any path that can call requestAddress.
        coordSearcher = new CoordAddressSearcher();

        // A failed map setup finishes the activity and kills the process. The return keeps the
        // rest of setup from touching the null controller.
        if (!initMap()) {
            finish();
            Process.killProcess(Process.myPid());

            return;
        }

        // readIntentState sets isRouteMode and the pivot, which the init steps and setupMap need.
        // setupMap adds its pin padding before the first layout pass, when the initCateList
        // listener adds the panel heights.
        readIntentState();

        initSearchBar();
        initCompassViews();
        initCateList();

        setupMap();
        showTutorial();

        if (!isRouteMode) {
            // The initial address uses getCurrentLocation(0) and passes loc.x without the 1.2
            // division used by the other callers.
            LocationInfo loc = LocationManager2.getInstance().getCurrentLocation(0);
            // 주소정보 가져오기
            requestAddress(loc.x, loc.y, addressHandler);
        }

        if (dividerTop != null) {
            dividerTop.bringToFront();
        }

        View progressArea = findViewById(R.id.progressArea);
        if (progressArea != null) {
            progressArea.bringToFront();
            // An empty click listener makes the progress area clickable, so it takes taps instead
            // of passing them to the views beneath it.
            progressArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });
        }

        ConfigCache.getInstance().put(245, RouteCodes.SearchSource.NEARBY.name());

        handleIntentCategory();
    }


    @Override
    public void onDestroy() {
        destroyMap();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 207, from any request, is passed up and closes this screen.
        if (resultCode == 207) {
            setResult(resultCode, data);
            finish();

            return;
        }

        // For the search result screen: 202 clears the keyword outside route mode, and 2 reopens
        // the keyboard after a keyword search. Any other code, including the default 0 when that
        // screen sets nothing, is passed up and finishes this screen.
        if (requestCode == 103) {
            if (resultCode == 202) {
                if (!isRouteMode) {
                    if (keywordEdit != null) {
                        keywordEdit.setText("");
                    }
                }
            } else if (resultCode == 2) {
                if (searchActionType == 1) {
                    ViewUtils.toggleSoftKeyboard(this, keywordEdit, true);
                }
            } else {
                setResult(resultCode, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back always reports 202 to the caller.
        setResult(202);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity to the fields bound in the init methods.
        if (view == backButton) {
            onBackPressed();
        } else if (view == keywordEdit) {
            // Tapping the keyword box reshows a hidden list and clears isListHidden at once, with
            // none of the 500 ms delay used elsewhere.
            if (cateListLayout.getVisibility() == View.GONE) {
                ViewUtils.setVisibleOrGone(cateListLayout, true);
                ViewUtils.setVisibleOrGone(dividerBottom, true);
                ViewUtils.setVisibleOrGone(curLocationButton, false);
                cateListLayout.bringToFront();
                dividerTop.bringToFront();
                View progressArea = findViewById(R.id.progressArea);
                if (progressArea != null) {
                    progressArea.bringToFront();
                }
                isListHidden = false;
            }
        } else if (view == deleteKeywordButton) {
            if (keywordEdit == null) {
                return;
            }

            String sKeyword = keywordEdit.getText().toString();
            if (!TextUtils.isEmpty(sKeyword)) {
                keywordEdit.setText("");
            }
        } else if (view == searchButton) {
            String sKeyword = keywordEdit.getText().toString();
            searchKeyword(sKeyword);
        } else if (view == curLocationButton) {
            // Recentres on the current location at level 12 and moves the car marker there. It
            // clears any long-press pin, reshows the list and refreshes the address for the new
            // pivot.
            LocationInfo loc = LocationManager2.getInstance().getCurrentLocation(1);
            centerX = loc.x;
            centerY = loc.y;

            mapController.setMapAngle(0);
            mapController.setMapLevel(12, 800);
            mapController.setMapCenter(centerX, centerY, 500);
            mapController.setCarPos(centerX, centerY, 0, 500, (short)0, (short)0, (short)0, (short)0, 0, false, 0);
            compassButton.setRotation(defaultAngle);

            if (destOverlay != null) {
                destOverlay.removeAll();
            }
            ViewUtils.setVisibleOrGone(cateListLayout, true);
            ViewUtils.setVisibleOrGone(dividerBottom, true);
            ViewUtils.setVisibleOrGone(curLocationButton, false);

            cateListLayout.bringToFront();
            dividerTop.bringToFront();
            View progressArea = findViewById(R.id.progressArea);
            if (progressArea != null) {
                progressArea.bringToFront();
            }
            cateListLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isListHidden = false;
                }
            }, 500);
            requestAddress((int) (centerX / 1.2), (int) centerY, addressHandler);
        } else if (view == compassBgLayout) {
            // Resets both the compass and the map to north-up.
            compassButton.setRotation(defaultAngle);
            mapController.setMapAngle(0);
        }
    }

    private void setupMap() {
        pinNormalRes = R.drawable.inv_map_point_pin_n;
        pinDimRes = R.drawable.inv_map_point_pin_d;

        mapController.setMapLevel(12, 800);

        if (myLocationOverlay == null) {
            myLocationOverlay = new MapOverlay();
            mapController.addMapOverlay(myLocationOverlay);
        }

        if (destOverlay == null) {
            destOverlay = new MapOverlay();
            mapController.addMapOverlay(destOverlay);
        }

        if (startOverlay == null) {
            startOverlay = new MapOverlay();
            mapController.addMapOverlay(startOverlay);
        }

        if (!isRouteMode) { // 경로 주변검색이 아닌 경우
            mapController.setMapCenter(centerX, centerY, 0);

            Bitmap pinBmp = BitmapFactory.decodeResource(getResources(), R.drawable.inv_pin_me);
            Point ptPin = AnchorPoints.anchorPoint(pinBmp, 2);

            mapController.addResource(R.drawable.inv_pin_me, pinBmp, ptPin.x, ptPin.y);

            MapIcon carPos = new MapIcon(centerX, centerY, R.drawable.inv_pin_me,
                    R.drawable.inv_pin_me, R.drawable.inv_pin_me, 1, 20, true, 0);
            if (myLocationOverlay != null) {
                myLocationOverlay.addMapIcon(carPos);
                myLocationOverlay.setSelect(carPos, true, true, false);
            }
        } else {
            // 경로 전주변검색인 경우
            byte[] byteRoute = DrivingRC.getInstance().getRouteData();
            int[] routeTraffic = DrivingRC.getInstance().getTrafficColors();

            mapController.addRouteLine(0, byteRoute);
            mapController.setRouteTrafficColor(0, routeTraffic);

            int colorDim = ContextCompat.getColor(ActyCateEntry.this, R.color.inv_color_route_dim);

            // A stored colour of 0 uses colour type 2. Any other value indexes ROUTE_LINE_COLORS
            // and uses colour type 0, with the dim colour as the second colour.
            int routeColor = AppPrefs.getRouteLineColor();
            if (routeColor == 0) {
                mapController.setRouteColorType(0, 2);
            } else {
                int routeLineColor = ContextCompat.getColor(ActyCateEntry.this, SettingConstants.ROUTE_LINE_COLORS[routeColor]);
                mapController.setRouteColor(0, routeLineColor, colorDim);
                mapController.setRouteColorType(0, 0);
            }

            Point start = DrivingRC.getInstance().getStartPosition();
            Point goal = DrivingRC.getInstance().getGoalPosition();

            PointD[] route = {
                    new PointD(GeoCoordinateConverter.toRegionX(start.x), GeoCoordinateConverter.toRegionY(start.y)),
                    new PointD(GeoCoordinateConverter.toRegionX(goal.x), GeoCoordinateConverter.toRegionY(goal.y))
            };

            // Route-mode centring on the destination. The zoomToFit below replaces it whenever
            // buildRoutePoints returns points.
            mapController.setMapCenter(GeoCoordinateConverter.toRegionX(goal.x), GeoCoordinateConverter.toRegionY(goal.y), 0);
            mapController.selectRouteLine(0);

            Point via = DrivingRC.getInstance().getViaPosition();
            int destPinWidth;
            int destPinHeight;

            // A via point counts only when it is non-null with both coordinates positive. It gets
            // the A pin in startOverlay, the goal gets the B pin, and the padding comes from the A
            // pin's size. Without a via point, only the B pin is placed and the padding comes from
            // its size.
            if (via != null && via.x > 0 && via.y > 0) {
                // 목적지를 B지점으로 설정한 경우
                Bitmap pinBmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.tkl_map_start_pin_n);
                Bitmap pinBmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.inv_map_point_a_pin_n); // A지점 핀
                Point ptPin1 = AnchorPoints.anchorPoint(pinBmp1, 2);
                Point ptPin2 = AnchorPoints.anchorPoint(pinBmp2, 2);

                mapController.addResource(R.drawable.tkl_map_start_pin_n, pinBmp1, ptPin1.x, ptPin1.y);
                mapController.addResource(R.drawable.inv_map_point_a_pin_n, pinBmp2, ptPin2.x, ptPin2.y);

                double poiX = GeoCoordinateConverter.toRegionX(via.x);
                double poiY = GeoCoordinateConverter.toRegionY(via.y);
                MapIcon pin2 = new MapIcon(poiX, poiY, R.drawable.inv_map_point_a_pin_n, -1, -1, 1, 20, true, 0);
                startOverlay.addMapIcon(pin2);

                if (destOverlay != null) { // B지점
                    MapIcon mapIcon2 = new MapIcon(route[1].x, route[1].y, R.drawable.tkl_map_start_pin_n, -1, -1, 1, 20, false, 0);
                    destOverlay.addMapIcon(mapIcon2);
                }
                destPinWidth = pinBmp2.getWidth();
                destPinHeight = pinBmp2.getHeight();
            } else {
                Bitmap pinBmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.tkl_map_start_pin_n); // 목적지 B핀
                Point ptPin1 = AnchorPoints.anchorPoint(pinBmp1, 2);
                mapController.addResource(R.drawable.tkl_map_start_pin_n, pinBmp1, ptPin1.x, ptPin1.y);

                if (destOverlay != null) { // B지점
                    MapIcon mapIcon2 = new MapIcon(route[1].x, route[1].y, R.drawable.tkl_map_start_pin_n, -1, -1, 1, 20, false, 0);
                    destOverlay.addMapIcon(mapIcon2);
                }

                destPinWidth = pinBmp1.getWidth();
                destPinHeight = pinBmp1.getHeight();
            }

            // Added here, before the first layout pass, so the layout listener in initCateList
            // includes it in the top padding it sends.
            topPadding += destPinHeight; // A지점핀 있을것을 대비
            mapController.setPaddingLeft(destPinWidth, 0);
            mapController.setPaddingRight(destPinWidth, 0);
            mapController.setPaddingBottom(destPinHeight, 0);

            Bitmap pinBmp = BitmapFactory.decodeResource(getResources(), R.drawable.tkl_map_cartype_001);
            // The car bitmap uses anchor mode 1, while the pins use mode 2.
            Point ptPin = AnchorPoints.anchorPoint(pinBmp, 1);
            mapController.addResource(R.drawable.tkl_map_cartype_001, pinBmp, ptPin.x, ptPin.y);

            MapIcon carPos = new MapIcon(centerX, centerY, R.drawable.tkl_map_cartype_001,
                    -1, -1, 1, 20, true, 0);
            if (myLocationOverlay != null) {
                myLocationOverlay.addMapIcon(carPos);
            }

            // 현재위치, 목적지 모두 보이도록
            PointD[] points = buildRoutePoints((int) centerX, (int) centerY);
            // zoomToFit is skipped when there is no point to fit.
            if (points != null) {
                mapView.getMapController().zoomToFit(points, 0);
            }
        }
    }

    /**
     * 검색바 높이만큼 내린 지도 화면 중앙의 주소정보 요청
     */
    public final void requestCenterAddress() {
        // Samples the screen point half the map size in from the top-left, moved down by
        // searchBarHeight. Example: in a 1080×1920 view with a 150 px bar, that is (540, 1110). It
        // converts this to map coordinates and sends x divided by 1.2.
        int screenX = mapView.getWidth() / 2;
        int offsetY = searchBarHeight;
        int screenY = mapView.getHeight() / 2 + offsetY;
        PointD center = mapController.screen2dp(screenX, screenY);
        requestAddress((int) (center.x / 1.2), (int) center.y, addressHandler);
    }

    public PointD[] buildRoutePoints(int cx, int cy) {
        // Collects the current point plus every route shape point, converted to region coordinates
        // and truncated to int by Point. The current point is kept only when both of its
        // coordinates are positive, and shape points that are null or non-positive are skipped.
        // The method returns null when nothing is collected, for example a center of (0, 0) with
        // no shape points.
        Point c = new Point(cx, cy);
        Point[] routePoints = DrivingRC.getInstance().getShapePoints();

        ArrayList<Point> arrPoints = new ArrayList<>();
        PointD[] points = null;

        if (c.x > 0 && c.y > 0) {
            arrPoints.add(c);
        }

        if (routePoints != null) {
            for (int i = 0; i < routePoints.length; i++) {
                if (routePoints[i] != null && routePoints[i].x > 0 && routePoints[i].y > 0) {
                    Point newPoint = new Point();
                    newPoint.x = (int) GeoCoordinateConverter.toRegionX(routePoints[i].x);
                    newPoint.y = (int) GeoCoordinateConverter.toRegionY(routePoints[i].y);
                    arrPoints.add(newPoint);
                }
            }
        }

        if (arrPoints.size() > 0) {
            points = new PointD[arrPoints.size()];

            for (int i = 0; i < arrPoints.size(); i++) {
                points[i] = new PointD(arrPoints.get(i).x, arrPoints.get(i).y);
            }
        }
        return points;
    }

}
