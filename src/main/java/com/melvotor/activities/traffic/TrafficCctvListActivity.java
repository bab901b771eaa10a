/*
 * Shows a list of CCTV items passed in the intent, laid out horizontally in landscape and
 * vertically in portrait, with snapping to each item's start. The adapter's stream playback is
 * turned off while the user drags and turned back on by refreshRunnable 300 ms after scrolling
 * goes idle. The released, userScrolling and refreshRunnable fields are shared by the scroll
 * listener, releaseResources and onDestroy. Tapping an item's favourite button adds it to the
 * favourite store, or asks for confirmation before removing it. A native ad loaded at start
 * becomes a list footer, and grid sizes are recomputed on layout, system UI and resume changes.
 */
package com.melvotor.activities.traffic;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melvotor.adapter.advertisement.AirAdSkpManager;
import com.melvotor.adapter.advertisement.NativeAdBinder;
import com.melvotor.adapter.guide.data.NaviCCTVAlternativeInfo;
import com.melvotor.adapter.trafficinfo.FavoriteTrafficStore;
import com.melvotor.adapter.trafficinfo.CctvListAdapter;
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.common.component.recyclerview.SnappyLinearLayoutManager;
import com.melvotor.common.component.recyclerview.SnapType;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import air.component.NaviTextView;
import air.component.ActionDialog;
import air.component.DialogButtonListener;

public class TrafficCctvListActivity extends BaseActivity implements View.OnClickListener {

	public TitleView titleView;
	public ImageView backButton;
	public ImageView exitButton;

	public RecyclerView cctvList;
	public CctvListAdapter cctvAdapter;
	public SnappyLinearLayoutManager layoutManager;

	public FavoriteTrafficStore favoriteManager;

	public String pageTitle;
	public ArrayList<CctvDetailObj> cctvItems;

	public View rootView;
	/**
	 * Set once by releaseResources; the scroll listener returns early after that so no new refresh
	 * is posted.
	 */
	public boolean released = false;
	public boolean isLandscape = false;
	/**
	 * Read from the "compareAble" extra, false by default, and handed to the adapter as its
	 * compare mode.
	 */
	public boolean compareAble = false;

	public NaviCCTVAlternativeInfo alternativeInfo;

	/**
	 * False until the first onResume; only later resumes recompute the grid size.
	 */
	public boolean resumed = false;
	/**
	 * Set when a drag starts and cleared when the list goes idle, so only user drags lead to a
	 * corrective smooth scroll.
	 */
	public boolean userScrolling = false;

	/**
	 * Turns playback back on; posted 300 ms after idle and removed on a new drag and on release so
	 * a pending refresh cannot restart streams.
	 */
	public Runnable refreshRunnable;

	private void readIntentExtras() {
		Intent intent = getIntent();
		pageTitle = intent.getStringExtra("title");
		// The list may be null; the overscroll setup and the scroll listener both check for that
		// before reading its size.
		cctvItems = intent.getParcelableArrayListExtra("data");
		compareAble = intent.getBooleanExtra("compareAble", false);
		alternativeInfo = intent.getParcelableExtra("cctvInfo");
		favoriteManager = new FavoriteTrafficStore(this);
	}

