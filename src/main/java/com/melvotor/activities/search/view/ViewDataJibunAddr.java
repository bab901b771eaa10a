/*
 * Wraps one AdmOldObj as a reverse-search result row for a lot-number address. Its title is the
 * last word of the address plus the lot number, and its coordinates come from the J-position
 * fields when those are set. Road-name and lot-number address forms come from the base getAddress
 * and getOtherAddress helpers, fed with the same four AdmOldObj fields. The caller's input keyword
 * is stored with the object, parcelled with it, and is what the title highlights. Parcelling
 * writes the base state, then the AdmOldObj, then the keyword, and the Parcel constructor reads
 * them in the same order.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;

import com.melvotor.utils.TextHelper;
import com.melvotor.adapter.search.data.rsearch.AdmOldObj;

public class ViewDataJibunAddr extends AbsRsearchMainView implements HasAccuracy, Parcelable {

    /**
     * Title highlighting here uses this stored value rather than the base getKeyword.
     */
    private String m_strInputKeyword;
    private AdmOldObj m_objAdm;
    private SpannedString m_spannedMain;

    public ViewDataJibunAddr(AdmOldObj adm, int requestType, String inputKeyword) {
        m_objAdm = adm;
        setRequestType(requestType);
        m_strInputKeyword = inputKeyword;
    }

    /**
     * Prefers getJposx and falls back to getPosx when it is empty or "0"; for example, Jposx "0"
     * with Posx "127123" gives "127123".
     */
    private String getX() {
        String x = m_objAdm.getJposx();
        if ((TextUtils.isEmpty(x)) || (x.equalsIgnoreCase("0"))) {
            return m_objAdm.getPosx();
        } else {
            return x;
        }
    }

    /**
     * Applies the same fallback as getX, for the Y coordinate.
     */
    public String getY() {
        String y = m_objAdm.getJposy();
        if ((TextUtils.isEmpty(y)) || (y.equalsIgnoreCase("0"))) {
            return m_objAdm.getPosy();
        } else {
            return y;
        }
    }

    /**
     * Key 0 is passed for the new address form and 1 for the old one, through to the base
     * getAddress.
     */
    private CharSequence roadAddress(int key) {
        return getAddress(
                m_objAdm.getAddress(),
                m_objAdm.getJibun(),
                m_objAdm.getRoadname(),
                m_objAdm.getRoadjibun(),
                key
        );
    }

    @Override
    public int getPOIID() {
        return 0;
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
    public CharSequence getRPointName() {
        return getMainTitle() != null ? getMainTitle() : "";
    }

    @Override
    public String getDistance() {
        return null;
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
    public String getCateCode() {
        return null;
    }

    /**
     * Route and destination points share the same fallback coordinates.
     */
    @Override
    public String getRPX() {
        return getX();
    }

    @Override
    public String getRPY() {
        return getY();
    }

    @Override
    public String getDPX() {
        return getX();
    }

    @Override
    public String getDPY() {
        return getY();
    }

    @Override
    public String getAdminCode() {
        return m_objAdm.getAdmcode();
    }

    @Override
    public CharSequence getMainTitle() {
        // The title is cached only when the address contains a space; otherwise getNewAddr is
        // returned on each call and nothing is stored.
        if (m_spannedMain == null) {
            String address = m_objAdm.getAddress();
            if (TextUtils.isEmpty(address)) {
                return getNewAddr();
            }

            // Trimming first keeps a trailing space from making the last word empty. For example,
            // "Seoul Jung-gu Dong " becomes "Seoul Jung-gu Dong", the last space falls before
            // "Dong", and with jibun "12-3" the title is "Dong 12-3".
            String mainTitle = address.trim();
            int index = mainTitle.lastIndexOf(" ");
            if (index < 0) {
                return getNewAddr();
            }

            String name = mainTitle.substring(index).trim() + " " + m_objAdm.getJibun();
            SpannableString spannable = TextHelper.highlightKeywords(m_strInputKeyword, name, SPAN_TEXT_COLOR);
            if (spannable == null) {
                m_spannedMain = new SpannedString(name);
            } else {
                m_spannedMain = new SpannedString(spannable);
            }
        }

        return m_spannedMain;
    }

    @Override
    public CharSequence getSubTitle() {
        return getSubTitle(false);
    }

    @Override
    public CharSequence getSubTitle(boolean isOnlyVoice) {
        return getAddress(m_objAdm.getAddress(), m_objAdm.getJibun(), m_objAdm.getRoadname(), m_objAdm.getRoadjibun());
    }

    @Override
    public int getAccuracy() {
        return m_objAdm.getAccuracy();
    }

    @Override
    public CharSequence getSubOtherTitle(boolean isOnlyVoice) {
        return getOtherAddress(m_objAdm.getAddress(), m_objAdm.getJibun(), m_objAdm.getRoadname(), m_objAdm.getRoadjibun());
    }

    @Override
    public int getSubOtherTitleImage() {
        return getOtherTitleImage();
    }

    // //////////////////////////////////////////////////////
    // Parcelable. implement
    // //////////////////////////////////////////////////////
    public ViewDataJibunAddr(Parcel in) {
        super(in);
        m_objAdm = in.readParcelable(AdmOldObj.class.getClassLoader());
        m_strInputKeyword = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: base fields, then the AdmOldObj, then the
        // keyword string.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(m_objAdm, 0);
        dest.writeString(m_strInputKeyword);
    }

    public static final Creator<ViewDataJibunAddr> CREATOR = new Creator<ViewDataJibunAddr>() {
        public ViewDataJibunAddr createFromParcel(Parcel in) {
            return new ViewDataJibunAddr(in);
        }

        public ViewDataJibunAddr[] newArray(int size) {
            return new ViewDataJibunAddr[size];
        }
    };
}
