package com.eltetec.offerwall.contact;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * What a list tab gives the offer list: the views it builds (item rows, the header, check-in and
 * enroll titles) and what selecting a row, entry, action or check-in does. A tab that leaves a view
 * out returns null, and the list shows none there; a selection it leaves out does nothing.
 */
public interface ListInterface {

    default View createListItemView(ViewGroup parent) {
        return null;
    }

    default View createHeaderView(ViewGroup parent) {
        return null;
    }

    default View getCheckInTitleView(ViewGroup checkInTitleView) {
        return null;
    }

    default View getEnrollTitleView(ViewGroup enrollTitleView) {
        return null;
    }

    default void bindEnrollTitle(AppCompatTextView enrollTitleTextView) {
    }

    default void onSortClick(AppCompatTextView sortTextView) {
    }

    void onItemSelected(OfferItem offerItem);

    void onCheckIn(CheckInItem selectedItem);

    void onListEntry(ListEntry selectedItem);

    void onAction(OfferwallAction selectedItem);
}
