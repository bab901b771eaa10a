/*
 * Shows a map with a fixed center pin and a detail row describing the point under it, then hands
 * that point back to the caller or on to a route, bookmark or share action. Panning, a long press
 * or the current-location button leads to requestAddress, which looks up the address on a
 * background thread and posts the result to addressHandler; that handler fills detailData, redraws
 * detailRow and marks the detail ready. The detail row's buttons reach onRowLongClick and
 * onClickRightButton(View, int), which check the position and may show warning dialogs. Both then
 * end in onClickRightButton(PoiSearchItem, ...), which acts on requestType. onCreate must run
 * initMapView before readIntent, because readIntent's centerUpdater uses mapController, and
 * readIntent before initDetailArea and setupMapCenter, which read detailData.
 */
package com.melvotor.activities.userpoints;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.Process;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvotor.activities.map.adapter.views.ExtensionKt;
import com.melvotor.activities.map.adapter.views.ViewHelper;
import com.melvotor.activities.search.PopupItemHelper;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.listivew.CommonListRow;
import com.melvotor.activities.search.view.listivew.OnRightButtonClickListener;
import com.melvotor.activities.search.view.listivew.OnRowLongClickListener;
import com.melvotor.activities.userpoints.data.ViewDataPOIDetailPosition;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.adapter.coordsearch.ResSearchCoordAddr;
import com.melvotor.adapter.guide.data.MapMatchInfo;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.map.MapControllerKt;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.search.rsearch.OptimalPositionManager;
import com.melvotor.adapter.search.rsearch.ParkingAdapter;
import com.melvotor.adapter.search.rsearch.ResParking;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.cache.BitmapCache;
import com.melvotor.common.component.popup.bottom.BottomDialog;
import com.melvotor.common.component.popup.bottom.items.BottomItem;
import com.melvotor.common.component.popup.bottom.items.ResBottomItem;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.databuilder.RouteHelper;
import com.melvotor.download.DownloadManager;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.firebase.DynamicLinkHelper;
import com.melvotor.firebase.LinkCallback;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.map.MapAngleChangeListener;
import com.pritabex.melvotor.map.MapCenterChangeListener;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.MapViewLongClickListener;
import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;
import com.tw.quavato.AddressResolver;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;

/**
 * 31x0, 32x0 위치 표시
 */
public class ViewPositionActivity extends BaseActivity implements OnRightButtonClickListener, View.OnClickListener, MapViewLongClickListener, OnRowLongClickListener {
	/**
	 * Placeholder for missing names and addresses; also used as the comparison value in the
	 * subtitle checks.
	 */
	public static final String EMPTY_TEXT = "";
	public static final int DEFAULT_ACTION_TYPE = 0;
	public static final int ALT_ACTION_TYPE = 1;
	public static final int SOURCE_MAIN = 0;
	public static final int SOURCE_DEFAULT = 0;
	public static final int SOURCE_ALT = 1;
	/**
	 * Zoom level applied when the map opens and when the current-location button is pressed.
	 */
	public static final int DEFAULT_MAP_LEVEL = 12;

	public TitleView titleView; // 검색창 view
	public ImageView backButton; // 백버튼
	public ImageView exitButton; // x버튼
	public BottomDialog bottomPopup; // popup

	public ImageView curLocationButton; // 현재위치로 버튼
	public ImageView compassButton; // 나침반(정북) 버튼
	public ConstraintLayout compassLayout;
	public MapView mapView;
	public MapController mapController;
	public MapOverlay mapOverlay;

	public LinearLayout iconArea; // 타일지도 pin 출력 영역
	public ImageView centerPin; // 타일지도 pin
	public CommonListRow detailRow; // detail 정보 뿌려주는 view

	/**
	 * Drawable ids for the center pin at rest and while the map is being touched; set in
	 * setupMapCenter.
	 */
	public int pinNormalRes;
	public int pinDownRes;
	/**
	 * Rotation given to the compass image whenever the map angle is reset to 0; the angle listener
	 * otherwise sets it to 360 minus the map angle.
	 */
	public int compassAngle = 360;
	/**
	 * Height of the normal pin bitmap, used as the pin's bottom padding.
	 */
	public int pinHeight = 0; // pin 이미지 높이
	/**
	 * Screen point converted to map coordinates to find the location under the pin; recomputed by
	 * updateCenterPosition whenever iconArea is laid out.
	 */
	public int centerX;
	public int centerY;

	/**
	 * Shared by every requestAddress thread; those threads lock on it, so searches run one at a
	 * time and each result is read before the next search starts.
	 */
	public CoordAddressSearcher addressSearcher = null;
	public ViewDataPOIDetailPosition detailData = null; // detail 정보
	/**
	 * Decides what onClickRightButton does with the chosen point and whether the exit button and
	 * the route line are shown; read from the "request_type" extra, 310 when absent.
	 */
	public int requestType; // 31x0/32x0
	public int requestFrom;
	public long lastClickTime = 0;
	/**
	 * Mirrors the inverse of detailData's in-progress flag and lets setDetailReady skip calls that
	 * would not change it.
	 */
	public boolean detailReady;

	public int labelId;
	/**
	 * Set when the edit screen returns result 100, so that back returns 100 instead of 202.
	 */
	public boolean resultChanged = false;
	public boolean logDrive = false;

	public String parkingId;
	public int parkingRegion;
	public String parkingName;

	public LocationInfo currentLocation;

	public ArrayList<MapIcon> mapIcons = null;
	/**
	 * Map-coordinate center from the previous centerUpdater sample; a later sample equal to it
	 * means the map has stopped moving.
	 */
	public double lastX, lastY;
	public Runnable centerUpdater;
	/**
	 * Set by the map center listener and cleared once the settled center has been sent for an
	 * address; ACTION_UP restarts the polling only when this is set.
	 */
	public boolean centerMoved = false;

	/**
	 * Guards releaseMap so that the map view is destroyed at most once, even though finish can be
	 * called from several paths.
	 */
	public boolean destroyed = false;

