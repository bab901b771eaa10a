/*
 * Adapts a POI detail record, or a bare coordinate with a name and address, into the numbered info
 * rows of a search-result detail view. Each row gets a title, text, icon and clickable flag, and
 * the request type picks the right-hand button image and label. getInfos scans the external links
 * into the Plog and Mango slots, which getNormalCaseInfo and getInfoTitle then read, so getInfos
 * should run before those rows and titles are used. EV charger rows are built from the station
 * summary with inline icons taken from two static drawable tables, and initEvcDrawable must fill
 * those tables before any charger row is formatted. The object is passed around as a Parcelable,
 * with the superclass state written first.
 */
package com.melvotor.activities.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.utils.MangoFilter;
import com.tw.quavato.AdminManager;
import com.melvotor.utils.TextHelper;
import com.melvotor.adapter.search.data.rsearch.EvcStationObj;
import com.melvotor.adapter.search.data.rsearch.EvcSummaryObj;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.pritabex.melvotor.R;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Row indices 0 to 11 below are the positions the view asks about, and getInfoCount reports 12 so
 * every one is requested. Index 8 has no case in getInfoTitle or getNormalCaseInfo, so both give
 * null for it.
 */
public class ViewDataPOIDetailInfo extends AbsRsearchDetailView implements SearchResultItem, PoiSearchItem, Parcelable
{
    public static final int INDEX_INFO_ADDRESS = 0;
    public static final int INDEX_INFO_BUSINESS_HOURS = 1;
    public static final int INDEX_INFO_TELEPHONE = 2;
    public static final int INDEX_INFO_ICODE = 3;
    public static final int INDEX_INFO_W3W = 4;
    public static final int INDEX_INFO_EVC_OPERATING_HOUR = 5;
    public static final int INDEX_INFO_EVC_CHARGERS = 6;
    public static final int INDEX_INFO_EVC_FEETEXT = 7;
    public static final int INDEX_INFO_EVC_INFO = 8;
    public static final int INDEX_INFO_PARKING = 9;
    public static final int INDEX_INFO_EXTRAS_PLOG = 10;
    public static final int INDEX_INFO_EXTRAS_MANGO = 11;

    /**
     * These four names are matched exactly against the space-separated tokens of a charger type
     * name. Their order here is the slot order (0 to 3) in both drawable tables.
     */
    private static final String EVC_TYPE_DC_CHADEMO = "DC차데모";
    private static final String EVC_TYPE_AC_THREE_PHASE = "AC3상";
    private static final String EVC_TYPE_DC_COMBO = "DC콤보";
    private static final String EVC_TYPE_AC_SLOW = "AC완속";

    /**
     * Shared by all instances and filled by initEvcDrawable. getEvcDrawable indexes them with no
     * null check, so initEvcDrawable must have run with a non-null Context before any charger row
     * is built.
     */
    private static Drawable[] m_evcDrawableNormal;
    private static Drawable[] m_evcDrawableDisabled;

