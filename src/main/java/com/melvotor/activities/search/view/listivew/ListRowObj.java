/*
 * Holds one row of the search result list. The row has a type (normal, empty home/often
 * placeholder, label or bottom), a main item, an optional detail item, a detail-receive status
 * code and an expansion flag. The main item is exposed through several interface types
 * (PoiSearchItem, RouteSegment, SearchResultItem), and the detail item through HolidayAware and
 * ButtonInfoSource, so each caller sees only the view it needs. Row type, both items and the
 * status are parcelled in that order; the expansion flag is not.
 */
package com.melvotor.activities.search.view.listivew;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.ButtonInfoSource;
import com.melvotor.activities.search.view.HolidayAware;
import com.melvotor.activities.route.RouteSegment;

// 각행을 나타내는 Class
public class ListRowObj implements Parcelable {

    public static final int ROW_TYPE_NORMAL = 0;
    public static final int ROW_TYPE_EMPTY_HOME         = 1;
    public static final int ROW_TYPE_EMPTY_OFTEN        = 2;
    public static final int ROW_TYPE_LABEL              = 3;
    public static final int ROW_TYPE_EMPTY_BOTTOM       = 4;


    /**
     * Not parcelled; a row restored from a Parcel starts collapsed.
     */
    private boolean bIsExpanded  = false;

    // 일반row, 자리비움, 레이블, 끝부분 같이 여러가지 형태의 타입이 존재함.
    int m_nRowType;
    AbsRsearchMainView m_objItem;                   // MainData
    AbsRsearchDetailView m_objDetailItem;        // DetailData

    /**
     * Starts at 2 in every constructor that runs the no-argument one; otherwise it is changed only
     * by setStatus or read from a Parcel.
     */
    int m_nDetailRecvCode;

    public static final @NonNull Creator<ListRowObj> CREATOR = new Creator<ListRowObj>() {
        @Override
        public @NonNull ListRowObj createFromParcel(@NonNull Parcel in) {
            return new ListRowObj(in);
        }

        @Override
        public @NonNull ListRowObj[] newArray(int size) {
            return new ListRowObj[size];
        }
    };

    public ListRowObj() {
        m_nRowType = ROW_TYPE_NORMAL;
        m_objItem = null;
        m_objDetailItem = null;
        m_nDetailRecvCode = 2;
    }

    /**
     * Chains to the no-argument constructor so the items start null and the status keeps its
     * default, then overrides only the type.
     */
    public ListRowObj(int rowType) {
        this();
        m_nRowType = rowType;
    }

    /**
     * Does not call this(), so every field comes from the Parcel, in the same order writeToParcel
     * used.
     */
    public ListRowObj(Parcel in) {
        m_nRowType = in.readInt();
        m_objItem = in.readParcelable(AbsRsearchMainView.class.getClassLoader());
        m_objDetailItem = in.readParcelable(AbsRsearchDetailView.class.getClassLoader());
        m_nDetailRecvCode = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(m_nRowType);
        parcel.writeParcelable(m_objItem, 0);
        parcel.writeParcelable(m_objDetailItem, 0);
        parcel.writeInt(m_nDetailRecvCode);
    }

    /**
     * Returning the main item as PoiSearchItem, RouteSegment or SearchResultItem compiles only
     * because the AbsRsearchMainView type is assignable to each of them; all three return the same
     * object, possibly null.
     */
    public PoiSearchItem getMainDataInfo() {
        return m_objItem;
    }


    public RouteSegment getRouteDetailData() {
        return m_objItem;
    }

    public HolidayAware getDetailDataInfo() {
        return m_objDetailItem;
    }


    public SearchResultItem getMainViewInfo() {
        return m_objItem;
    }

    public ButtonInfoSource getDetailViewInfo() {
        return m_objDetailItem;
    }

    public int getRowType() {
        return m_nRowType;
    }


    // Getter/Setter
    public void setMainInfo(AbsRsearchMainView item) {
        m_objItem = item;
    }

    public AbsRsearchMainView getM_objItem() { return m_objItem; }

    public void setDetailInfo(AbsRsearchDetailView item) {
        m_objDetailItem = item;
    }

    public void setExpanded(boolean bExpanded) {
        bIsExpanded = bExpanded;
    }

    public boolean isExpanded() {
        return bIsExpanded;
    }

    public void setStatus(int status) {
        m_nDetailRecvCode = status;
    }

    public int getStatus() {
        return m_nDetailRecvCode;
    }



}
