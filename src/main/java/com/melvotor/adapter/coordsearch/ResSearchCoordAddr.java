/*
 * Holds the address strings returned for a coordinate lookup and carries them across a Parcel.
 * Fields are set only by the Parcel constructor and read through plain getters, so the no-argument
 * constructor leaves every field null. writeToParcel and the Parcel constructor must list the
 * fields in the same order, which puts admcode before x and y rather than following declaration
 * order.
 */
package com.melvotor.adapter.coordsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

/**
 * Parcelable address result for a coordinate lookup. Only the fields declared here are parcelled;
 * nothing inherited from ResBase is written or read.
 */
public class ResSearchCoordAddr extends ResBase implements Parcelable, NaviObj {
    public ResSearchCoordAddr() {
        super();
    }

    /**
     * Coordinates are kept as strings exactly as received; no parsing or range check is done here.
     */
    private String x;
    private String y;
    private String admcode;
    private String address;
    private String cut_address;
    private String road_address;
    private String cut_road_address;
    private String jibun;
    private String address_type;

    private String bldnum;

    private String w3wWords;

    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: adding, removing or moving a line here needs the
        // same change in the Parcel constructor, or every later field is read into the wrong slot.
        dest.writeString(admcode);
        dest.writeString(x);
        dest.writeString(y);
        dest.writeString(address);
        dest.writeString(cut_address);
        dest.writeString(road_address);
        dest.writeString(cut_road_address);
        dest.writeString(jibun);
        dest.writeString(bldnum);
        dest.writeString(address_type);
        dest.writeString(w3wWords);
    }

    public static final Parcelable.Creator<ResSearchCoordAddr> CREATOR = new Parcelable.Creator<ResSearchCoordAddr>() {
        @Override
        public ResSearchCoordAddr createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new ResSearchCoordAddr(source);
        }

        @Override
        public ResSearchCoordAddr[] newArray(int size) {
            return new ResSearchCoordAddr[size];
        }
    };

    /**
     * Reads back all eleven strings; a null written by writeString comes back as null.
     */
    public ResSearchCoordAddr(Parcel in) {
        admcode = in.readString();
        x = in.readString();
        y = in.readString();
        address = in.readString();
        cut_address = in.readString();
        road_address = in.readString();
        cut_road_address = in.readString();
        jibun = in.readString();
        bldnum = in.readString();
        address_type = in.readString();
        w3wWords = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_type() {
        return address_type;
    }

    public String getAdmcode() {
        return admcode;
    }

    public String getBldnum() {
        return bldnum;
    }

    public String getCut_address() {
        return cut_address;
    }

    public String getCut_road_address() {
        return cut_road_address;
    }

    public String getJibun() {
        return jibun;
    }


    public String getRoad_address() {
        return road_address;
    }

    public String getW3wWords() {
        return w3wWords;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
