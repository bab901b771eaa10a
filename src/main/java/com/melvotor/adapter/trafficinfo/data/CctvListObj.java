/*
 * Describes one camera in a list, with int ids, a sequence number and name strings. Through the
 * TitledItem overrides it supplies display text: the camera name is preferred as the title, and
 * the road name moves to the subtitle when a name exists. Fields are written to a Parcel in a
 * fixed order that the Parcel constructor reads back.
 */
package com.melvotor.adapter.trafficinfo.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pritabex.melvotor.NaviObj;

public class CctvListObj extends TitledItem implements Parcelable, NaviObj {

    String id;
    int cctv_id;
    String cctv_name;
    int cctv_seq;
    int road_id;
    String road_name;

    /**
     * Leaves strings null and ints 0. getTitle and getSubTitle still work because
     * TextUtils.isEmpty treats null as empty.
     */
    public CctvListObj() {

    }

    public String getId() {
        return id;
    }

    public int getCctvId() {
        return cctv_id;
    }

    public String getCctvName() {
        return cctv_name;
    }

    public int getRoadId() {
        return road_id;
    }

    public String getRoadName() {
        return road_name;
    }

    /**
     * With cctv_name "A" and road_name "R" this returns "R". With cctv_name null or "" it returns
     * the fixed onlyTitle label whatever the road name is.
     */
    @Override
    public String getSubTitle() {
        String onlyTitle = "전체구간";
        String title = getCctvName();
        String subTitle = getRoadName();
        return !TextUtils.isEmpty(title) ? subTitle : onlyTitle;
    }

    @Override
    public String getTitle() {
        String title = getCctvName();
        String subTitle = getRoadName();
        // Falls back to the road name when the camera name is null or empty: name "" and road "R"
        // gives "R", name "A" gives "A".
        return !TextUtils.isEmpty(title) ? title: subTitle;
    }

    public int getCctvSequence() {
        return cctv_seq;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCctvId(int id) {
        this.cctv_id = id;
    }

    public void setCctvName(String name) {
        this.cctv_name = name;
    }

    /**
     * Parses the string with Integer.valueOf and unboxes it into the int field. Non-numeric text
     * or null throws NumberFormatException, so "12" works but "12a" does not.
     */
    public void setRoadId(String id) {
        this.road_id = Integer.valueOf(id);
    }

    public void setRoadName(String roadName) {
        this.road_name = roadName;
    }

    public static final Parcelable.Creator<CctvListObj> CREATOR = new Creator<CctvListObj>() {
        @Override
        public CctvListObj createFromParcel(Parcel source) {
            return new CctvListObj(source);
        }

        @Override
        public CctvListObj[] newArray(int size) {
            return new CctvListObj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mixes writeInt and writeString. The constructor below must use the matching read type at
        // each position, or every later value is misread.
        dest.writeString(id);
        dest.writeInt(cctv_id);
        dest.writeString(cctv_name);
        dest.writeInt(cctv_seq);
        dest.writeInt(road_id);
        dest.writeString(road_name);
    }

    /**
     * Mirrors writeToParcel: string, int, string, int, int, string.
     */
    public CctvListObj(Parcel parcel) {
        this.id = parcel.readString();
        this.cctv_id = parcel.readInt();
        this.cctv_name = parcel.readString();
        this.cctv_seq = parcel.readInt();
        this.road_id = parcel.readInt();
        this.road_name = parcel.readString();
    }

}
