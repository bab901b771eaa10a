/*
 * Holds one road-name address hit, seven strings and an int accuracy, and moves it through a
 * Parcel in one order shared by writeToParcel and the Parcel constructor; the getters return the
 * stored values unchanged.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A road-name address hit: roadname and roadjibun with the full address, at posx/posy.
 */
public class RoadObj implements Parcelable {
    String address;
    String jibun;
    String roadname;
    String roadjibun;
    String posx;
    String posy;
    String admcode;
    int accuracy;

    /**
     * Leaves all strings null and accuracy 0; within this class only the Parcel constructor fills
     * the fields.
     */
    public RoadObj() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public RoadObj(Parcel in) {
        address = in.readString();
        jibun = in.readString();
        roadname = in.readString();
        roadjibun = in.readString();
        posx = in.readString();
        posy = in.readString();
        admcode = in.readString();
        accuracy = in.readInt();
    }

    /**
     * Same order as AdmObj without type: the four address strings, the two point strings, admcode,
     * then accuracy as an int last.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(address);
        out.writeString(jibun);
        out.writeString(roadname);
        out.writeString(roadjibun);
        out.writeString(posx);
        out.writeString(posy);
        out.writeString(admcode);
        out.writeInt(accuracy);
    }

    /**
     * Returns 0 since no file descriptor is written.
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

    public String getAdmcode() {
        return admcode;
    }

    public int getAccuracy() {
        return accuracy;
    }

    /**
     * Parcel calls createFromParcel to rebuild each RoadObj; newArray gives a size-length array of
     * nulls.
     */
    public static final Parcelable.Creator<RoadObj> CREATOR = new Parcelable.Creator<RoadObj>() {
        public RoadObj createFromParcel(Parcel in) {
            return new RoadObj(in);
        }

        public RoadObj[] newArray(int size) {
            return new RoadObj[size];
        }
    };
}
