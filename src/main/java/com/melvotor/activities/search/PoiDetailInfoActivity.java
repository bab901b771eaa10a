/*
 * Shows a list of detail rows for one map point or POI and acts on taps on those rows. Intent
 * extras are read first, and they also create the row list and its adapter. The INFO_TYPE extra
 * then picks one of three sources for the rows: a POIDetailObj passed in the intent, a
 * search-engine detail lookup by POI id, or a background reverse address lookup whose result comes
 * back through messageHandler. Every source fills the shared detailInfo and detailItems and then
 * refreshes the adapter. Row taps go through onClickDetailInfo to onDetailAction, which dials,
 * opens a link, or hands the point's coordinates to an external parking app.
 */
package com.melvotor.activities.search;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.melvotor.activities.search.engine.DetailCallback;
import com.melvotor.activities.search.engine.SearchEngineNormal;
import com.melvotor.activities.search.utils.SpecialPlateChecker;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.ViewDataPOIDetail;
import com.melvotor.activities.search.view.ViewDataPOIDetailInfo;
import com.melvotor.activities.search.view.listivew.OnDetailInfoClickListener;
import com.melvotor.activities.search.view.listivew.PoiDetailAdapter;
import com.melvotor.activities.search.view.listivew.ViewDataPOIInfo;
import com.melvotor.activities.search.view.listivew.data.PoiDetailInfo;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.utils.CrashlyticsLogger;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;
import com.tw.quavato.AddressResolver;
import com.tw.cydavan.CoordConverter;

import java.util.ArrayList;
import java.util.Arrays;

public class PoiDetailInfoActivity extends BaseActivity implements OnClickListener, OnDetailInfoClickListener {
	/**
	 * Values of the INFO_TYPE extra read in loadDetailInfo; any other value takes the TYPE_BASIC
	 * path.
	 */
	public static final int TYPE_BASIC = 0;
	public static final int TYPE_POI = 1;
	public static final int TYPE_POI_ID = 2;
	/**
	 * Placeholder used both for an empty title and for an empty looked-up address.
	 */
	public static final String NO_ADDRESS = "주소정보 없음";
	/**
	 * Passed as the first argument of LocationManager2.isInRange when checking the RP coordinates.
	 */
	public static final int REQUEST_ZERO = 0;
	public static final int DELAY_MS = 400;

	public int requestType;
	public int requestFrom;
	public String title;
	public String addressJibun;
	public String addressRoad;
	/**
	 * Point coordinates from the DP_X/DP_Y extras, default -1; they drive every lookup, conversion
	 * and detail row in this activity.
	 */
	public int dpX;
	public int dpY;
	/**
	 * Set from RP_X/RP_Y, but replaced by dpX/dpY when isInRange rejects them.
	 */
	public int rpX;
	public int rpY;
	public String ctrIdx1;
	public String ctrIdx0;
	public String ctrIdx2;
	public String ctrSortFlag;
	public int labelId;
	/**
	 * Chooses the result code sent back in onBackPressed.
	 */
	public boolean showDetail = false;
	public boolean loaded = false;
	public boolean sent = false;
	public boolean fromSearch = false;
	/**
	 * Built by initSearchEngine and used only by the TYPE_POI_ID path.
	 */
	public SearchEngineNormal searchEngine;
	public CoordAddressSearcher addressSearcher = null;
	public TitleView titleView;
	public ImageView backButton;
	/**
	 * Replaced by each loading path; onClickDetailInfo and dialPhone read whatever instance is
	 * current.
	 */
	public ViewDataPOIDetailInfo detailInfo;
	public LocationInfo location;
	public ListView listView;
	/**
	 * Owned by the adapter as its backing list, so every change here must be followed by
	 * notifyDataSetChanged on the UI thread.
	 */
	public ArrayList<PoiDetailInfo> detailItems;
	public PoiDetailAdapter adapter;
	// Receives the address looked up for the point and shows it as the first detail row.
	public Handler messageHandler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Only what 0 is handled; both branches of requestPoiInfo send that value.
			if(0 != msg.what) {
				return;
			}

			Bundle data = msg.getData();
			String address = data.getString("ADDRESS");
			String addressCompat = data.getString("ADDRESS_COMPACT");

