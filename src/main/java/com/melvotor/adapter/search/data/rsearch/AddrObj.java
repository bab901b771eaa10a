/*
 * Holds one address hit as four strings and moves it between components through a Parcel, where
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address hit of the ICODE search: the address with its point x/y and admcode.
 */
public class AddrObj implements Parcelable {
    String address;
    String x;
    String y;
    String admcode;

    /**
     * Leaves every field null; the class has no setters, so within this class only the Parcel
     * constructor fills the fields.
     */
    public AddrObj() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public AddrObj(Parcel in) {
        address = in.readString();
        x = in.readString();
        y = in.readString();
        admcode = in.readString();
    }

    /**
     * Strings go out as address, x, y, admcode; a null field is written as null and reads back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(address);
        out.writeString(x);
        out.writeString(y);
        out.writeString(admcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getAdmcode() {
        return admcode;
    }

    public static final Parcelable.Creator<AddrObj> CREATOR = new Parcelable.Creator<AddrObj>() {
        public AddrObj createFromParcel(Parcel in) {
            return new AddrObj(in);
        }

        public AddrObj[] newArray(int size) {
            return new AddrObj[size];
        }
    };
}
