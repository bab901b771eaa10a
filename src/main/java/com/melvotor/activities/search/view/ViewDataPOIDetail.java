/*
 * Holds one POI detail record with its distance text, external links, w3wWords string and an
 * in-progress flag, and turns the record into the single info row (icon plus text) that the
 * rsearch detail view shows. The data constructors assign the fields, set the request type and
 * then call showPoiDetail. The Parcel constructor and writeToParcel move the same fields in the
 * same order after the superclass state. Info getters return 0 or null when no detail object is
 * set and otherwise delegate to getNormalCaseIcon and getNormalCaseInfo.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tw.quavato.AdminManager;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class ViewDataPOIDetail extends AbsRsearchDetailView implements Parcelable {
    /**
     * Changed only through setInProgress or restored from a parcel, where it travels as the int 1
     * or 0.
     */
    private boolean m_bInProgress;
    public ViewDataPOIDetail() {
    }

    /**
     * Reads the superclass state first, then the detail, distance, links, w3wWords and the flag;
     * this order must mirror writeToParcel exactly, or each field reads another field's bytes.
     */
    public ViewDataPOIDetail(Parcel in) {
        super(in);

        m_objPOIDetail = in.readParcelable(POIDetailObj.class.getClassLoader());
        m_strDistance = in.readString();

        // readTypedList fills an existing list rather than returning one, so a list must exist
        // before the call.
        m_ExternalLinks = new ArrayList<>();
        in.readTypedList(m_ExternalLinks, ExternalLinkObj.CREATOR);
        w3wWords = in.readString();

        m_bInProgress = in.readInt() == 1;
    }

    /**
     * Only index 0 has text: the holiday label when closed; else the available parking count with
     * a counter suffix (for example "12" becomes "12대"); else a fixed label for category code
     * "360"; else null. Callers must ensure m_objPOIDetail is set, as getInfos does.
     */
    private CharSequence  getNormalCaseInfo(int index) {
        if (index == 0) {
            if (m_objPOIDetail.isHoliday()) return "휴무일";
            else {
                if (m_objPOIDetail.isExistParkingInfo()) {
                    // Unlike getNormalCaseIcon, there is no fallback to getParking here, so a POI
                    // without parking info never gets count text.
                    String parking = m_objPOIDetail.getParkingAvailable();
                    if (!TextUtils.isEmpty(parking)) return String.format("%s대", parking);
                }

                String strCateCode = m_objPOIDetail.getCatecodeForDP();
                if (TextUtils.isEmpty(strCateCode)) return null;

                if (strCateCode.equalsIgnoreCase("360"))
                    return "주차장";  // 주차장

                return null;
            }
        }

        return null;
    }

    /**
     * Passed in by the constructors, parceled and exposed through getW3wWords; the info rows never
     * read it.
     */
    String w3wWords;


    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<ViewDataPOIDetail> CREATOR = new Creator<ViewDataPOIDetail>() {
        @Override
        public ViewDataPOIDetail createFromParcel(Parcel in) {
            return new ViewDataPOIDetail(in);
        }

        @Override
        public ViewDataPOIDetail[] newArray(int size) {
            return new ViewDataPOIDetail[size];
        }
    };

    /**
     * For index 0: the off icon when closed; the parking icon when the chosen parking string is
     * non-empty or the category code is "360"; otherwise 0, meaning no icon. For example, with no
     * parking info and getParking returning "Y", the parking icon is shown.
     */
    public int getNormalCaseIcon(int index) {
        if (index == 0) {
            if (m_objPOIDetail.isHoliday()) {
                return R.drawable.tkl_listsel_ic_off_normal;
            } else {
                String strHasParking;
                if (m_objPOIDetail.isExistParkingInfo()) strHasParking = m_objPOIDetail.getParkingAvailable();
                else strHasParking = m_objPOIDetail.getParking();

                if (!TextUtils.isEmpty(strHasParking)) {
                    return R.drawable.tkl_listsel_ic_p_normal;
                } else {
                    String strCateCode = m_objPOIDetail.getCatecodeForDP();
                    if (TextUtils.isEmpty(strCateCode)) return 0;

                    if (strCateCode.equalsIgnoreCase("360"))
                        return R.drawable.tkl_listsel_ic_p_normal;
                }

                return 0;
            }
        }

        return 0;
    }

    // detail base
    public ViewDataPOIDetail(POIDetailObj data, CharSequence dis, ArrayList<ExternalLinkObj> external, String w3wWords, int clickai, boolean bTalk) {
        m_objPOIDetail = data;
        m_strDistance = dis;
        m_ExternalLinks = external;
        this.w3wWords = w3wWords;
        // clickai is stored as the request type, and bTalk is only forwarded to showPoiDetail once
        // every field is assigned.
        setRequestType(clickai);

        showPoiDetail(bTalk);
    }
    // no distance or external links
    public ViewDataPOIDetail(POIDetailObj data, int requestType, String w3w) {
        m_objPOIDetail = data;
        // The distance is fixed to "0" and the links are null when only the detail and request
        // type are known.
        m_strDistance = "0";
        m_ExternalLinks = null;
        w3wWords = w3w;
        setRequestType(requestType);

        showPoiDetail(false);
    }

    POIDetailObj m_objPOIDetail;
    CharSequence m_strDistance;
    ArrayList<ExternalLinkObj> m_ExternalLinks;

    public POIDetailObj getData() {
        return m_objPOIDetail;
    }

    @Override
    public boolean isHoliday() {
        if (m_objPOIDetail != null)
            return m_objPOIDetail.isHoliday();
        return false;
    }

    @Override
    public int getInfoCount() {
        // One row, which matches the helpers producing content only at index 0.
        return 1;
    }

    @Override
    public int getInfoIcon(int index) {
        if (m_objPOIDetail == null)
            return 0;

        return getNormalCaseIcon(index);
    }

    @Override
    public CharSequence getInfos(int index, boolean isDetail) {
        if (m_objPOIDetail == null)
            return null;

        return getNormalCaseInfo(index);
    }

    @Override
    public boolean isClickableInfos(int index) {
        return false;
    }

    public String getW3wWords() {
        return w3wWords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(m_objPOIDetail, 0);
        // The CharSequence is flattened to a String, so any styling is dropped, and the distance
        // must be non-null here.
        dest.writeString(m_strDistance.toString());
        dest.writeTypedList(m_ExternalLinks);
        dest.writeString(w3wWords);
        dest.writeInt(m_bInProgress ? 1 : 0);
    }

    /**
     * Prefers the stored i-Code. Otherwise it parses rpx and rpy and asks AdminManager to convert
     * the point; for example, "123" and "456" become point2icode(123, 456). A null or non-numeric
     * coordinate throws NumberFormatException and yields null. Both results carry the "i-Code: "
     * prefix.
     */
    public String getICode() {
        if (m_objPOIDetail == null) return null;

        if (!TextUtils.isEmpty(m_objPOIDetail.getIcode())) {
            return "i-Code: " + m_objPOIDetail.getIcode();
        } else {
            try {
                int iX = Integer.parseInt(m_objPOIDetail.getRpx());
                int iY = Integer.parseInt(m_objPOIDetail.getRpy());

                return "i-Code: " + AdminManager.GetInstance().point2icode(iX, iY);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public boolean isInProgress() {
        return m_bInProgress;
    }

    public void setInProgress(boolean b) {
        this.m_bInProgress = b;
    }
}
