/*
 * Presents a POI detail record both as a main-list item and as a compact detail view with two info
 * lines, distance and category. The caller supplies the name and distance instead of the code
 * reading them from the detail object. Route coordinates, addresses and the POI ID come from the
 * POIDetailObj. The distance is parcelled as a plain string, so any spans on it are lost after a
 * round trip.
 */
package com.melvotor.activities.search.view.listivew;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;

import java.util.ArrayList;

public class ViewDataPOIInfo extends AbsRsearchMainView implements Parcelable , SearchResultItem, PoiSearchItem {

    POIDetailObj m_objPOIDetail;

    String m_strName;
    /**
     * May hold a digit-only metre count, free text, "0", or be null or empty; getDistanceStr
     * handles each case.
     */
    CharSequence m_strDistance;

    public static final @NonNull
    Creator<ViewDataPOIInfo> CREATOR = new Creator<ViewDataPOIInfo>() {
        @Override
        public @NonNull
        ViewDataPOIInfo createFromParcel(@NonNull Parcel in) {
            return new ViewDataPOIInfo(in);
        }

        @Override
        public @NonNull
        ViewDataPOIInfo[] newArray(int size) {
            return new ViewDataPOIInfo[size];
        }
    };

    public ViewDataPOIInfo(@NonNull POIDetailObj objPOIInfo, String name, CharSequence distance, int requestType) {
        m_objPOIDetail = objPOIInfo;

        m_strName = name;
        m_strDistance = distance;
        setRequestType(requestType);
    }

    public ViewDataPOIInfo(Parcel in) {
        super(in);

        m_objPOIDetail = in.readParcelable(POIDetailObj.class.getClassLoader());

        m_strName = in.readString();
        // readString yields a String, so a restored distance keeps its text but loses any styling.
        m_strDistance = in.readString();

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        super.writeToParcel(parcel, i);

        parcel.writeParcelable(m_objPOIDetail, 0);
        parcel.writeString(m_strName);
        // Null stays null across the Parcel; otherwise only the text is written.
        parcel.writeString(m_strDistance != null ? m_strDistance.toString() : null);

    }

    @Override
    public CharSequence getMainTitle() {
        // Not cached: the span is rebuilt on each call. An empty name returns null, which makes
        // getRPointName fall back to "".
        String tmpTitle = m_strName;
        if (TextUtils.isEmpty(tmpTitle))
            return null;
        return spannableTitle(tmpTitle);
    }

    @Override
    public CharSequence getSubTitle(boolean de) {
        return null;
    }

    @Override
    public CharSequence getSubOtherTitle(boolean de) {
        return null;
    }

    @Override
    public int getSubOtherTitleImage() {
        return 0;
    }

    @Override
    public CharSequence getSubTitle() {
        return getSubTitle(false);
    }


    // 길 안내시 필요한 코드...
    @Override
    public String getRPX() {
        return m_objPOIDetail.getRpx();
    }

    @Override
    public String getRPY() {
        return m_objPOIDetail.getRpy();
    }

    @Override
    public String getDPX() {
        return m_objPOIDetail.getDpx();
    }

    @Override
    public String getDPY() {
        return m_objPOIDetail.getDpy();
    }

    @Override
    public CharSequence getRPointName() {
        // MainData와 같은 처리
        return (getMainTitle() != null) ? getMainTitle() : "";
    }

    @Override
    public CharSequence getNewAddr() {
        // getNewAddr passes true and getOldAddr passes false to the detail object's getAddress.
        return m_objPOIDetail.getAddress(true);
    }

    @Override
    public CharSequence getOldAddr() {
        return m_objPOIDetail.getAddress(false);
    }

    @Override
    public String getAdminCode() {
        return null;
    }

    @Override
    public int getPOIID() {
        return m_objPOIDetail.getPoiid();
    }

    @Override
    public boolean hasSubPoiData() {
        return false;
    }

    @Override
    public int getRefType() {
        return 0;
    }

    @Override
    public int getRefRadius() {
        return 0;
    }

    @Override
    public String getRefKeyword() {
        return null;
    }

    private SpannableString spannableTitle(String title) {
        // The title serves as both keyword and text, so a match highlights the whole title.
        return TextHelper.highlightKeywords(title, title, SPAN_TEXT_COLOR);
    }

    private CharSequence getDistanceStr() {

        // Example traces: null or "" gives null; "0" gives null; "12.5" is not digits-only and
        // becomes "12.5m"; "1500" is parsed and formatted by UnitUtils.formatDistance(1500, true).
        if (TextUtils.isEmpty(m_strDistance))
            return null;

        if ("0".equalsIgnoreCase(m_strDistance.toString()))
            return null;

        if(!TextUtils.isDigitsOnly(m_strDistance)) {
            return m_strDistance + "m";
        }
        return UnitUtils.formatDistance(Integer.parseInt(m_strDistance.toString()), true);
    }

    @Override
    public CharSequence getDistance() {
        return getDistanceStr();
    }


    @Override
    public boolean isEmptyItem() {
        return false;
    }

    private CharSequence getCateStr() {
        // An empty category code or "000" means no category line is shown; otherwise the category
        // name is shown.
        String strCode = m_objPOIDetail.getCatecodeForDP();
        if (TextUtils.isEmpty(strCode) || strCode.equalsIgnoreCase("000"))
            return null;
        else
            return m_objPOIDetail.getCatename();
    }

    @Override
    public boolean isProgressView() {
        return false;
    }

    // Detail View용
    @Override
    public int getInfoCount() {
        // There are always two info slots: index 0 is the distance and index 1 is the category;
        // any other index yields null.
        return 2;   // fix 거리, 카테고리
    }

    @Override
    public CharSequence getInfos(int index, boolean des) {

        if (index == 0)
            return getDistanceStr();
        else if (index == 1)
            return getCateStr();

        return null;
    }

    @Override
    public boolean isClickableInfos(int i) {
        return false;
    }

    @Override
    public int getInfoIcon(int index) {
        return 0;
    }

    /**
     * This item offers no search route points, external links or category code.
     */
    @Override
    public ArrayList<SrchRPPointObj> getSrchRPoint() {
        return null;
    }

    @Override
    public ArrayList<ExternalLinkObj> getExternalLink() {
        return null;
    }

    @Override
    public String getCateCode() {
        return null;
    }


}
