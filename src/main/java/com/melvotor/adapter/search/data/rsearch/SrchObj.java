package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the query parser made of the keyword: the word to search, the category code and the
 * radius around the reference place.
 */
public class SrchObj implements Parcelable {
    String keyword;
    String catecode;
    int radius;

    public SrchObj() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SrchObj(Parcel in) {
        keyword = in.readString();
        catecode = in.readString();
        radius = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(keyword);
        out.writeString(catecode);
        out.writeInt(radius);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCatecode() {
        return catecode;
    }

    public int getRadius() {
        return radius;
    }

    public static final Parcelable.Creator<SrchObj> CREATOR = new Parcelable.Creator<SrchObj>() {
        public SrchObj createFromParcel(Parcel in) {
            return new SrchObj(in);
        }

        public SrchObj[] newArray(int size) {
            return new SrchObj[size];
        }
    };
}
