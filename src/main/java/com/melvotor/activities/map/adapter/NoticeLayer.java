/*
 * Shows a swipeable pager of notice banners with dot indicators, and hides itself when the last
 * notice goes. initialize must run after inflation, because it binds the child views, creates the
 * adapter and lists, and wires the listeners that later calls dereference. setNoticeItem replaces
 * the list, rebinds the adapter and rebuilds the dots. Tapping a banner opens a web view, while
 * the close button records the current notice as read and removes it. The dismissed and
 * pendingRefresh flags make show and refresh requests wait for the right state.
 */
package com.melvotor.activities.map.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.melvotor.activities.map.adapter.views.MessageLogger;
import com.melvotor.activities.map.data.MapClosedListener;
import com.melvotor.activities.setting.ActySettingWebView;
import com.melvotor.adapter.noticepager.NoticeItem;
import com.melvotor.adapter.noticepager.NoticeListener;
import com.melvotor.adapter.noticepager.NoticePagerAdapter;
import com.melvotor.adapter.noticepager.viewpager.InfiniteViewPager;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.MapActivityView;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class NoticeLayer extends RelativeLayout {

	public NoticeLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapActivityView activity;
	public InfiniteViewPager viewPager;
	public MapClosedListener mapData;

	public ArrayList<NoticeItem> noticeItems;
	public NoticePagerAdapter noticeAdapter;

	/**
	 * Only a forced close sets this, and once it is true a later non-forced close keeps it true;
	 * while it is set, showNoticesIfAvailable does nothing until resetDismissed runs.
	 */
	public boolean dismissed;

	public ImageView closeButton;
	public LinearLayout indicatorLayout;
	public ArrayList<ImageView> indicatorViews;

	/**
	 * Set when refreshNotices is called while the layer is hidden or has no list yet;
	 * showAndRefresh clears it and runs the refresh it deferred.
	 */
	public boolean pendingRefresh = false;

	public void initialize(MapActivityView activity, MapClosedListener mapData) {
		this.activity = activity;
		this.mapData = mapData;

		viewPager = findViewById(R.id.pagerNotice);
		closeButton = findViewById(R.id.ivNoticeClose);
		indicatorLayout = findViewById(R.id.llNoticeIndicator);

		// Only the close button is null-checked; the pager and indicator layout are used later
		// without checks.
		if (closeButton != null) {
			closeButton.setOnClickListener(this::onCloseClicked);
		}

		dismissed = false;
		noticeItems = new ArrayList<>();
		indicatorViews = new ArrayList<>();

		noticeAdapter = new NoticePagerAdapter(this.activity.getContext(), new NoticeListener() {
			@Override
			public void onNoticeSelected(NoticeItem item) {
				// The item's subtitle is used as the URL to open.
				String url = item.getSubtitle();
				boolean eventFlag = item.isEventFlag();
				openUrl(url, eventFlag);
			}
		});

		if (viewPager != null) {
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}

				@Override
				public void onPageSelected(int position) {
					setIndicatorPosition(position);
				}
			});
		}
	}

	/**
	 * Event banners open without the private key and with the event extras, and other notices
	 * attach the private key; for example, eventFlag true gives attachPrivateKey false and
	 * isEventBanner true.
	 */
	public final void openUrl(String url, boolean eventFlag) {
		startWebView(url, !eventFlag, eventFlag);
	}

	/**
	 * With fewer than two items the list is cleared and the layout emptied, so a single notice
	 * shows no dots. Otherwise each dot is 4dp square with 3.5dp left and right margins, and the
	 * first dot starts active.
	 */
	public final void updateIndicators() {
		final int count = noticeItems.size();

		indicatorViews.clear();

		if (count >= 2) {
			for (int i = 0; i < count; i++) {
				ImageView view = new ImageView(activity.getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						UnitUtils.dpToPx(4, getResources()), UnitUtils.dpToPx(4, getResources()));
				int inset = UnitUtils.dpToPx(3.5f, getResources());
				params.setMargins(inset, 0, inset, 0);
				view.setLayoutParams(params);

				if (i == 0) {
					view.setBackgroundResource(R.drawable.tw_page_indicator_active);
				} else {
					view.setBackgroundResource(R.drawable.tw_page_indicator_inactive);
				}

				indicatorViews.add(view);
			}
		}

		indicatorLayout.removeAllViews();
		for (ImageView view : indicatorViews) {
			indicatorLayout.addView(view);
		}
	}

	/**
	 * Treats the pager position as a direct index into indicatorViews, so a position outside
	 * 0..count-1 leaves every dot inactive.
	 */
	private void setIndicatorPosition(int position) {
		if (noticeItems.size() < 2) {
			return;
		}

		int count = indicatorViews.size();
		for (int i = 0; i < count; i++) {
			ImageView view = indicatorViews.get(i);
			if (i == position) {
				view.setBackgroundResource(R.drawable.tw_page_indicator_active);
			} else {
				view.setBackgroundResource(R.drawable.tw_page_indicator_inactive);
			}
		}
	}

	public void resetDismissed() {
		dismissed = false;
	}

	public boolean isLayerVisible() {
		return this.getVisibility() == View.VISIBLE;
	}

	/**
	 * A layer that is already hidden is left alone, so neither dismissed nor the close listener is
	 * touched.
	 */
	public void closeNoticeLayer(boolean isForce) {
		if (!isLayerVisible()) return;

		if (!dismissed) dismissed = isForce;

		activity.runOnUiThread(this::hideNoticeLayer);
	}

	/**
	 * Stops auto-scroll before hiding so the pager does not keep paging while gone, then tells
	 * mapData the layer closed.
	 */
	public final void hideNoticeLayer() {
		viewPager.stopAutoScroll();
		ViewUtils.setVisibleOrGone(this, false);
		mapData.onClosed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfiguration) {
		super.onConfigurationChanged(newConfiguration);
		// Posting runs the refresh later from the view's message queue instead of inside the
		// configuration callback.
		this.post(this::refreshNotices);
	}

	public final void onCloseClicked(View view) {
		int position = viewPager.getCurrentItem();
		// Guards the current page index against the list size before reading the item.
		if (noticeItems != null && position >= 0 && position < noticeItems.size()) {
			markNoticeRead(noticeItems.get(position));
		}
	}

	public final void resume() {
		refreshNotices();
	}

	/**
	 * Every item equal to the given one is dropped. For example, [A, B] minus A rebinds with [B],
	 * while removing the last item force-closes the layer.
	 */
	public final void removeNotice(NoticeItem removeNoticeItem) {
		MessageLogger.log("try remove : " + removeNoticeItem.toString());
		ArrayList<NoticeItem> newNoticeItems = new ArrayList<>();
		for (NoticeItem item : noticeItems) {
			if (removeNoticeItem.equals(item)) {
			} else {
				newNoticeItems.add(item);
			}
		}

		if (!newNoticeItems.isEmpty()) {
			setNoticeItem(newNoticeItems);
		} else {
			closeNoticeLayer(true);
		}
	}

	public final void showAndRefresh() {
		ViewUtils.setVisibleOrGone(this, true);
		if (pendingRefresh) {
			pendingRefresh = false;
			refreshNotices();
		}
	}

	/**
	 * A null or empty list force-closes the layer instead of binding. Resetting the adapter starts
	 * the pager again from its first page, which is why dot 0 is marked active.
	 */
	public void setNoticeItem(ArrayList<NoticeItem> noticeItems) {
		if (noticeItems != null && !noticeItems.isEmpty()) {
			if (this.noticeItems.size() > 0) {
				this.noticeItems.clear();
			}

			this.noticeItems.addAll(noticeItems);
			noticeAdapter.setItems(this.noticeItems);
			viewPager.setAdapter(noticeAdapter);
			updateIndicators();
			setIndicatorPosition(0);
		} else {
			closeNoticeLayer(true);
		}
	}

	/**
	 * Starts the pager's auto-scroll.
	 */
	public final void pauseAutoScroll() {
		viewPager.startAutoScroll();
	}

	/**
	 * The result comes back to the activity under request code 108; only event banners get the
	 * attach_curpos and event_flag extras.
	 */
	public final void startWebView(String url, boolean attachPrivateKey,
			boolean isEventBanner) {

		Intent intent = new Intent(activity.getContext(), ActySettingWebView.class);
		if (isEventBanner) {
			intent.putExtra("attach_curpos", false);
			intent.putExtra("event_flag", true);
		}

		intent.putExtra("attach_privatekey", attachPrivateKey);
		intent.putExtra("url", url);

		activity.startActivityForResult(intent, 108);
	}

	/**
	 * Rebinds the same items so the adapter and dots are rebuilt, for example after a
	 * configuration change.
	 */
	public void refreshNotices() {
		if (this.getVisibility() != View.VISIBLE || noticeItems == null) {
			pendingRefresh = true;
			return;
		}

		ArrayList<NoticeItem> refreshedItems = new ArrayList<>();
		refreshedItems.addAll(noticeItems);

		// Pass a copy: setNoticeItem clears noticeItems before adding the new ones.
		setNoticeItem(refreshedItems);
	}

	/**
	 * Stores the title in the read list kept in preferences, then removes the notice on the UI
	 * thread.
	 */
	public final void markNoticeRead(NoticeItem readNoticeItem) {
		PreferenceManager2.getInstance().appendToStringList(
				"keyNoticeLayerReadedNoticeNums", readNoticeItem.getTitle());

		activity.runOnUiThread(() -> removeNotice(readNoticeItem));
	}

	/**
	 * Nothing is shown when there are no items or the layer was force-dismissed. The auto-scroll
	 * check runs on the calling thread before the posted show has run.
	 */
	public void showNoticesIfAvailable() {
		if (noticeItems == null || noticeItems.isEmpty()) {
			return;
		}

		if (dismissed) {
			return;
		}

		activity.runOnUiThread(this::showAndRefresh);
		if (!viewPager.isAutoScrolling()) {
			activity.runOnUiThread(this::pauseAutoScroll);
		}
	}

	/**
	 * Compares each title parsed as an int with the id, skips titles that are not numeric, and
	 * returns the first match or null.
	 */
	public NoticeItem findNoticeById(int noticeId) {
		for (NoticeItem item : noticeItems) {
			try {
				int number = Integer.parseInt(item.getTitle());
				if (number == noticeId) {
					return item;
				}
			} catch (NumberFormatException ignored) {
			}
		}

		return null;
	}
}
