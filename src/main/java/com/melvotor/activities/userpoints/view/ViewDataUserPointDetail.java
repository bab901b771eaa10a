/*
 * Detail-screen model for one saved user point, built on the search detail base view. Both
 * constructors resolve the item's labels through UserPointManager and set the request type. The
 * four-argument form also stores the w3wWords string and chooses whether the POI detail section
 * shows, while the two-argument form always passes false. The info row is switched off, and button
 * 0 is hidden.
 */
package com.melvotor.activities.userpoints.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.userpoints.data.UserPointGroupItem;
import com.tw.cynebex.NUserLabel;

public class ViewDataUserPointDetail extends AbsRsearchDetailView implements Parcelable {
    public static final Creator<ViewDataUserPointDetail> CREATOR = new Creator<ViewDataUserPointDetail>() {
        public ViewDataUserPointDetail createFromParcel(Parcel parcel) {
            return new ViewDataUserPointDetail(parcel);
        }

        public ViewDataUserPointDetail[] newArray(int size) {
            return new ViewDataUserPointDetail[size];
        }
    };
    /**
     * Dereferenced in both constructors but never written to the Parcel, so it stays null on a
     * restored instance.
     */
    private UserPointGroupItem m_obj;
    private NUserLabel[] m_labels;
    private int m_nLabelCount;
    private String w3wWords;

    public ViewDataUserPointDetail(UserPointGroupItem obj, int requestType) {
        this.m_obj = obj;
        this.m_labels = UserPointManager.getInstance().findLabels(this.m_obj.m_nLabelIDList);
        this.m_nLabelCount = this.m_labels.length;
        this.setRequestType(requestType);
        this.showPoiDetail(false);
    }

    public ViewDataUserPointDetail(UserPointGroupItem obj, int requestType, boolean showDetail, String w3wWords) {
        this.m_obj = obj;
        this.m_labels = UserPointManager.getInstance().findLabels(this.m_obj.m_nLabelIDList);
        this.m_nLabelCount = this.m_labels.length;
        this.w3wWords = w3wWords;
        this.setRequestType(requestType);
        this.showPoiDetail(showDetail);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Button 0 gets no icon, no text and no visibility; other indexes use the base class.
     */
    public int getButtonIcon(int index) {
        return index == 0 ?  0 : super.getButtonIcon(index);
    }

    public CharSequence getButtonText(int index) {
        return index == 0 ? null : super.getButtonText(index);
    }

    /**
     * The info row is always empty: no entries, no icon, no text and nothing clickable.
     */
    public int getInfoCount() {
        return  0;
    }

    public int getInfoIcon(int index) {
        return  0;
    }

    public CharSequence getInfos(int index, boolean flag) {
        return null;
    }

    public int getLabelCount() {
        return this.m_nLabelCount;
    }

    public String getW3wWords() {
        return this.w3wWords;
    }

    public boolean isClickableInfos(int index) {
        return false;
    }

    public boolean isHoliday() {
        return false;
    }

    public boolean isVisibleButton(int index) {
        return index == 0 ? false : super.isVisibleButton(index);
    }

    /**
     * Only base-class state round-trips. The item, labels and w3wWords keep their defaults, so
     * getLabelCount returns 0 and getW3wWords returns null after restore.
     */
    public ViewDataUserPointDetail(Parcel parcel) {
        super(parcel);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
