/*
 * Holds one search-result place: identifiers, display and route coordinates as strings, up to four
 * names, lot-number and road-name address parts, category, flags, ad and link lists, and nested
 * oil and charging-station objects. Instances are filled either through the setters or
 * package-level field access, or by reading a Parcel. The IBasePoi methods expose name1, catecode,
 * the coordinate strings and two composed address strings. Those strings come from the private
 * getAddress helper, which is called with a mode of 0 or 1. The Parcel round trip works only
 * because writeToParcel and the Parcel constructor walk the fields in the same order.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.activities.search.IBasePoi;

import java.util.ArrayList;

/**
 * Parcelable search-result POI that also implements IBasePoi. The fields are package-private. The
 * parcel layout is defined jointly by writeToParcel and the Parcel constructor.
 */
public class POIBaseObj implements Parcelable, IBasePoi {
    int poiid;
    String depth;
    String dpx;
    String dpy;
    String rpx;
    String rpy;
    /**
     * No setter exists for this list. It is filled by the Parcel constructor, which always leaves
     * it non-null, or by code in this package, since the field is package-private.
     */
    ArrayList<SrchRPPointObj> routepoints;
    String name1;
    String name2;
    String name3;
    String name4;
    String admcode;
    String address;
    String jibun;
    String roadname;
    String roadjibun;
    String detailaddress;
    int distance;
    String catecode;
    String dp_catecode;
    String catename;
    String tel;
    boolean hasoildata;
    boolean hasdetailinfo;
    boolean hassubpoi;
    int roadtype;
    boolean islandmark;
    String updateTS;
    String data_source;
    boolean badgeflag;
    String userid;

    int imagecount;

    OilObj oildata;
    /**
     * Stored and parceled separately from AdInfo, and nothing here keeps it equal to that list's
     * size.
     */
    int adv_count;
    ArrayList<AdInfoObj> AdInfo;
    ArrayList<ExternalLinkObj> externallink;
    boolean popularity;
    EvcStationObj evcstation;

    /**
     * Leaves every reference null and every number and flag at zero or false. Until setters run,
     * getAddress(boolean) returns null and getNewAddr returns "".
     */
    public POIBaseObj() {

    }

