/*
 * Holds the reference place of a parsed keyword, three ints and ten strings, and moves it through
 * a Parcel. writeToParcel and the Parcel constructor walk the same interleaved order of ints and
 * strings, and the getters return the stored values unchanged.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reference place the query parser found in the keyword ("near X"): the place, its
 * points and address, its type and how many places were found around it (count).
 */
public class ReferenceObj implements Parcelable {
    /**
     * id, type and count are ints and default to 0; every string field stays null until the Parcel
     * constructor sets it.
     */
    int id;
    int type;
    String name;
    int count;
    String dpx;
    String dpy;
    String rpx;
    String rpy;
    String address;
    String jibun;
    String roadname;
    String roadjibun;
    String admcode;

    /**
     * Leaves the ints at 0 and the strings null; the class has no setters.
     */
    public ReferenceObj() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ReferenceObj(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        name = in.readString();
        count = in.readInt();
        dpx = in.readString();
        dpy = in.readString();
        rpx = in.readString();
        rpy = in.readString();
        address = in.readString();
        jibun = in.readString();
        roadname = in.readString();
        roadjibun = in.readString();
        admcode = in.readString();
    }

    /**
     * Ints and strings are interleaved (id, type, then name, then count), so reading must call
     * readInt and readString in exactly this sequence; one swapped call would misalign every field
     * after it.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(type);
        out.writeString(name);
        out.writeInt(count);
        // Both point pairs are written as strings, dpx/dpy before rpx/rpy, and read back in that
        // order.
        out.writeString(dpx);
        out.writeString(dpy);
        out.writeString(rpx);
        out.writeString(rpy);
        out.writeString(address);
        out.writeString(jibun);
        out.writeString(roadname);
        out.writeString(roadjibun);
        out.writeString(admcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getDpx() {
        return dpx;
    }

    public String getDpy() {
        return dpy;
    }

    public String getRpx() {
        return rpx;
    }

    public String getRpy() {
        return rpy;
    }

    public String getAddress() {
        return address;
    }

    public String getJibun() {
        return jibun;
    }

    public String getRoadname() {
        return roadname;
    }

    public String getRoadjibun() {
        return roadjibun;
    }

    public String getAdmcode() {
        return admcode;
    }

    public static final Parcelable.Creator<ReferenceObj> CREATOR = new Parcelable.Creator<ReferenceObj>() {
        public ReferenceObj createFromParcel(Parcel in) {
            return new ReferenceObj(in);
        }

        public ReferenceObj[] newArray(int size) {
            return new ReferenceObj[size];
        }
    };
}
