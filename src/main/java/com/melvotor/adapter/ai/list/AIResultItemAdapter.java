/*
 * Binds one row of a paged result list by building an index label, a title and a description from
 * the row's IMainView and writing them into the holder's three text views. For AbsRsearchMainView
 * rows it also works out a straight-line distance from the current position to the item's
 * coordinates. For category rows it rebuilds the title and description by category type: a fuel
 * price for type 1, an LPG price for type 2, and distance plus subtitle for any other type. Once
 * the texts are set, the description is indented by the measured width of the index label.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.activities.search.view.IMainView;
import com.melvotor.activities.search.view.ViewDataCategory;
import com.melvotor.activities.userpoints.view.ViewDataUserPoint;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.search.data.rsearch.OilObj;
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.routearound.oil.OilAdapter;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.StringUtils;
import com.melvotor.utils.ViewUtils;

import java.text.DecimalFormat;

/**
 * 에어 인디터페이스
 * 검색 결과 항목 기본 목록
 */
public class AIResultItemAdapter extends AbsAIRecyclerAdapter {

    public AIResultItemAdapter(Context context, AIItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public void onBindViewHolder(AICommonRecyclerHolder holder, int position) {
        Context context = getContext();

        IMainView mainViewInfo = getItem(position).getMainViewInfo();
        // If there is no view info, the row is cleared so a recycled holder shows nothing from an
        // earlier bind.
        if (mainViewInfo == null) {
            ViewUtils.setTextVisibleInvisible(holder.indexView, "");
            ViewUtils.setTextVisibleInvisible(holder.titleView, "");
            ViewUtils.setTextVisibleInvisible(holder.subtitleView, "");
            return;
        }

        // Positions restart at 0 on every page, so the shown number carries on across pages: page
        // 2 with 5 items per page and position 3 gives realIndex 13 and the label "14.".
        int realIndex = (getCurrentPage() * getPageItemCount()) + position;

        String num = String.format("%d.", realIndex + 1);
        String title = "";
        String description = "";

        // These are only defaults; the search-view branches below may overwrite the title, the
        // description or both.
        if (!TextUtils.isEmpty(mainViewInfo.getMainTitle())) {
            title += mainViewInfo.getMainTitle();
        }

        if (!TextUtils.isEmpty(mainViewInfo.getSubTitle())) {
            description += mainViewInfo.getSubTitle();
        }

        if (mainViewInfo instanceof AbsRsearchMainView) {
            //추가 기본 정보 표시..(거리..기타 등등)..
            AbsRsearchMainView rSearchView = (AbsRsearchMainView) mainViewInfo;
            // A coordinate that cannot be parsed becomes -1, which fails the x > 0 && y > 0 test,
            // so distVal stays -1 and no distance prefix is shown.
            int x = StringUtils.getIntFromString(rSearchView.getDPX(), -1);
            int y = StringUtils.getIntFromString(rSearchView.getDPY(), -1);

            int distVal = -1;

            if (x > 0 && y > 0) {
                int destLon[] = {0};
                int destLat[] = {0};
                // The one-element arrays receive the converted longitude and latitude, which are
                // then read back from index 0; x is scaled by 1.2 before the conversion.
                NaviGeo.reg2LonLat(x * 1.2f, y, destLon, destLat);
                CurLocPoint curPosition = CurLocationAdapter.getInstance().getCurPosition(2);
                // The GetDist result is multiplied by 1000 and truncated to an int, and
                // formatDistance then treats it as metres.
                distVal = (int) (NaviGeo.GetDist(curPosition.x, curPosition.y, destLon[0], destLat[0]) * 1000);
            }

            if (rSearchView instanceof ViewDataUserPoint) {
                // 사용자 지점은 기본 제목/설명 그대로 표시
            } else if (rSearchView instanceof ViewDataCategory) {
                ViewDataCategory category = (ViewDataCategory) rSearchView;

                // The category type comes from a static getter, so it is the same for every row
                // bound by this adapter, not read per item.
                int cateType = ViewDataCategory.getCateType();

                POIBaseObj poiInfo = category.getData();
                if (poiInfo != null) {
                    if (cateType == 1) {
                        // 주유소
                        String cateCode = poiInfo.getCatecode();

                        String brandTitle = OilAdapter.get().getBrandNameByCode(cateCode);

                        // The main title is dropped from the title here and moved into the
                        // description further down, so the title reads "brand / fuel price".
                        title = "";
                        if (!TextUtils.isEmpty(brandTitle)) {
                            title += String.format("%s / ", brandTitle);
                        }

                        OilObj oildata = poiInfo.getOildata();
                        if (oildata != null) {

                            // The stored fuel choice picks the price: 2 selects diesel, 1 selects
                            // premium gasoline and any other value selects regular gasoline.
                            int myOil = PrefManager.getInstance().getInteger("keySetMyOil", 0);

                            boolean isDisel = false;
                            boolean isGasoline = false;
                            if(myOil == 2){
                                isDisel = true;
                            }else if(myOil == 1){
                                isGasoline = true;
                            }

                            int oilval = 0;
                            // Premium is used only when the choice is 1 and its price is above 0.
                            // Otherwise control falls to the last branch, which takes the regular
                            // price and resets myOil to 0, so the label becomes 휘발유. For example,
                            // choice 1 with a premium price of 0 shows the regular price.
                            if(isGasoline && oildata.getHighGasoline() > 0){
                                oilval = oildata.getHighGasoline();
                                isGasoline = true;
                            }else if(isDisel){
                                oilval = oildata.getDiesel();
                            }else{
                                oilval = oildata.getGasoline();
                                myOil = 0;
                            }
                            String oilcatename = "휘발유";

                            if(myOil == 2){
                                oilcatename = "경유";
                            }else if(myOil == 1){
                                if(isGasoline) {
                                    oilcatename = "고급휘발유";
                                }
                            }

                            // DecimalFormat "#,###" groups thousands, so a price of 1689 is shown
                            // as "1,689원".
                            title += String.format("%s %s원", oilcatename, new DecimalFormat("#,###").format(oilval));
                        } else {
                            title += "정보없음";
                        }

                        // 주유: 최저가 표시
                        if (realIndex < (int) CoreConfigAdapter.GetInstance().Get(307, 0)) {
                            title += " (최저가)";
                        } else if ((boolean) CoreConfigAdapter.GetInstance().Get(306, false)) {
                            boolean isRoute = DrivingRC.getInstance().hasRouteCore();
                            title += isRoute && category.getRequestType() == 1 ? " (경로상)" : " (가까운)";
                        }

                        // The description becomes "distance / original main title", and the
                        // distance part is left out when distVal is not positive.
                        description = "";
                        if (distVal > 0) {
                            description = String.format("%s / ", AIResultItemAdapter.formatDistance(distVal));
                        }

                        description += String.format("%s", mainViewInfo.getMainTitle());

                    } else if (cateType == 2) {
                        // LPG 충전소
                        String cateCode = poiInfo.getCatecode();

                        String brandTitle = OilAdapter.get().getBrandNameByCode(cateCode);

                        title = "";
                        if (!TextUtils.isEmpty(brandTitle)) {
                            title += String.format("%s / ", brandTitle);
                        }

                        OilObj oildata = poiInfo.getOildata();
                        if (oildata != null) {
                            // The LPG branch builds the same layout as the fuel branch, but the
                            // price comes from getLPG and the fuel label is fixed.
                            int oilval = oildata.getLPG();

                            title += String.format("LPG %s원", new DecimalFormat("#,###").format(oilval));
                        } else {
                            title += "정보없음";
                        }

                        // 주유: 최저가 표시
                        if (realIndex < (int) CoreConfigAdapter.GetInstance().Get(307, 0)) {
                            title += " (최저가)";
                        } else if ((boolean) CoreConfigAdapter.GetInstance().Get(306, false)) {
                            boolean isRoute = DrivingRC.getInstance().hasRouteCore();
                            title += isRoute && category.getRequestType() == 1 ? " (경로상)" : " (가까운)";
                        }

                        description = "";
                        if (distVal > 0) {
                            description = String.format("%s / ", AIResultItemAdapter.formatDistance(distVal));
                        }

                        description += String.format("%s", mainViewInfo.getMainTitle());
                    } else {
                        // Other category types keep their title and show the distance followed by
                        // the non-default subtitle.
                        description = "";
                        if (distVal > 0) {
                            description += String.format("%s / ", AIResultItemAdapter.formatDistance(distVal));
                        }

                        CharSequence description2 = rSearchView.getSubTitle(false);
                        if (!TextUtils.isEmpty(description2)) {
                            description += String.format("%s", description2);
                        }
                    }
                } else {
                    // With no POI data the title keeps the main title, but the description is
                    // blanked.
                    description = "";
                }
            } else {
                // Other search views show "distance / address / subtitle", where the address comes
                // from getInfos(1, false) and each part is skipped when it is empty.
                description = "";
                if (distVal > 0) {
                    description += String.format("%s / ", AIResultItemAdapter.formatDistance(distVal));
                }

                CharSequence address = rSearchView.getInfos(1, false);
                CharSequence ubTitle = mainViewInfo.getSubTitle(false);

                if (!TextUtils.isEmpty(address)) {
                    description += String.format("%s / ", address);
                }

                if (!TextUtils.isEmpty(ubTitle)) {
                    description += String.format("%s", ubTitle);
                }
            }
        }

        ViewUtils.setTextVisibleInvisible(holder.indexView, num);
        ViewUtils.setTextVisibleInvisible(holder.titleView, title);
        ViewUtils.setTextVisibleInvisible(holder.subtitleView, description);

        // The typeface is set to bold on every bind, so a recycled holder is bold whatever state
        // it was left in.
        holder.indexView.setTypeface(holder.indexView.getTypeface(), Typeface.BOLD);
        holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);

        /**
         * 고정 크기, 3자리수/4자리수/5자리수 검색 결과에 대해
         * 고정된 Description 위치를 유지하기위해 임의의 크기 지정
         */
        holder.indexView.measure(0,0);
        // measure(0,0) passes an UNSPECIFIED spec, so the measured width is the label's natural
        // width: "1." gives a narrower margin than "100.". Another 6dp is added after it.
        int leftSpacing = holder.indexView.getMeasuredWidth() + ConvertUtil.DIP2PX(6, context.getResources());
        // The cast requires the subtitle's layout params to be LinearLayout params; any other type
        // would throw ClassCastException.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)holder.subtitleView.getLayoutParams();
        param.leftMargin = leftSpacing;
        holder.subtitleView.setLayoutParams(param);
    }

    /**
     * A negative value gives "0m" and a value under 1000 gives whole metres. Anything larger gives
     * kilometres with one decimal, truncated and not rounded: 12345 gives 12 and 3, so "12.3km",
     * and 1999 gives "1.9km".
     */
    private static String formatDistance(int distVal) {
        if (distVal < 0) {
            return "0m";
        }

        String destval = String.valueOf(distVal);
        if (distVal < 1000) {
            return destval + "m";
        }

        int kVal = distVal / ((int) 1e3);
        int hVal = (distVal % ((int) 1e3)) / ((int) 100.0d);
        return String.format("%d.%1dkm", kVal, hVal);
    }
}
