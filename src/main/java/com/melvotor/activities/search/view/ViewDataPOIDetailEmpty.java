/*
 * Data-less detail holder for when there is nothing to show. It reports no holiday, zero info
 * rows, no icons, no text and nothing clickable. Its parcel form carries only the superclass
 * state.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewDataPOIDetailEmpty extends AbsRsearchDetailView implements Parcelable {


    public static final Creator<ViewDataPOIDetailEmpty> CREATOR = new Creator<ViewDataPOIDetailEmpty>() {
        @Override
        public ViewDataPOIDetailEmpty createFromParcel(Parcel in) {
            return new ViewDataPOIDetailEmpty(in);
        }

        @Override
        public ViewDataPOIDetailEmpty[] newArray(int size) {
            return new ViewDataPOIDetailEmpty[size];
        }
    };

    public ViewDataPOIDetailEmpty() {
    }

    public ViewDataPOIDetailEmpty(Parcel in) {
        // Only the superclass state is read, matching writeToParcel, which writes nothing extra.
        super(in);
    }

    @Override
    public boolean isHoliday() {
        return false;
    }

    @Override
    public int getInfoCount() {
        // Zero rows, so callers that respect the count never ask for an icon or text.
        return 0;
    }

    @Override
    public int getInfoIcon(int index) {
        return 0;
    }

    @Override
    public CharSequence getInfos(int index, boolean isDetail) {
        return null;
    }

    @Override
    public boolean isClickableInfos(int index) {
        return false;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields of its own, so only the superclass state is written.
        super.writeToParcel(dest, flags);
    }
}
