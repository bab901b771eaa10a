/*
 * Wraps one POIBaseObj as a reverse-search result row, exposing its id, coordinates, category and
 * route points, and turning it into display text. The main title is the highlighted POI name,
 * built once and cached. The subtitle shows fuel prices when the keyword is the first fuel literal
 * or "LPG", and the formatted address otherwise. Two info slots pair a distance string and
 * drawable with a category name and a drawable found by reflection from the category code.
 * Parcelling writes the base state and then the POIBaseObj.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;

import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.OilObj;
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.pritabex.melvotor.R;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ViewDataPOI extends AbsRsearchMainView implements CtrIndexed, Parcelable {

    /**
     * These four values are set through the CtrIndexed setters but are not written to the parcel,
     * so an instance rebuilt from a Parcel starts with them null.
     */
    private String ctrIdx1;
    private String ctrIdx2_1;
    private String ctrIdx2_2;
    private String ctrSortFlag;
    private POIBaseObj m_objPOI;
    private SpannedString m_spannedMain;

    public ViewDataPOI(POIBaseObj poi, int requestType) {
        m_objPOI = poi;
        setRequestType(requestType);
    }

    @Override
    public int getPOIID() {
        return m_objPOI.getPoiid();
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

    /**
     * The int distance is turned into text, so a negative value yields a string such as "-5",
     * which getDistanceStr treats as non-digit.
     */
    @Override
    public CharSequence getDistance() {
        return Integer.toString(m_objPOI.getDistance());
    }

    @Override
    public boolean hasSubPoiData() {
        return m_objPOI.getHassubpoi();
    }

    @Override
    public int getRefType() {
        return 0;
    }

    @Override
    public String getCateCode() {
        return m_objPOI.getCatecode();
    }

    public String getCateName() {
        return m_objPOI.getCatename();
    }

    @Override
    public String getRPX() {
        return m_objPOI.getRpx();
    }

    @Override
    public String getRPY() {
        return m_objPOI.getRpy();
    }

    @Override
    public String getDPX() {
        return m_objPOI.getDpx();
    }

    @Override
    public String getDPY() {
        return m_objPOI.getDpy();
    }

    @Override
    public String getAdminCode() {
        return m_objPOI.getAdmcode();
    }

    /**
     * A null POI reads as not popular instead of throwing; hasDetailInfo uses the same guard.
     */
    @Override
    public boolean isPopularPOI() {
        if (m_objPOI == null) {
            return false;
        }
        return m_objPOI.isPopularity();
    }

    public boolean hasDetailInfo() {
        if (m_objPOI == null) {
            return false;
        }
        return m_objPOI.getHasdetailinfo();
    }

    @Override
    public CharSequence getMainTitle() {
        // Highlighting uses the base getKeyword value at the first call; later keyword changes
        // leave the cached title unchanged.
        if (m_spannedMain == null) {
            String mainTitle = m_objPOI.getName1();
            SpannableString spannable = TextHelper.highlightKeywords(getKeyword(), mainTitle, SPAN_TEXT_COLOR);
            if (spannable == null) {
                m_spannedMain = new SpannedString(mainTitle);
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
        // getKeyword must be non-null here, since equalsIgnoreCase is called on it. This keyword
        // lists up to three prices, and a missing OilObj gives the no-information literal.
        if (getKeyword().equalsIgnoreCase("주유소")) {
            StringBuilder infoList = new StringBuilder();
            OilObj oilObj = m_objPOI.getOildata();
            if (oilObj == null) {
                return "정보없음";
            }

            // Prices are grouped with no decimals, so 1659 becomes "1,659". A zero price is
            // skipped, and each of the first two entries ends with two spaces, so when the third
            // price is 0 the text ends in spaces.
            DecimalFormat formatter = new DecimalFormat("#,###");
            int gasoline = oilObj.getGasoline();
            int diesel = oilObj.getDiesel();
            int hi_gasoline = oilObj.getHighGasoline();

            if (gasoline != 0) {
                infoList.append("휘발유:");
                infoList.append(formatter.format((long)gasoline));
                infoList.append("  ");
            }
            if (diesel != 0) {
                infoList.append("경유:");
                infoList.append(formatter.format((long)diesel));
                infoList.append("  ");
            }
            if (hi_gasoline != 0) {
                infoList.append("고급:");
                infoList.append(formatter.format((long)hi_gasoline));
            }
            return infoList.toString();
        } else if (getKeyword().equalsIgnoreCase("LPG")) {
            // The LPG case shows only the LPG price, and an empty string when that price is 0.
            StringBuilder infoList = new StringBuilder();
            OilObj oilObj = m_objPOI.getOildata();
            if (oilObj == null) {
                return "정보없음";
            }

            DecimalFormat formatter = new DecimalFormat("#,###");
            int lpg = oilObj.getLPG();
            if (lpg != 0) {
                infoList.append("LPG").append(":").append(formatter.format((long)lpg));
            }
            return infoList.toString();
        }

        // Any other keyword falls back to the address built from the POI's four address fields.
        return getAddress(
                m_objPOI.getAddress(),
                m_objPOI.getJibun(),
                m_objPOI.getRoadname(),
                m_objPOI.getRoadjibun()
        );
    }

    @Override
    public void setCtrIdx1(String index) {
        ctrIdx1 = index;
    }

    @Override
    public void setCtrIdx2_1(String index) {
        ctrIdx2_1 = index;
    }

    @Override
    public void setCtrIdx2_2(String index) {
        ctrIdx2_2 = index;
    }

    @Override
    public void setCtrSortFlag(String flag) {
        ctrSortFlag = flag;
    }

    @Override
    public String getCtrIdx1() {
        return ctrIdx1;
    }

    @Override
    public String getCtrIdx2_1() {
        return ctrIdx2_1;
    }

    @Override
    public String getCtrIdx2_2() {
        return ctrIdx2_2;
    }

    @Override
    public String getCtrSortFlag() {
        return ctrSortFlag;
    }

    /**
     * Index 0 is the distance slot and index 1 the category slot; getNormalCaseIcon and
     * getNormalCaseInfo return 0 or null for any other index.
     */
    @Override
    public int getInfoCount() {
        return 2;
    }

    @Override
    public int getInfoIcon(int index) {
        if (m_objPOI == null) return 0;
        return getNormalCaseIcon(index);
    }

    @Override
    public CharSequence getInfos(int index, boolean isVoice) {
        // getInfoIcon and getInfos both return 0 or null when no POI is set, before the index is
        // consulted.
        if (null == m_objPOI) return null;
        return getNormalCaseInfo(index, isVoice);
    }

    private CharSequence getNormalCaseInfo(int index, boolean isVoice) {
        return index == 0 ? getDistanceStr()
                : index == 1 ? getCateStr(isVoice)
                : null;
    }

    /**
     * No category text is given for either fuel keyword or for an empty, "000" or "360" display
     * code; otherwise the category name is returned.
     */
    private CharSequence getCateStr(boolean isVoice) {
        if (getKeyword().equalsIgnoreCase("주유소") || getKeyword().equalsIgnoreCase("LPG")) return null;
        String cateCode = m_objPOI.getCatecodeForDP();
        if (TextUtils.isEmpty(cateCode)) return null;
        if (cateCode.equalsIgnoreCase("000")) return null;
        if (cateCode.equalsIgnoreCase("360")) return null;
        return m_objPOI.getCatename();
    }

    public int getNormalCaseIcon(int index) {
        return index == 0 ? R.drawable.search_iv_dist
                : index == 1 ? getSrchListIcon()
                : 0;
    }

    /**
     * Unlike getCateStr, this method does not exclude code "360", so that code maps to a "tkl_360"
     * drawable if one exists.
     */
    private int getSrchListIcon() {
        if (m_objPOI == null) return 0;
        if (getKeyword().equalsIgnoreCase("주유소")) return 0;
        if (getKeyword().equalsIgnoreCase("LPG")) return 0;
        String cateCode = m_objPOI.getCatecodeForDP();
        if (TextUtils.isEmpty(cateCode)) return 0;
        if (cateCode.equalsIgnoreCase("000")) return 0;
        // For code "123" this looks up R.drawable.tkl_123, and a missing field yields 0.
        return getResIdByString(String.format("tkl_%s", cateCode));
    }

    @Override
    public CharSequence getSubOtherTitle(boolean isOnlyVoice) {
        // Either fuel keyword gets an empty alternate address line.
        if (getKeyword().equalsIgnoreCase("주유소") || getKeyword().equalsIgnoreCase("LPG")) return "";
        return getOtherAddress(
                m_objPOI.getAddress(),
                m_objPOI.getJibun(),
                m_objPOI.getRoadname(),
                m_objPOI.getRoadjibun());
    }

    public POIBaseObj getData() {
        return m_objPOI;
    }

    @Override
    public ArrayList<SrchRPPointObj> getSrchRPoint() {
        return m_objPOI.getRoutePoints();
    }

    @Override
    public ArrayList<ExternalLinkObj> getExternalLink() {
        return m_objPOI.getExternalLink();
    }

    @Override
    public int getSubOtherTitleImage() {
        return getOtherTitleImage();
    }

    /**
     * Key 0 gives the new address form and 1 the old one, through the base getAddress with the
     * POI's four address fields.
     */
    private CharSequence roadAddress(int key) {
        return getAddress(
                m_objPOI.getAddress(),
                m_objPOI.getJibun(),
                m_objPOI.getRoadname(),
                m_objPOI.getRoadjibun(),
                key
        );
    }

    /**
     * Empty and "0" give no text. Any non-digit value, such as "-5", is shown raw with "m"
     * appended, and only digit strings go through UnitUtils.formatDistance.
     */
    public CharSequence getDistanceStr() {
        CharSequence str = getDistance();
        if (TextUtils.isEmpty(str)) return null;
        if ("0".equalsIgnoreCase(str.toString())) return null;
        if (!TextUtils.isDigitsOnly(str)) return str + "m";
        return UnitUtils.formatDistance(Integer.parseInt(str.toString()), true);
    }

    // Looks up a drawable resource id by its field name
    private int getResIdByString(String name) {
        Class<R.drawable> dRef = R.drawable.class;
        Field field = null;

        try {
            // getField finds only public fields, getInt(null) reads the static value, and either
            // lookup failure returns 0.
            field = dRef.getField(name);
            return field.getInt(null);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return 0;
        }
    }

    // //////////////////////////////////////////////////////
    // Parcelable. implement
    // //////////////////////////////////////////////////////
    public ViewDataPOI(Parcel in) {
        super(in);
        m_objPOI = in.readParcelable(POIBaseObj.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and the POIBaseObj second, matching the read order in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(m_objPOI, 0);
    }

    public static final Creator<ViewDataPOI> CREATOR = new Creator<ViewDataPOI>() {
        public ViewDataPOI createFromParcel(Parcel in) {
            return new ViewDataPOI(in);
        }

        public ViewDataPOI[] newArray(int size) {
            return new ViewDataPOI[size];
        }
    };
}
