/*
 * Wraps one RouteItem and the RouteDetail parsed from it to answer display questions for a route
 * row: texts, colour resources, and whether the route is free, a special road or selected.
 * setRoute comes first: it stores the item and parses its mDetail JSON into routeDetail, leaving
 * routeDetail null on bad JSON. Most getters read the cached routeDetail and fall back to an empty
 * string, 0 or -1. isPaidRoute and getTruncatedViaNames instead parse mDetail again on every call,
 * and they, like getTitleColorRes, need route to be non-null. The colour and state methods are
 * built from isFreeRoute, isSpecialRoad and isRouteSelected.
 */
package com.melvotor.activities.route;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.kt.userpoint.FormatUtils;
import com.pritabex.melvotor.R;

/**
 * 경로 정보 조회를 위한 도우미 클래스
 * 
 * - 경로 정보(거리, 시간 등) 파싱 - 통행료 포맷팅 - 경로 상태(무료, 유료 등) 판별 - 경로 타입 확인
 * (선택됨, 커스텀 등)
 */
public class RouteDetailHelper {
    /**
     * Route being described; null until setRoute, and while it is null isFreeRoute,
     * isRouteSelected and isRouteValid return false.
     */
    public RouteItem route;
    /**
     * Detail parsed by setRoute; null before that call or after bad JSON, in which case the string
     * getters return "" and getViaCate returns -1.
     */
    public RouteDetail routeDetail = null;

    public RouteDetailHelper() {
    }

    public boolean hasCarOnlyLength() {
        return getCarOnlyLength() > 0;
    }

    /**
     * All four checks are evaluated up front, then rejections apply in order: the route is
     * invalid, it is custom but unselected, or it is free.
     */
    public boolean isRouteUsable() {
        boolean valiad = isRouteValid();
        boolean isFreeRoute = isFreeRoute();
        boolean isCustomRoute = isCustomRoute();
        boolean isRouteSelected = isRouteSelected();

        if (!valiad) {
            return false;
        }

        if (isCustomRoute && !isRouteSelected) {
            return false;
        }

        if (isFreeRoute) {
            return false;
        }

        return true;
    }

    /**
     * Parses route.mDetail afresh instead of using routeDetail. An unparsable or null detail
     * counts as paid, and so does an empty pay or a name without 무료. Only a non-empty pay together
     * with 무료 in the name gives false; for example pay "0" with name 무료도로 returns false.
     */
    public boolean isPaidRoute() {
        if (!route.isValid()) {
            return false;
        }

        RouteDetail detail = parseDetail();
        if (detail == null) {
            return true;
        }
        String pay = detail.getPay();
        String name = detail.getDpName();

        if (TextUtils.isEmpty(pay) || !name.contains("무료")) {
            return true;
        }

        return false;
    }

    /**
     * Returns the speed unchanged, or "" when there is no detail or the value is null or empty;
     * getDist, getDpName, getRouteOption and getArrivalTime follow the same pattern.
     */
    public String getAvgSpeed() {
        if (routeDetail == null) {
            return "";
        }

        String avgSpeed = routeDetail.getAvgSpd();
        if (TextUtils.isEmpty(avgSpeed)) {
            return "";
        }

        return avgSpeed;
    }

    /**
     * White only for a selected route that is also free or a special road; every other case gets
     * grey02, including an unselected free route.
     */
    public int getBackgroundColorRes() {
        if (isRouteSelected() && (isFreeRoute() || isSpecialRoad())) {
            return R.color.color_white;
        } else {
            return R.color.color_grey02;
        }
    }

    /**
     * The argument is parsed as RouteDetail JSON and the sentence is built from its dpName, but
     * the free and special-road checks on this helper's own route come first. Bad JSON or a null
     * parse gives "". A name that contains 경로 gets 와 appended directly; any other name gets " 경로"
     * first, so 최단 becomes 최단 경로와 이동 경로가 같음.
     */
    public String getRouteDescription(String dpName) {
        if (isFreeRoute()) {
            return "무료 운행이 가능한 경로가 없습니다.";
        }

        if (isSpecialRoad()) {
            return "이륜차 운행이 가능한 경로가 없습니다.";
        }

        Gson gson = new Gson();
        RouteDetail detail;

        try {
            detail = gson.fromJson(dpName, RouteDetail.class);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
            return "";
        }
        if (detail == null) {
            return "";
        }

        String name = detail.getDpName();
        StringBuilder builder = new StringBuilder();
        builder.append(name);

        if (name.contains("경로")) {
            builder.append("와 이동 경로가 같음");
        } else {
            builder.append(" 경로와 이동 경로가 같음");
        }

        return builder.toString();
    }

    /**
     * Parses carOnlyWayLength as a long. A null detail, empty text or non-integer text such as 1.5
     * all give 0, so hasCarOnlyLength is true only for a positive whole number.
     */
    public long getCarOnlyLength() {
        if (routeDetail == null) {
            return 0L;
        }

        String length = routeDetail.getCarOnlyWayLength();
        if (TextUtils.isEmpty(length)) {
            return 0L;
        }

        try {
            return Long.parseLong(length);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
            return 0L;
        }
    }

    /**
     * Parses route.mDetail again on each call and leaves routeDetail untouched; returns null on
     * bad JSON.
     */
    public RouteDetail parseDetail() {
        Gson gson = new Gson();
        RouteDetail detail = null;

        try {
            detail = gson.fromJson(route.mDetail, RouteDetail.class);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }

        return detail;
    }

