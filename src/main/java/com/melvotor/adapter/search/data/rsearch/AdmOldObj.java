/*
 * Carries one lot-number address hit across a Parcel: nine strings and an int accuracy, in one
 * order shared by writeToParcel and the Parcel constructor. Next to AdmObj it adds jposx/jposy and
 * drops type. The getters return the stored strings unchanged, so choosing between the two point
 * pairs is left to the reader.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lot-number (jibun) address hit. jposx/jposy are the lot's own point; posx/posy, the
 * area's point, stand in when they are empty.
 */
public class AdmOldObj implements Parcelable {
    String address;
    String jibun;
    String roadname;
    String roadjibun;
    String posx;
    String posy;
    String jposx;
    String jposy;
    String admcode;
    int accuracy;

    /**
     * Leaves all strings null and accuracy 0.
     */
    public AdmOldObj() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public AdmOldObj(Parcel in) {
        address = in.readString();
        jibun = in.readString();
        roadname = in.readString();
        roadjibun = in.readString();
        posx = in.readString();
        posy = in.readString();
        jposx = in.readString();
        jposy = in.readString();
        admcode = in.readString();
        accuracy = in.readInt();
    }

    /**
     * jposx and jposy sit between posy and admcode here and in the Parcel constructor; moving them
     * in only one place would swap point and code values on read.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(address);
        out.writeString(jibun);
        out.writeString(roadname);
        out.writeString(roadjibun);
        out.writeString(posx);
        out.writeString(posy);
        out.writeString(jposx);
        out.writeString(jposy);
        out.writeString(admcode);
        out.writeInt(accuracy);
    }

    /**
     * Returns 0 because no file descriptor is written.
     */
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

    public String getJposx() {
        return jposx;
    }

    public String getJposy() {
        return jposy;
    }

    public String getAdmcode() {
        return admcode;
    }

    public int getAccuracy() {
        return accuracy;
    }

    /**
     * Parcel needs this to rebuild instances, for example from a typed list.
     */
    public static final Parcelable.Creator<AdmOldObj> CREATOR = new Parcelable.Creator<AdmOldObj>() {
        public AdmOldObj createFromParcel(Parcel in) {
            return new AdmOldObj(in);
        }

        public AdmOldObj[] newArray(int size) {
            return new AdmOldObj[size];
        }
    };
}
