package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

public class AddrObj implements Parcelable {
    public AddrObj() {
    }
    public AddrObj(Parcel in) {
    }
    public int describeContents() { return 0; }
    public void writeToParcel(Parcel out, int flags) { }
    public static final Parcelable.Creator<AddrObj> CREATOR = null;
}