	private void initTitleBar() {
		titleView = findViewById(R.id.llSearchBar);
		backButton = titleView.findViewById(R.id.ivBack);
		exitButton = titleView.findViewById(R.id.ivExit);

		// Falls back to a fixed title when the "title" extra is missing or empty.
		if (TextUtils.isEmpty(pageTitle)) {
			pageTitle = "CCTV 리스트";
		}
		titleView.setTitleText(pageTitle);

		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	/**
	 * Looks up the list and gives the progress overlay an empty click listener so it consumes
	 * taps.
	 */
	private void initRecyclerView() {
		cctvList = findViewById(R.id.rvCctv);
		View progressArea = findViewById(R.id.progressArea);
		progressArea.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		progressArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}

	private void initCctvList() {
		cctvAdapter = new CctvListAdapter(this);
		cctvAdapter.setItems(cctvItems);
		cctvAdapter.setCompareMode(compareAble);
		cctvAdapter.setAlternativeInfo(alternativeInfo);
		cctvAdapter.setPlayStream(true);
		cctvAdapter.setOnItemClickListener(this);

		layoutManager = new SnappyLinearLayoutManager(this);
		layoutManager.setSnapType(SnapType.START);

		int orientation = getResources().getConfiguration().orientation;
		isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
		layoutManager.setOrientation(isLandscape ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);

		cctvList.setLayoutManager(layoutManager);
		cctvList.setAdapter(cctvAdapter);
		cctvList.setHasFixedSize(true);

		// With 2 or fewer items overscroll is disabled, and the scroll listener also ignores
		// scroll state changes for these short lists.
		if (cctvItems != null) {
			cctvList.setOverScrollMode(cctvItems.size() <= 2 ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
		}

		rootView = getWindow().findViewById(android.R.id.content);
		rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Reacts only when the root's size changes. Example: a 1080x1920 root with top
				// inset 63, bottom inset 126 and no side insets gives a grid of 1080x1731.
				if (view.getWidth() != oldRight - oldLeft || view.getHeight() != oldBottom - oldTop) {
					int newOrientation = getResources().getConfiguration().orientation;
					int topInset = getInsetTop();
					int bottomInset = getInsetBottom();
					int leftInset = getInsetLeft();
					int rightInset = getInsetRight();
					int availableHeight = getRootView(TrafficCctvListActivity.this).getHeight() - topInset - bottomInset;
					int availableWidth = TrafficCctvListActivity.this.rootView.getWidth() - leftInset - rightInset;

					cctvAdapter.setGridSize(availableWidth, availableHeight);
					cctvAdapter.setViewType(newOrientation);
					cctvAdapter.notifyDataSetChanged();
				}
			}
		});

		refreshRunnable = new Runnable() {
			@Override
			public void run() {
				getAdapter(TrafficCctvListActivity.this).setPlayStream(true);
				cctvAdapter.notifyDataSetChanged();
			}
		};

		cctvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (isReleased(TrafficCctvListActivity.this)) return;
				if (cctvItems == null || cctvItems.size() <= 2) return;