			if(TextUtils.isEmpty(address)) {
				address = NO_ADDRESS;
			}

			// the compact address is dropped when it is missing or already part of the full one
			if(addressCompat == null || address.contains(addressCompat)) {
				addressCompat = "";
			}

			int[] getPoiFix1 = new int[1];
			int[] getPoiFix2 = new int[1];

			location = LocationManager2.getInstance().getCurrentLocation(2);
			GeoCoordinateConverter.lonLatToPixel(dpX * 1.2f, dpY, getPoiFix1, getPoiFix2);
			GeoCoordinateConverter.greatCircleDistanceKm(getPoiFix1[0], getPoiFix2[0], location.x, location.y);

			POIDetailObj detailObj = new POIDetailObj();
			detailObj.setDpx(String.valueOf(dpX));
			detailObj.setDpy(String.valueOf(dpY));
			detailObj.setRpx(String.valueOf(dpX));
			detailObj.setRpy(String.valueOf(dpY));

			// The new detailInfo is built only from coordinates, title and the looked-up
			// addresses, so this path shows exactly one row, built from info 0.
			detailInfo = new ViewDataPOIDetailInfo(dpX, dpY, title, address, addressCompat, requestType);
			String infoTitle0 = detailInfo.getInfoTitle(0);
			int icon = detailInfo.getInfoIcon(0);
			PoiDetailInfo detailItem = new PoiDetailInfo(0, icon, infoTitle0, address, addressCompat);
			detailItems.add(detailItem);
			adapter.notifyDataSetChanged();
			// Closes the progress opened by showProgress2 in the TYPE_BASIC branch of
			// loadDetailInfo.
			hideProgress3();
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_poi_info_main);
		// Must exist before loadDetailInfo, because the TYPE_BASIC path starts requestPoiInfo,
		// which uses it on a worker thread.
		addressSearcher = new CoordAddressSearcher();
		// Must run first: it fills the title and coordinates that the later steps read, and it
		// creates detailItems and the adapter that initListView attaches.
		readIntentExtras();
		initSearchEngine();
		initListView();
		loadDetailInfo();
		initTitleView();

		View vTitleDiv = findViewById(R.id.vDivideTop);
		if(vTitleDiv != null)
			vTitleDiv.bringToFront();

		View progressArea = findViewById(R.id.progressArea);
		if(progressArea != null) {
			progressArea.bringToFront();
			// An empty listener makes the area clickable, so while it sits in front it takes the
			// taps meant for the views beneath it.
			progressArea.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sets the cached config entry 248 to false again on every resume.
		ConfigCache.getInstance().put(248, Boolean.FALSE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Result codes 207 and 201 from a child activity are sent on to this activity's caller,
		// and this screen closes with them; any other code goes to the superclass.
		case 207:
		case 201:
			setResult(resultCode, data);
			finish();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Result 100 when fromSearch is set, 202 otherwise; either way the screen finishes with no
		// result data.
		if (fromSearch) {
			setResult(100);
		} else {
			setResult(202);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			onBackPressed();
			return;
		}
	}

	@Override
	public void onClickDetailInfo(View v, int index, int resId) {
		// With no external links both link arguments are null, so actions 10 and 11 do nothing and
		// only the other actions can run.
		ArrayList<ExternalLinkObj> alExtLink = detailInfo.getExternalLink();
		if (alExtLink == null || alExtLink.size() < 1) {
			onDetailAction(resId, null, null);
			return;
		}

		ExternalLinkObj targetParkingApp = null;
		ExternalLinkObj targetPlog = null;
		// When several links match the same kind, the last one in the list wins. A null site fails
		// with an exception in the equalsIgnoreCase branch unless isSpecialPlate has already
		// matched it.
		for (ExternalLinkObj extLink : alExtLink) {
			String site = extLink.getSite();
			if (SpecialPlateChecker.isSpecialPlate(site)) {
				targetParkingApp = extLink;
			} else if (site.equalsIgnoreCase("Plog")) {
				targetPlog = extLink;
			}
		}
		onDetailAction(resId, targetPlog, targetParkingApp);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();

		// An early return here leaves detailItems and adapter null, and the later setup steps use
		// both.
		if (intent == null) {
			return;
		}

		// Defaults when an extra is absent: request type 310, request source 1, coordinates and
		// label -1.
		requestType = intent.getIntExtra("request_type", 310);
		requestFrom = intent.getIntExtra("request_from", 1);

		title = intent.getStringExtra("NAME");
		addressJibun = intent.getStringExtra("ADDRESS_JIBUN");
		addressRoad = intent.getStringExtra("ADDRESS_ROAD");
		if(TextUtils.isEmpty(title)) {
			title = NO_ADDRESS;
		}
		dpX = intent.getIntExtra("DP_X", -1);
		dpY = intent.getIntExtra("DP_Y", -1);
		rpX = intent.getIntExtra("RP_X", -1);
		rpY = intent.getIntExtra("RP_Y", -1);
		ctrIdx1 = intent.getStringExtra("CTRIDX1");
		ctrIdx2 = intent.getStringExtra("CTRIDX2_2");
		ctrSortFlag = intent.getStringExtra("CTRSORTFLAG");

		if (!LocationManager2.getInstance().isInRange(REQUEST_ZERO, rpX, rpY)) {
			rpX = dpX;
			rpY = dpY;
		}
		labelId = intent.getIntExtra("LABEL_ID", -1);

		detailItems = new ArrayList<PoiDetailInfo>();
		// The adapter keeps the same list instance that all loading paths later fill.
		adapter = new PoiDetailAdapter(this, detailItems);
		adapter.setDetailListener(this);
	}

	private void initTitleView() {
		titleView = (TitleView) findViewById(R.id.llSearchBar);
		titleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		titleView.setTitleText(title);
		backButton = (ImageView) titleView.findViewById(R.id.ivBack);
		backButton.setOnClickListener(this);
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.lvDetailInfo);
		listView.setAdapter(adapter);
	}

	public final void openExternalLink(ExternalLinkObj extLink) {
		String site = extLink.getSite();
		String webUrl = "";
		if (site.equalsIgnoreCase("plog")) {
			webUrl = extLink.getID() + String.format("&app=%s", "melvotor");
		} else if (SpecialPlateChecker.isSpecialPlate(site)) {
			webUrl = extLink.getID();
		}
		if (TextUtils.isEmpty(webUrl)) {
			return;
		}
		// The prefix check lets both http and https URLs through and drops any other scheme.
		if (!webUrl.startsWith("http")) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
		try {
			startActivity(intent);
		} catch (Exception e) {
			CrashlyticsLogger.logException(e);
			String msg = getString(R.string.err_no_webview);
			ToastUtil.makeToastWithDuration(this, msg, Toast.LENGTH_LONG).show();
		}
	}

	public final void openParkingApp() {
		PackageManager pckManager = getPackageManager();
		try {
			// Only checks whether the package is installed; a missing package opens its store page
			// instead, and if that fails too, a toast asks the user to install it.
			pckManager.getPackageInfo("kr.wisemobile.parking", PackageManager.GET_ACTIVITIES);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			try {
				Intent viewMarketIntent = new Intent(Intent.ACTION_VIEW);
				viewMarketIntent.addCategory(Intent.CATEGORY_DEFAULT);
				viewMarketIntent.setData(Uri.parse("market://details?id=kr.wisemobile.parking"));
				this.startActivity(viewMarketIntent);
			} catch (Exception exception) {
				exception.printStackTrace();
				ToastUtil.makeToast(this, "파킹박 설치 후 이용해주세요.").show();
			}
			return;
		}

		try {
			int[] getPoiFix1 = new int[1];
			int[] getPoiFix2 = new int[1];

			// map point -> WGS84 coordinates expected by the parking app
			GeoCoordinateConverter.lonLatToPixel(dpX * 1.2f, dpY, getPoiFix1, getPoiFix2);
			// The conversion results are read from static fields of CoordConverter right after the
			// call, so they need this call order and no other conversion in between.
			CoordConverter.convertCoordinates(getPoiFix2[0], getPoiFix1[0]);
			getPoiFix1[0] = CoordConverter.latitudeScaled;
			getPoiFix2[0] = CoordConverter.longitudeScaled;

			Intent intent = new Intent("kr.wisemobile.parking.SERVICE_SEARCH_POI");
			intent.setPackage("kr.wisemobile.parking");
			// Integer division drops the remainder before the digits are reformatted into decimal
			// strings.
			getPoiFix1[0] = getPoiFix1[0] / 0x24;
			getPoiFix2[0] = getPoiFix2[0] / 0x24;

			// A decimal point goes after the first two digits of the latitude and the first three
			// of the longitude; for example 37566000 becomes "37.566000" and 126978000 becomes
			// "126.978000". A value with fewer digits than that makes substring throw, and the
			// catch below only handles SecurityException.
			String latt = String.format("%s.%s", String.valueOf(getPoiFix1[0]).substring(0, 2), String.valueOf(getPoiFix1[0]).substring(2));
			String lon = String.format("%s.%s", String.valueOf(getPoiFix2[0]).substring(0, 3), String.valueOf(getPoiFix2[0]).substring(3));

			intent.putExtra("PACKAGE_NAME", getPackageName());
			intent.putExtra("WGS84_LATITUDE", Double.valueOf(latt));
			intent.putExtra("WGS84_LONGITUDE", Double.valueOf(lon));
			// The intent names the package explicitly, so the service starts only in that app; a
			// SecurityException from startService is reported with a toast.
			startService(intent);
		} catch (SecurityException e) {
			e.printStackTrace();
			ToastUtil.makeToast(this, "파킹박을 실행하지 못했습니다.").show();
		}
	}

	public final void dialPhone(int position) {
		// The content of the row at this index is dialed; nothing happens when it is empty.
		CharSequence phoneNumber = detailInfo.getInfos(position, true);
		if (TextUtils.isEmpty(phoneNumber)) {
			return;
		}

		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(intent);
	}

	public final void initSearchEngine() {
		Bundle bundle = new Bundle();
		// The search word and pivot come from the intent fields, so this must run after
		// readIntentExtras.
		bundle.putInt("searchType", 0);

		String searchWord = title;
		bundle.putString("searchWord", searchWord);
		bundle.putBoolean("existResult", true);

		bundle.putDouble("pivotX", dpX);
		bundle.putDouble("pivotY", dpY);
		bundle.putInt("request_type", requestType);
		bundle.putString("SFLAG", "T");
		searchEngine = new SearchEngineNormal(bundle);
	}

	public final void loadDetailInfo() {
		ViewDataPOIDetailInfo.initEvcDrawable(this);
		Intent intent = getIntent();
		int infoType = intent.getIntExtra("INFO_TYPE", TYPE_BASIC);
		String w3wWords = intent.getStringExtra("w3wWords");
		switch (infoType) {
		case TYPE_POI:
			POIDetailObj dataPOIDetail = intent.getParcelableExtra("POIDetailObj");
			intent.getCharSequenceExtra("DISTANCE");
			if (dataPOIDetail == null) {
				return;
			}

			// A stored keyMySetAddr of 0 counts as jibun mode. If the address chosen in that mode
			// is empty, the other address is shown and the sub-address is dropped.
			boolean isJibun = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0) == 0;
			String displayAddress = getAddress(isJibun);
			String subAddress = getSubAddress(!isJibun);
			if (isJibun && TextUtils.isEmpty(displayAddress)) {
				displayAddress = getAddress(false);
				subAddress = null;
			}
			ArrayList<ExternalLinkObj> externalLink = dataPOIDetail.getExternalLink();
			detailInfo = new ViewDataPOIDetailInfo(dataPOIDetail, displayAddress, subAddress, externalLink, w3wWords, requestType);

			// Rows whose content is empty are skipped, so a row's list position can differ from
			// its info index, which is kept inside the PoiDetailInfo.
			for (int i = 0; i < detailInfo.getInfoCount(); i++) {
				String infoTitle = detailInfo.getInfoTitle(i);
				CharSequence content = detailInfo.getInfos(i, true);
				int icon = detailInfo.getInfoIcon(i);
				if (TextUtils.isEmpty(content)) {
					continue;
				}
				PoiDetailInfo detailItem;
				if (i == 0) {
					// When the address content has several lines, the first becomes the main text
					// and the second becomes the sub text; any further lines are dropped.
					String[] splitAddress = content.toString().split("\n");
					if (splitAddress.length > 1) {
						detailItem = new PoiDetailInfo(i, icon, infoTitle, splitAddress[0].trim(), splitAddress[1].trim());
					} else {
						detailItem = new PoiDetailInfo(i, icon, infoTitle, content);
					}
				} else {
					detailItem = new PoiDetailInfo(i, icon, infoTitle, content);
				}
				detailItems.add(detailItem);
			}
			dataPOIDetail.getEvcstation();
			adapter.notifyDataSetChanged();
			break;
		case TYPE_POI_ID:
			int poiId = intent.getIntExtra("POI_ID", 0);
			POIDetailObj poiDetailObj = new POIDetailObj();
			poiDetailObj.setPoiid(poiId);
			ViewDataPOIInfo dataPOIInfo = new ViewDataPOIInfo(poiDetailObj, "", "", requestType);
			detailInfo = new ViewDataPOIDetailInfo();
			// A POI id of 0 or below skips the lookup, so the list stays empty and no progress is
			// shown.
			if (poiId > 0) {
				showProgress2();
				searchEngine.invokePoiDetail(dataPOIInfo, detailInfo, new DetailCallback() {
					@Override
					public void onDetailLoaded(int poiid, AbsRsearchDetailView view) {
						POIDetailObj dataPOIDetail = ((ViewDataPOIDetail) view).getData();
						if (dataPOIDetail == null) {
							return;
						}
						boolean isJibun = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0) == 0;
						String displayAddress = getAddress(isJibun);
						String subAddress = getSubAddress(!isJibun);
						if (isJibun && TextUtils.isEmpty(displayAddress)) {
							// Unlike the TYPE_POI path, the fallback address here is read from the
							// fetched detail instead of the intent.
							displayAddress = dataPOIDetail.getAddress(false);
							subAddress = null;
						}

						location = LocationManager2.getInstance().getCurrentLocation(2);
						int[] getPoiFix1 = new int[1];
						int[] getPoiFix2 = new int[1];
						GeoCoordinateConverter.lonLatToPixel(dpX * 1.2f, dpY, getPoiFix1, getPoiFix2);
						GeoCoordinateConverter.greatCircleDistanceKm(getPoiFix1[0], getPoiFix2[0], location.x, location.y);

						ArrayList<ExternalLinkObj> externalLink = dataPOIDetail.getExternalLink();
						detailInfo = new ViewDataPOIDetailInfo(dataPOIDetail, displayAddress, subAddress, externalLink, w3wWords, requestType);
						if (externalLink != null) {
							for (ExternalLinkObj extLink : externalLink) {
								String site = extLink.getSite();
								if (site == null) {
									continue;
								}
								if (site.startsWith("PARKING")) {
									extLink.getID();
								}
								site.endsWith("BUSAN");
							}
						}

						// Rows are collected in a separate list, and detailItems is changed only
						// inside the Runnable posted to the UI thread below.
						final ArrayList<PoiDetailInfo> newItems = new ArrayList<PoiDetailInfo>();
						int infoCount = detailInfo.getInfoCount();
						for (int i = 0; i < infoCount; i++) {
							String infoTitle = detailInfo.getInfoTitle(i);
							CharSequence content = detailInfo.getInfos(i, true);
							if (TextUtils.isEmpty(content)) {
								continue;
							}
							int icon = detailInfo.getInfoIcon(i);
							PoiDetailInfo detailItem;
							if (i == 0) {
								String[] splitAddress = content.toString().split("\n");
								if (splitAddress.length > 1) {
									detailItem = new PoiDetailInfo(i, icon, infoTitle, splitAddress[0].trim(), splitAddress[1].trim());
									newItems.add(detailItem);
									continue;
								}
							}
							// Info index 6 is never shown on this path, while the TYPE_POI path
							// shows it when it has content.
							if(i == 6) {
								continue;
							}
							detailItem = new PoiDetailInfo(i, icon, infoTitle, content);
							newItems.add(detailItem);
						}

						// The list update, adapter refresh and progress hiding are posted to the UI
						// thread because this callback is not assumed to run there.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								detailItems.addAll(newItems);
								hideProgress3();
								adapter.notifyDataSetChanged();
							}
						});
					}

					@Override
					public void fail(int poiid, String msg) {
						// Closes the progress opened before invokePoiDetail when the lookup fails.
						hideProgress3();
					}
				});
			}
			break;
		case TYPE_BASIC:
		default:
			showProgress2();
			// Shows progress first; messageHandler closes it once the address arrives.
			requestPoiInfo(dpX, dpY, title, messageHandler);
			break;
		}

	}

	public void requestPoiInfo(final int coord1, final int coord2, final String name, final Handler listener) {
		// The address lookup runs on a new thread, and its result reaches the UI only through the
		// Handler, which runs on the main looper.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A nonzero result from searchByCoord takes the address from AddressResolver and
				// sends no compact address, so the handler shows no sub-address.
				if (addressSearcher.searchByCoord(coord1, coord2) != 0) {
					Message msg = Message.obtain();
					msg.what = 0;

					String addressName = AddressResolver.getInstance().searchText(coord1, coord2);
					Bundle bundle = new Bundle();
					if (TextUtils.isEmpty(name)) {
						bundle.putString("NAME", addressName);
					} else {
						bundle.putString("NAME", name);
					}
					bundle.putString("ADDRESS", addressName);
					bundle.putInt("ADDR_TYPE", 1);

					msg.setData(bundle);
					listener.sendMessage(msg);

				} else {
					Message msg = Message.obtain();
					msg.what = 0;
					// The full address uses the user's address type and the compact one uses the
					// opposite type, so the handler can show both forms.
					int userAddrType  = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
					boolean isJibun = userAddrType == 0;

					Bundle bundle = new Bundle();
					if (TextUtils.isEmpty(name)) {
						bundle.putString("NAME", addressSearcher.getDisplayAddress(isJibun));
					} else {
						bundle.putString("NAME", name);
					}
					bundle.putString("ADDRESS", addressSearcher.getFormattedAddress(isJibun, 0));
					bundle.putString("ADDRESS_COMPACT", addressSearcher.getFormattedAddress(!isJibun, 1));
					bundle.putInt("ADDR_TYPE", userAddrType);

					msg.setData(bundle);
					listener.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * The action codes come from the tapped row's resource id. Code 3 reuses the action value as
	 * the row index to dial, so row 3's content is dialed. Codes 10 and 11 open the Plog link and
	 * the special-plate link when present, and any other code does nothing.
	 */
	public final void onDetailAction(int action, ExternalLinkObj linkOrilock, ExternalLinkObj linkParking) {
		switch (action) {
		case 3:
			dialPhone(action);
			break;

		case 6:
			openParkingApp();
			break;

		case 10:
			if (linkOrilock != null) {
				openExternalLink(linkOrilock);
			}
			break;

		case 11:
			if (linkParking != null) {
				openExternalLink(linkParking);
			}
			break;
		}
	}

	public String getAddress(boolean isJibun) {
		// Returns addressRoad when the flag is true and addressJibun otherwise; callers pass true
		// for jibun mode.
		return isJibun ? addressRoad : addressJibun;
	}

	public String getSubAddress(boolean isJibun) {
		// Returns null when both addresses are equal, including when both are null, or when the
		// chosen address is empty or has fewer than two space-separated words.
		if (TextUtils.equals(addressJibun, addressRoad)) {
			return null;
		}
		String address = isJibun ? addressRoad : addressJibun;

		if(TextUtils.isEmpty(address)) {
			return null;
		}

		ArrayList<String> list = new ArrayList<String>(Arrays.asList(address.split(" ")));
		if (list.size() < 2) {
			return null;
		}

		String pre = "";
		String last = list.get(list.size() - 1);
		String finalStr = null;
		// A last word containing any digit is kept as a suffix after the word before it; otherwise
		// only the last word is returned. For example "A B C 12-3" gives "C 12-3", and "A B C"
		// gives "C".
		if (last.matches("^.*([0-9]+(-[0-9]+)*)+.*$")) {
			pre = " " + last;
			last = list.get(list.size() - 2);
		}
		finalStr = String.format("%s%s", last, pre);
		return finalStr;
	}
}
