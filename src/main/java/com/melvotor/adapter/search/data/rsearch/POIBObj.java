package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sub-POI listed under a POIAObj (or on its own by the sub-POI search): the POIBaseObj fields
 * only.
 */
public class POIBObj extends POIBaseObj implements Parcelable {

    public POIBObj() {

    }

    public POIBObj(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<POIBObj> CREATOR = new Parcelable.Creator<POIBObj>() {
        public POIBObj createFromParcel(Parcel in) {
            return new POIBObj(in);
        }

        public POIBObj[] newArray(int size) {
            return new POIBObj[size];
        }
    };
}
