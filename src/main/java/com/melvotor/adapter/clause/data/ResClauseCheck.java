/*
 * Holds a version string and two lists of ResUrlInfo entries, and passes them across Android
 * component boundaries as a Parcelable. writeToParcel writes total_ver, url_list and url_list_v2
 * in that order, and the Parcel constructor reads them back in the same order through
 * ResUrlInfo.CREATOR, so the two methods must change together.
 */
package com.melvotor.adapter.clause.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.adapter.setting.ResUrlInfo;

import java.util.ArrayList;

public class ResClauseCheck extends SearchResponse implements Parcelable {

    public static final Creator<ResClauseCheck> CREATOR;
    private String total_ver;
    private ArrayList<ResUrlInfo> url_list;
    private ArrayList<ResUrlInfo> url_list_v2;

    /**
     * total_ver is left null here and has no setter, so only an instance rebuilt from a parcel can
     * report a version.
     */
    public ResClauseCheck(ArrayList<ResUrlInfo> _url_list, ArrayList<ResUrlInfo> _url_list_v2) {
        url_list = _url_list;
        url_list_v2 = _url_list_v2;
    }

    static {
        CREATOR = new Creator<ResClauseCheck>() {
            public ResClauseCheck createFromParcel(Parcel in) {
                return new ResClauseCheck(in);
            }

            public ResClauseCheck[] newArray(int size) {
                return new ResClauseCheck[size];
            }
        };
    }

    public ResClauseCheck(Parcel in) {
        total_ver = in.readString();
        // A list written as null comes back as null from createTypedArrayList.
        url_list = in.createTypedArrayList(ResUrlInfo.CREATOR);
        url_list_v2 = in.createTypedArrayList(ResUrlInfo.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(total_ver);
        dest.writeTypedList(url_list);
        dest.writeTypedList(url_list_v2);
    }

    /**
     * The stored list itself is returned, not a copy, so any change the caller makes is seen by
     * this object and is written on the next writeToParcel.
     */
    public ArrayList<ResUrlInfo> getUrl_list() {
        return url_list;
    }

    public ArrayList<ResUrlInfo> getUrl_list_v2() {
        return url_list_v2;
    }

    public String getTotal_ver() {
        return total_ver;
    }
}
