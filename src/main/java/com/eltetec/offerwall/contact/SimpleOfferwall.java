package com.eltetec.offerwall.contact;

import java.util.ArrayList;

/**
 * What the simple (check-in) tab shows: its own offers and the latest check-in state. A new one
 * holds no offers and no check-in.
 */
public class SimpleOfferwall {

    private ArrayList<OfferItem> items = new ArrayList<>();
    private CheckInItem checkIn;

    public ArrayList<OfferItem> getItems() {
        return items;
    }

    public void setCheckIn(CheckInItem checkIn) {
        this.checkIn = checkIn;
    }

    @Override
    public String toString() {
        return "SimpleOfferwall{items=" + (items == null ? 0 : items.size()) + ", checkIn=" + (checkIn != null) + "}";
    }
}
