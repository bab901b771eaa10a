package com.melvotor.activities.map.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;

import com.melvotor.adapter.guide.data.HighwayInfo;
import com.melvotor.adapter.route.RouteOptions2;
import com.melvotor.adapter.search.data.around.OilObjInRest;
import com.melvotor.kt.userpoint.FormatUtils;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RouteDetailItemInfo implements RouteDetailItem {

    public HighwayInfo guideItem = new HighwayInfo();

    public static String getPlaceName(HighwayInfo info) {
        String name = "";
        if (info == null) {
            return name;
        }

        name = info.arrName;

        Pattern regex = Pattern.compile("\\)$");
        Matcher matcher = regex.matcher(name);
        if (matcher.find()) {
            name = name.replaceAll("\\(.*\\)", "");
        }

        FormatUtils.formatCount(info.tag);

        return TextUtils.isEmpty(name) ? "" : name;

    }

    public static String getOilPrice(HighwayInfo info) {

        if (info == null) {
            return "";
        }

        if (!info.hasFuelPrice()) {
            return "";
        }

        OilObjInRest oilPrice;
        NumberFormat format = new DecimalFormat("#,###");

        int myOil = PreferenceManager2.getInstance().getInt("keySetMyOil", 0);
        int i = 0;

        for (i = 0; i < info.oilObjects.size(); i++) {
            oilPrice = info.oilObjects.get(i);
            switch (myOil) {
                case 0:
                    if (oilPrice.getGasolinePrice() > 0) {
                        return format.format(oilPrice.getGasolinePrice());
                    }
                    break;
                case 1:
                    if (oilPrice.getHighGasolinePrice() > 0) {
                        return format.format(oilPrice.getHighGasolinePrice());
                    }
                    break;
                case 2:
                    if (oilPrice.getDieselPrice() > 0) {
                        return format.format(oilPrice.getDieselPrice());
                    }
                    break;
                case 3:
                    if (oilPrice.getLpgPrice() > 0) {
                        return format.format(oilPrice.getLpgPrice());
                    }
            }
        }

        return "";

    }

    public static int getGasStationIcon(HighwayInfo info) {

        int ret = R.drawable.inv_exway_icon_s_gasstaion;

        if (info == null) {
            return ret;
        }

        if (!info.hasFuelPrice()) {
            return ret;
        }

        try {
            int pole = info.oilObjects.get(0).getPole();
            if (pole == 101) {
                ret = R.drawable.inv_exway_icon_s_gasstaion_n01;
            } else if (pole == 102) {
                ret = R.drawable.inv_exway_icon_s_gasstaion_n02;
            } else if (pole == 103) {
                ret = R.drawable.inv_exway_icon_s_gasstaion_n03;
            } else if (pole == 104) {
                ret = R.drawable.inv_exway_icon_s_gasstaion_n04;
            } else if (pole == 105) {
                ret = R.drawable.inv_exway_icon_s_gasstaion_n05;
            } else if (pole == 106) {
                ret = R.drawable.inv_exway_icon_s_gasstaion_n06;
            } else if (pole == 107) {
                ret = R.drawable.inv_exway_icon_s_gasstaion_n07;
            } else if (pole == 108) {
                ret = R.drawable.inv_exway_icon_s_gasstaion_n08;
            } else {
                ret = R.drawable.inv_exway_icon_s_gasstaion;
            }
        } catch (NumberFormatException e) {
            ret = R.drawable.inv_exway_icon_s_gasstaion;
        }

        return ret;
    }

    public static int[] getColors(HighwayInfo item) {
        if (item == null) {
            return new int[]{0, 0};
        } else {
            int[] colors = new int[]{0, 0};
            int speed = item.avgSpeed;
            colors[0] = RouteOptions2.getTrafficLevel(1, speed).getColor();
            colors[1] = RouteOptions2.getTrafficLevel(1, speed).getColor();

            return colors;
        }
    }

    @Override
    public String getOpenTime() {
        if (guideItem == null) {
            return "";
        }

        int origin = guideItem.time;
        if (origin == 0) {
            return "";
        }
        if(guideItem.type != '\0'){
            return "";
        }

        int hours = origin / 3600;
        int minutes = (origin - hours * 3600) / 60;
        String daySet = "오전";

        if (hours >= 24) {
            hours = hours % 24;
        } else if (hours >= 12) {
            daySet = "오후";
            if (hours > 12) {
                hours -= 12;
            }
        }

        return String.format("%s %02d:%02d", daySet, hours, minutes);
    }

    @Override
    public CharSequence getNote() {
        return null;
    }

    @Override
    public String getName() {
        return getPlaceName(guideItem);
    }

    @Override
    public int getIconRes() {
        if (guideItem == null) {
            return 0;
        }

        if (!guideItem.hasFuelPrice()) {
            return 0;
        }
        int ret = R.drawable.tkl_map_high_ic_gas00;
        try {
            int pole = guideItem.oilObjects.get(0).getPole();
            switch (pole) {
                case 1:
                case 14: {
                    ret = R.drawable.tkl_map_high_ic_gas01;
                    break;
                }
                case 2: {
                    ret = R.drawable.tkl_map_high_ic_gas04;
                    break;
                }
                case 3: {
                    ret = R.drawable.tkl_map_high_ic_gas03;
                    break;
                }
                case 4: {
                    ret = R.drawable.tkl_map_high_ic_gas02;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            ret = R.drawable.tkl_map_high_ic_gas00;
        }

        return ret;
    }

    @Override
    public SpannableString getDistanceText() {

        SpannableString ret = null;

        if (guideItem == null) {
            return new SpannableString("");
        }

        int remainDist = guideItem.distance;

        if (remainDist >= 1000) {
            String region = "km";

            String remainDistInfo = String.format("%.1f", (float) remainDist / 1000.0F);
            remainDistInfo += region;
            int startIndex = 0;
            int endIndex = remainDistInfo.length();
            int unitStartIndex = endIndex - region.length();
            float unitSize = 0.6f;

            ret = new SpannableString(remainDistInfo);
            ret.setSpan(new StyleSpan(Typeface.BOLD), startIndex, unitStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ret.setSpan(new RelativeSizeSpan(unitSize), unitStartIndex, endIndex, 0);

        } else {//10단위 적용
            String region = "m";
            remainDist = (int) (Math.floor(remainDist / 10) * 10);
            String remainDistInfo = String.valueOf(remainDist);
            remainDistInfo += region;

            int startIndex = 0;
            int endIndex = remainDistInfo.length();
            int unitStartIndex = endIndex - region.length();
            float unitSize = 0.6f;

            ret = new SpannableString(remainDistInfo);
            ret.setSpan(new StyleSpan(Typeface.BOLD), startIndex, unitStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ret.setSpan(new RelativeSizeSpan(unitSize), unitStartIndex, endIndex, 0);

        }

        return ret;
    }

    @Override
    public int[] getColorPair() {
        return getColors(guideItem);
    }

    @Override
    public int getBadgeRes() {
        return 0;
    }

    @Override
    public int getCategoryIcon() {

        if (guideItem == null) {
            return R.drawable.tkl_map_high_food;
        }

        int ret = R.drawable.tkl_map_high_food;
        char category = guideItem.type;

        switch (category) {
            case '\u0001':
                ret = R.drawable.tkl_map_high_jc;
                break;
            case '\u0002':
                ret = R.drawable.tkl_map_high_ic_out;
                break;
            case '\u0003':
                ret = R.drawable.tkl_map_high_tg;
        }

        return ret;
    }

    @Override
    public RelativeLayout.LayoutParams[] getLayoutParams(boolean top, boolean bottom) {

        return new RelativeLayout.LayoutParams[0];
    }

    @Override
    public String getPriceText() {
        return getOilPrice(guideItem);
    }

    public int getFoodIconRes() {
        if (guideItem.type == '\0') {
            return R.drawable.tkl_map_high_ic_food;
        } else {
            return 0;
        }
    }

    public boolean isFoodItem() {
        return guideItem.type == '\0';
    }

    public void setGuideItem(HighwayInfo item) {
        guideItem.copyFrom(item);
    }
}