    public String getDist() {
        if (routeDetail == null) {
            return "";
        }

        String dist = routeDetail.getDist();
        if (TextUtils.isEmpty(dist)) {
            return "";
        }

        return dist;
    }

    public String getDpName() {
        if (routeDetail == null) {
            return "";
        }

        String dpName = routeDetail.getDpName();
        if (TextUtils.isEmpty(dpName)) {
            return "";
        }

        return dpName;
    }

    /**
     * Returns one empty name when the freshly parsed detail has viaCate 1. Otherwise it returns
     * two names, each cut to 8 characters followed by ..., so a 10-character name keeps its first
     * 8.
     */
    public String[] getTruncatedViaNames(int rowWidth) {
        RouteDetail detail = parseDetail();

        if (detail != null && detail.getViaCate() == 1) {
            return new String[] { "" };
        }

        String[] viaNames = { "", "" };
        int maxLength = 8;

        if (viaNames[0].length() > maxLength) {
            viaNames[0] = viaNames[0].substring(0, maxLength) + "...";
        }
        if (viaNames[1].length() > maxLength) {
            viaNames[1] = viaNames[1].substring(0, maxLength) + "...";
        }

        return viaNames;
    }

    public String getRouteOption() {
        if (routeDetail == null) {
            return "";
        }

        String option = routeDetail.getRouteOPtion();
        if (TextUtils.isEmpty(option)) {
            return "";
        }

        return option;
    }

    /**
     * Parses pay as an int and formats it with FormatUtils.formatCount; a pay that is empty, not
     * an integer, or beyond int range gives "".
     */
    public String getFormattedPay() {
        if (routeDetail == null) { return ""; }
        String payValue = routeDetail.getPay();

        if (TextUtils.isEmpty(payValue)) {
            return "";
        }

        try {
            int pay = Integer.parseInt(payValue);
            return FormatUtils.formatCount(pay);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Reads route with no null check; the result is grey02 unless the route is both valid and
     * selected.
     */
    public int getTitleColorRes() {
        boolean isValid = route.isValid();
        boolean isSelected = route.isSelected();
        route.getPay();

        if (!isValid) return R.color.color_grey02;
        if (!isSelected) return R.color.color_grey02;

        return R.color.color_white;
    }

    /**
     * Checks run in order, so a free or special route stays grey05 even when selected; only a
     * selected plain route gets the white selector.
     */
    public int getSubtitleColorRes() {
        if (isFreeRoute()) return R.color.color_grey05;
        if (isSpecialRoad()) return R.color.color_grey05;
        if (!isRouteSelected()) return R.color.color_grey05;
        return R.color.selector_common_tv_white;
    }

    /**
     * Same condition as getBackgroundColorRes: grey10 only for a selected route that is free or a
     * special road, otherwise grey05.
     */
    public int getDistanceColorRes() {
        if (isRouteSelected() && (isFreeRoute() || isSpecialRoad())) {
            return R.color.color_grey10;
        } else {
            return R.color.color_grey05;
        }
    }

    public String getArrivalTime() {
        if (routeDetail == null) { return ""; }
        String time = routeDetail.getTime();

        if (TextUtils.isEmpty(time)) { return ""; }
        return time;
    }

    public int getTimeColorRes() {
        return isRouteSelected() ? R.color.color_grey09 : R.color.color_grey06;
    }

    public int getViaCate() {
        if (routeDetail == null) { return -1; }
        return routeDetail.getViaCate();
    }

    /**
     * A route counts as free only with a route, a parsed detail, 무료 in dpName and a pay that
     * formats to non-empty text; for example 무료도로 with pay "abc" is not free.
     */
    public boolean isFreeRoute() {
        if (route == null) { return false; }
        if (routeDetail == null) { return false; }
        if (!getDpName().contains("무료")) { return false; }
        if (TextUtils.isEmpty(getFormattedPay())) { return false; }
        return true;
    }

    /**
     * Compares the whole name with 이륜차 도로, ignoring case, and also needs a positive car-only
     * length; an empty name never matches.
     */
    public boolean isSpecialRoad() {
        return getDpName().equalsIgnoreCase("이륜차 도로") && hasCarOnlyLength();
    }

    public boolean isPlainRoute() {
        // 선택됨 && !(무료 경로 || 이륜차 도로)
        if (isFreeRoute()) { return false; }
        if (isSpecialRoad()) { return false; }
        if (!isRouteSelected()) { return false; }
        return true;
    }

    public boolean isAvailableCoastRoad() {
        if (routeDetail == null) { return false; }
        return routeDetail.isAvailableCoastRoad();
    }

    public boolean isCustomRoute() {
        return false;
    }

    public boolean isRouteSelected() {
        if (route == null) { return false; }
        return route.isSelected();
    }

    public boolean isRouteValid() {
        if (route == null) { return false; }
        return route.isValid();
    }

    /**
     * Parsing once here lets the later getters read routeDetail without parsing again; route must
     * be non-null because its mDetail is read straight away.
     */
    public void setRoute(RouteItem route) {
        this.route = route;
        Gson gson = new Gson();
        try {
            // On bad JSON routeDetail is cleared to null.
            routeDetail = gson.fromJson(route.mDetail, RouteDetail.class);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
            routeDetail = null;
        }
    }

    /**
     * In Java && binds tighter than ||, so this reads (!selected && custom) || free || special;
     * because isCustomRoute returns false, only free or special routes display as disabled.
     */
    public boolean shouldDisplayDisabled() {
        return !isRouteSelected() && isCustomRoute() || isFreeRoute() || isSpecialRoad();
    }
}
