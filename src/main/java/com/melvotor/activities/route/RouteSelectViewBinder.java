/*
 * Wraps one SelectViewItem for a list row and turns its route detail JSON into display strings,
 * flags and Android resource ids. setItem must run first: it stores the item and parses its
 * mDetail into a RouteDetailData that most getters read, falling back to "", 0, -1 or false when
 * parsing gave nothing. getDetailInfo parses mDetail again on each call instead of using that
 * cached value. The block checks (free route, two-wheeler route, same route) feed the visibility,
 * colour and start-button methods, so all of these depend on the same dpName, pay and car-only
 * values.
 */
package com.melvotor.activities.route;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.kt.userpoint.HTextUtils;

/**
 *
 * ListView에 바인딩할 SelectViewItem과 Row Layout의
 * 1:1 매칭 클래스
 *
 */
public class RouteSelectViewBinder {

    private SelectViewItem item;
    private RouteDetailData detail = null;

    public RouteSelectViewBinder(){

    }

    /**
     * Detail JSON is parsed once here. A syntax error clears the detail. A null or empty mDetail
     * makes Gson return null, which the getters treat as no data.
     */
    public void setItem(SelectViewItem item){
        this.item = item;

        try {
            this.detail = new Gson().fromJson(item.mDetail,RouteDetailData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            this.detail = null;
        }
    }

    /**
     * Like the other string getters, this returns "" for missing detail and for null or empty
     * values, so views never receive null.
     */
    public String getDist(){
        if(detail == null)
            return "";
        String dist = detail.getDist();
        if (TextUtils.isEmpty(dist))
            return "";

        return dist;
    }

    /**
     * Only a pay string that Integer.parseInt accepts is formatted. For example, "1500" goes to
     * HTextUtils.moneyToString(1500), while "1,500" or a value beyond int range prints a trace and
     * yields "", which isBlocdkFree then treats as no charge.
     */
    public String getPay(){
        if(detail == null)
            return "";
        String pay = detail.getPay();
        if (TextUtils.isEmpty(pay))
            return "";

        int payInt = 0;
        try {
            payInt = Integer.parseInt(pay);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }

        return HTextUtils.moneyToString(payInt);
    }

    public String getTime(){
        if(detail == null)
            return "";
        String time = detail.getTime();
        if (TextUtils.isEmpty(time))
            return "";

        return time;
    }

    public String getDpName(){
        if(detail == null)
            return "";
        String dpName = detail.getDpName();
        if (TextUtils.isEmpty(dpName))
            return "";

        return dpName;
    }

    public String getOptName(){
        if(detail == null)
            return "";
        String optName = detail.getRouteOPtion();
        if (TextUtils.isEmpty(optName))
            return "";

        return optName;
    }

    public String getAvgSpd(){
        if(detail == null)
            return "";
        String avgSpd = detail.getAvgSpd();
        if (TextUtils.isEmpty(avgSpd))
            return "";

        return avgSpd;
    }

    /**
     * Missing and unparsable lengths both give 0, so hasCarOnlyWay is false for them; "1200" gives
     * 1200 and makes it true.
     */
    public long getCarOnlyWayLength(){
        if(detail == null)
            return 0;
        String carOnlyWay = detail.getCarOnlyWayLength();
        if (TextUtils.isEmpty(carOnlyWay))
            return 0;

        long _carOnlyWay = 0;
        try {
            _carOnlyWay = Long.parseLong(carOnlyWay);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return _carOnlyWay;
    }

    public boolean isCoastRoad(){
        if(detail == null)
            return false;

        return detail.isAvailableCoastRoad();
    }

    /**
     * -1 without detail matches RouteDetailData's default, so callers see the same value whether
     * the detail or just the field was missing.
     */
    public int getViaCate(){
        if(detail == null)
            return -1;

        return detail.getViaCate();
    }

    /**
     * Needs setItem first, since item is read without a null check; the row is highlighted only
     * when the item is both valid and selected, with validity checked first.
     */
    public int getRowBgResId(){
        boolean isVaild = item.isValid();
        boolean isSelect = item.isSelected();
        item.getPay();

        //invalid면 우선
        if(!isVaild) {
            return R.color.transparent;
        }

        if(!isSelect) {
            return R.color.transparent;
        }

        return R.color.row_selected_bg;
    }

    public RouteDetailData getDetailInfo(){
        Gson gson = new Gson();
        RouteDetailData data = null;
        try {
            data = gson.fromJson(item.mDetail,RouteDetailData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * A viaCate of 1 yields a one-element array; every other case, including unparsable detail,
     * yields two elements, each cut to eight characters plus an ellipsis when longer.
     */
    public String[] getMajorName(int count) {
        RouteDetailData data = getDetailInfo();
        if(data != null && data.getViaCate() == 1) {
            String[] arr = {""};

            return arr;
        }

        String[] arr = {"",""};
        arr[0] = arr[0].length() > 8 ? arr[0].substring(0, 8) + "..." : arr[0];
        arr[1] = arr[1].length() > 8 ? arr[1].substring(0, 8) + "..." : arr[1];

        return arr;
    }

    public boolean isSelected(){
        if(item == null)
            return false;

        return item.isSelected();
    }


    public boolean isValid(){
        if(item==null)
            return false;

        return item.isValid();
    }


    /**
     * True when the display name contains the Korean word for free and getPay still yields a
     * formatted charge. With dpName containing "무료" and pay "1500" it returns true; with pay "" it
     * returns false.
     */
    public boolean isBlocdkFree(){
        if(item==null)
            return false;

        if (detail == null)
            return false;

        return (getDpName().contains("무료") && !TextUtils.isEmpty(getPay()));
    }

    //Rl_Block은 필요 시만 보임.
    public String getBlockStr(String detail){

        // Messages follow a fixed priority: the free-route block, then the two-wheeler block, else
        // a same-route text built from the detail argument rather than the bound item. The suffix
        // avoids repeating the word for route: "추천" gives "추천 경로와 이동 경로가 같음", while "최적경로" gives
        // "최적경로와 이동 경로가 같음". Null or malformed JSON gives "".
        if(isBlocdkFree())
            return "무료 운행이 가능한 경로가 없습니다.";
        else if(isBlockMotcycle()){
            return "이륜차 운행이 가능한 경로가 없습니다.";
        }
        else{
            String type = "";

            Gson gson = new Gson();
            RouteDetailData data = null;
            try {
                data = gson.fromJson(detail,RouteDetailData.class);
                if (data == null)
                    return "";
                type = data.getDpName();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return "";
            }

            return  type + (
                            type.contains("경로") ?
                                "와 이동 경로가 같음" :
                                " 경로와 이동 경로가 같음");
        }
    }

    /**
     * Hidden for invalid items and shown when the detail is missing. Otherwise it is hidden only
     * for a free-named option with a non-empty pay string; unlike isBlocdkFree, pay is not parsed
     * here.
     */
    public boolean showTvTime(){
        if(!item.isValid())
            return false;

        RouteDetailData detail = getDetailInfo();
        if (detail == null)
            return true;
        String pay = detail.getPay();
        String dpName = detail.getDpName();
        boolean payNull = TextUtils.isEmpty(pay);
        boolean optGratis = dpName.contains("무료");

        return payNull || !optGratis;
    }

    /**
     * Invalidity hides the arrival text first, then an unselected same-route row, and only then a
     * free-route block; a two-wheeler block does not affect it.
     */
    public boolean showTvArrival(){
        boolean valid = isValid();
        boolean blocdkFree = isBlocdkFree();
        boolean same = isSame();
        boolean isSelected = isSelected();

        if(!valid)
            return false;
        else if(same && !isSelected)
            return false;
        else
            return !blocdkFree;
    }

    public int getTvArrivalColor(){
        boolean selected = isSelected();

        if(selected)
            return R.color.ty_15;
        else
            return R.color.ty_11;
    }

    /**
     * The block row shows for a free block or a two-wheeler block, and for a same-route row only
     * when it is not selected.
     */
    public boolean showRlBlock(){
        return (!isSelected() && isSame()) ||
                isBlocdkFree() ||
                isBlockMotcycle();
    }

    /**
     * Selected blocked rows get the selected background and, in getTextColorBlock, the head text
     * colour; all other rows stay transparent with ty_7 text.
     */
    public int getBgBlock(){
        if(isSelected() && (isBlocdkFree() || isBlockMotcycle()))
            return R.color.row_selected_bg;
        else
            return R.color.transparent;
    }

    public int getTextColorBlock(){
        if(isSelected() && (isBlocdkFree() || isBlockMotcycle()))
            return R.color.textcolor_sw_head;
        else
            return R.color.ty_7;
    }

    /**
     * Always false, so showRlBlock and showTvArrival never take their same-route branch.
     */
    public boolean isSame(){
        return false;
    }

    public boolean hasCarOnlyWay() {
        return (getCarOnlyWayLength() > 0);
    }

    /**
     * Needs a case-insensitive match on the two-wheeler label plus a positive car-only length.
     * With dpName "이륜차" and carOnlyWayLength "1200" it is true; with "0" or "" it is false.
     */
    public boolean isBlockMotcycle(){
        return getDpName().equalsIgnoreCase("이륜차") && hasCarOnlyWay();
    }

    /**
     * The start button is enabled only for a selected row with no free or two-wheeler block;
     * getStartBtnTextColor checks in the same order and returns white only in that case, ty_7
     * otherwise.
     */
    public boolean isClickableStartBtn(){
         if(isBlocdkFree())
             return false;
         else if(isBlockMotcycle())
             return false;
         else if(!isSelected())
             return false;
         else
             return true;
    }

    public int getStartBtnTextColor() {
        if(isBlocdkFree())
            return R.color.ty_7;
        else if(isBlockMotcycle())
            return R.color.ty_7;
        else if(!isSelected())
            return R.color.ty_7;
        else
            return R.color.white;
    }
}
