/*
 * Wraps a road-address search result (RoadObj) as main-list view data and also reports the
 * result's accuracy through HasAccuracy. It keeps its own input keyword for highlighting instead
 * of the shared one, and parcels it as a string after the road object. The title is the last word
 * of the road name plus the road number, highlighted and cached. Route and destination coordinates
 * both come from the road object's single position pair.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvotor.utils.TextHelper;
import com.melvotor.adapter.search.data.rsearch.RoadObj;

public class ViewDataRoadAddr extends AbsRsearchMainView implements Parcelable , HasAccuracy {

    private RoadObj m_objRoad = null;

    // MainTitle 호출 시점에 초기화 하고, 기억하고 있는다.
    private SpannedString m_spannedMain;
    /**
     * Given at construction and parcelled, so highlighting survives a round trip through a Parcel.
     */
    private String m_strInputKeyword;


    public static final @NonNull Creator<ViewDataRoadAddr> CREATOR = new Creator<ViewDataRoadAddr>() {
        @Override
        public @NonNull ViewDataRoadAddr createFromParcel(@NonNull Parcel in) {
            return new ViewDataRoadAddr(in);
        }

        @Override
        public @NonNull ViewDataRoadAddr[] newArray(int size) {
            return new ViewDataRoadAddr[size];
        }
    };

    public ViewDataRoadAddr(@NonNull RoadObj objRoad, int requestType, String inputKeyword) {
        m_objRoad = objRoad;
        setRequestType(requestType);
        m_strInputKeyword = inputKeyword;

    }

    /**
     * Read order mirrors writeToParcel: superclass fields, road object, then the keyword string.
     */
    public ViewDataRoadAddr(Parcel in) {
        super(in);

        m_objRoad = in.readParcelable(RoadObj.class.getClassLoader());
        m_strInputKeyword = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(m_objRoad, 0);
        parcel.writeString(m_strInputKeyword);

    }


    @Override
    public CharSequence getMainTitle() {
        // The cache is filled only on the highlighted path; when the road name is empty or has no
        // space, getNewAddr is returned again on every call without caching.
        if (m_spannedMain == null) {
            String roadname = m_objRoad.getRoadname();
            if(TextUtils.isEmpty(roadname)) {
                return getNewAddr();
            }

            roadname =  roadname.trim();
            // Example: road name " City Main-ro " trims to "City Main-ro", the last space is at
            // index 4, and the substring trims to "Main-ro"; with road number "12" the title
            // becomes "Main-ro 12".
            int pos = roadname.lastIndexOf(" ");
            // A one-word road name has no space to split on, so the full new-style address is
            // shown instead.
            if (pos < 0) {
                return getNewAddr();
            }
            roadname = roadname.substring(pos).trim();
            StringBuilder sb = new StringBuilder().append(roadname).append(" ").append(m_objRoad.getRoadjibun());
            String strTitle = sb.toString();

            String keyword = m_strInputKeyword;
            SpannableString span = TextHelper.highlightKeywords(keyword, strTitle, SPAN_TEXT_COLOR);
            if (span == null) {
                m_spannedMain = new SpannedString(strTitle);
            } else {
                m_spannedMain = new SpannedString(span);
            }


        }
        return m_spannedMain;
    }

    @Override
    public CharSequence getSubTitle(boolean de) {
        return getAddress(m_objRoad.getAddress(), m_objRoad.getJibun(), m_objRoad.getRoadname(), m_objRoad.getRoadjibun());
    }

    @Override
    public CharSequence getSubOtherTitle(boolean de) {
        return getOtherAddress(m_objRoad.getAddress(), m_objRoad.getJibun(), m_objRoad.getRoadname(), m_objRoad.getRoadjibun());
    }

    @Override
    public int getSubOtherTitleImage() {
        return getOtherTitleImage();
    }

    @Override
    public CharSequence getSubTitle() {
        return getSubTitle(false);
    }

    @Override
    public String getRPX() {
        // The route point and the destination point both use posx/posy, so getRPX and getDPX
        // return the same value.
        return m_objRoad.getPosx();
    }

    @Override
    public String getRPY() {
        return m_objRoad.getPosy();
    }

    @Override
    public String getDPX() {
        return m_objRoad.getPosx();
    }

    @Override
    public String getDPY() {
        return m_objRoad.getPosy();
    }

    @Override
    public CharSequence getRPointName() {
        return (getMainTitle() != null) ? getMainTitle() : "";
    }

    @Override
    public CharSequence getNewAddr() {
        return roadAddress(0);
    }

    @Override
    public CharSequence getOldAddr() {
        return roadAddress(1);
    }

    @Override
    public String getAdminCode() {
        return m_objRoad.getAdmcode();
    }

    /**
     * A road address is not a POI, so the ID, reference type, distance and category have no value
     * here.
     */
    @Override
    public int getPOIID() {
        return 0;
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
    public String getDistance() {
        return null;
    }

    @Override
    public String getCateCode() {
        return null;
    }


    private CharSequence roadAddress(int Type) {
        return getAddress(m_objRoad.getAddress(), m_objRoad.getJibun(), m_objRoad.getRoadname(), m_objRoad.getRoadjibun(), Type);
    }

    /**
     * Passes the road object's accuracy through unchanged.
     */
    @Override
    public int getAccuracy() {
        return m_objRoad.getAccuracy();
    }
}