	// 주소 요청 결과받는 핸들러
	public Handler addressHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				// Both the success and the fallback branches of requestAddress send what 0. The
				// fallback bundle has no ADDRESS_JIBUN or ADDRESS_ROAD, so addr comes out empty
				// and the location code is cleared.
				case 0:
				{
					// 결과 매핑
					var bundle = msg.getData();
					var name = bundle.getString("NAME");
					var x = bundle.getInt("DEST_POS_X");
					var y = bundle.getInt("DEST_POS_Y");
					if (TextUtils.isEmpty(name))
					{
						name = EMPTY_TEXT;
					}

					var oldAddr = bundle.getString("ADDRESS_JIBUN");
					var newAddr = bundle.getString("ADDRESS_ROAD");
					// Address preference 0 shows the road address; any other value shows the
					// lot-number address.
					var addrPriority = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
					var addr = (addrPriority == 0)
							? newAddr
							: oldAddr;
					var compactAddr = bundle.getString("ADDRESS_COMPACT");

					if (TextUtils.isEmpty(addr))
					{
						detailData.setICode(EMPTY_TEXT);
						addr = EMPTY_TEXT;
					} else
					{
						// A location code is built only when an address was found, from the same x
						// and y that were looked up.
						String icode = AddressResolver.getInstance().buildCode(x, y);
						detailData.setICode(icode);
					}

					// A parking lot passed in the intent keeps its own name instead of the
					// looked-up one.
					if (!TextUtils.isEmpty(parkingId))
					{
						name = parkingName;
					}

					detailData.setData(name, addrPriority, addr, compactAddr, oldAddr, newAddr, x, y, requestType, requestFrom, !TextUtils.isEmpty(parkingId));
					// Second lookup for the same coordinates; only when it answers is the row
					// redrawn and marked ready, so the row stays in progress until then. A null
					// result still completes it with empty words.
					var locHandler = new Handler(Looper.getMainLooper())
					{
						@Override
						public void handleMessage(@NonNull Message msg1)
						{
							super.handleMessage(msg1);
							var result = (ResSearchCoordAddr) msg1.obj;
							String w3wWords = result != null ? result.getW3wWords() : EMPTY_TEXT;
							detailData.setW3wWords(w3wWords);
							detailRow.bindDoubleRow(detailData, 0, true, false);
							setDetailReady(true);
						}
					};
					new CoordAddressSearcher().searchByCoordAsync(x, y, locHandler, 0);

					// Distance from the current location to the point, in metres. The stored x is
					// multiplied by 1.2 before conversion, the same factor setupMapCenter applies
					// before centering the map; 1.5 km is stored as 1500.
					int[] nx = new int[1], ny = new int[1];
					// Overwrites the currentLocation field, which setupMapCenter also writes.
					currentLocation = LocationManager2.getInstance().getCurrentLocation(2);
					GeoCoordinateConverter.lonLatToPixel(detailData.getRegX() * 1.2f, detailData.getRegY(), nx, ny);
					int dx = nx[0];
					int dy = ny[0];
					double distanceKm = GeoCoordinateConverter.greatCircleDistanceKm(dx, dy, currentLocation.x, currentLocation.y);
					detailData.setDistance((int) (distanceKm * 1000));
				}
				break;
			}
		}
	};

	/**
	 * 좌표, 주소(구주소, 신주소)를 넘겨받아서 그 중 하나를 클릭했을 때
	 * path guide를 띄울 수 있도록 한다.
	 * */
	public final void onClickRightButton(PoiSearchItem item, String name, int rpX, int rpY, int dpX, int dpY, final boolean isChecked,
	                               OptimalPositionManager.Result locResult)
	{
		// Final step for every detail-row action: the arguments are already checked. The
		// route-point cases take their compact, lot-number and road addresses from locResult, and
		// these are null unless the point came from resolveRoadPoint.
		var addrPriority = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
		var oldAddr = TextHelper.valueOrDefault(item.getOldAddr(), EMPTY_TEXT);
		var newAddr = TextHelper.valueOrDefault(item.getNewAddr(), EMPTY_TEXT);
		var compactAddr = locResult != null ? locResult.addressCompact : null;
		var oldAddrWithPriority = locResult != null ? locResult.addressJibun : null;
		var newAddrWithPriority = locResult != null ? locResult.addressRoad : null;

		switch (requestType)
		{
			// These request types return the point to the caller with result 203 and close this
			// screen; 313 below sends the same extras with result 230.
			case 301:
			case 302:
			case 303:
			case 304:
			{
				Intent intent = new Intent();
				intent.putExtra("request_type", requestType);
				intent.putExtra("NAME", name);
				intent.putExtra("ADDRESS", (addrPriority == 0) ? newAddr : oldAddr);
				intent.putExtra("ADDRESS_JIBUN", oldAddr);
				intent.putExtra("ADDRESS_ROAD", newAddr);
				intent.putExtra("PPID", detailData.getPOIID());
				intent.putExtra("DP_X", dpX);
				intent.putExtra("DP_Y", dpY);
				intent.putExtra("RP_X", rpX);
				intent.putExtra("RP_Y", rpY);
				setResult(203, intent);
				finish();
			}
			break;
			case 313:
			{
				Intent intent = new Intent();
				intent.putExtra("request_type", requestType);
				intent.putExtra("NAME", name);
				intent.putExtra("ADDRESS", (addrPriority == 0) ? newAddr : oldAddr);
				intent.putExtra("ADDRESS_JIBUN", oldAddr);
				intent.putExtra("ADDRESS_ROAD", newAddr);
				intent.putExtra("PPID", detailData.getPOIID());
				intent.putExtra("DP_X", dpX);
				intent.putExtra("DP_Y", dpY);
				intent.putExtra("RP_X", rpX);
				intent.putExtra("RP_Y", rpY);
				setResult(230, intent);
				finish();
			}
			break;
			// Opens the create/edit screen with request code 127; onActivityResult forwards its
			// 203 answer for type 308 to this screen's caller.
			case 308:
			{
				Intent intent = new Intent(this, UserPointCreateNEditActivity.class);
				intent.putExtra("create_edit_flag", 1);
				intent.putExtra("request_type", requestType);
				intent.putExtra("NAME", name);
				intent.putExtra("ADDRESS", (addrPriority == 0) ? newAddr : oldAddr);
				intent.putExtra("LABEL_ID", labelId);
				intent.putExtra("ADDRESS_JIBUN", oldAddr);
				intent.putExtra("ADDRESS_ROAD", newAddr);
				intent.putExtra("PPID", detailData.getPOIID());
				intent.putExtra("DP_X", dpX);
				intent.putExtra("DP_Y", dpY);
				intent.putExtra("RP_X", rpX);
				intent.putExtra("RP_Y", rpY);
				startActivityForResult(intent, 127);
			}
			break;
			// These types build a route point and show route options here, passing requestType
			// through.
			case 330:
			case 321:
			case 322:
			case 323:
			case 324:
			case 331:
			case 334:
			case 337:
			{
				var rPoint = RouteCoreUtil2.createRPointFull(item, rpX, rpY, PointType.UNKNOWN, compactAddr, oldAddrWithPriority, newAddrWithPriority);
				RouteCoreUtil2.showRouteOptionsForRPoint(this, requestType, rPoint, false, logDrive);
			}
			break;
			// These types return the route point itself as a parcel under "poi", with result 203.
			case 342:
			case 343:
			case 344:
			case 345:
			case 346:
			case 341:
			case 340:
			{
				var rPoint = RouteCoreUtil2.createRPointFull(item, rpX, rpY, PointType.UNKNOWN, compactAddr, oldAddrWithPriority, newAddrWithPriority);
				Intent intent = new Intent();
				intent.putExtra("request_type", requestType);
				intent.putExtra("poi", (Parcelable) rPoint);
				setResult(203, intent);
				finish();
			}
			break;
			// The saveUserPoint call uses a bundle with the same keys as the intents above.
			case 305:
			case 306:
			{
				// 유저포인트 편집을 위한 값 가져오기
				Bundle bundle = new Bundle();
				bundle.putInt("request_type", requestType);
				bundle.putString("NAME", name);
				bundle.putString("ADDRESS", (addrPriority == 0) ? newAddr : oldAddr);
				bundle.putString("ADDRESS_JIBUN", oldAddr);
				bundle.putString("ADDRESS_ROAD", newAddr);
				bundle.putInt("PPID", detailData.getPOIID());
				bundle.putInt("DP_X", dpX);
				bundle.putInt("DP_Y", dpY);
				bundle.putInt("RP_X", rpX);
				bundle.putInt("RP_Y", rpY);

				saveUserPoint(requestType, bundle, true, 0);
			}
			break;
			// Every other request type, including the default 310, shows route options using the
			// isChecked flag from the caller.
			default:
			{
				var rPoint = RouteCoreUtil2.createRPointFull(item, rpX, rpY, PointType.UNKNOWN, compactAddr, oldAddrWithPriority, newAddrWithPriority);
				RouteCoreUtil2.showRouteOptionsForRPointSimpleFlags(this, rPoint, false, logDrive, isChecked);
			}
			break;
		}
	}

	/**
	 * Reads the launch extras and builds the first detailData, and must run before any view setup
	 * that reads detailData. It returns early on a null intent, leaving detailData and
	 * centerUpdater unset.
	 */
	public final void readIntent()
	{
		Intent intent = getIntent();
		if (intent == null)
		{
			return;
		}

		// The default for each extra is used when it is missing: logDrive keeps its current value,
		// request_type becomes 310, request_from 1 and LABEL_ID -1.
		logDrive = intent.getBooleanExtra("logDrive", logDrive);
		requestType = intent.getIntExtra("request_type", 310);
		requestFrom = intent.getIntExtra("request_from", 1);
		labelId = intent.getIntExtra("LABEL_ID", -1);
		int initPos = intent.getIntExtra("INIT_POS", 0);

		// Run before the name is chosen, because a parking id replaces the name below.
		loadParkingInfo(intent);

		String oldAddr = null;
		String newAddr = null;

		int x;
		int y;
		String name;

		// With INIT_POS set, the caller's point and addresses are used, and a lookup runs only if
		// either address is missing. Otherwise the current location is used and a lookup always
		// runs, with a null name so the looked-up address becomes the name.
		if (initPos != 0)
		{
			x = intent.getIntExtra("DEST_POS_X", 0);
			y = intent.getIntExtra("DEST_POS_Y", 0);
			name = intent.getStringExtra("NAME");

			newAddr = intent.getStringExtra("ADDRESS_ROAD");
			oldAddr = intent.getStringExtra("ADDRESS_JIBUN");

			if (TextUtils.isEmpty(newAddr) || TextUtils.isEmpty(oldAddr))
			{
				requestAddress(x, y, name, addressHandler);
			}
		} else
		{
			name = AddressResolver.getInstance().getResult();
			LocationInfo currentLocation = LocationManager2.getInstance().getCurrentLocation(0);
			x = currentLocation.x;
			y = currentLocation.y;
			requestAddress(x, y, null, addressHandler);
		}

		var addrPriority = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);

		detailData = new ViewDataPOIDetailPosition(requestType);
		if (!TextUtils.isEmpty(parkingId))
		{
			name = parkingName;
		}
		if (TextUtils.isEmpty(name))
		{
			name = EMPTY_TEXT;
		}
		// Initial row content; the compact address is null until addressHandler fills it in.
		detailData.setData(name, addrPriority, (addrPriority == 0) ? newAddr : oldAddr, null, oldAddr, newAddr, x, y, requestType, requestFrom, !TextUtils.isEmpty(parkingId));
		mapIcons = new ArrayList<>(2);

		// Polls the map center every 200 ms, using detailRow as the poster. If a sample equals the
		// previous one, the map is taken as settled and its address is requested, with x divided
		// by 1.2: a center at 600 is looked up at 500. The first sample always differs from the
		// stored one unless the map is still at the last settled center.
		centerUpdater = new Runnable()
		{
			@Override
			public void run()
			{
				PointD center = mapController.screen2dp(centerX, centerY);
				if (lastX == center.x && lastY == center.y)
				{
					requestAddress((int) (center.x / 1.2), (int) (center.y), null, addressHandler);
					detailRow.removeCallbacks(this);
					centerMoved = false;
				} else
				{
					lastX = center.x;
					lastY = center.y;
					detailRow.postDelayed(this, 200);
				}
			}
		};
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Back follows onBackPressed's result codes; exit always returns 201.
			case R.id.ivBack:
				onBackPressed();
				break;
			case R.id.ivExit:
				setResult(201);
				finish();
				break;
			// Resets the map to angle 0 and the compass image to compassAngle.
			case R.id.llCompassBg:
				compassButton.setRotation(compassAngle);
				mapController.setMapAngle(0);
				break;
			// Recenters on the current location and redraws the car there, marks the detail not
			// ready, then requests that location's address with x divided by 1.2.
			case R.id.ivCurLocation:
				LocationManager2 locationManager2 = LocationManager2.getInstance();
				LocationInfo currentLocation = locationManager2.getCurrentLocation(1);
				mapController.setMapAngle(0);
				mapController.setMapLevel(DEFAULT_MAP_LEVEL, 800);
				mapController.setMapCenter(currentLocation.x, currentLocation.y, 1000);
				compassButton.setRotation(compassAngle);

				int draw_angle = MapAdapter.toDrawAngle(currentLocation.direction);
				mapController.setCarPos(currentLocation.x, currentLocation.y, draw_angle, 500, (short) 0, (short) 0, (short) 0, (short) 0, 0, false, 0);
				setDetailReady(false);
				requestAddress((int) (currentLocation.x / 1.2), currentLocation.y, null, addressHandler);
				break;
			default:
				break;
		}
	}

	/**
	 * Confirm listener that does nothing, so the message dialog only closes.
	 */
	public static void onNoOpClick(View v)
	{
	}

	public void showMessage(String msg)
	{
		new ActionDialog(this)
				.setContents(msg)
				.setConfirmListener(ViewPositionActivity::onNoOpClick)
				.show();
	}

	/**
	 * Handles the row's bottom buttons by id: 3 goes on to onClickRightButton, 1 shares the point,
	 * 0 opens the bookmark popup. A negative id, a missing or empty subtitle, or a point outside
	 * LocationManager2's range ends with false; the last two also show an invalid-position
	 * message.
	 */
	@Override
	public boolean onRowLongClick(View view, int pos, int id)
	{
		if (id < 0)
		{
			return false;
		}
		if (null == this.detailData)
		{
			return false;
		}
		if (TextUtils.isEmpty(this.detailData.getSubTitle())
				|| EMPTY_TEXT.equalsIgnoreCase(this.detailData.getSubTitle() == null ? null : this.detailData.getSubTitle().toString()))
		{
			showMessage(getResources().getString(R.string.invalid_position));
			return false;
		}
		LocationManager2.getInstance();
		if (!LocationManager2.isInRange(0, this.detailData.getRegX(), this.detailData.getRegY()))
		{
			showMessage(getResources().getString(R.string.invalid_position));
			return false;
		}
		// Route, share and bookmark are refused while an address lookup is pending.
		if (id == 3)
		{
			if (detailData.isInProgress())
			{
				return false;
			}
			return onClickRightButton(view, pos);
		}

		int regX;
		int regY;
		int rpX;
		int rpY;

		// The position is stored as strings; a string that is not a number aborts the action.
		try
		{
			regX = Integer.parseInt(this.detailData.getDPX());
			regY = Integer.parseInt(this.detailData.getDPY());
			rpX = Integer.parseInt(this.detailData.getRPX());
			rpY = Integer.parseInt(this.detailData.getRPY());
		} catch (NumberFormatException e)
		{
			e.printStackTrace();
			return false;
		}

		var addressType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);

		String oldAddr = this.detailData.getOldAddr().toString();
		String newAddr = this.detailData.getNewAddr().toString();

		if (id == 1) // 공유하기
		{
			if (detailData.isInProgress())
			{
				return false;
			}
			ArrayList<BottomItem> list = new ArrayList();
			PopupItemHelper.addItem((new ResBottomItem.Builder(0)).resId(R.drawable.selector_tkl_btn_ico_message).title(""), list);
			PopupItemHelper.addItem((new ResBottomItem.Builder(0)).resId(R.drawable.selector_tkl_btn_ico_link).title(""), list);
			PopupItemHelper.addItem((new ResBottomItem.Builder(0)).resId(R.drawable.selector_tkl_btn_ico_kakaotalk).title(""), list);
			PopupItemHelper.addItem((new ResBottomItem.Builder(0)).resId(R.drawable.selector_tkl_btn_ico_line).title(""), list);

			list.add(new ResBottomItem((new ResBottomItem.Builder(0)).resId(R.drawable.selector_tkl_btn_ico_band).title("")));

			// With no main title, the share text uses the text AddressResolver finds for the route
			// point.
			CharSequence mainTitle = detailData.getMainTitle();

			if (TextUtils.isEmpty(mainTitle))
			{
				mainTitle = AddressResolver.getInstance().searchText(rpX, rpY);
			}

			final CharSequence shareTitle = mainTitle;
			String url = RouteCoreUtil2.buildShareUrl(ServiceGateCache.getInstance().getData().getSmsshare_url(), shareTitle, rpX, rpY, 0);

			// One-element array, so the callbacks can replace the URL that was captured.
			final String[] urlHolder = {url};
			showProgress();
			// Shows progress, then asks for a short link. On success with a non-empty link it
			// shares the title and the link as plain text; an empty link goes to onError, which
			// shares the full encoded URL instead. Either way progress is hidden one second after
			// the chooser opens.
			DynamicLinkHelper.requestShortLink(urlHolder[0], new LinkCallback()
			{
				@Override
				public void onSuccess(@NotNull String url)
				{
					if (!TextUtils.isEmpty(url))
					{
						urlHolder[0] = url;
						String msg = shareTitle + System.getProperty("line.separator") + urlHolder[0];
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
						shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(Intent.createChooser(shareIntent, ""));
					}
					else
					{
						onError(url, null);
						return;
					}

					detailRow.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							hideProgress();
						}
					}, 1000);
				}

				@Override
				public void onError(@NotNull String location, @Nullable Exception e)
				{
					String url = RouteCoreUtil2.buildRouteUrlEncoded(ServiceGateCache.getInstance().getData().getSmsshare_url(), shareTitle, rpX, rpY, 0);
					String msg = shareTitle + System.lineSeparator() + url;
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
					shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(Intent.createChooser(shareIntent, ""));

					detailRow.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							hideProgress();
						}
					}, 1000);
				}
			});

		} else if (id == 0) // 북마크 추가
		{
			if (detailData.isInProgress())
			{
				return false;
			}
			ArrayList<BottomItem> list = new ArrayList<>();
			PopupItemHelper.addItem((new ResBottomItem.Builder(0).resId(R.drawable.selector_inv_listsel_btn_home).title("")), list);
			PopupItemHelper.addItem((new ResBottomItem.Builder(0).resId(R.drawable.selector_inv_listsel_btn_office).title("")), list);
			PopupItemHelper.addItem((new ResBottomItem.Builder(0).resId(R.drawable.selector_inv_listsel_btn_favorite).title("")), list);

			list.add(new ResBottomItem((new ResBottomItem.Builder(0)).resId(R.drawable.selector_inv_listsel_btn_plus).title("")));

			// Popup items: 0 and 1 save over the two fixed points with types 305 and 306, 2 opens
			// the create screen with type 309, 3 makes a shortcut.
			bottomPopup.setLayoutType(2)
					.setItems(list)
					.setHeaderText("")
					.setColumns(4)
					.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						{
							String TITLE = ViewPositionActivity.this.detailData.getMainTitle().toString();

							switch (position)
							{
								case 0:
								case 1:
								{
									var bundle = new Bundle();
									bundle.putString("NAME", TITLE);
									bundle.putString("ADDRESS", (addressType == 0) ? newAddr : oldAddr);
									bundle.putString("ADDRESS_JIBUN", oldAddr);
									bundle.putString("ADDRESS_ROAD", newAddr);
									bundle.putInt("PPID", ViewPositionActivity.this.detailData.getPOIID());

									bundle.putInt("DP_X", regX);
									bundle.putInt("DP_Y", regY);
									bundle.putInt("RP_X", rpX);
									bundle.putInt("RP_Y", rpY);

									var requestType = (position == 0) ? 305 : 306;

									// The 500-point limit blocks a save only when the fixed point
									// does not exist yet; replacing an existing one is allowed at
									// any count. After the toast the method returns, so the popup
									// stays open.
									if (((requestType == 305 && !UserPointManager.getInstance().isHomePoint()) ||
											(requestType == 306 && !UserPointManager.getInstance().isFavoritePoint()))
											&& UserPointManager.getInstance().getTotalCount() >= 500)
									{
										Toast toast = ToastUtil.makeToast(ViewPositionActivity.this, "\uB0B4 \uC7A5\uC18C \uB4F1\uB85D \uAC00\uB2A5 \uAC1C\uC218\uB97C \uCD08\uACFC\uD558\uC600\uC2B5\uB2C8\uB2E4. \uC0AD\uC81C \uD6C4 \uB2E4\uC2DC \uC2DC\uB3C4\uD574\uC8FC\uC138\uC694.");
										toast.show();
										return;
									}

									saveUserPoint(requestType, bundle, false, 0);
									break;
								}
								case 2:
								{
									// 최대 500개로 제한
									if (UserPointManager.getInstance().getTotalCount() >= 500)
									{
										Toast toast = ToastUtil.makeToast(ViewPositionActivity.this, "\uB0B4 \uC7A5\uC18C \uB4F1\uB85D \uAC00\uB2A5 \uAC1C\uC218\uB97C \uCD08\uACFC\uD558\uC600\uC2B5\uB2C8\uB2E4. \uC0AD\uC81C \uD6C4 \uB2E4\uC2DC \uC2DC\uB3C4\uD574\uC8FC\uC138\uC694.");
										toast.show();
										return;
									}
									Intent intent = new Intent(ViewPositionActivity.this, UserPointCreateNEditActivity.class);
									intent.putExtra("create_edit_flag", 1);
									intent.putExtra("request_type", 309);
									intent.putExtra("NAME", TITLE);
									intent.putExtra("ADDRESS", (addressType == 0) ? newAddr : oldAddr);
									intent.putExtra("ADDRESS_JIBUN", oldAddr);
									intent.putExtra("ADDRESS_ROAD", newAddr);
									intent.putExtra("PPID", ViewPositionActivity.this.detailData.getPOIID());
									intent.putExtra("DP_X", regX);
									intent.putExtra("DP_Y", regY);
									intent.putExtra("RP_X", rpX);
									intent.putExtra("RP_Y", rpY);
									ViewPositionActivity.this.startActivityForResult(intent, 127);
								}
								break;
								case 3:
									createShortcut(ViewPositionActivity.this, TITLE, TITLE, rpX, rpY);
									break;
							}

							// Closes the popup after every item except those stopped by the limit.
							bottomPopup.dismiss();
						}
					})
					.show();


		}
		// Ids other than 0, 1 and 3 also return true, with no action.
		return true;

	}

	/**
	 * Checks the point, warns about restrictions, then calls onClickRightButton(PoiSearchItem,
	 * ...). While the current position is guided it proceeds at once with isChecked true. A guide
	 * at the point asks for confirmation first. A point on a special road kind offers the choice
	 * between moving to a nearby road and continuing. Otherwise it proceeds with isChecked false.
	 */
	@Override
	public boolean onClickRightButton(View view, int id)
	{

		if (null == this.detailData)
		{
			return false;
		}
		if (TextUtils.isEmpty(this.detailData.getSubTitle())
				|| EMPTY_TEXT.equalsIgnoreCase(this.detailData.getSubTitle() == null ? null : this.detailData.getSubTitle().toString()))
		{
			showMessage(getResources().getString(R.string.invalid_position));
			return false;
		}
		LocationManager2.getInstance();
		if (!LocationManager2.isInRange(0, this.detailData.getRegX(), this.detailData.getRegY()))
		{
			showMessage(getResources().getString(R.string.invalid_position));
			return false;
		}

		// Values that cannot be parsed become -1 instead of aborting, unlike in onRowLongClick.
		final int regX = TextHelper.parseIntOrDefault(this.detailData.getDPX(), -1);
		final int regY = TextHelper.parseIntOrDefault(this.detailData.getDPY(), -1);

		final int rpX = TextHelper.parseIntOrDefault(this.detailData.getRPX(), -1);
		final int rpY = TextHelper.parseIntOrDefault(this.detailData.getRPY(), -1);

		final int cateCode = TextHelper.parseIntOrDefault(this.detailData.getCateCode(), -1);

		final String name = TextHelper.valueOrDefault(this.detailData.getMainTitle(), EMPTY_TEXT);

		RouteHelper routeHelper = new RouteHelper(0);
		if (routeHelper.isCurrentPositionGuided())
		{
			onClickRightButton(this.detailData, name, rpX, rpY, regX, regY, true, null);
			return true;
		}

		if (routeHelper.hasGuideAt(requestType, rpX, rpY))
		{
			SpannableString contents = ExtensionKt.highlightTextWithColor(String.format("%s되어\n목적지 진입이 어려울 수 있습니다.\n그래도 진행하시겠습니까?", "시간제 통행제한 도로가 포함"),
					this, "시간제 통행제한 도로가 포함", R.color.airre_color_2358f6);

			new ActionDialog(this)
					.setContents(contents)
					.setButtonListener(new DialogButtonListener()
					{
						// Declining leaves the screen as it is.
						@Override
						public void onNegativeClick(@NotNull View v)
						{

						}

						@Override
						public void onPositiveClick(@NotNull View v)
						{
							ViewPositionActivity.this.onClickRightButton(ViewPositionActivity.this.detailData, name, rpX, rpY, regX, regY, true, null);
						}
					})
					.setButtons("목적지 재설정", "")
					.show();

			return true;
		}

		boolean isSimFault = false;
		// A non-zero road kind means the point lies on a road type named by MapMatchInfo, and the
		// dialog below is shown.
		int roadKind = routeHelper.getSectionStatus(requestType, cateCode, name, rpX, rpY);
		switch (requestType)
		{
			case 303:
			case 304:
			case 323:
			case 324:
			case 331:
			case 334:
			case 337:
			case 342:
			case 343:
			case 344:
			case 345:
			case 346:
				isSimFault = true;
				break;
		}

		if (roadKind != 0)
		{
			String msg = String.format(getString(R.string.route_point_on_road), isSimFault ? "" : "", MapMatchInfo.getRoadKindName(roadKind));
			ActionDialog actionDialog = new ActionDialog(this)
					.setContents(msg)
					.setButtonListener(new DialogButtonListener()
					{
						// The negative button moves the point to a nearby road with
						// resolveRoadPoint; the positive button keeps it.
						@Override
						public void onNegativeClick(@NotNull View v)
						{
							resolveRoadPoint(detailData, rpX, rpY, regX, regY);
						}

						@Override
						public void onPositiveClick(@NotNull View v)
						{
							onClickRightButton(ViewPositionActivity.this.detailData, name, rpX, rpY, regX, regY, false, null);
						}
					})
					.setButtons("주변 도로 변경", isSimFault ? "" : "");
			actionDialog.show();
			return true;
		}

		onClickRightButton(this.detailData, name, rpX, rpY, regX, regY, false, null);
		return true;
	}

	/**
	 * Asks OptimalPositionManager for a nearby road position with addresses. On failure it hides
	 * progress and shows a toast with the code. On success it continues with the result's name and
	 * coordinates and passes the result, so its addresses reach the route point; the display
	 * coordinates stay those of the original point.
	 */
	public final void resolveRoadPoint(PoiSearchItem item, int rpX, int rpY, int dpX, int dpY)
	{
		showProgress();

		OptimalPositionManager.getInstance().requestOptimalPositionWithAddress(rpX, rpY, new OptimalPositionManager.OptimalPositionListener()
		{
			@Override
			public void onFailure(int code)
			{
				ViewPositionActivity.this.hideProgress();

				ToastUtil.makeToast(ViewPositionActivity.this, String.format("주변 도로 변경에 실패했습니다.(%d)", code)).show();
			}

			@Override
			public void onSuccess(OptimalPositionManager.Result result)
			{
				ViewPositionActivity.this.hideProgress();

				onClickRightButton(item, result.name, result.optX, result.optY, dpX, dpY, false, result);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_position_main_layout);

		addressSearcher = new CoordAddressSearcher();

		// Without map data the screen cannot work; it finishes and ends the whole process.
		if (!initMapView())
		{
			finish();
			Process.killProcess(Process.myPid());
			return;
		}
		readIntent();
		initTitleBar();
		initDetailArea();
		setupMapCenter();
		var dvTop = findViewById(R.id.vDivideTop);

		if (dvTop != null)
		{
			dvTop.bringToFront();
		}

		ConfigCache.getInstance().put(245, RouteCodes.SearchSource.MAP.name());
	}

	private void initTitleBar()
	{
		this.titleView = findViewById(R.id.llSearchBar);
		this.titleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		this.backButton = this.titleView.findViewById(R.id.ivBack);
		this.backButton.setOnClickListener(this);
		this.exitButton = this.titleView.findViewById(R.id.ivExit);
		this.exitButton.setOnClickListener(this);

		// The exit button is hidden only for the default request type 310.
		boolean hasExitButton = requestType != 310;
		this.titleView.setExitVisible(hasExitButton);
	}

	/**
	 * Must run after readIntent, because it binds detailData straight into the row. It also
	 * creates the bottom popup used by the bookmark action.
	 */
	public final void initDetailArea()
	{
		bottomPopup = new BottomDialog(this);

		this.detailRow = (CommonListRow) findViewById(R.id.llDetailArea);
		this.detailRow.bindDoubleRow(this.detailData, 0, true, false);

		this.detailRow.setExpanded(true);
		this.detailRow.setOnClickRightButtonListener(this);
		this.detailRow.setOnClickBottomButtonListener(this);

		this.detailRow.setVisibility(View.VISIBLE);

		this.curLocationButton = (ImageView) findViewById(R.id.ivCurLocation);
		this.curLocationButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		this.curLocationButton.setOnClickListener(this);

		this.compassButton = (ImageView) findViewById(R.id.ivCompass);
		this.compassLayout = (ConstraintLayout) findViewById(R.id.llCompassBg);
		this.compassButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		this.compassLayout.setOnClickListener(this);

		this.compassButton.setRotation(compassAngle);

		if (ViewHelper.isViewVisible(this.compassLayout))
		{
			ViewHelper.resetTransform(this.compassLayout);
		}
		if (ViewHelper.Companion.isViewVisible(this.curLocationButton))
		{
			ViewHelper.resetTransform(this.curLocationButton);
		}
	}

	/**
	 * Returns false when the download info, the map data URL or the base path is missing, and then
	 * no views are touched. Otherwise it sets up the map and the touch, angle and center listeners
	 * that drive the address refresh.
	 */
	public final boolean initMapView()
	{
		// 지도 정보
		DownloadInfo mapInfo = DownloadManager.getInstance().getDownloadInfo();
		if (mapInfo == null)
		{
			return false;
		}

		String smdcPath = mapInfo.getMap_info().getSmdcUrl();
		String basePath = PathUtils.getPath(PrefKeys.StoragePathKey.MAPDATA.getValue());

		if (TextUtils.isEmpty(smdcPath) || TextUtils.isEmpty(basePath))
		{
			return false;
		}

		mapView = findViewById(R.id.mapView);
		mapView.init(basePath, EMPTY_TEXT, smdcPath, EMPTY_TEXT, EMPTY_TEXT, EMPTY_TEXT, null, false, false, false);
		mapController = mapView.getMapController();
		MapControllerKt.applyHighFps(mapController);
		mapController.setAptPoiCollisionIgnored(false);
		mapController.setMapLevel(DEFAULT_MAP_LEVEL, 800);
		mapView.setMapViewLongClickListener(this);
		mapController.setFontScale(AppPrefs.getFontScale());
		mapController.setMaxViewAngle(0);

		// Returns false so the map still gets every touch. DOWN cancels any pending center poll
		// and shows the pressed pin, MOVE marks the detail not ready, UP restores the pin and
		// restarts polling only if the center moved, so a tap without panning does not start a new
		// lookup.
		mapView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent e)
			{
				switch (e.getAction())
				{
					case MotionEvent.ACTION_DOWN:
					{
						ViewPositionActivity.this.detailRow.removeCallbacks(ViewPositionActivity.this.centerUpdater);

						ViewPositionActivity.this.iconArea.setVisibility(View.VISIBLE);
						ViewPositionActivity.this.centerPin.setImageResource(ViewPositionActivity.this.pinDownRes);
					}
					break;
					case MotionEvent.ACTION_MOVE:
					{
						ViewPositionActivity.this.setDetailReady(false);
					}
					break;
					case MotionEvent.ACTION_UP:
					{
						ViewPositionActivity.this.centerPin.setImageResource(ViewPositionActivity.this.pinNormalRes);
						if (ViewPositionActivity.this.centerMoved)
						{
							ViewPositionActivity.this.detailRow.post(ViewPositionActivity.this.centerUpdater);
						}
					}
					break;
				}
				return false;
			}
		});
		mapController.setMapAngleChangeListener(new MapAngleChangeListener()
		{
			@Override
			public void onChange(float angle)
			{
				ViewPositionActivity.this.compassButton.setRotation(360 - (int) (angle));
			}
		});
		// Each center change redraws the line to the new center and sets centerMoved, which
		// ACTION_UP checks.
		mapController.setMapCenterChangeListener(new MapCenterChangeListener()
		{
			@Override
			public void onChange()
			{
				PointD center = ViewPositionActivity.this.mapController.screen2dp(ViewPositionActivity.this.centerX, ViewPositionActivity.this.centerY);
				ViewPositionActivity.this.mapController.lineTo(center.x, center.y);
				ViewPositionActivity.this.centerMoved = true;
			}
		});
		return true;
	}

	/**
	 * Centers the map on the stored point, with x multiplied by 1.2. Except for types 301 to 304,
	 * it also draws the car at the current location and a line from it to the point. The pin
	 * padding is set here, and a layout listener keeps centerX and centerY in step with iconArea.
	 */
	public final void setupMapCenter()
	{
		pinNormalRes = R.drawable.inv_map_point_pin_n;
		pinDownRes = R.drawable.inv_map_point_pin_d;

		mapController.setMapCenter(detailData.getRegX() * 1.2, detailData.getRegY(), 0);
		mapController.setMapAngle(0);

		// 지도 중심에 나타나는 경로 표시선 설정
		if (requestType != 301 && requestType != 302 && requestType != 303 && requestType != 304)
		{
			mapController.carType(0);
			int carType = PreferenceManager2.getInstance().getInt("keyMySetCarImage", 0);
			mapController.carGroup(carType);
			if (getResources().getBoolean(com.lorrera.sdk.R.bool.isTablet))
			{
				mapView.getMapController().setCarScale(1.1f);
			} else
			{
				mapView.getMapController().setCarScale(1.1f);
			}
			currentLocation = LocationManager2.getInstance().getCurrentLocation(2);
			double destX = GeoCoordinateConverter.toRegionX(currentLocation.x);
			double destY = GeoCoordinateConverter.toRegionY(currentLocation.y);
			int angle = MapAdapter.toDrawAngle(currentLocation.direction);
			// 초기 현재 위치 표출
			mapController.setCarPos(destX, destY, angle, 500, (short) 0, (short) 0, (short) 0, (short) 0, 0, false, 0);

			mapController.lineVisible(true);
			mapController.lineTo(detailData.getRegX() * 1.2f, detailData.getRegY());
		}
		mapView.getMapController().setPaddingBottom(getResources().getDimensionPixelSize(R.dimen.common_list_double_row_height_expanded), 0);
		this.iconArea = (LinearLayout) findViewById(R.id.llIconArea);
		this.centerPin = (ImageView) findViewById(R.id.ivCenterPin);

		BitmapCache bitmapCache = BitmapCache.getInstance();
		this.pinHeight = bitmapCache.getBitmap(getResources(), pinNormalRes).getHeight();

		this.centerPin.setPadding(0, 0, 0, this.pinHeight);
		this.centerPin.setImageResource(pinNormalRes);

		this.iconArea.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldbottom) ->
		{
			updateCenterPosition(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldbottom);
		});
		this.iconArea.bringToFront();
	}

	/**
	 * The center x is half the width of iconArea; for an area 1080 wide it is 540. The center y is
	 * half the height plus 45 dp converted by UnitUtils.dpToPx. The listener's arguments are not
	 * used.
	 */
	public final void updateCenterPosition(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		this.centerX = this.iconArea.getWidth() / 2;
		this.centerY = UnitUtils.dpToPx(45, getResources()) + this.iconArea.getHeight() / 2;
	}

	/**
	 * Each call starts a new thread, and the lock on addressSearcher keeps searches in order. A
	 * search returning 0 sends the name plus three formatted addresses. Any other return sends
	 * only the text AddressResolver gives for x times 1.2 as both name and address. A non-empty
	 * placeName replaces the name in both cases.
	 */
	public void requestAddress(int x, int y, String placeName, Handler listener)
	{
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (addressSearcher)
				{
				final int ret = addressSearcher.searchByCoord(x, y);

				if (ret == 0)
				{
					Message msg = Message.obtain();
					msg.what = 0;

					var bundle = new Bundle();
					var hasRoadAddress = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0) == 0;
					if (TextUtils.isEmpty(placeName))
					{
						bundle.putString("NAME", addressSearcher.getDisplayAddress(hasRoadAddress));
					} else
					{
						bundle.putString("NAME", placeName);
					}
					bundle.putString("ADDRESS_JIBUN", ViewPositionActivity.this.addressSearcher.getFormattedAddress(false, 0));
					bundle.putString("ADDRESS_ROAD", ViewPositionActivity.this.addressSearcher.getFormattedAddress(true, 0));
					// The compact form uses the address type that is not preferred.
					bundle.putString("ADDRESS_COMPACT", ViewPositionActivity.this.addressSearcher.getFormattedAddress(!hasRoadAddress, 1));

					bundle.putInt("DEST_POS_X", x);
					bundle.putInt("DEST_POS_Y", y);
					msg.setData(bundle);

					listener.sendMessage(msg);
				} else
				{
					Message msg = Message.obtain();
					msg.what = 0;

					var address = AddressResolver.getInstance().searchText((int) (x * 1.2), y);

					var bundle = new Bundle();
					if (TextUtils.isEmpty(placeName))
					{
						bundle.putString("NAME", address);
					} else
					{
						bundle.putString("NAME", placeName);
					}
					bundle.putString("ADDRESS", address);
					bundle.putInt("ADDR_TYPE", 1);
					bundle.putInt("DEST_POS_X", x);
					bundle.putInt("DEST_POS_Y", y);

					msg.setData(bundle);
					listener.sendMessage(msg);
				}
				}
			}
		});

		thread.start();
	}

	/**
	 * Point type 0 makes a type 10 point named after the existing home point, 1 a type 20 point
	 * named after the existing favorite point, and anything else a type 30 point with the given
	 * name. With no existing point the name is empty. The given address is stored as the
	 * lot-number address when the preference is 1 and as the road address when it is 0; every
	 * other address is looked up at the route point. With preference 2 both are looked up.
	 */
	public NUserPoint createUserPoint(int pointType, String name, String address, int dpX, int dpY, int rpX, int rpY, int parentPoiId)
	{
		NUserPoint point = new NUserPoint();
		if (pointType == 0)
		{
			point.m_cType = 10;
			NUserPoint homePoint = UserPointManager.getInstance().getHomePoint();
			if (homePoint == null)
			{
				point.setName(EMPTY_TEXT);
			} else
			{
				point.setName(homePoint.getName());
			}
			point.m_nLabelIDList = new int[]{0};
		} else if (pointType == 1)
		{
			point.m_cType = 20;
			NUserPoint officePoint = UserPointManager.getInstance().getFavoritePoint();
			if (officePoint == null)
			{
				point.setName(EMPTY_TEXT);
			} else
			{
				point.setName(officePoint.getName());
			}
			point.m_nLabelIDList = new int[]{0};
		} else
		{
			point.m_cType = 30;
			point.setName(name);
			point.m_nLabelIDList = new int[]{0};
		}
		point.m_nDpX = dpX;
		point.m_nDpY = dpY;
		point.m_nRpX = rpX;
		point.m_nRpY = rpY;
		point.m_nParentPOIID = parentPoiId;
		// The parent and child ids are both set to the same value.
		point.m_nChildPOIID = parentPoiId;
		var addrPriority = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
		String jibunAddr = (addrPriority == 1) ? address : UserPointManager.getInstance().getAddress(rpX, rpY, false);
		String roadAddr = (addrPriority != 0) ? UserPointManager.getInstance().getAddress(rpX, rpY, true) : address;
		point.m_nJibunAddress = jibunAddr;
		point.m_nRoadAddress = roadAddr;
		return point;
	}

	/**
	 * Does nothing before detailData and detailRow exist, or when the state is unchanged. It does
	 * not redraw the row.
	 */
	public final void setDetailReady(boolean ready)
	{
		if (null == this.detailData)
		{
			return;
		}
		if (null == this.detailRow)
		{
			return;
		}
		if (this.detailReady == ready)
		{
			return;
		}

		this.detailData.setInProgress(!ready);
		this.detailReady = ready;
	}

	@Override
	public void onBackPressed()
	{
		if (this.resultChanged)
		{
			setResult(100);
		} else
		{
			setResult(202);
		}
		finish();
	}

	/**
	 * Releases the map on every finish path before the activity closes.
	 */
	@Override
	public void finish()
	{
		releaseMap();
		super.finish();
	}

	public final void releaseMap()
	{
		if (destroyed)
		{
			return;
		}

		// destroyed is set only when a map view exists, so a call before initMapView leaves
		// release possible later.
		if (mapView != null)
		{
			destroyed = true;
			mapView.setDestory(true, false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results 207 and 201 from a child are passed straight on to this screen's caller.
		if (resultCode == 207 || resultCode == 201)
		{
			setResult(resultCode, data);
			finish();
			return;
		} else if (requestCode == 127)
		{
			if (data != null)
			{
				int request_type = data.getIntExtra("request_type", 300);

				// Result 100 only records a change, which is reported when the user goes back.
				if (resultCode == 100)
				{
					resultChanged = true;
				} else if (resultCode == 203)
				{
					// Forwards the child's answer for type 308, with request_type replaced by this
					// screen's own type.
					if (request_type == 308)
					{
						data.putExtra("request_type", requestType);
						setResult(resultCode, data);
						finish();
						return;
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		ConfigCache.getInstance().put(248, false);
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Both orientations redraw the row and, if the popup exists, refresh its columns.
		switch (newConfig.orientation)
		{
			case Configuration.ORIENTATION_LANDSCAPE:
			case Configuration.ORIENTATION_PORTRAIT:
				this.detailRow.bindDoubleRow(this.detailData, 0, true, false);
				if (this.bottomPopup != null)
				{
					this.bottomPopup.updateColumns();
				}
				break;
		}
	}

	/**
	 * Recenters on the long-pressed point; the pin and the lookup are handled on the UI thread.
	 * The lookup divides lon by 1.2, the inverse of the centering factor.
	 */
	@Override
	public void onLongClick(double lon, double lat)
	{

		mapController.setMapCenter(lon, lat, 1000);

		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				ViewPositionActivity.this.iconArea.setVisibility(View.VISIBLE);
				ViewPositionActivity.this.centerPin.setImageResource(ViewPositionActivity.this.pinNormalRes);
				ViewPositionActivity.this.requestAddress((int) (lon / 1.2), (int) (lat), null, ViewPositionActivity.this.addressHandler);
			}
		});
	}

	/**
	 * Without a PARKING_ID nothing else is read. A name and region are still stored for an id that
	 * is not a number, but no availability is requested. The answer is added to the row only once
	 * both the row and detailData exist.
	 */
	public final void loadParkingInfo(Intent intent)
	{
		parkingId = intent.getStringExtra("PARKING_ID");
		if (TextUtils.isEmpty(parkingId))
		{
			return;
		}
		parkingName = intent.getStringExtra("PARKING_NM");
		parkingRegion = intent.getIntExtra("PARKING_REGION", 0);

		int ppidNum = TextHelper.parseIntOrDefault(parkingId, -1);
		if (ppidNum < 0)
		{
			return;
		}

		final Handler handler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(@NonNull Message msg)
			{
				super.handleMessage(msg);
				// 상세정보 데이터 로딩을 마친 후 처리하는 메시지 핸들러
				if (ViewPositionActivity.this.detailRow == null)
				{
					return;
				}
				if (ViewPositionActivity.this.detailData == null)
				{
					return;
				}
				var res = (ResParking) msg.obj;
				if (res == null)
				{
					return;
				}
				var parkingObj = res.getParkList();
				if (parkingObj == null)
				{
					return;
				}
				var avaliableLots = parkingObj.getAvailableLots();
				var totalLots = parkingObj.getTotalLots();

				// A missing total becomes empty and a missing available count becomes "0" before
				// they are stored on detailData.
				if (TextUtils.isEmpty(totalLots))
				{
					totalLots = EMPTY_TEXT;
				}
				if (TextUtils.isEmpty(avaliableLots))
				{
					avaliableLots = "0";
				}
				ViewPositionActivity.this.detailData.setParkingAvailableLots(avaliableLots);
				ViewPositionActivity.this.detailData.setParkingTotalLots(totalLots);
				ViewPositionActivity.this.detailRow.bindDoubleRow(ViewPositionActivity.this.detailData, 0, true, false);
			}
		};

		var repository = new ParkingAdapter();
		repository.requestAsync(parkingRegion, parkingId, handler, 0);
	}
}
