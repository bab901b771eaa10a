/*
 * Shows one road event on a map: reads the event from the launching intent, converts its
 * coordinates to map units, centres the map on them with a pin, and fills in the event's time and
 * comment text. The address is looked up on a worker thread and delivered as a message to a
 * main-looper handler that writes it into the address view. onCreate fixes the call order:
 * initMapView must succeed before loadIntentData, setupMap and the info views run, and
 * setupResultHandler must run before requestAddress. finish and onDestroy both call destroyMap,
 * and its flag lets the map be torn down at most once.
 */
package com.melvotor.activities.traffic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.adapter.map.AnchorPoints;
import com.melvotor.adapter.map.MapControllerKt;
import com.melvotor.adapter.trafficinfo.data.RoadEventObj;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.download.DownloadManager;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.UnitUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;
import com.pritabex.melvotor.PathUtils;
import com.tw.quavato.AddressResolver;

import air.component.NaviTextView;

public class RoadEventMapActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Fallback text the result handler shows when the looked-up address is null or empty.
	 */
	public static final String NO_ADDRESS_TEXT = "주소정보 없음";
	/**
	 * The only message.what value the result handler acts on; requestAddress sends it on both the
	 * success and the fallback path.
	 */
	public static final int MSG_ADDRESS = 0;
	/**
	 * Animation length passed with the bottom padding applied after the first layout.
	 */
	public static final int PADDING_ANIMATION_DURATION = 400;

	public TitleView titleView;
	public ImageView backButton;
	public ImageView exitButton;

	public MapView mapView;
	public MapController mapController;
	public MapOverlay overlay;

	public NaviTextView addressView;
	public NaviTextView timeView;
	public NaviTextView commentView;

	public RoadEventObj roadEvent;
	public String pageTitle;

	/**
	 * Map coordinates converted from the event's degrees in loadIntentData; wherever x places
	 * something on the map it is multiplied by 1.2 first.
	 */
	public int mapX;
	public int mapY;

	/**
	 * Set only once setDestory has been called on a non-null mapView, so a later call from
	 * onDestroy or finish returns early.
	 */
	public boolean mapDestroyed = false;

	public Handler resultHandler;
	public CoordAddressSearcher coordSearcher;

	public Point pinPoint;

	private void destroyMap() {
		if (mapDestroyed) {
			return;
		}
		if (mapView != null) {
			mapDestroyed = true;
			mapView.setDestory(true, false);
		}
	}

	private void setupMap() {
		// Centre and icon both use x scaled by 1.2 with y unscaled, so the pin sits at the map
		// centre.
		mapController.setMapCenter(1.2F * mapX, mapY, 0);
		mapController.setMapAngle(0);

		// The overlay is created and registered only on the first call, so repeated calls add
		// icons to the same overlay.
		if (overlay == null) {
			overlay = new MapOverlay();
			mapController.addMapOverlay(overlay);
		}

		int pinNormalRes = R.drawable.inv_map_point_pin_n;
		int pinDownRes = R.drawable.inv_map_point_pin_d;

		Bitmap pinBitmap = BitmapFactory.decodeResource(getResources(), pinNormalRes);
		// The anchor is computed from the decoded bitmap and registered under the normal pin's
		// resource id, which the MapIcon below refers to.
		Point anchor = AnchorPoints.anchorPoint(pinBitmap, 2);
		mapController.addResource(pinNormalRes, pinBitmap, anchor.x, anchor.y);

		MapIcon icon = new MapIcon(mapX * 1.2F, mapY, pinNormalRes, pinDownRes, -1, 1, 20, true, 0);
		overlay.addMapIcon(icon);

		// Padding is applied after the first global layout, and the listener removes itself so it
		// runs only once.
		mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int paddingBottom = UnitUtils.dpToPx(97.0F, getResources());
				getMapController(RoadEventMapActivity.this).setPaddingBottom(paddingBottom, PADDING_ANIMATION_DURATION);
				mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		if (intent == null) return;

		pageTitle = intent.getStringExtra("title");
		roadEvent = intent.getParcelableExtra("data");

		// The intent's longitude and latitude strings are divided by 100000, so "12700000" becomes
		// 127.0; a null event or a non-numeric string throws here.
		float lon = Float.parseFloat(roadEvent.getLongitude()) / 100000.0F;
		float lat = Float.parseFloat(roadEvent.getLatitude()) / 100000.0F;

		int[] coordX = new int[1];
		int[] coordY = new int[1];
		// The converter writes its results into the one-element arrays, which act as output
		// parameters.
		GeoCoordinateConverter.degreesToCoords(lon, lat, coordX, coordY);

		mapX = coordX[0];
		mapY = coordY[0];
	}

	private void initTitleBar() {
		titleView = findViewById(R.id.llSearchBar);
		titleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		titleView.setTitleText(this.pageTitle);

		backButton = titleView.findViewById(R.id.ivBack);
		exitButton = titleView.findViewById(R.id.ivExit);

		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	private void initInfoViews() {
		addressView = findViewById(R.id.tvRoadEventAddress);
		timeView = findViewById(R.id.tvRoadEventTime);
		commentView = findViewById(R.id.tvRoadEventComment);

		addressView.setTypeface(timeView.getMediumTypeface(timeView.getContext()));

		timeView.setText(roadEvent.getSubTitle());
		commentView.setText(roadEvent.getComment());
	}

	/**
	 * Returns false when there is no download info or when the map URL or storage path is empty;
	 * mapView and mapController then stay null and onCreate stops the activity.
	 */
	private boolean initMapView() {
		DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo();
		if (downloadInfo == null) {
			return false;
		}

		String smdcUrl = downloadInfo.getMap_info().getSmdcUrl();
		String mapPath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.MAPDATA.getValue());

		if (TextUtils.isEmpty(smdcUrl) || TextUtils.isEmpty(mapPath)) {
			return false;
		}

		mapView = findViewById(R.id.mapView);
		mapView.init(mapPath, "", smdcUrl, "", "", "", null, false, false, false);

		mapController = mapView.getMapController();
		mapController.setMapLevel(12, 800);
		mapController.setAptPoiCollisionIgnored(false);

		MapControllerKt.applyHighFps(mapController);
		mapController.setFontScale(AppPrefs.getFontScale());
		mapController.setMaxViewAngle(0);

		return true;
	}

	public final void setupResultHandler() {
		coordSearcher = new CoordAddressSearcher();

		// Bound to the main looper so a message sent from requestAddress's worker thread updates
		// the view on the UI thread.
		resultHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what != 0) return;

				Bundle bundle = msg.getData();
				String address = bundle.getString("ADDRESS");

				if (TextUtils.isEmpty(address)) {
					address = NO_ADDRESS_TEXT;
				}

				getAddressView(RoadEventMapActivity.this).setText(address);
			}
		};
	}

	/**
	 * Static accessors through which the anonymous handler and layout listener reach the
	 * activity's fields.
	 */
	public static MapController getMapController(RoadEventMapActivity roadEventMapActivity) {
		return roadEventMapActivity.mapController;
	}

	public static MapView getMapView(RoadEventMapActivity roadEventMapActivity) {
		return roadEventMapActivity.mapView;
	}

	public static NaviTextView getAddressView(RoadEventMapActivity roadEventMapActivity) {
		return roadEventMapActivity.addressView;
	}

	/**
	 * Clears the address view, then searches on a new thread. When searchByCoord returns 0, the
	 * formatted address is used, with the first argument true when the "keyMySetAddr" preference
	 * is 0; otherwise AddressResolver is queried with x scaled by 1.2. Both paths send a what=0
	 * message carrying "ADDRESS".
	 */
	public void requestAddress(final int x, final int y, final Handler handler) {
		addressView.setText("");
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (coordSearcher.searchByCoord(x, y) == 0) {
					Message message = Message.obtain();
					message.what = 0;

					Bundle bundle = new Bundle();

					boolean useFirstAddress = PreferenceManager2.getInstance()
							.getInt("keyMySetAddr", 0) == 0;

					bundle.putString("ADDRESS", coordSearcher.getFormattedAddress(useFirstAddress, 0));

					message.setData(bundle);
					handler.sendMessage(message);
				} else {
					Message message = Message.obtain();
					message.what = 0;

					String address = AddressResolver.getInstance().searchText((int) (x * 1.2), y);
					Bundle bundle = new Bundle();
					bundle.putString("ADDRESS", address);

					message.setData(bundle);
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	public void finish() {
		destroyMap();
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Back reports result code 202; the exit button in onClick reports 201.
		setResult(202);
		finish();
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			onBackPressed();
		} else if (view == exitButton) {
			setResult(201);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_road_event_map);

		// When the map cannot be initialised, the activity finishes and then kills its own
		// process, so nothing below runs.
		if (!initMapView()) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			return;
		}

		loadIntentData();
		initTitleBar();
		initInfoViews();
		setupMap();
		setupResultHandler();
		// Uses the unscaled mapX; only the fallback path inside requestAddress applies the 1.2
		// factor.
		requestAddress(mapX, mapY, resultHandler);

		// Raised above the map view so these views draw on top of it.
		View dimView = findViewById(R.id.vDivideTop);
		if (dimView != null) {
			dimView.bringToFront();
		}

		View progressArea = findViewById(R.id.progressArea);
		if (progressArea != null) {
			progressArea.bringToFront();
			// The empty listener makes the progress area consume taps, so they do not reach the
			// views beneath it.
			progressArea.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		destroyMap();
		super.onDestroy();
	}
}
