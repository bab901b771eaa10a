/*
 * Records one point: route and display coordinates, a POI id, a category code, a name held in
 * reservedstr, lot-number and road addresses, a timestamp and a use count. The setters return
 * this, so a point can be built in one chained expression. The interface getters map onto these
 * fields; several convert ints to strings, and others return fixed null, zero or false answers.
 * The object can be stored with Java serialization or through a Parcel, and for the Parcel,
 * writeToParcel and the Parcel constructor must keep one field order.
 */
package com.melvotor.adapter.recentpositions.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.IBasePoi;
import com.melvotor.appwidget.Destination2;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class PointData implements Serializable, Parcelable, Destination2, PoiSearchItem, IBasePoi {
    /**
     * Fixed id for Java serialization; stored points load only while the class stays compatible
     * with this id.
     */
    private static final long serialVersionUID = 1L;

    public int dp_x;
    public int dp_y;
    public int x;
    public int y;
    public int poiid;
    public String categorycode;
    public String reservedstr;
    public String admName;
    public String admName_road;
    public long time;
    /**
     * Starts at 1 for points built with the no-argument constructor; the Parcel constructor
     * overwrites it with the stored count.
     */
    public int freqcount = 1;

    /**
     * 생성자.
     */
    public PointData() {
        super();
    }

    public PointData setPoiId(int poiid) {
        this.poiid = poiid;
        return this;
    }

    public PointData setCatecode(String catecode) {
        categorycode = catecode;
        return this;
    }

    public PointData setTimestamp(long timestamp) {
        time = timestamp;
        return this;
    }

    /**
     * A null calendar leaves the current time unchanged instead of clearing it.
     */
    public PointData setCalendar(Calendar cal) {
        if (cal != null) {
            time = cal.getTimeInMillis();
        }
        return this;
    }

    public PointData setReservedStr(String reservedStr) {
        reservedstr = reservedStr;
        return this;
    }

    public long getTime() {
        return time;
    }

    public PointData setDpX(int x) {
        dp_x = x;
        return this;
    }

    public PointData setDpY(int y) {
        dp_y = y;
        return this;
    }

    public PointData setRpX(int x) {
        this.x = x;
        return this;
    }

    public PointData setRpY(int y) {
        this.y = y;
        return this;
    }

    public PointData setStrAddrJibun(String strAddrJibun) {
        admName = strAddrJibun;
        return this;
    }

    public PointData setStrAddrRoad(String strAddrRoad) {
        admName_road = strAddrRoad;
        return this;
    }

    public PointData setFreqCount(int freqcount) {
        this.freqcount = freqcount;
        return this;
    }

    @Override
    public String getPoidId() {
        // Zero and negative ids both come back as the string "0", so callers see a single value
        // for no POI.
        if(poiid > 0) {
            return String.valueOf(poiid);
        }
        return "0";
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public String getRPX() {
        return String.valueOf(x);
    }

    @Override
    public String getRPY() {
        return String.valueOf(y);
    }

    @Override
    public int getRefType() {
        return 0;
    }

    @Override
    public String getStrName() {
        return reservedstr;
    }

    @Override
    public String getCateCode() {
        return categorycode;
    }

    /**
     * The big window prefers the road address and falls back to the lot-number one; the small
     * window does the reverse. For example, with admName_road empty and admName "Old Town 5", both
     * modes return "Old Town 5".
     */
    public String getAddress(boolean isBigWindow) {
        return (isBigWindow)
            ? (!TextUtils.isEmpty(admName_road)) ? admName_road : admName
            : (!TextUtils.isEmpty(admName)) ? admName : admName_road;
    }

    public String getCompactAddress(boolean isBigWindow) {
        // Returns null when the two addresses are equal or either one is empty, so a compact form
        // is offered only when both exist and differ.
        if(TextUtils.equals(admName, admName_road)) return null;
        String address = (isBigWindow) ? admName_road : admName;
        if(TextUtils.isEmpty(address)) return null;
        if(isBigWindow) {
            if(TextUtils.isEmpty(admName)){
                return null;
            }
        } else {
            if(TextUtils.isEmpty(admName_road)) {
                return null;
            }
        }

        // Splits on single spaces, so repeated spaces leave empty tokens that count toward the
        // size.
        ArrayList<String> addressAry = new ArrayList(Arrays.asList(address.split(" ")));
        if(addressAry.size() < 2) {
            return null;
        }
        // For example, "Main Street 12" gives the tokens Main, Street and 12; listSize is 2, first
        // is Street and tail is 12.
        int listSize = addressAry.size() - 1;
        String first = addressAry.get(listSize - 1);
        String tail = addressAry.get(listSize);
        String last = "";

        // a numbered last token is kept after the preceding token; otherwise only the last token is used
        if(!tail.matches("^.*([0-9]+(-[0-9]+)*)+.*$")) {
            first = tail;
        } else {
            last = " " + tail;
        }

        return String.format("%s%s", first, last);
    }

    @Override
    public int getPOIID() {
        return poiid;
    }

    @Override
    public CharSequence getRPointName() {
        // getName returns reservedstr, so an unnamed point yields an empty string rather than
        // null.
        return (getName() != null) ? getName() : "";
    }

    @Override
    public ArrayList<ExternalLinkObj> getExternalLink() {
        return null;
    }

    @Override
    public ArrayList<SrchRPPointObj> getSrchRPoint() {
        return null;
    }

    @Override
    public String getRefKeyword() {
        return null;
    }

    @Override
    public int getRefRadius() {
        return 0;
    }

    @Override
    public String getAdminCode() {
        // Returns the lot-number address, the same value as getFullAddrName.
        return admName;
    }

    @Override
    public String getFullAddrName() {
        return admName;
    }

    @Override
    public CharSequence getName() {
        return reservedstr;
    }

    @Override
    public String getDPX() {
        return String.valueOf(dp_x);
    }

    @Override
    public String getDPY() {
        return String.valueOf(dp_y);
    }

    @Override
    public CharSequence getNewAddr() {
        // An empty or null road address becomes an empty string, never null.
        return (TextUtils.isEmpty(admName_road)) ? "" : admName_road;
    }

    @Override
    public String getOldAddr() {
        return (TextUtils.isEmpty(admName)) ? "" : admName;
    }

    @Override
    public boolean hasSubPoiData() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the field declaration order, and the Parcel constructor
        // must read in exactly this order.
        dest.writeString(categorycode);
        dest.writeString(reservedstr);
        dest.writeString(admName);
        dest.writeString(admName_road);
        dest.writeInt(poiid);
        dest.writeInt(dp_x);
        dest.writeInt(dp_y);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeLong(time);
        dest.writeInt(freqcount);
    }

    /**
     * Every field, including time and freqcount, is assigned from the parcel, so no default value
     * survives.
     */
    public PointData(Parcel src) {
        categorycode = src.readString();
        reservedstr = src.readString();
        admName = src.readString();
        admName_road = src.readString();
        poiid = src.readInt();
        dp_x = src.readInt();
        dp_y = src.readInt();
        x = src.readInt();
        y = src.readInt();
        time = src.readLong();
        freqcount = src.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointData> CREATOR = new Creator<PointData>() {
        public PointData createFromParcel(Parcel source) {
            return new PointData(source);
        }

        public PointData[] newArray(int size) {
            return new PointData[size];
        }
    };
}
