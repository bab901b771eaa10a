/*
 * Extends a base POI record with a map id, a link id, an update-time string and a direction, and
 * carries it across Parcels. Its only constructor reads from a Parcel and it has no setters, so
 * these values come solely from parceled data.
 */
package com.melvotor.adapter.route.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.search.data.rsearch.POIBaseObj;

public class PoiLowestOil extends POIBaseObj implements Parcelable {
    String mapid;
    String linkid;
    String updatetime;
    int direction;

    /**
     * super(in) must run first to consume the base fields. The rest follows writeToParcel's order:
     * direction, map id, link id, then update time.
     */
    public PoiLowestOil(Parcel in) {
        super(in);
        direction = in.readInt();
        mapid = in.readString();
        linkid = in.readString();
        updatetime = in.readString();
    }

    public static final Creator<PoiLowestOil> CREATOR = new Creator<PoiLowestOil>() {
        @Override
        public PoiLowestOil createFromParcel(Parcel in) {
            return new PoiLowestOil(in);
        }

        @Override
        public PoiLowestOil[] newArray(int size) {
            return new PoiLowestOil[size];
        }
    };

    public int getDirection() {
        return direction;
    }

    public String getMapid() {
        return mapid;
    }

    public String getLinkid() {
        return linkid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, to match the super(in) read in the constructor.
        super.writeToParcel(dest, flags);

        dest.writeInt(direction);
        dest.writeString(mapid);
        dest.writeString(linkid);
        dest.writeString(updatetime);

    }
}
