/*
 * Builds the JSON body that registers many points in one request. Before storing the points,
 * setRegPointDataList rewrites each point's location fields in place. Numeric locations go through
 * GeoCoordinateConverter, with X also divided by 1.2, and locations that cannot be parsed fall
 * back to the route values. makeParam then serializes the exposed list with Gson.
 */
package com.melvotor.adapter.newuserpoint;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.UserPointRequest;
import com.melvotor.adapter.newuserpoint.data.RegPoint;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.melvotor.utils.GeoCoordinateConverter;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

//등록지 목록 일괄 등록
public class RegPointListInsert extends UserPointRequest implements IParamHttp, Marker {
    /**
     * Stays null until setRegPointDataList runs; while null, Gson omits it.
     */
    @Expose
    ArrayList<RegPoint> regPointDataList;

    public RegPointListInsert() {
        this(ApiUrl.APP_NAVI_REG_POINT_LIST_INSERT, "POST");
    }

    public RegPointListInsert(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointListInsert(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointListInsert(String ssl, String serverUrl, String apiUrl, int port, String method) {
        super(ssl, serverUrl, apiUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String objectJson = gson.toJson(this);
        return objectJson;
    }

    /**
     * Alters the RegPoint objects passed in, so the caller's array also sees the rewritten
     * locations. The array must not be null. Points with an empty X or Y are added unchanged.
     */
    public void setRegPointDataList(RegPoint[] regPoints) {
        ArrayList<RegPoint> list = new ArrayList<>();
        for (RegPoint regPoint : regPoints) {

            try {
                //location 좌표 변환
                String locationVX = regPoint.getLocationVX();
                String locationVY = regPoint.getLocationVY();

                if (!TextUtils.isEmpty(locationVX) && !TextUtils.isEmpty(locationVY)) {
                    // Both values are parsed before anything is set, so a bad Y also leaves X
                    // untouched, and the catch block then replaces both.
                    int x = Integer.parseInt(locationVX);
                    int y = Integer.parseInt(locationVY);

                    //X는 추가적으로 1.2 값으로 나눔
                    String routeX = String.format("%d", (int) (GeoCoordinateConverter.toRegionX(x) / 1.2f));
                    String routeY = String.format("%d", (int) GeoCoordinateConverter.toRegionY(y));
                    regPoint.setLocationVX(routeX);
                    regPoint.setLocationVY(routeY);
                }
            } catch (NumberFormatException numberFormatException) {
                numberFormatException.printStackTrace();
                //location 좌표값을 쓸 수 없으면 route 값을 사용

                String routeX = regPoint.getRouteX();
                String routeY = regPoint.getRouteY();

                regPoint.setLocationVX(routeX);
                regPoint.setLocationVY(routeY);

            }


            list.add(regPoint);
        }

        regPointDataList = list;
    }
}
