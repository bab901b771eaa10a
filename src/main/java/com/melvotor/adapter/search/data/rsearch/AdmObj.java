/*
 * Carries one administrative-area hit, eight strings and an int accuracy, across a Parcel.
 * writeToParcel and the Parcel constructor share one order, so a new field must go at the same
 * position in both.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An administrative-area (address) hit of the unified search. type "3" marks a road-name
 * address, whose title is roadname and roadjibun; accuracy 1 or 2 marks a close match.
 */
public class AdmObj implements Parcelable {
    /**
     * Every field is package-private with getters only; this class sets them only from a Parcel,
     * and the no-arg constructor leaves the strings null and accuracy 0.
     */
    String address;
    String jibun;
    String roadname;
    String roadjibun;
    String posx;
    String posy;
    String type;
    String admcode;
    int accuracy;

    public AdmObj() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public AdmObj(Parcel in) {
        address = in.readString();
        jibun = in.readString();
        roadname = in.readString();
        roadjibun = in.readString();
        posx = in.readString();
        posy = in.readString();
        type = in.readString();
        admcode = in.readString();
        accuracy = in.readInt();
    }

    /**
     * The eight strings go first and accuracy last as an int; writing it as a string or moving it
     * would shift every later read.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(address);
        out.writeString(jibun);
        out.writeString(roadname);
        out.writeString(roadjibun);
        out.writeString(posx);
        out.writeString(posy);
        out.writeString(type);
        out.writeString(admcode);
        out.writeInt(accuracy);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getPosx() {
        return posx;
    }

    public String getPosy() {
        return posy;
    }

    public String getType() {
        return type;
    }

    public String getAdmcode() {
        return admcode;
    }

    public int getAccuracy() {
        return accuracy;
    }

    /**
     * Parcel uses this to rebuild AdmObj values, for example from typed lists or getParcelable
     * calls; newArray returns a size-length array of nulls.
     */
    public static final Parcelable.Creator<AdmObj> CREATOR = new Parcelable.Creator<AdmObj>() {
        public AdmObj createFromParcel(Parcel in) {
            return new AdmObj(in);
        }

        public AdmObj[] newArray(int size) {
            return new AdmObj[size];
        }
    };
}
