/*
 * Carries one camera entry as ten string fields: ids, names, the road it belongs to, two URLs and
 * a time value. The no-arg constructor starts every field as an empty string. Setters fill only
 * the id, name and road fields. Any of the ten fields can be filled from a Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same fixed order for a round trip to
 * rebuild an equal object.
 */
package com.melvotor.adapter.trafficinfo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;

public class CctvDetailObj implements Parcelable, NaviObj {
    String id;
    String cctv_id;
    String cctv_name;
    String road_id;
    String road_name;
    String nosun;
    String offer;
    String thumbnail_url;
    String stream_url;
    String time;

    /**
     * Every field starts as "" rather than null, so each getter returns a non-null string until a
     * setter stores null.
     */
    public CctvDetailObj() {
        id = "";
        cctv_id = "";
        cctv_name = "";
        road_id = "";
        road_name = "";
        nosun = "";
        offer = "";
        thumbnail_url = "";
        stream_url = "";
        time = "";
    }

    public String getId() {
        return id;
    }

    public String getCctvId() {
        return cctv_id;
    }

    public String getCctvName() {
        return cctv_name;
    }

    public String getRoadId() {
        return road_id;
    }

    public String getRoadName() {
        return road_name;
    }

    public String getNosun() {
        return nosun;
    }

    public String getOffer() {
        return offer;
    }

    /**
     * Setters store the argument unchanged, including null, which then survives a parcel round
     * trip as null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCctv_id(String cctv_id) {
        this.cctv_id = cctv_id;
    }

    public void setCctv_name(String cctv_name) {
        this.cctv_name = cctv_name;
    }

    public void setRoadId(String id) {
        this.road_id = id;
    }

    public void setRoadName(String roadName) {
        this.road_name = roadName;
    }

    public String getThumbnailUrl() {
        return thumbnail_url;
    }

    public String getStreamUrl() {
        return stream_url;
    }

    public String getTime() {
        return time;
    }

    /**
     * Android finds this static field by name when unparcelling; createFromParcel hands the whole
     * Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<CctvDetailObj> CREATOR = new Creator<CctvDetailObj>() {
        @Override
        public CctvDetailObj createFromParcel(Parcel source) {
            return new CctvDetailObj(source);
        }

        @Override
        public CctvDetailObj[] newArray(int size) {
            return new CctvDetailObj[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, cctv_id, cctv_name, road_id, road_name, nosun, offer, thumbnail_url,
        // stream_url, time must match the reads below. Swapping two writes silently swaps those
        // two values on the receiving side.
        dest.writeString(id);
        dest.writeString(cctv_id);
        dest.writeString(cctv_name);
        dest.writeString(road_id);
        dest.writeString(road_name);
        dest.writeString(nosun);
        dest.writeString(offer);
        dest.writeString(thumbnail_url);
        dest.writeString(stream_url);
        dest.writeString(time);
    }

    /**
     * Reads the ten strings in exactly the write order. A null written by writeString comes back
     * as null, not "".
     */
    public CctvDetailObj(Parcel parcel) {
        this.id = parcel.readString();
        this.cctv_id = parcel.readString();
        this.cctv_name = parcel.readString();
        this.road_id = parcel.readString();
        this.road_name = parcel.readString();
        this.nosun = parcel.readString();
        this.offer = parcel.readString();
        this.thumbnail_url = parcel.readString();
        this.stream_url = parcel.readString();
        this.time = parcel.readString();
    }

}
