/*
 * Holds the detail record for one place: the same coordinate, name and address fields as a search
 * result, plus contacts, hours, a closing flag, parking figures, extra info entries, oil data and
 * charging-station data. All fields are private except externallink and are read through getters.
 * Only coordinates, poiid and the two parking values can be set. Setting either parking value also
 * raises exist_parking_info, which is parceled along with the figures. writeToParcel and the
 * Parcel constructor share one field order, and getAddress(boolean) derives a lot-number address
 * by cutting fulladdress at jibun.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class POIDetailObj implements Parcelable {
    private int poiid;
    private String dpx;
    private String dpy;
    private String rpx;
    private String rpy;
    private ArrayList<SrchRPPointObj> routepoints;
    private String name1;
    private String name2;
    private String name3;
    private String name4;
    private String admcode;
    private String jibun;
    private String address;
    private String roadname;
    private String roadjibun;
    private String detailaddress;
    private String catecode;
    private String catename;
    private String dp_catecode;
    private String fulladdress;
    private String zip;
    private String homepage;
    private String email;
    private String howtogo;
    private String tel1;
    private String tel2;
    private String fax1;
    private String fax2;
    private String icode;

    private boolean badgeflag;
    private int imagecount;
    private String operation_value;
    private boolean closing_flag;
    private String parking_value;
    private int etc_count; // etc_count of etcinfo
    private ArrayList<EtcInfoObj> etcinfo;
    private boolean hasoildata;
    private OilObj oildata;
    ArrayList<ExternalLinkObj> externallink;
    /**
     * Both constructors start this as false. It becomes true only through a parking setter or a
     * parcel that carries 1 for it.
     */
    private boolean exist_parking_info;
    private String parking_total;
    private String parking_available;

    private EvcStationObj evcstation;

    public POIDetailObj() {
        exist_parking_info = false;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The flag is raised whatever value is passed, so even a null parking_available marks parking
     * info as present.
     */
    public void setParkingAvailable(String parking_available) {
        this.parking_available = parking_available;
        exist_parking_info = true;
    }

    public void setParkingTotal(String parking_total) {
        this.parking_total = parking_total;
        exist_parking_info = true;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order must match the Parcel constructor exactly, because each read takes the
        // next value in sequence.
        out.writeInt(poiid);
        out.writeString(dpx);
        out.writeString(dpy);
        out.writeString(rpx);
        out.writeString(rpy);

        // Both branches hand routepoints to writeTypedList. The reader still gets a non-null list,
        // since the constructor reads into a new ArrayList.
        if (routepoints == null) {
            out.writeTypedList(null);
        } else {
            out.writeTypedList(routepoints);
        }

        out.writeString(name1);
        out.writeString(name2);
        out.writeString(name3);
        out.writeString(name4);
        out.writeString(admcode);
        out.writeString(jibun);
        out.writeString(address);
        out.writeString(roadname);
        out.writeString(roadjibun);
        out.writeString(detailaddress);
        out.writeString(catecode);
        out.writeString(catename);
        out.writeString(dp_catecode);
        out.writeString(fulladdress);
        out.writeString(zip);
        out.writeString(homepage);
        out.writeString(email);
        out.writeString(howtogo);
        out.writeString(tel1);
        out.writeString(tel2);
        out.writeString(fax1);
        out.writeString(fax2);
        out.writeString(icode);
        out.writeInt(badgeflag ? 1 : 0);
        out.writeInt(imagecount);

        out.writeString(operation_value);
        out.writeInt(closing_flag ? 1 : 0);
        out.writeString(parking_value);
        // Written independently of etcinfo, so the count is not recomputed from the list's size.
        out.writeInt(etc_count);
        if (etcinfo == null) {
            out.writeTypedList(null);
        } else {
            out.writeTypedList(etcinfo);
        }

        out.writeInt(hasoildata ? 1 : 0);
        out.writeParcelable(oildata, 0);
        out.writeTypedList(externallink);

        // Written as 1 or 0, and the constructor restores it with == 1.
        int _temp = 0;
        if (exist_parking_info)
            _temp = 1;
        out.writeInt(_temp);
        out.writeString(parking_total);
        out.writeString(parking_available);
        out.writeParcelable(evcstation, 0);
    }

    /**
     * For newAddr false, builds the lot-number form by cutting fulladdress at the first occurrence
     * of jibun. For example, " A-dong 12 " with jibun "12" gives "A-dong 12". That branch needs
     * fulladdress and jibun to be non-null. It returns null when jibun is not found or the part
     * before it is empty, which includes an empty jibun, since indexOf("") is 0. For newAddr true,
     * a null or empty roadjibun gives roadname alone.
     */
    public String getAddress(boolean newAddr) {
        // Both branches overwrite these values. The local jibun shadows the field, hence
        // this.jibun in the else branch.
        String road = "";
        String jibun = "";

        if (newAddr) {
            road = roadname;
            jibun = roadjibun;
        } else {
            // The trim runs before indexOf, so leading spaces do not end up in the cut part.
            road = fulladdress.trim();
            // 지번의 index 추출
            jibun = this.jibun;
            int idx = road.indexOf(jibun);

            if (idx < 0) {
                return null;
            }

            // This trim drops the space between the area part and jibun. For example, in "A-dong
            // 12" the jibun "12" is found at index 7, and substring(0, 7) is "A-dong ", which
            // trims to "A-dong".
            road = road.substring(0, idx).trim();
        }

        if (TextUtils.isEmpty(road)) {
            return null;
        }

        // In the lot-number branch, an empty jibun has already led to the null return above, so
        // that branch always joins with a space. A road-only result comes only from newAddr true.
        return TextUtils.isEmpty(jibun) ? road : String.format("%s %s", road, jibun);
    }

    public POIDetailObj(Parcel in) {
        // Set to false first, then overwritten by the value read near the end of the parcel.
        exist_parking_info = false;
        poiid = in.readInt();
        dpx = in.readString();
        dpy = in.readString();
        rpx = in.readString();
        rpy = in.readString();
        // A new list is made before each readTypedList, so routepoints, etcinfo and externallink
        // are non-null after unparceling.
        routepoints = new ArrayList();
        in.readTypedList(routepoints, SrchRPPointObj.CREATOR);
        name1 = in.readString();
        name2 = in.readString();
        name3 = in.readString();
        name4 = in.readString();
        admcode = in.readString();
        jibun = in.readString();
        address = in.readString();
        roadname = in.readString();
        roadjibun = in.readString();
        detailaddress = in.readString();
        catecode = in.readString();
        catename = in.readString();
        dp_catecode = in.readString();
        fulladdress = in.readString();
        zip = in.readString();
        homepage = in.readString();
        email = in.readString();
        howtogo = in.readString();
        tel1 = in.readString();
        tel2 = in.readString();
        fax1 = in.readString();
        fax2 = in.readString();
        icode = in.readString();
        // Only 1 becomes true, and any other int becomes false.
        badgeflag = (in.readInt() == 1 ? true : false);
        imagecount = in.readInt();
        operation_value = in.readString();
        closing_flag = (in.readInt() == 1 ? true : false);
        parking_value = in.readString();
        etc_count = in.readInt();
        etcinfo = new ArrayList();
        in.readTypedList(etcinfo, EtcInfoObj.CREATOR);
        hasoildata = (in.readInt() == 1 ? true : false);
        // The OilObj and EvcStationObj class loaders let readParcelable find their classes, and a
        // null that was written comes back as null.
        oildata = in.readParcelable(OilObj.class.getClassLoader());
        externallink = new ArrayList();
        in.readTypedList(externallink, ExternalLinkObj.CREATOR);

        exist_parking_info = (in.readInt() == 1);
        parking_total = in.readString();
        parking_available = in.readString();
        evcstation = in.readParcelable(EvcStationObj.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAdmcode() {
        return admcode;
    }

    public String getBusinessHours() {
        return operation_value;
    }

    public String getCatecode() {
        return catecode;
    }

    public String getCatecodeForDP() {
        return dp_catecode;
    }

    public String getCatename() {
        return catename;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public String getDpx() {
        return dpx;
    }

    public String getDpy() {
        return dpy;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the same field as getEtc_count.
     */
    public int getEtcCount() {
        return etc_count;
    }

    public int getEtc_count() {
        return etc_count;
    }

    public ArrayList<EtcInfoObj> getEtcs() {
        return etcinfo;
    }

    public EvcStationObj getEvcstation() {
        return evcstation;
    }

    public ArrayList<ExternalLinkObj> getExternalLink() {
        return externallink;
    }

    public String getFax1() {
        return fax1;
    }

    public String getFax2() {
        return fax2;
    }

    public String getFulladdress() {
        return fulladdress;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getHowtogo() {
        return howtogo;
    }

    public String getIcode() {
        return icode;
    }

    public int getImagecount() {
        return imagecount;
    }

    public String getJibun() {
        return jibun;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }

    public String getName4() {
        return name4;
    }

    public OilObj getOildata() {
        return oildata;
    }

    public String getParking() {
        return parking_value;
    }

    public String getParkingAvailable() {
        return parking_available;
    }

    public String getParkingTotal() {
        return parking_total;
    }

    public int getPoiid() {
        return poiid;
    }

    public String getRoadjibun() {
        return roadjibun;
    }

    public String getRoadname() {
        return roadname;
    }

    public ArrayList<SrchRPPointObj> getRoutepoints() {
        return routepoints;
    }

    public String getRpx() {
        return rpx;
    }

    public String getRpy() {
        return rpy;
    }

    public String getTel1() {
        return tel1;
    }

    public String getTel2() {
        return tel2;
    }

    public String getZip() {
        return zip;
    }

    public boolean isBadgeflag() {
        return badgeflag;
    }

    public boolean isExistParkingInfo() {
        return exist_parking_info;
    }

    public boolean isHasoildata() {
        return hasoildata;
    }

    /**
     * Returns closing_flag, which is parceled as an int and restored with == 1.
     */
    public boolean isHoliday() {
        return closing_flag;
    }

    public void setDpx(String dpx) {
        this.dpx = dpx;
    }

    public void setDpy(String dpy) {
        this.dpy = dpy;
    }

    public void setPoiid(int poiid) {
        this.poiid = poiid;
    }

    public void setRpx(String rpx) {
        this.rpx = rpx;
    }

    public void setRpy(String rpy) {
        this.rpy = rpy;
    }

    /**
     * Android looks up this static field to rebuild POIDetailObj instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<POIDetailObj> CREATOR = new Parcelable.Creator<POIDetailObj>() {
        public POIDetailObj createFromParcel(Parcel in) {
            return new POIDetailObj(in);
        }

        public POIDetailObj[] newArray(int size) {
            return new POIDetailObj[size];
        }
    };
}
