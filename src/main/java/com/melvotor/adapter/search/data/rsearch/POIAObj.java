package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A top-level search result POI: the POIBaseObj fields plus the sub-POIs found under it (subpoi,
 * null when the server sent none).
 */
public class POIAObj extends POIBaseObj implements Parcelable {
    ArrayList<POIBObj> subpoi;

    public POIAObj() {

    }

    /**
     * Reads the base fields first, then the sub-POI list, the order writeToParcel uses.
     */
    public POIAObj(Parcel in) {
        super(in);
        subpoi = in.createTypedArrayList(POIBObj.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(subpoi);
    }

    public ArrayList<POIBObj> getSubPoiObj() {
        return subpoi;
    }

    public static final Parcelable.Creator<POIAObj> CREATOR = new Parcelable.Creator<POIAObj>() {
        public POIAObj createFromParcel(Parcel in) {
            return new POIAObj(in);
        }

        public POIAObj[] newArray(int size) {
            return new POIAObj[size];
        }
    };
}
