/*
 * Turns one highway facility record into the display values a navigation info panel asks for.
 * These values are an arrival-time label, a distance label with a smaller unit, a trimmed facility
 * name, icons chosen by facility type, a fuel station logo with its price, and a pair of traffic
 * colours. setHighwayInfo copies new data into the single held record, and every instance getter
 * reads that record, so values reflect the most recent copy. The static variants take a record
 * directly.
 */
package com.melvotor.activities.map.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;

import com.melvotor.R;
import com.melvotor.adapter.guide.data.NaviHighwayInfo;
import com.melvotor.adapter.route.RouteCodeDef;
import com.melvotor.kt.userpoint.HTextUtils;
import com.melvotor.utils.PrefManager;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighwayViewBinder implements IViewBinder {

    /**
     * Created once and filled in place by setItem rather than replaced.
     */
    NaviHighwayInfo highwayInfo = new NaviHighwayInfo();

    public HighwayViewBinder() {
    }

    public void setHighwayInfo(NaviHighwayInfo info) {
        this.highwayInfo.setItem(info);
    }

    @Override
    public RelativeLayout.LayoutParams[] getLayoutParams(boolean index, boolean isAddOilPrice) {
        return new RelativeLayout.LayoutParams[0];
    }

    @Override
    public int getLeftSimbolRes() {
        return 0;
    }

    /**
     * Reads m_nTime as seconds from midnight and gives a 12-hour label, or empty for zero time or
     * a non-zero type.
     */
    @Override
    public String getRightText() {
        if (highwayInfo == null) return "";
        int sec = highwayInfo.m_nTime;
        if (sec == 0) return "";
        if (highwayInfo.m_cType != 0) return "";

        // Example: 50400 s gives hour 14 and minute 0, which becomes hour 2 with the PM marker,
        // "오후 02:00".
        int hour = sec / 3600;
        int minutes = (sec - (hour * 3600)) / 60;
        String amPM = "오전";
        // Times past midnight wrap around: 90000 s is hour 25, which becomes 1 and shows as "오전
        // 01:00". Hour 0 stays 00 with the AM marker, and hour 12 stays 12 with PM.
        if (hour >= 24) {
            hour = hour % 24;
        }
        if (hour >= 12) {
            amPM = "오후";
            if (hour > 12) {
                hour = hour - 12;
            }
        }

        return String.format("%s %02d:%02d", amPM, hour, minutes);
    }

    @Override
    public CharSequence getLeftText() {
        return null;
    }

    public String getBottomInfoText() {
        return getBottomInfoText(highwayInfo);
    }

    /**
     * Drops a final "(...)" group that holds no nested parentheses, so "Name(Extra)" becomes
     * "Name". The find on ")" at the end gates the replace.
     */
    public static String getBottomInfoText(NaviHighwayInfo info) {
        if (info == null) return "";
        String bArrName = info.m_bArrName;

        // strip a trailing parenthesised suffix from the name
        Pattern pattern = Pattern.compile("\\)$");
        Matcher m = pattern.matcher(bArrName);
        boolean pCheck = m.find();
        if (pCheck) bArrName = bArrName.replaceAll("\\([^()]*\\)$", "");

        HTextUtils.moneyToString(info.m_nTollCost);
        if (TextUtils.isEmpty(bArrName)) return "";
        else
            return bArrName;
    }

    /**
     * Type 0 is the only type that shows the category badge and the arrival time.
     */
    public boolean isVisibleCate() {
        return highwayInfo.m_cType == 0;
    }

    public int getCateImage() {
        if (highwayInfo.m_cType == 0) return R.drawable.bg_naviinfo_cate;
        return 0;
    }

    /**
     * Distances of 1000 m or more use one decimal in km: 1540 gives "1.5km". Below that, the value
     * is cut to tens: 987 gives "980m". The digits are bold and the unit is shrunk to 60%.
     */
    public SpannableString getTopInfoText() {

        if (highwayInfo == null) return new SpannableString("");
        SpannableString ss = null;
        int wDistance = highwayInfo.m_nDist;

        if (wDistance >= 1000) {
            String formatted = String.format("%.1f", (float) highwayInfo.m_nDist / 1000);
            formatted = formatted + "km";

            int sizeStr = formatted.length();
            ss = new SpannableString(formatted);
            // The span offsets assume the two-letter "km" suffix, so sizeStr - 2 is where the unit
            // starts.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, sizeStr - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.6f), sizeStr - 2, sizeStr, 0);

        } else {

            int temp = (wDistance / 10) * 10;
            String dist = String.valueOf(temp);

            dist = dist + "m";
            int sizeStr = dist.length();
            ss = new SpannableString(dist);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, sizeStr - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.6f), sizeStr - 1, sizeStr, 0);
        }

        return ss;
    }

    /**
     * Types 1 to 3 get their own icons. Type 0, any other type and a null record all share the
     * same icon.
     */
    @Override
    public int getLeftImgRes() {
        if (highwayInfo == null) return R.drawable.icon_jc_info_ic;
        switch (highwayInfo.m_cType) {
            case 0:
                return R.drawable.icon_jc_info_ic;
            case 1:
                return R.drawable.icon_rs_info_ic;
            case 2:
                return R.drawable.icon_ic_info_ic;
            case 3:
                return R.drawable.icon_tg_info_ic;
            default:
                break;
        }
        return R.drawable.icon_jc_info_ic;
    }

    /**
     * Returns 0 when no price exists. Pole codes 1 and 14 share a logo through the fall-through,
     * and other codes keep the fallback logo.
     */
    @Override
    public int getAddInfoRes() {
        if (highwayInfo == null) return 0;
        if (!highwayInfo.isExistMyOilPrice()) return 0;

        int res = R.drawable.station_logo_ect;
        try {
            switch (highwayInfo.n_pole) {
                case 1:

                case 14:
                    res = R.drawable.station_logo_g;
                    break;
                case 2:
                    res = R.drawable.station_logo_k;
                    break;
                case 3:
                    res = R.drawable.station_logo_e;
                    break;
                case 4:
                    res = R.drawable.station_logo_s;
                    break;
            }
        } catch (NumberFormatException e) {
        }
        return res;
    }

    @Override
    public String getAddInfoText() {

        return getOilPrice(highwayInfo);
    }

    /**
     * The stored "keySetMyOil" choice picks which price field is shown. Choices 0 and 1 both read
     * n_g_price, and a price of zero or less gives empty text. For example, 1650 formats as
     * "1,650".
     */
    public static String getOilPrice(NaviHighwayInfo info) {
        String price = "";
        if (info == null) return "";
        if (!info.isExistMyOilPrice()) return "";
        DecimalFormat format = new DecimalFormat("#,###");
        int myOilType = PrefManager.getInstance().getInteger("keySetMyOil", 0);
        switch (myOilType) {
            case 0:
            case 1:
                if (info.n_g_price > 0)
                    price = format.format(info.n_g_price);
                else
                    return "";
                break;
            case 2:
                if (info.n_k_price > 0)
                    price = format.format(info.n_k_price);
                else return "";
                break;
            case 3:
                if (info.n_l_price > 0) {
                    price = format.format(info.n_l_price);
                } else return "";
                break;

        }

        return price;
    }

    @Override
    public int[] getTopBottomColor() {
        return getTopBottomColor(highwayInfo);
    }

    /**
     * Both colours come from the traffic condition for m_nAvgSpeed. A null record gives {0, 0}.
     */
    public static int[] getTopBottomColor(NaviHighwayInfo info) {
        if (info == null) return new int[]{0, 0};

        int iColor_congestion = RouteCodeDef.GetTrafficCond(1, info.m_nAvgSpeed).getRgbColor();
        int iColor_info = RouteCodeDef.GetTrafficCond(1, info.m_nAvgSpeed).getRgbColor();
        return new int[]{iColor_congestion, iColor_info};
    }
}