				switch (newState) {
					case RecyclerView.SCROLL_STATE_SETTLING:
						break;
					case RecyclerView.SCROLL_STATE_IDLE:
						SnappyLinearLayoutManager lm = (SnappyLinearLayoutManager) cctvList.getLayoutManager();
						int visiblePosition = lm.findFirstCompletelyVisibleItemPosition();
						// -1 means no item is fully visible; clearing the flag then skips the
						// smooth scroll below.
						if (visiblePosition == -1) {
							userScrolling = false;
						}
						if (userScrolling) {
							cctvList.smoothScrollToPosition(visiblePosition);
							userScrolling = false;
						}
						// The refresh is queued on every idle, but a drag starting within the 300
						// ms removes it.
						cctvList.postDelayed(refreshRunnable, 300L);
						break;
					// Dragging stops playback at once and redraws the whole list.
					case RecyclerView.SCROLL_STATE_DRAGGING:
						userScrolling = true;
						cctvList.removeCallbacks(refreshRunnable);
						cctvAdapter.setPlayStream(false);
						cctvAdapter.notifyDataSetChanged();
						break;
				}
			}
		});
	}

	/**
	 * Binds the SKP native ad into its layout and turns on the adapter footer. The grid uses the
	 * full root size without insets, unlike the layout listener. It returns null to satisfy the
	 * Kotlin Unit callback type.
	 */
	public final Unit showSkpAd(com.skplanet.skpad.benefit.presentation.nativead.NativeAd nativeAd) {
		final View nativeAdLayout = findViewById(R.id.skp_ad_native_layout);
		NativeAdBinder adBinder = new NativeAdBinder();
		adBinder.bindNativeAd(this, nativeAdLayout, nativeAd, AirAdSkpManager.AdType2.AD_CCTV_BAR);
		cctvAdapter.setHasFooter(true);
		cctvAdapter.setGridSize(rootView.getWidth(), rootView.getHeight());
		cctvAdapter.notifyDataSetChanged();
		return null;
	}

	private void requestCctvAd() {
		AirAdSkpManager.loadNativeAd(AirAdSkpManager.AdType2.AD_CCTV_BAR, nativeAd -> showSkpAd(nativeAd));
	}

	/**
	 * Maps the ad view's media, headline, body and call-to-action views, fills them from the ad,
	 * and registers the ad last, once every asset view has been set.
	 */
	private void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		adView.setMediaView(mediaView);
		adView.setHeadlineView(adView.findViewById(R.id.tv_headline));
		adView.setBodyView(adView.findViewById(R.id.tv_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

		mediaView = adView.getMediaView();
		if (mediaView != null) {
			mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
				@Override
				public void onChildViewAdded(View parent, View child) {
					if (child == null) return;

					float density = getResources().getDisplayMetrics().density;

					if (child instanceof ImageView) {
						ImageView imageView = (ImageView) child;
						imageView.setAdjustViewBounds(true);
						// Caps media children at 140 dp; at density 3.0 that is (int) (420 + 0.5)
						// = 420 px.
						imageView.setMaxWidth((int) (140 * density + 0.5F));
					} else {
						ViewGroup.LayoutParams params = child.getLayoutParams();
						params.width = (int) (140 * density + 0.5F);
						child.setLayoutParams(params);
					}
				}

				@Override
				public void onChildViewRemoved(View parent, View child) {
				}
			});
			mediaView.setMediaContent(nativeAd.getMediaContent());
		}

		NaviTextView adHeadline = (NaviTextView) adView.getHeadlineView();
		adHeadline.setText(nativeAd.getHeadline());

		View bodyView = adView.getBodyView();
		if (nativeAd.getBody() == null) {
			// A missing body or call-to-action uses INVISIBLE rather than GONE, so the view keeps
			// its space in the layout.
			if (bodyView != null) bodyView.setVisibility(View.INVISIBLE);
		} else if (bodyView != null) {
			bodyView.setVisibility(View.VISIBLE);
			NaviTextView bodyText = (NaviTextView) bodyView;
			bodyText.setText(nativeAd.getBody());
		}

		View ctaView = adView.getCallToActionView();
		if (nativeAd.getCallToAction() == null) {
			if (ctaView != null) ctaView.setVisibility(View.INVISIBLE);
		} else if (ctaView != null) {
			ctaView.setVisibility(View.VISIBLE);
			NaviTextView ctaText = (NaviTextView) ctaView;
			ctaText.setText(nativeAd.getCallToAction());
		}

		adView.setNativeAd(nativeAd);
	}

	/**
	 * Runs only once; stops pending refreshes and playback. onDestroy calls it.
	 */
	public final void releaseResources() {
		if (released) return;

		released = true;
		cctvList.removeCallbacks(refreshRunnable);
		cctvAdapter.setPlayStream(false);
		cctvAdapter.notifyDataSetChanged();
	}

	public final void placeholder() {
	}

	/**
	 * Passes the position to the adapter as its compare time and redraws every item.
	 */
	public final void refreshItem(int position) {
		cctvAdapter.setCompareTime(position);
		cctvAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// Back returns the launching intent with code 202; the exit button returns 201 without
		// data.
		setResult(202, getIntent());
		finish();
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			onBackPressed();
		} else if (view == exitButton) {
			setResult(201);
			finish();
		} else if (view.getId() == R.id.llCctvFavorite) {
			// The favourite button's tag holds the item position as an Integer.
			int position = (Integer) view.getTag();
			CctvDetailObj item = cctvAdapter.getItem(position);
			String id = item.getId();
			String cctvName = item.getCctvName();

			if (!favoriteManager.isCctvFavorite(id, cctvName)) {
				String roadName = item.getRoadName();
				String nosun = item.getNosun();
				// When road name is empty but the nosun value is not, the nosun value is copied
				// into the item before storing it; this changes the shared list item.
				if (TextUtils.isEmpty(roadName) && !TextUtils.isEmpty(nosun)) {
					item.setRoadName(nosun);
				}
				favoriteManager.addCctvDetail(item);
				// The payload asks the adapter for a partial rebind of this item's favourite
				// button only.
				cctvAdapter.notifyItemChanged(position, "UPDATE_FAVORITE_BUTTON");
			} else {
				new ActionDialog(this)
						.setContents("관심구간 등록을 해제하시겠습니까?")
						.setButtonListener(new DialogButtonListener() {
							@Override
							public void onNegativeClick(@NotNull View v) {
							}

							@Override
							public void onPositiveClick(@NotNull View v) {
								// Removal happens only on the positive button; the negative button
								// leaves the favourite unchanged.
								getFavoriteManager(TrafficCctvListActivity.this).removeCctv(id, cctvName);
								cctvAdapter.notifyItemChanged(position, "UPDATE_FAVORITE_BUTTON");
							}
						}).show();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the list's direction in step with the new orientation and shows only the scroll
		// bar along the scroll axis.
		isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (isLandscape) {
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			cctvList.setVerticalScrollBarEnabled(false);
			cctvList.setHorizontalScrollBarEnabled(true);
		} else {
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			cctvList.setVerticalScrollBarEnabled(true);
			cctvList.setHorizontalScrollBarEnabled(false);
		}
		cctvList.setLayoutManager(layoutManager);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Screen-on flag is added before super.onCreate, so it is already set when the window
		// content is created.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_traffic_cctv_list);

		readIntentExtras();
		initTitleBar();
		initRecyclerView();
		initCctvList();
		requestCctvAd();

		View decorView = getWindow().getDecorView();
		if (decorView != null) {
			// On system bar visibility changes the grid is resized to the full root size, once the
			// adapter exists.
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int i) {
					if (getAdapter(TrafficCctvListActivity.this) != null) {
						cctvAdapter.setGridSize(rootView.getWidth(), rootView.getHeight());
						cctvAdapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume only marks resumed; on later resumes the grid is recomputed from the
		// current root size.
		if (resumed) {
			if (cctvAdapter != null) {
				cctvAdapter.setGridSize(rootView.getWidth(), rootView.getHeight());
				cctvAdapter.notifyDataSetChanged();
				return;
			}
			return;
		}
		resumed = true;
	}

	/**
	 * Static accessors through which the anonymous listeners, runnable and dialog callback reach
	 * the activity's fields.
	 */
	public static CctvListAdapter getAdapter(TrafficCctvListActivity trafficCctvListActivity) {
		return trafficCctvListActivity.cctvAdapter;
	}

	public static View getRootView(TrafficCctvListActivity trafficCctvListActivity) {
		return trafficCctvListActivity.rootView;
	}

	public static boolean isReleased(TrafficCctvListActivity trafficCctvListActivity) {
		return trafficCctvListActivity.released;
	}

	public static ArrayList getCctvItems(TrafficCctvListActivity trafficCctvListActivity) {
		return trafficCctvListActivity.cctvItems;
	}

	public static RecyclerView getCctvList(TrafficCctvListActivity trafficCctvListActivity) {
		return trafficCctvListActivity.cctvList;
	}

	public static boolean isUserScrolling(TrafficCctvListActivity trafficCctvListActivity) {
		return trafficCctvListActivity.userScrolling;
	}

	/**
	 * Returns the value it assigned, so a caller can use it in an expression.
	 */
	public static boolean setUserScrolling(TrafficCctvListActivity trafficCctvListActivity, boolean userScrolling) {
		trafficCctvListActivity.userScrolling = userScrolling;
		return userScrolling;
	}

	public static Runnable getRefreshRunnable(TrafficCctvListActivity trafficCctvListActivity) {
		return trafficCctvListActivity.refreshRunnable;
	}

	public static FavoriteTrafficStore getFavoriteManager(TrafficCctvListActivity trafficCctvListActivity) {
		return trafficCctvListActivity.favoriteManager;
	}
}