    public String getAddress() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcel has no field tags, so this sequence must match the Parcel constructor one for
        // one. Adding, removing or reordering a field on only one side shifts every later read
        // onto the wrong value.
        out.writeInt(poiid);
        out.writeString(depth);
        out.writeString(dpx);
        out.writeString(dpy);
        out.writeString(rpx);
        out.writeString(rpy);
        // Even if routepoints is null, the reader ends up with a non-null list, because the
        // constructor always reads into a newly created ArrayList.
        out.writeTypedList(routepoints);
        out.writeString(name1);
        out.writeString(name2);
        out.writeString(name3);
        out.writeString(name4);
        out.writeString(admcode);
        out.writeString(address);
        out.writeString(jibun);
        out.writeString(roadname);
        out.writeString(roadjibun);
        out.writeString(detailaddress);
        out.writeInt(distance);
        out.writeString(catecode);
        out.writeString(dp_catecode);
        out.writeString(catename);
        out.writeString(tel);
        // Booleans are written as ints, 1 for true and 0 for false, and the constructor maps them
        // back with == 1.
        out.writeInt(hasoildata ? 1 : 0);
        out.writeInt(hasdetailinfo ? 1 : 0);
        out.writeInt(hassubpoi ? 1 : 0);
        out.writeInt(roadtype);
        out.writeInt(islandmark ? 1 : 0);
        out.writeString(updateTS);
        out.writeString(data_source);
        out.writeInt(badgeflag ? 1 : 0);
        out.writeString(userid);
        out.writeInt(imagecount);
        // A null oildata may be written here, and readParcelable then yields null on the reading
        // side.
        out.writeParcelable(oildata, 0);
        out.writeInt(adv_count);
        out.writeTypedList(AdInfo);
        out.writeTypedList(externallink);
        out.writeInt(popularity ? 1 : 0);
        out.writeParcelable(evcstation, 0);
    }

    /**
     * Used by CREATOR to rebuild an instance. Each read consumes the next value in exactly the
     * order writeToParcel produced.
     */
    public POIBaseObj(Parcel in) {
        poiid = in.readInt();
        depth = in.readString();
        dpx = in.readString();
        dpy = in.readString();
        rpx = in.readString();
        rpy = in.readString();
        // A new list is made before every readTypedList, so routepoints, AdInfo and externallink
        // are never null after unparceling.
        routepoints = new ArrayList();
        in.readTypedList(routepoints, SrchRPPointObj.CREATOR);
        name1 = in.readString();
        name2 = in.readString();
        name3 = in.readString();
        name4 = in.readString();
        admcode = in.readString();
        address = in.readString();
        jibun = in.readString();
        roadname = in.readString();
        roadjibun = in.readString();
        detailaddress = in.readString();
        distance = in.readInt();
        catecode = in.readString();
        dp_catecode = in.readString();
        catename = in.readString();
        tel = in.readString();
        // Only the value 1 becomes true, and any other int read here becomes false.
        hasoildata = (in.readInt() == 1) ? true : false;
        hasdetailinfo = (in.readInt() == 1) ? true : false;
        hassubpoi = (in.readInt() == 1) ? true : false;
        roadtype = in.readInt();
        islandmark = (in.readInt() == 1) ? true : false;
        updateTS = in.readString();
        data_source = in.readString();
        badgeflag = (in.readInt() == 1) ? true : false;
        userid = in.readString();
        imagecount = in.readInt();
        // The OilObj class loader lets readParcelable locate the class and its creator when
        // unparceling across loaders.
        oildata = in.readParcelable(OilObj.class.getClassLoader());
        adv_count = in.readInt();
        AdInfo = new ArrayList();
        in.readTypedList(AdInfo, AdInfoObj.CREATOR);
        externallink = new ArrayList();
        in.readTypedList(externallink, ExternalLinkObj.CREATOR);
        popularity = (in.readInt() == 1) ? true : false;
        evcstation = in.readParcelable(EvcStationObj.class.getClassLoader());
    }

    /**
     * Joins the road-name pair (newAddr true) or the address/jibun pair with one space, so "A-ro"
     * and "12" give "A-ro 12". Returns null when the chosen first part is null or empty; when the
     * second part is null or empty, the first part is returned alone.
     */
    public String getAddress(boolean newAddr) {
        // Both branches overwrite these initial values. The local jibun shadows the field, which
        // is why the else branch reads this.jibun.
        String road = "";
        String jibun = "";

        if (newAddr) {
            road = roadname;
            jibun = roadjibun;
        } else {
            road = address;
            jibun = this.jibun;
        }

        if (TextUtils.isEmpty(road)) {
            return null;
        }

        return TextUtils.isEmpty(jibun) ? road : String.format("%s %s", road, jibun);
    }

    /*
     * so == 0: road-name address, falling back to the lot-number address when no road name is set.
     * Otherwise: lot-number address only.
     */
    private String getAddress(String address, String jibun, String roadName, String roadJibunName, int so) {
        // Starts empty and returns sb.toString(), so it gives "" rather than null when nothing is
        // appended, unlike getAddress(boolean). For example, with so 0, roadName "A-ro" and an
        // empty roadJibunName it gives "A-ro". With so 0, roadName null, address "B-dong" and
        // jibun "3" it gives "B-dong 3".
        StringBuilder sb = new StringBuilder();

        if (so == 0) {
            if (!TextUtils.isEmpty(roadName)) {
                sb.append(roadName);

                if (!TextUtils.isEmpty(roadJibunName)) {
                    sb.append(" ");
                    sb.append(roadJibunName);
                }
            }

            // This fallback runs only when roadName is empty, so it and the block above never both
            // append, and no separator is needed between them.
            if (TextUtils.isEmpty(roadName) && !TextUtils.isEmpty(address)) {
                sb.append(address);

                if (!TextUtils.isEmpty(jibun)) {
                    sb.append(" ");
                    sb.append(jibun);
                }
            }
        } else {
            if (!TextUtils.isEmpty(address)) {
                sb.append(address);

                if (!TextUtils.isEmpty(jibun)) {
                    sb.append(" ");
                    sb.append(jibun);
                }
            }
        }

        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<AdInfoObj> getAdInfo() {
        return AdInfo;
    }

    public String getAdmcode() {
        return admcode;
    }

    public int getAdv_count() {
        return adv_count;
    }

    public boolean getBadgeflag() {
        return badgeflag;
    }

    /**
     * getCateCode and getCatecode both return catecode; this one is the IBasePoi override.
     */
    @Override
    public String getCateCode() {
        return catecode;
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

    @Override
    public String getDPX() {
        return dpx;
    }

    @Override
    public String getDPY() {
        return dpy;
    }

    public String getData_source() {
        return data_source;
    }

    public String getDepth() {
        return depth;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public int getDistance() {
        return distance;
    }

    public String getDpx() {
        return dpx;
    }

    public String getDpy() {
        return dpy;
    }

    public EvcStationObj getEvcstation() {
        return evcstation;
    }

    public ArrayList<ExternalLinkObj> getExternalLink() {
        return externallink;
    }

    public boolean getHasdetailinfo() {
        return hasdetailinfo;
    }

    public boolean getHasoildata() {
        return hasoildata;
    }

    public boolean getHassubpoi() {
        return hassubpoi;
    }

    public int getImagecount() {
        return imagecount;
    }

    public boolean getIslandmark() {
        return islandmark;
    }

    public String getJibun() {
        return jibun;
    }

    /**
     * Only name1 is exposed through IBasePoi. name2 to name4 are reachable only through their own
     * getters.
     */
    @Override
    public CharSequence getName() {
        return name1;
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

    @Override
    public CharSequence getNewAddr() {
        // Mode 0 prefers the road-name pair and drops to address plus jibun only when roadname is
        // empty.
        return getAddress(address, jibun, roadname, roadjibun, 0);
    }

    public OilObj getOildata() {
        return oildata;
    }

    @Override
    public CharSequence getOldAddr() {
        // Mode 1 ignores roadname and roadjibun entirely, and gives "" when address is empty.
        return getAddress(address, jibun, roadname, roadjibun, 1);
    }

    @Override
    public int getPOIID() {
        // Returns the same field as getPoiid.
        return poiid;
    }

    public int getPoiid() {
        return poiid;
    }

    @Override
    public String getRPX() {
        return rpx;
    }

    @Override
    public String getRPY() {
        return rpy;
    }

    public String getRoadjibun() {
        return roadjibun;
    }

    public String getRoadname() {
        return roadname;
    }

    public int getRoadtype() {
        return roadtype;
    }

    public ArrayList<SrchRPPointObj> getRoutePoints() {
        // Returns the stored list itself, so changes a caller makes are seen by this object and by
        // the next writeToParcel.
        return routepoints;
    }

    public String getRpx() {
        return rpx;
    }

    public String getRpy() {
        return rpy;
    }

    public String getTel() {
        return tel;
    }

    public String getUpdateTS() {
        return updateTS;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isPopularity() {
        return popularity;
    }

    public void setAdInfo(ArrayList<AdInfoObj> adInfo) {
        this.AdInfo = adInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdmcode(String admcode) {
        this.admcode = admcode;
    }

    public void setAdv_count(int adv_count) {
        this.adv_count = adv_count;
    }

    public void setBadgeflag(boolean badgeflag) {
        this.badgeflag = badgeflag;
    }

    public void setCatecode(String catecode) {
        this.catecode = catecode;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setDetailaddress(String detailaddress) {
        this.detailaddress = detailaddress;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Writes dp_catecode, the value getCatecodeForDP returns, while getCatecode and getCateCode
     * still return catecode.
     */
    public void setDpCatecode(String dp_catecode) {
        this.dp_catecode = dp_catecode;
    }

    public void setDpx(String dpx) {
        this.dpx = dpx;
    }

    public void setDpy(String dpy) {
        this.dpy = dpy;
    }

    public void setEvcstation(EvcStationObj evcstation) {
        this.evcstation = evcstation;
    }

    public void setHasdetailinfo(boolean hasdetailinfo) {
        this.hasdetailinfo = hasdetailinfo;
    }

    public void setHasoildata(boolean hasoildata) {
        this.hasoildata = hasoildata;
    }

    public void setHassubpoi(boolean hassubpoi) {
        this.hassubpoi = hassubpoi;
    }

    public void setImagecount(int imagecount) {
        this.imagecount = imagecount;
    }

    public void setIslandmark(boolean islandmark) {
        this.islandmark = islandmark;
    }

    public void setJibun(String jibun) {
        this.jibun = jibun;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public void setName4(String name4) {
        this.name4 = name4;
    }

    public void setOildata(OilObj oildata) {
        this.oildata = oildata;
    }

    public void setPoiid(int poiid) {
        this.poiid = poiid;
    }

    public void setPopularity(boolean popularity) {
        this.popularity = popularity;
    }

    public void setRoadjibun(String roadjibun) {
        this.roadjibun = roadjibun;
    }

    public void setRoadname(String roadname) {
        this.roadname = roadname;
    }

    public void setRoadtype(int roadtype) {
        this.roadtype = roadtype;
    }

    public void setRpx(String rpx) {
        this.rpx = rpx;
    }

    public void setRpy(String rpy) {
        this.rpy = rpy;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUpdateTS(String updateTS) {
        this.updateTS = updateTS;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Android looks up this static field to unparcel the type. newArray lets arrays and typed
     * lists of POIBaseObj be created during reads.
     */
    public static final Parcelable.Creator<POIBaseObj> CREATOR = new Parcelable.Creator<POIBaseObj>() {
        public POIBaseObj createFromParcel(Parcel in) {
            return new POIBaseObj(in);
        }

        public POIBaseObj[] newArray(int size) {
            return new POIBaseObj[size];
        }
    };
}// class POIBaseObj
