package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

public class SrchObj implements Parcelable {
    public SrchObj() {
    }
    public SrchObj(Parcel in) {
    }
    public int describeContents() { return 0; }
    public void writeToParcel(Parcel out, int flags) { }
    public static final Parcelable.Creator<SrchObj> CREATOR = null;
}
