/*
 * Splits the offer list into two or three tabs by ad type, for the BaseTabProvider base class.
 * getTabList, getItems and getFirstTabPosition all read the same isThirdTabHidden option. That
 * keeps the tab titles, the offers sorted into each tab and the starting tab in line with each
 * other.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;

public class IbkOfferwallTabs extends BaseTabProvider {
    public IbkOfferwallTabs(FragmentActivity fragmentActivity, UserInfo userInfo) {
        super(fragmentActivity, userInfo);
    }

    @Override
    public boolean isDefaultUITab() {
        return false;
    }

    @Override
    public int getUnselectedTabTextColor() {
        return ContextCompat.getColor(context, R.color.eltetec_offerwall_tab_ibk_unselect);
    }

    @Override
    public int getFirstTabPosition() {
        // The value from getTabType picks the starting tab. 1 or 2 gives 0, 3 gives 1, and 4 gives
        // 2 only when the third tab is shown. Any other value, including 4 with the third tab
        // hidden, falls back to 0.
        int femaleAge = getUserInfo().getTabType();
        if (femaleAge == 1 || femaleAge == 2) {
            return 0;
        } else if (femaleAge == 3) {
            return 1;
        } else if (femaleAge == 4 && !getUserInfo().getOptions().isThirdTabHidden()) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public ArrayList<OfferItem> getItems(ArrayList<OfferItem> contents, int tabPosition) {
        ArrayList<OfferItem> offerList = new ArrayList<>();
        // Null or empty contents give an empty list, as does any tab position other than 0, 1 or
        // 2.
        if (contents != null && contents.size() > 0) {
            // Each tab shows the offers of its own ad type
            if (tabPosition == 0) {
                for (int i = 0; i < contents.size(); i++) {
                    // Tab 0 never shows ad type 3. With the third tab shown it also drops ad type
                    // 4 and third-tab items; with it hidden, those fall into tab 0. Example: an ad
                    // type 4 offer lands in tab 0 when hidden and in tab 2 when shown.
                    if (contents.get(i).getInfo().getAdType() != 3 && (getUserInfo().getOptions().isThirdTabHidden()
                            || (contents.get(i).getInfo().getAdType() != 4 && !contents.get(i).getInfo().isThirdTabItem()))) {
                        offerList.add(contents.get(i));
                    }
                }
            } else if (tabPosition == 1) {
                for (int i = 0; i < contents.size(); i++) {
                    if (contents.get(i).getInfo().getAdType() == 3) {
                        offerList.add(contents.get(i));
                    }
                }
            } else if (tabPosition == 2) {
                for (int i = 0; i < contents.size(); i++) {
                    // The tests overlap. An ad type 3 offer marked isThirdTabItem appears in both
                    // tab 1 and tab 2 when the third tab is shown.
                    if (contents.get(i).getInfo().getAdType() == 4 || contents.get(i).getInfo().isThirdTabItem()) {
                        offerList.add(contents.get(i));
                    }
                }
            }
        }

        return offerList;
    }

    @Override
    public List<Integer> getTabList() {
        ArrayList<Integer> tabs = new ArrayList<>();
        tabs.add(R.string.eltetec_offerwall_ibk_tab1);
        tabs.add(R.string.eltetec_offerwall_ibk_tab2);
        // The list has two or three titles, which match the positions getItems handles.
        if (!getUserInfo().getOptions().isThirdTabHidden()) {
            tabs.add(R.string.eltetec_offerwall_ibk_tab3);
        }

        return tabs;
    }

    @Override
    public View getListFooter(LayoutInflater inflater) {
        // The footer is inflated with a null root, so it gets no layout params from a parent.
        return inflater.inflate(R.layout.eltetec_footer_ibk, null, false);
    }

    @Override
    public View getTabView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.eltetec_tab_view_ibk, null, false);
    }
}
