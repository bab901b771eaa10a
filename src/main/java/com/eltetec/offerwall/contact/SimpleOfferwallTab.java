/*
 * Gives the base list view the hooks for a tab that shows one simple offerwall instead of a
 * sortable offer list. Most hooks return fixed values or hand off to the base class's default
 * methods. The tab's own state is the fragment, the user info and the current SimpleOfferwall.
 * List entries, actions and check-ins reach the base class's banner and check-in handlers through
 * the ListInterface it builds. To show new data, call setOfferwallSimple and then refreshTab,
 * which passes the stored offerwall to the adapter.
 */
package com.eltetec.offerwall.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.base.EltetecBaseListView;

import java.util.List;

public class SimpleOfferwallTab extends EltetecBaseListView {

    private final Fragment fragment;
    private final UserInfo userInfo;
    private SimpleOfferwall offerwallSimple;

    public SimpleOfferwallTab(Fragment fragment, UserInfo userInfo, OfferwallTab offerwallTab, SimpleOfferwall offerwallSimple) {
        this.fragment = fragment;
        this.userInfo = userInfo;
        // tabImpl is inherited from EltetecBaseListView.
        this.tabImpl = offerwallTab;
        this.offerwallSimple = offerwallSimple;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public int getSortText() {
        return 0;
    }

    @Override
    public View getListHeader(ViewGroup rootView) {
        return LayoutInflater.from(rootView.getContext()).inflate(R.layout.eltetec_list_header_view_simple, rootView, false);
    }

    @Override
    public void setRecyclerBackgroundColor() {

    }

    @Override
    public ListInterface getListInterface() {
        // A new listener is built on every call. Entry and action events both pass their action,
        // extra, kind and welcome image to the same banner handler, and null events are ignored.
        return new ListInterface() {
            @Override
            public void onListEntry(ListEntry listEntry) {
                if (listEntry != null) {
                    selectBannerDefaultAction(listEntry.getAction(), listEntry.getExtra(), listEntry.getKind(), listEntry.getWelcomeImage());
                }
            }

            @Override
            public void onAction(OfferwallAction offerwallAction) {
                if (offerwallAction != null) {
                    selectBannerDefaultAction(offerwallAction.getAction(), offerwallAction.getExtra(), offerwallAction.getKind(), offerwallAction.getWelcomeImage());
                }
            }

            @Override
            public void onCheckIn(CheckInItem checkInItem) {
                if (checkInItem != null) {
                    selectCheckInSimpleOfferwallAction(checkInItem);
                }
            }

            @Override
            public View getCheckInTitleView(ViewGroup checkInTitleView) {
                // No custom check-in or enroll title views are supplied.
                return null;
            }

            @Override
            public View getEnrollTitleView(ViewGroup enrollTitleView) {
                return null;
            }

            @Override
            public void bindEnrollTitle(AppCompatTextView enrollTitleTextView) {
            }

            @Override
            public void onItemSelected(OfferItem item) {
                defaultSelectItem(item);
            }
        };
    }

    @Override
    public List<OfferItem> getOfferItems() {
        // Returns null: this tab supplies no offer items of its own.
        return null;
    }

    @Override
    public View getListItemVew(ViewGroup parent) {
        return getDefaultListItemView(parent, 1);
    }

    @Override
    public View getListVew(Context context) {
        return getDefaultListView(context);
    }

    @Override
    public SimpleOfferwall getOfferwallSimple() {
        return offerwallSimple;
    }

    @Override
    public int getTabPosition() {
        return 0;
    }

    @Override
    public void sortList(AppCompatTextView textView) {
    }

    @Override
    public boolean isSimpleOfferwallTab() {
        return true;
    }

    @Override
    public Intent intentDetailActivity() {
        return intentDefaultDetailActivity();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshTab(Context context, OfferAdapter offerAdapter, OfferwallTab offerwallTab) {
        // The adapter gets the stored offerwall and only position 0 is redrawn; the context and
        // tab arguments are not used.
        if (offerAdapter != null) {
            offerAdapter.updateSimpleOfferwall(offerwallSimple);
            offerAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void selectItem(OfferItem item) {
        defaultSelectItem(item);
    }

    /**
     * Nothing changes on screen until refreshTab runs.
     */
    public void setOfferwallSimple(SimpleOfferwall offerwallSimple) {
        this.offerwallSimple = offerwallSimple;
    }

    @Override
    public void startDetailActivity(ActivityResultLauncher<Intent> intentActivityResultLauncher, OfferItem offerItem) {
        startDefaultDetailActivity(intentActivityResultLauncher, offerItem);
    }

    /**
     * These static wrappers expose the base class's selection handlers to other classes in the
     * package; selectBannerAction and selectBannerDefault make the same call.
     */
    public static void selectCheckInAction(SimpleOfferwallTab simpleOfferwallTab, CheckInItem checkInItem) {
        simpleOfferwallTab.selectCheckInSimpleOfferwallAction(checkInItem);
    }

    public static void selectBannerAction(SimpleOfferwallTab simpleOfferwallTab, String entryType, String description, int entryId, String title) {
        simpleOfferwallTab.selectBannerDefaultAction(entryType, description, entryId, title);
    }

    public static void selectBannerDefault(SimpleOfferwallTab simpleOfferwallTab, String entryType, String description, int entryId, String title) {
        simpleOfferwallTab.selectBannerDefaultAction(entryType, description, entryId, title);
    }
}
