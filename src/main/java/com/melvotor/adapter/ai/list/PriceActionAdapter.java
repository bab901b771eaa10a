/*
 * Binds search results into numbered action rows and builds fuel and LPG price titles for category
 * results. Each bind reads the row's SearchResultItem and numbers it across pages. For map results
 * with coordinates, it computes the great-circle distance from the current location. Category
 * types 1 and 2 move the place name into the subtitle and show brand, price and a suffix as the
 * title, while other kinds build the subtitle from distance and info text. The subtitle is then
 * indented by the measured number width.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.activities.search.view.ViewDataCategory;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.search.data.rsearch.OilObj;
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.routearound.oil.OilRouteManager;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;

import java.text.DecimalFormat;

public class PriceActionAdapter extends BaseListAdapter {

    public PriceActionAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    /**
     * Negative input gives "0m" and values under 1000 give whole metres, e.g. "850m". From 1000 up
     * it shows one truncated decimal of km: 12345 gives 12 and 345 / 100 = 3, so "12.3km", and
     * 1050 gives "1.0km".
     */
    public final String formatDistance(int distanceM) {
        if (distanceM < 0) return "0m";
        String simpleStr = String.valueOf(distanceM);
        if (distanceM < 1000) return simpleStr + "m";
        int km = distanceM / 1000;
        int kmremain = (distanceM % 1000) / 100;
        return String.format("%d.%1dkm", km, kmremain);
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        Context context = getContext();
        // getRow, getPage and getColumns come from BaseListAdapter. A null item blanks all three
        // texts and returns before any typeface or margin change, so a recycled holder keeps its
        // old margin.
        SearchResultItem item = getRow(position).getMainViewInfo();
        if (item == null) {
            ViewUtils.setTextOrInvisible(holder.numberText, "");
            ViewUtils.setTextOrInvisible(holder.titleText, "");
            ViewUtils.setTextOrInvisible(holder.subTitleText, "");
            return;
        }
        int page = getPage();
        // Index across all pages: with 5 columns, page 2 and position 3 this is 13, shown as
        // "14.". The same index is compared with cached setting 307 below.
        int realStateCount = getColumns() * page + position;
        String number = String.format("%d.", realStateCount + 1);
        // Default title and subtitle for every item kind. The branches below replace them where
        // they need other text.
        String title = "";
        String subTitle = "";
        if (!TextUtils.isEmpty(item.getMainTitle())) {
            title += item.getMainTitle();
        }
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            subTitle += item.getSubTitle();
        }
        if (item instanceof AbsRsearchMainView) {
            AbsRsearchMainView v = (AbsRsearchMainView) item;
            String dpx = v.getDPX();
            // Missing or unparsable coordinates become -1. Distance is computed only when both are
            // positive; otherwise distanceM stays -1 and no distance prefix is shown.
            int ndpx = TextHelper.parseIntOrDefault(dpx, -1);
            int ndpy = TextHelper.parseIntOrDefault(v.getDPY(), -1);
            int distanceM = -1;
            if (ndpx > 0 && ndpy > 0) {
                // Single-element arrays carry the converted coordinates back out of lonLatToPixel.
                int[] x = new int[1];
                int[] y = new int[1];
                GeoCoordinateConverter.lonLatToPixel((float)ndpx*1.2f, ndpy, x, y);
                LocationInfo locInfo = LocationManager2.getInstance().getCurrentLocation(2);
                double d = GeoCoordinateConverter.greatCircleDistanceKm(locInfo.x, locInfo.y, x[0], y[0]);
                // Converts kilometres to whole metres, truncating: 1.2345 km becomes 1234.
                distanceM = (int) (d * 1000);
            }
            // User point results keep the main title and subtitle set above.
            if (v instanceof ViewDataUserPoint) {
            } else if (v instanceof ViewDataCategory) {
                ViewDataCategory vdc = (ViewDataCategory) v;
                // The category type comes from a static getter, so it is the same for every row
                // bound at that moment rather than per item.
                int cateType = ViewDataCategory.getCateType();
                POIBaseObj poiData = vdc.getData();
                if (poiData != null) {
                    if (cateType == 1) {
                        String brandPrefix = "";
                        String cateCode = poiData.getCatecode();
                        String name = OilRouteManager.getInstance().getBrandName(cateCode);
                        if (!TextUtils.isEmpty(name)) {
                            brandPrefix = String.format("%s / ", name);
                        }
                        boolean isDiesel = false;
                        boolean isHighGasOil = false;
                        int price = 0;
                        title = "";
                        OilObj od = poiData.getOildata();
                        if (od != null) {
                            // Fuel preference, default 0. 2 selects diesel. 1 selects the
                            // high-gasoline price only when this station reports one above zero;
                            // otherwise the regular gasoline price is shown.
                            int iIdxMyOil = PreferenceManager2.getInstance().getInt("keySetMyOil", 0);
                            if (iIdxMyOil == 2) {
                                isDiesel = true;
                            }
                            if (iIdxMyOil == 1 && od.getHighGasoline() > 0) {
                                isHighGasOil = true;
                            }
                            if (isDiesel) {
                                price = od.getDiesel();
                            } else if (isHighGasOil) {
                                price = od.getHighGasoline();
                            } else {
                                price = od.getGasoline();
                            }
                            // The grouping pattern inserts a separator every three digits: 1689
                            // becomes "1,689".
                            DecimalFormat decimalFormat = new DecimalFormat("#,###");
                            String oilPrice = decimalFormat.format(price);
                            String cateTypeStr = isDiesel ? "경유" : (isHighGasOil ? "고급휘발유" : "휘발유");
                            title += String.format("%s %s원", cateTypeStr, oilPrice);
                        } else {
                            // Without oil data, the title gets a fixed Korean placeholder instead
                            // of a price, but it still receives the suffix and the brand prefix.
                            title += "정보없음";
                        }
                        // Rows whose overall index is below cached integer 307 get the first
                        // suffix; with its default of 0, none do. Otherwise, if cached boolean 306
                        // is true, the suffix depends on group driving together with a request
                        // type of 1.
                        if (realStateCount < (Integer) ConfigCache.getInstance().get(307, 0)) {
                            title += " (최저가)";
                        } else if ((Boolean) ConfigCache.getInstance().get(306, Boolean.FALSE)) {
                            title += DrivingRC.getInstance().isGroupDriving() && vdc.getRequestType() == 1 ? " (경로상)" : " (가까운)";
                        }
                        // The place name moves into the subtitle, after the distance when one is
                        // known, e.g. "1.2km / " followed by the name.
                        subTitle = "";
                        if (distanceM > 0) subTitle += String.format("%s / ", formatDistance(distanceM));
                        subTitle += String.format("%s", item.getMainTitle());
                        // The brand prefix is added last, so it comes before both the price and
                        // the suffix.
                        title = brandPrefix + title;
                    } else if (cateType == 2) {
                        String brandPrefix = "";
                        String cateCode = poiData.getCatecode();
                        String name = OilRouteManager.getInstance().getBrandName(cateCode);
                        if (!TextUtils.isEmpty(name)) {
                            brandPrefix = String.format("%s / ", name);
                        }
                        title = "";
                        OilObj lpgobj = poiData.getOildata();
                        if (lpgobj != null) {
                            int price = lpgobj.getLPG();
                            DecimalFormat decimalFormat = new DecimalFormat("#,###");
                            String lpgPrice = decimalFormat.format(price);
                            title += String.format("LPG %s원", lpgPrice);
                        } else {
                            title += "정보없음";
                        }
                        if (realStateCount < (Integer) ConfigCache.getInstance().get(307, 0)) {
                            title += " (최저가)";
                        } else if ((Boolean) ConfigCache.getInstance().get(306, Boolean.FALSE)) {
                            title += DrivingRC.getInstance().isGroupDriving() && vdc.getRequestType() == 1 ? " (경로상)" : " (가까운)";
                        }
                        subTitle = "";
                        if (distanceM > 0) subTitle += String.format("%s / ", formatDistance(distanceM));
                        subTitle += String.format("%s", item.getMainTitle());
                        title = brandPrefix + title;
                    } else {
                        // Other category types keep the main title and show the distance plus the
                        // category subtitle.
                        subTitle = "";
                        if (distanceM > 0) subTitle += String.format("%s / ", formatDistance(distanceM));
                        CharSequence categorySubTitle = v.getSubTitle(false);
                        if (!TextUtils.isEmpty(categorySubTitle)) {
                            subTitle += String.format("%s", categorySubTitle);
                        }
                    }
                } else {
                    // Without POI data only the subtitle is cleared, and the title stays the main
                    // title.
                    subTitle = "";
                }
            } else {
                subTitle = "";
                if (distanceM > 0) subTitle += String.format("%s / ", formatDistance(distanceM));
                // Joins distance, the info text and the item's subtitle, each followed by " / "
                // except the last. Empty parts are skipped.
                CharSequence infos = v.getInfos(1, false);
                CharSequence distance = item.getSubTitle(false);
                if (!TextUtils.isEmpty(infos)) {
                    subTitle += String.format("%s / ", infos);
                }
                if (!TextUtils.isEmpty(distance)) {
                    subTitle += String.format("%s", distance);
                }
            }
        }

        ViewUtils.setTextOrInvisible(holder.numberText, number);
        ViewUtils.setTextOrInvisible(holder.titleText, title);
        ViewUtils.setTextOrInvisible(holder.subTitleText, subTitle);

        holder.numberText.setTypeface(holder.numberText.getMediumTypeface(holder.numberText.getContext()));
        holder.titleText.setTypeface(holder.titleText.getMediumTypeface(holder.titleText.getContext()));

        // Measured unconstrained to get the natural width of the current number text, which widens
        // with more digits, e.g. "9." versus "10.".
        holder.numberText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = holder.numberText.getMeasuredWidth();
        int dpReturnPadding = 6;

        // Align the subtitle with the title, past the number column
        LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams) holder.subTitleText.getLayoutParams();
        // Adds 6 dp of padding to the number width. The cast requires the subtitle's layout params
        // to be LinearLayout params.
        layoutParams.leftMargin = UnitUtils.dpToPx(dpReturnPadding, context.getResources()) + measuredWidth;
        holder.subTitleText.setLayoutParams(layoutParams);
    }


}
