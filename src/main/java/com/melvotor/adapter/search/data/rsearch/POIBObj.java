package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

public class POIBObj extends POIBaseObj implements Parcelable {
    public POIBObj() {
    }
    public POIBObj(Parcel in) {
        super(in);
    }
    public static final Parcelable.Creator<POIBObj> CREATOR = null;
}
