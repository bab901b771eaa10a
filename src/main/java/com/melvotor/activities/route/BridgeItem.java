/*
 * Holds a named item with up and down coordinate pairs kept as strings plus a selection flag, and
 * passes it between components as a Parcelable.
 */
package com.melvotor.activities.route;

import android.os.Parcel;
import android.os.Parcelable;

public class BridgeItem implements Parcelable
{
    public String name, up_x, up_y, down_x, down_y;
    public boolean selected;

    public static final Parcelable.Creator<BridgeItem> CREATOR = new Parcelable.Creator<BridgeItem>() {
        @Override
        public BridgeItem createFromParcel(Parcel parcel) {
            return new BridgeItem(parcel);
        }

        @Override
        public BridgeItem[] newArray(int i) {
            return new BridgeItem[i];
        }
    };

    /**
     * This is the only constructor, so every instance comes from a parcel stream in the same field
     * order that writeToParcel uses.
     */
    public BridgeItem(Parcel in) {
        name = in.readString();
        up_x = in.readString();
        up_y = in.readString();
        down_x = in.readString();
        down_y = in.readString();
        // selected travels as a single byte, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeString(up_x);
        dest.writeString(up_y);
        dest.writeString(down_x);
        dest.writeString(down_y);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
