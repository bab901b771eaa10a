/*
 * Category-list variant of the POI detail holder: it keeps the same record, distance, links and
 * w3wWords, and it parcels them in the same order but without an in-progress flag. Its info text
 * only marks holidays. Its icon depends only on the holiday state and the parking strings, with no
 * category-code case. It reports two info rows, yet only index 0 produces content.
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

public class ViewDataPOIDetailCategory extends AbsRsearchDetailView implements Parcelable {
    public ViewDataPOIDetailCategory() {
    }

    /**
     * The read order must match writeToParcel: superclass state, detail, distance, links, then
     * w3wWords.
     */
    public ViewDataPOIDetailCategory(Parcel in) {
        super(in);

        m_objPOIDetail = in.readParcelable(POIDetailObj.class.getClassLoader());
        m_strDistance = in.readString();

        m_ExternalLinks = new ArrayList<>();
        in.readTypedList(m_ExternalLinks, ExternalLinkObj.CREATOR);
        w3wWords = in.readString();
    }
    /**
     * Text appears only for index 0 on a closed POI; every other case is null, including open POIs
     * with parking.
     */
    private CharSequence  getNormalCaseInfo(int index) {
        if (index == 0) {
            if (m_objPOIDetail.isHoliday()) return "휴무일";
            return null;
        }
        return null;
    }

    String w3wWords;


    public static final Creator<ViewDataPOIDetailCategory> CREATOR = new Creator<ViewDataPOIDetailCategory>() {
        @Override
        public ViewDataPOIDetailCategory createFromParcel(Parcel in) {
            return new ViewDataPOIDetailCategory(in);
        }

        @Override
        public ViewDataPOIDetailCategory[] newArray(int size) {
            return new ViewDataPOIDetailCategory[size];
        }
    };

    /**
     * For index 0: the off icon when closed; the parking icon when getParkingAvailable (if parking
     * info exists) or getParking is non-empty; otherwise 0. Other indexes always give 0.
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
                }

                return 0;
            }
        }

        return 0;
    }

    // detail base
    public ViewDataPOIDetailCategory(POIDetailObj data, CharSequence dis, ArrayList<ExternalLinkObj> external, String w3wWords, int clickai, boolean bTalk) {
        m_objPOIDetail = data;
        m_strDistance = dis;
        m_ExternalLinks = external;
        this.w3wWords = w3wWords;
        setRequestType(clickai);

        showPoiDetail(bTalk);
    }
    // no distance or external links
    public ViewDataPOIDetailCategory(POIDetailObj data, int requestType, String w3w) {
        m_objPOIDetail = data;
        // With no distance given, "0" is stored so that writeToParcel's toString call has a value.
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
        // Index 1 always yields icon 0 and null text, because both helpers only handle index 0.
        return 2;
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
        // The distance is written as a plain String and read back the same way in the Parcel
        // constructor.
        dest.writeString(m_strDistance.toString());
        dest.writeTypedList(m_ExternalLinks);
        dest.writeString(w3wWords);
    }


    /**
     * Uses the same rule as the POI detail class: the stored i-Code if present; else a conversion
     * of the parsed rpx/rpy point; else null on a parse failure.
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
}
