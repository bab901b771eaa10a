/*
 * Placeholder ViewAddress: all three text getters return an empty string and hasSubAddr reports
 * true. Nothing is written to or read from a Parcel, so an instance passed through CREATOR comes
 * back as a fresh empty object.
 */
package com.melvotor.adapter.search.data.address;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyViewAddress implements ViewAddress {
    @Override
    public String getAdminAddress() {
        return "";
    }

    @Override
    public String getAdminCode() {
        return "";
    }

    @Override
    public String getAdminName() {
        return "";
    }

    @Override
    public boolean hasSubAddr() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There is no state to write, and the Parcel constructor correspondingly reads nothing.
        return;
    }

    public static final Parcelable.Creator<EmptyViewAddress> CREATOR = new Parcelable.Creator<EmptyViewAddress>() {
        @Override
        public EmptyViewAddress createFromParcel(Parcel in) {
            return new EmptyViewAddress(in);
        }

        @Override
        public EmptyViewAddress[] newArray(int size) {
            return new EmptyViewAddress[size];
        }
    };

    public EmptyViewAddress(Parcel in) {
    }

    public EmptyViewAddress() {
    }
}