    /**
     * Each table is loaded only while it is still null, so a later call with another Context keeps
     * the first drawables. A null Context leaves both tables untouched.
     */
    public static void initEvcDrawable(final Context context)
    {
        if (context == null)
        {
            return;
        }

        if (ViewDataPOIDetailInfo.m_evcDrawableNormal == null)
        {
            ViewDataPOIDetailInfo.m_evcDrawableNormal = new Drawable[4];
            ViewDataPOIDetailInfo.m_evcDrawableNormal[0] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_dc_chademo_normal);
            ViewDataPOIDetailInfo.m_evcDrawableNormal[1] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_ac_three_phase_normal);
            ViewDataPOIDetailInfo.m_evcDrawableNormal[2] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_dc_combo_normal);
            ViewDataPOIDetailInfo.m_evcDrawableNormal[3] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_ac_slow_normal);
        }

        if (ViewDataPOIDetailInfo.m_evcDrawableDisabled == null)
        {
            ViewDataPOIDetailInfo.m_evcDrawableDisabled = new Drawable[4];
            ViewDataPOIDetailInfo.m_evcDrawableDisabled[0] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_dc_chademo_disabled);
            ViewDataPOIDetailInfo.m_evcDrawableDisabled[1] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_ac_three_phase_disabled);
            ViewDataPOIDetailInfo.m_evcDrawableDisabled[2] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_dc_combo_disabled);
            ViewDataPOIDetailInfo.m_evcDrawableDisabled[3] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_ac_slow_disabled);
        }
    }

    /**
     * Decides whether a detail record has enough content for the detail view. A holiday flag,
     * non-empty business hours, or either telephone number is enough on its own. With no
     * telephone, parking text, a Mango or Plog external link, or an EV station object still
     * qualifies. Example: no hours, empty tel1 and tel2 set to any text skips the inner block and
     * returns true at the end. Both telephones empty with nothing else gives false.
     */
    public static boolean isAvailableData(final POIDetailObj objPOIDetail)
    {
        if (objPOIDetail == null)
        {
            return false;
        }

        if (objPOIDetail.isHoliday())
        {
            return true;
        }

        if (TextUtils.isEmpty(objPOIDetail.getBusinessHours()) == false)
        {
            return true;
        }

        if (TextUtils.isEmpty(objPOIDetail.getTel1()) == true
                && TextUtils.isEmpty(objPOIDetail.getTel2()))
        {
            if (TextUtils.isEmpty(objPOIDetail.getParking()) == false)
            {
                return true;
            }

            final ArrayList<ExternalLinkObj> externalLinkObjs = objPOIDetail.getExternalLink();
            if (externalLinkObjs != null)
            {
                // The scan returns on the first matching link, so the order of links does not
                // change the result here.
                for (ExternalLinkObj linkObj : externalLinkObjs)
                {
                    final String site = linkObj.getSite();
                    // A site accepted by MangoFilter.isMangoName counts the same as a Plog link, matching how
                    // getInfos picks mMango.
                    if (MangoFilter.isMangoName(site))
                    {
                        return true;
                    }

                    if (site.equalsIgnoreCase("Plog"))
                    {
                        return true;
                    }
                }
            }

            EvcStationObj evcStationObj = objPOIDetail.getEvcstation();
            if (evcStationObj != null)
            {
                return true;
            }

            return false;
        }

        return true;
    }

    /**
     * Compared against the fixed request codes in getRightButtonImage and getRightButtonText to
     * choose the button.
     */
    int m_nReqType;
    /**
     * These keep their initial values unless the coordinate constructor sets them. When there is
     * no detail object, getRPX, getRPY, getDPX, getDPY and the i-Code lookups use them.
     */
    int m_nRpX = -999999;
    int m_nRpY = -999999;
    String m_strName;
    String m_strAddress;
    String m_strCompactAddr;

    POIDetailObj m_objPOIDetail;

    /**
     * Set by getInfos from m_ExternalLinks. Null means the latest scan found no link of that kind,
     * or no scan has run yet.
     */
    private ExternalLinkObj mPlog;
    private ExternalLinkObj mMango;
    ArrayList<ExternalLinkObj> m_ExternalLinks;

    String w3wWords;

    public ViewDataPOIDetailInfo()
    {
    }

    /**
     * Both address strings come from the caller rather than from the detail object. getAddressStr,
     * getOldAddr and getNewAddr read only these fields.
     */
    public ViewDataPOIDetailInfo(final POIDetailObj objPOIDetail, final String strAddress,
                                 final String strCompactAddr, final ArrayList<ExternalLinkObj> externalLink, String w3wWords, int nRequestType)
    {
        m_objPOIDetail = objPOIDetail;
        this.m_strAddress = strAddress;
        m_strCompactAddr = strCompactAddr;
        m_ExternalLinks = externalLink;
        this.w3wWords = w3wWords;

        setRequestType(nRequestType);
    }

    /**
     * Leaves the address fields, w3w words and links null. The address row then yields null text,
     * and getInfos takes the path with no link scan.
     */
    public ViewDataPOIDetailInfo(final POIDetailObj objPOIDetail, int nRequestType)
    {
        this.m_objPOIDetail = objPOIDetail;
        m_ExternalLinks = null;

        setRequestType(nRequestType);
    }

    /**
     * With no detail object, the title, coordinate and i-Code getters fall back to these values,
     * and getNormalCaseInfo gives text only for the address row.
     */
    public ViewDataPOIDetailInfo(int nRpX, int nRpY, String strName, String strAddress, String strCompactAddr, int nRequestType)
    {
        this.m_nRpX = nRpX;
        this.m_nRpY = nRpY;
        this.m_strName = strName;
        this.m_strAddress = strAddress;
        m_strCompactAddr = strCompactAddr;

        setRequestType(nRequestType);
    }

    public static final Parcelable.Creator<ViewDataPOIDetailInfo> CREATOR
            = new Parcelable.Creator<ViewDataPOIDetailInfo>()
    {
        public ViewDataPOIDetailInfo createFromParcel(Parcel in)
        {
            return new ViewDataPOIDetailInfo(in);
        }

        public ViewDataPOIDetailInfo[] newArray(int size)
        {
            return new ViewDataPOIDetailInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with the superclass
     * state. Changing one side alone misaligns every field after the change. The link list starts
     * empty and readTypedList fills it using ExternalLinkObj.CREATOR.
     */
    public ViewDataPOIDetailInfo(Parcel in)
    {
        super(in);

        m_objPOIDetail = in.readParcelable(POIDetailObj.class.getClassLoader());
        m_nRpX = in.readInt();
        m_nRpY = in.readInt();
        m_strName = in.readString();
        m_strAddress = in.readString();
        m_strCompactAddr = in.readString();

        m_ExternalLinks = new ArrayList<>();
        in.readTypedList(m_ExternalLinks, ExternalLinkObj.CREATOR);
        w3wWords = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The superclass state must come first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);

        dest.writeParcelable(m_objPOIDetail, 0);
        dest.writeInt(m_nRpX);
        dest.writeInt(m_nRpY);
        dest.writeString(m_strName);
        dest.writeString(m_strAddress);
        dest.writeString(m_strCompactAddr);

        dest.writeTypedList(m_ExternalLinks);
        dest.writeString(w3wWords);
    }

    /**
     * Reads a static int field of R.drawable by name through reflection. An unknown or inaccessible name
     * gives 0.
     */
    public static int getResIdByString(String fieldResName)
    {
        try
        {
            // getInt(null) works because the R.drawable fields are static.
            return R.drawable.class.getField(fieldResName).getInt(null);
        }
        catch (IllegalAccessException e)
        {
            return 0;
        }
        catch (NoSuchFieldException e)
        {
            return 0;
        }
    }

    /**
     * Builds one inline icon for each non-empty token in typeName, each followed by a space.
     * Example: "DC차데모 AC3상" with bAvailable true gives icon slot 0, a space, icon slot 1 and a
     * space, all from the normal table. An unrecognised token still gets an icon, because
     * getEvcDrawable falls back to slot 0. A token is skipped only when the chosen drawable is
     * null.
     */
    private CharSequence makeEvcTypeIcon(final String typeName, boolean bAvailable)
    {
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        final StringTokenizer st = new StringTokenizer(typeName, " ");
        while (st.hasMoreTokens())
        {
            final String strType = st.nextToken();
            if (TextUtils.isEmpty(strType))
            {
                continue;
            }

            final Drawable drawable = getEvcDrawable(strType, bAvailable);
            if(drawable == null)
            {
                continue;
            }

            sb.append(TextHelper.drawableToSpannable(drawable));
            sb.append(" ");
        }

        return sb;
    }

    /**
     * isNormal selects the normal table over the disabled one. Any type other than the four
     * constants falls through the switch and gets slot 0 of the chosen table.
     */
    private Drawable getEvcDrawable(final String type, final boolean isNormal)
    {
        switch (type)
        {
            case ViewDataPOIDetailInfo.EVC_TYPE_DC_CHADEMO:
                return isNormal ? ViewDataPOIDetailInfo.m_evcDrawableNormal[0] : ViewDataPOIDetailInfo.m_evcDrawableDisabled[0];

            case ViewDataPOIDetailInfo.EVC_TYPE_AC_THREE_PHASE:
                return isNormal ? ViewDataPOIDetailInfo.m_evcDrawableNormal[1] : ViewDataPOIDetailInfo.m_evcDrawableDisabled[1];

            case ViewDataPOIDetailInfo.EVC_TYPE_DC_COMBO:
                return isNormal ? ViewDataPOIDetailInfo.m_evcDrawableNormal[2] : ViewDataPOIDetailInfo.m_evcDrawableDisabled[2];

            case ViewDataPOIDetailInfo.EVC_TYPE_AC_SLOW:
                return isNormal ? ViewDataPOIDetailInfo.m_evcDrawableNormal[3] : ViewDataPOIDetailInfo.m_evcDrawableDisabled[3];

            default:
                break;
        }

        return isNormal ? ViewDataPOIDetailInfo.m_evcDrawableNormal[0] : ViewDataPOIDetailInfo.m_evcDrawableDisabled[0];
    }

    @Override
    public String getAdminCode()
    {
        return null;
    }

    @Override
    public String getCateCode()
    {
        return null;
    }

    @Override
    public CharSequence getDistance()
    {
        return null;
    }

    @Override
    public ArrayList<ExternalLinkObj> getExternalLink()
    {
        return m_ExternalLinks;
    }

    /**
     * Uses the detail's own i-Code when it is non-empty. Otherwise it converts the RP coordinate
     * through AdminManager, parsing the detail's coordinate strings first. A non-numeric
     * coordinate string returns null. Each non-null result gets the "i-Code: " prefix.
     * getICodeNonTitle does the same lookup without the prefix and is what the i-Code row shows.
     */
    public String getICode()
    {
        String strICode;

        if (m_objPOIDetail == null)
        {
            try
            {
                strICode = AdminManager.GetInstance()
                        .point2icode(m_nRpX, m_nRpY);
            }
            catch (NumberFormatException e)
            {
                return null;
            }

            strICode = "i-Code: " + strICode;
        }
        else
        {
            if (TextUtils.isEmpty(m_objPOIDetail.getIcode()) == false)
            {
                strICode = m_objPOIDetail.getIcode();
            }
            else
            {
                try
                {
                    int rpx = Integer.parseInt(m_objPOIDetail.getRpx());
                    int rpy = Integer.parseInt(m_objPOIDetail.getRpy());

                    strICode = AdminManager.GetInstance()
                            .point2icode(rpx, rpy);
                }
                catch (NumberFormatException e)
                {
                    return null;
                }
            }

            strICode = "i-Code: " + strICode;
        }

        return strICode;
    }

    //타이틀이 없어야 할 경우
    public String getICodeNonTitle()
    {
        String strICode;

        if (m_objPOIDetail == null)
        {
            try
            {
                strICode = AdminManager.GetInstance()
                        .point2icode(m_nRpX, m_nRpY);
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        else
        {
            if (TextUtils.isEmpty(m_objPOIDetail.getIcode()) == false)
            {
                strICode = m_objPOIDetail.getIcode();
            }
            else
            {
                try
                {
                    int rpx = Integer.parseInt(m_objPOIDetail.getRpx());
                    int rpy = Integer.parseInt(m_objPOIDetail.getRpy());

                    strICode = AdminManager.GetInstance()
                            .point2icode(rpx, rpy);
                }
                catch (NumberFormatException e)
                {
                    return null;
                }
            }
        }

        return strICode;
    }

    @Override
    public int getInfoCount()
    {
        // 12 covers INDEX_INFO_ADDRESS through INDEX_INFO_EXTRAS_MANGO (0 to 11). Adding a row
        // needs a new index, a higher count and matching cases in getInfoTitle and
        // getNormalCaseInfo.
        return 12;
    }

    /**
     * The Mango title depends on mPlog from the most recent getInfos scan. Called before any scan,
     * mPlog is still null and the Mango row shows its own heading.
     */
    public String getInfoTitle(int nIndex)
    {
        switch (nIndex)
        {
            case INDEX_INFO_ADDRESS:
                return "주소";

            case INDEX_INFO_BUSINESS_HOURS:
                return "영업시간";

            case INDEX_INFO_TELEPHONE:
                return "전화번호";

            case INDEX_INFO_ICODE:
                return "i-Code";

            case INDEX_INFO_W3W:
                return "w3w";

            case INDEX_INFO_EVC_OPERATING_HOUR:
                return "운영시간";

            case INDEX_INFO_EVC_CHARGERS:
                return "충전기";

            case INDEX_INFO_EVC_FEETEXT:
                return "충전요금";

            case INDEX_INFO_PARKING:
                return "주차";

            case INDEX_INFO_EXTRAS_PLOG:
                return "부가정보";

            case INDEX_INFO_EXTRAS_MANGO:
                // Plog 항목이 있으면 그 쪽에 타이틀이 표시된다
                if (mPlog != null)
                {
                    return null;
                }

                return "부가정보";
        }

        return null;
    }

    /**
     * Only a non-empty link list triggers a rescan. Both slots are cleared first, and when several
     * links match, the later one replaces the earlier. With a null or empty list, mPlog and mMango
     * keep whatever the previous scan left. Every path ends in getNormalCaseInfo.
     */
    public CharSequence getInfos(int nIndex, boolean bModeNight)
    {
        if(m_ExternalLinks == null)
        {
            return getNormalCaseInfo(nIndex);
        }

        if(m_ExternalLinks.size() < 1)
        {
            return getNormalCaseInfo(nIndex);
        }
        else
        {
            mPlog = null;
            mMango = null;
            for (ExternalLinkObj objLink : m_ExternalLinks)
            {
                final String site = objLink.getSite();
                // A site accepted by MangoFilter.isMangoName becomes mMango and is never checked against Plog.
                if (MangoFilter.isMangoName(site))
                {
                    mMango = objLink;
                    continue;
                }

                // equalsIgnoreCase means "plog" or "PLOG" also fill the Plog slot.
                if (site.equalsIgnoreCase("Plog"))
                {
                    mPlog = objLink;
                }
            }

            return getNormalCaseInfo(nIndex);
        }
    }

    /**
     * Only the two external-link rows carry an icon. Every other index returns 0.
     */
    @Override
    public int getInfoIcon(int nIndex)
    {
        switch (nIndex)
        {
            case INDEX_INFO_EXTRAS_PLOG:
                return R.drawable.tkl_result_fivepin;

            case INDEX_INFO_EXTRAS_MANGO:
                return R.drawable.selector_tkl_listsel_ic_mp;
        }

        return 0;
    }

    /**
     * Without a detail object, only the address row has text and every other index gives null.
     * With a detail object, each index goes to its own formatter, and an index with no case falls
     * out of the switch as null.
     */
    private CharSequence getNormalCaseInfo(final int nIndex)
    {
        if (m_objPOIDetail == null)
        {
            switch (nIndex)
            {
                case INDEX_INFO_ADDRESS:
                    return getAddressStr();

                default:
                    return null;
            }
        }

        switch (nIndex)
        {
            case INDEX_INFO_ADDRESS:
                return getAddressStr();

            case INDEX_INFO_BUSINESS_HOURS:
                final CharSequence strHours = getHolidayStr();
                if (TextUtils.isEmpty(strHours))
                {
                    return null;
                }
                return strHours;

            case INDEX_INFO_TELEPHONE:
                return getContacts();

            case INDEX_INFO_ICODE:
                return getICodeNonTitle();

            case INDEX_INFO_W3W:
                return getW3wWords();

            case INDEX_INFO_EVC_OPERATING_HOUR:
                return getEvcOperatingHour();

            case INDEX_INFO_EVC_CHARGERS:
                return getEvcChargersInfo();

            case INDEX_INFO_EVC_FEETEXT:
                return getEvcFeeText();

            case INDEX_INFO_PARKING:
                // A known parking count is formatted into the label: for example,
                // getParkingAvailable giving "30" yields "30대 주차가능". Parking text alone gives the
                // generic label. With neither, the row gets an empty string rather than null.
                if (m_objPOIDetail.isExistParkingInfo() == true)
                {
                    return String.format("%s대 주차가능", m_objPOIDetail.getParkingAvailable());
                }
                else if (TextUtils.isEmpty(m_objPOIDetail.getParking()) == false)
                {
                    return "주차가능";
                }
                else
                {
                    return "";
                }

            case INDEX_INFO_EXTRAS_PLOG:
                // mPlog and mMango reflect the last getInfos scan, not the current link list.
                if (mPlog != null)
                {
                    return getPlogStr(mPlog);
                }
                else
                {
                    return null;
                }

            case INDEX_INFO_EXTRAS_MANGO:
                if (mMango != null)
                {
                    return getMangoStr(mMango);
                }
                else
                {
                    return null;
                }
        }

        return null;
    }

    /**
     * The detail's first name wins over the name passed to the coordinate constructor.
     */
    @Override
    public CharSequence getMainTitle()
    {
        if (m_objPOIDetail == null)
        {
            return m_strName;
        }
        return m_objPOIDetail.getName1();
    }

    @Override
    public String getRefKeyword()
    {
        return null;
    }

    @Override
    public int getRefRadius()
    {
        return 0;
    }

    @Override
    public int getRefType()
    {
        return 0;
    }

    @Override
    public String getRPX()
    {
        if (m_objPOIDetail == null)
        {
            return String.valueOf(m_nRpX);
        }
        return m_objPOIDetail.getRpx();
    }

    @Override
    public String getRPY()
    {
        if (m_objPOIDetail == null)
        {
            return String.valueOf(m_nRpY);
        }
        return m_objPOIDetail.getRpy();
    }

    /**
     * With no detail object, the display coordinate is the same RP coordinate, because no separate
     * display point is stored.
     */
    @Override
    public String getDPX()
    {
        if (m_objPOIDetail == null)
        {
            return String.valueOf(m_nRpX);
        }
        return m_objPOIDetail.getDpx();
    }

    @Override
    public String getDPY()
    {
        if (m_objPOIDetail == null)
        {
            return String.valueOf(m_nRpY);
        }
        return m_objPOIDetail.getDpy();
    }

    @Override
    public int getPOIID()
    {
        if (m_objPOIDetail == null)
        {
            return 0;
        }
        return m_objPOIDetail.getPoiid();
    }

    @Override
    public CharSequence getRPointName()
    {
        // Never returns null: a null title becomes an empty string.
        return getMainTitle() != null ? getMainTitle() : "";
    }

    /**
     * Every code that gets the start, destination or via label in getRightButtonText gets the pin
     * image here. 305, 306 and 308 get the register image, and any other code gets the route
     * selector. Both methods must keep the same code lists.
     */
    @Override
    public int getRightButtonImage()
    {
        // 출발지/도착지/경유지 설정 요청
        if (m_nReqType == 301 || m_nReqType == 330 || m_nReqType == 340 ||
                m_nReqType == 302 || m_nReqType == 322 || m_nReqType == 321 || m_nReqType == 341 ||
                m_nReqType == 303 || m_nReqType == 304 || m_nReqType == 323 || m_nReqType == 324 ||
                m_nReqType == 331 || m_nReqType == 334 || m_nReqType == 337 || m_nReqType == 342 ||
                m_nReqType == 343 || m_nReqType == 344 || m_nReqType == 345 || m_nReqType == 346)
        {
            return R.drawable.inv_list_ic_pin;
        }
        else if (m_nReqType == 305 || m_nReqType == 306 || m_nReqType == 308)
        {
            return R.drawable.inv_list_bt_regist;
        }
        else
        {
            return R.drawable.selector_tkl_list_ic_go;
        }
    }

    @Override
    public CharSequence getRightButtonText()
    {
        // The branches are checked in order and each code appears in only one list, so the order
        // does not affect the result.
        if (m_nReqType == 301 || m_nReqType == 330 || m_nReqType == 340)
        {
            return "출발지";
        }
        else if (m_nReqType == 302 || m_nReqType == 321 || m_nReqType == 322 || m_nReqType == 341)
        {
            return "도착지";
        }
        else if (m_nReqType == 303 || m_nReqType == 304 || m_nReqType == 323 || m_nReqType == 324 ||
                m_nReqType == 331 || m_nReqType == 334 || m_nReqType == 337 || m_nReqType == 342 ||
                m_nReqType == 343 || m_nReqType == 344 || m_nReqType == 345 || m_nReqType == 346)
        {
            return "경유지";
        }
        else if (m_nReqType == 305 || m_nReqType == 306 || m_nReqType == 308)
        {
            return "등록";
        }
        else
        {
            return "길찾기";
        }
    }


    @Override
    public CharSequence getOldAddr()
    {
        return m_strAddress;
    }

    /**
     * The old and new address both return the single stored address string.
     */
    @Override
    public CharSequence getNewAddr()
    {
        return m_strAddress;
    }

    @Override
    public CharSequence getSubTitle()
    {
        return getSubTitle(false);
    }

    @Override
    public CharSequence getSubTitle(boolean isNightMode)
    {
        return null;
    }

    @Override
    public int getSubOtherTitleImage()
    {
        return 0;
    }

    @Override
    public CharSequence getSubOtherTitle(boolean isNightMode)
    {
        return null;
    }

    @Override
    public ArrayList<SrchRPPointObj> getSrchRPoint()
    {
        return null;
    }

    @Override
    public boolean hasSubPoiData()
    {
        return false;
    }

    /**
     * With no links, only the telephone and EV operating-hour rows are clickable. Once at least
     * one link exists, business hours, telephone and i-Code are clickable instead, and operating
     * hours is not.
     */
    @Override
    public boolean isClickableInfos(int nIndex)
    {
        if(m_ExternalLinks == null)
        {
            return nIndex == INDEX_INFO_TELEPHONE || nIndex == INDEX_INFO_EVC_OPERATING_HOUR ;
        }

        if(m_ExternalLinks.size() < 1)
        {
            return nIndex == INDEX_INFO_TELEPHONE || nIndex == INDEX_INFO_EVC_OPERATING_HOUR ;
        }
        else
        {
            return nIndex == INDEX_INFO_BUSINESS_HOURS || nIndex == INDEX_INFO_TELEPHONE || nIndex == INDEX_INFO_ICODE;
        }
    }

    @Override
    public boolean isHoliday()
    {
        if (m_objPOIDetail != null)
        {
            return m_objPOIDetail.isHoliday();
        }

        return false;
    }

    @Override
    public boolean isPopularPOI()
    {
        return false;
    }

    /**
     * Only the first telephone number is shown, and an empty one becomes null.
     */
    private CharSequence getContacts()
    {
        if (m_objPOIDetail == null)
        {
            return null;
        }

        final String strTel = m_objPOIDetail.getTel1();
        if (TextUtils.isEmpty(strTel))
        {
            return null;
        }

        return strTel;
    }

    /**
     * The holiday flag takes precedence over the business-hours text. The caller turns an empty
     * result into null.
     */
    private CharSequence getHolidayStr()
    {
        if (m_objPOIDetail == null)
        {
            return null;
        }

        if (m_objPOIDetail.isHoliday())
        {
            return "휴무일";
        }
        else
        {
            return m_objPOIDetail.getBusinessHours();
        }
    }

    /**
     * Example: address "A" with compact address "B" gives "A\nB". An empty compact address returns
     * the address alone, which may itself be null.
     */
    private CharSequence getAddressStr()
    {
        if (TextUtils.isEmpty(m_strCompactAddr))
        {
            return m_strAddress;
        }
        else
        {
            return String.format("%s\n%s",
                    m_strAddress,
                    m_strCompactAddr);
        }
    }

    public String getW3wWords()
    {
        return w3wWords;
    }

    /**
     * Lists one line per non-null detail entry whose total count is above zero. The icon uses the
     * disabled table when no charger is free. Example: an entry named "DC콤보" with 2 of 4
     * available, then "AC완속" with 0 of 3, gives the normal slot-2 icon and "충전가능 2/4", a newline,
     * then the disabled slot-3 icon and "충전가능 0/3".
     */
    private CharSequence getEvcChargersInfo()
    {
        if (m_objPOIDetail == null)
        {
            return null;
        }

        final EvcStationObj evcStationObj = m_objPOIDetail.getEvcstation();
        if (evcStationObj == null)
        {
            return null;
        }

        final ArrayList<EvcSummaryObj.EvcDetailObj> details = evcStationObj.getSummaryDetail();
        if (details == null || details.size() == 0)
        {
            return null;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (EvcSummaryObj.EvcDetailObj item : details)
        {
            if (item == null)
            {
                continue;
            }

            if (sb.length() > 0)
            {
                sb.append("\n");
            }

            final String type = item.getName();
            final int nAvailableCount = item.getChargerAvailableCount();
            final int nTotalCount = item.getChargerTotalCount();
            if (nTotalCount > 0)
            {
                sb.append(makeEvcTypeIcon(type, item.getChargerAvailableCount() > 0));
                sb.append(String.format("충전가능 %d/%d", nAvailableCount, nTotalCount));
            }
        }

        return sb;
    }

    /**
     * Walks from the detail to the station to its operating hours. A missing level or empty text
     * gives null, so the row is treated as having no content.
     */
    private CharSequence getEvcOperatingHour()
    {
        if (m_objPOIDetail == null)
        {
            return null;
        }

        final EvcStationObj evcStationObj = m_objPOIDetail.getEvcstation();
        if (evcStationObj == null)
        {
            return null;
        }

        final String strOperatingHour = evcStationObj.getOperatingHour();
        if (TextUtils.isEmpty(strOperatingHour))
        {
            return null;
        }

        return strOperatingHour;
    }

    /**
     * Walks from the detail to the station, its summary and the fee text. Any missing level or
     * empty text gives null.
     */
    private CharSequence getEvcFeeText()
    {
        if (m_objPOIDetail == null)
        {
            return null;
        }

        final EvcStationObj evcStationObj = m_objPOIDetail.getEvcstation();
        if (evcStationObj == null)
        {
            return null;
        }

        final EvcSummaryObj evcSummaryObj = evcStationObj.getSummary();
        if (evcSummaryObj == null)
        {
            return null;
        }

        final String strFeeText = evcSummaryObj.getFeeText();
        if (TextUtils.isEmpty(strFeeText))
        {
            return null;
        }

        return strFeeText;
    }

    /**
     * The label is the site name followed by a fixed suffix. Example: site "X" gives "X 정보보기".
     */
    private CharSequence getMangoStr(final ExternalLinkObj mango)
    {
        if (mango == null)
        {
            return null;
        }

        final String site = mango.getSite();

        final String strInfo = site + " 정보보기";
        if (TextUtils.isEmpty(strInfo))
        {
            return null;
        }

        return strInfo;
    }

    /**
     * The Plog row shows the link's first extra-info string, or null when that string is empty.
     */
    private CharSequence getPlogStr(final ExternalLinkObj plog)
    {
        if (plog == null)
        {
            return null;
        }

        final String strInfo = plog.getExtraInfo1();
        if (TextUtils.isEmpty(strInfo))
        {
            return null;
        }

        return strInfo;
    }

    /**
     * Always real data: never a placeholder row and never a progress row.
     */
    @Override
    public boolean isEmptyItem()
    {
        return false;
    }

    @Override
    public boolean isProgressView()
    {
        return false;
    }
}
