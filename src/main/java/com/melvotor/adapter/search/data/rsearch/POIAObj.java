package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

public class POIAObj extends POIBaseObj implements Parcelable {
    public POIAObj() {
    }
    public POIAObj(Parcel in) {
        super(in);
    }
    public static final Parcelable.Creator<POIAObj> CREATOR = null;
}
