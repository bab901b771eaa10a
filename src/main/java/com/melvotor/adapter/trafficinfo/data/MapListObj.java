/*
 * Describes one traffic-map region as eight strings and moves it through a Parcel, with
 * writeToParcel and the Parcel constructor keeping the same order and path_name last. getTitle
 * gives TitledItem the region name, and setPathName is the only setter, so path_name is the one
 * field this class changes after creation.
 */
package com.melvotor.adapter.trafficinfo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;

/**
 * One traffic map region of the map list (MapListResponse.map_list): its code, name, summary image
 * and the image's corner coordinates. path_name is not sent by the server; the list sets it to the
 * region path shown under the name in the favourites.
 */
public class MapListObj extends TitledItem implements Parcelable, NaviObj {
    String code;
    String name;
    String image_id;
    String x1;
    String y1;
    /**
     * x1/y1 and x3/y3 stay strings; the class does no conversion.
     */
    String x3;
    String y3;
    String path_name;

    public MapListObj() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImageId() {
        return image_id;
    }

    public String getX1() {
        return x1;
    }

    public String getY1() {
        return y1;
    }

    public String getX3() {
        return x3;
    }

    public String getY3() {
        return y3;
    }

    public String getPathName() {
        return path_name;
    }

    /**
     * Because path_name is also written to the Parcel, a path set here survives a trip through a
     * Parcel.
     */
    public void setPathName(String pathName) {
        this.path_name = pathName;
    }

    /**
     * Returns the region name as the item's title, so a null name gives a null title.
     */
    @Override
    public String getTitle() {
        return name;
    }

    public static final Parcelable.Creator<MapListObj> CREATOR = new Creator<MapListObj>() {
        @Override
        public MapListObj createFromParcel(Parcel source) {
            return new MapListObj(source);
        }

        @Override
        public MapListObj[] newArray(int size) {
            return new MapListObj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(image_id);
        dest.writeString(x1);
        dest.writeString(y1);
        dest.writeString(x3);
        dest.writeString(y3);
        dest.writeString(path_name);
    }

    /**
     * Mirrors writeToParcel field by field; adding a field to one method without the other would
     * shift every later string.
     */
    public MapListObj(Parcel parcel) {
        this.code = parcel.readString();
        this.name = parcel.readString();
        this.image_id = parcel.readString();
        this.x1 = parcel.readString();
        this.y1 = parcel.readString();
        this.x3 = parcel.readString();
        this.y3 = parcel.readString();
        this.path_name = parcel.readString();
    }
}
