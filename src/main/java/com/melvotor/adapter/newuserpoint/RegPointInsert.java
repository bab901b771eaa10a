/*
 * Builds the JSON body that registers one point together with its labels. The constructor chain
 * supplies a fixed path, "POST" and ServerSelector settings when these are not given. The caller
 * fills in the point and the label ids through the setters, and makeParam then serializes the
 * exposed fields with Gson.
 */
package com.melvotor.adapter.newuserpoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.UserPointRequest;
import com.melvotor.adapter.newuserpoint.data.RegPoint;
import com.melvotor.adapter.newuserpoint.data.UserPointLabel;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

//등록지와 label 목록을 함께 등록하는 요청
public class RegPointInsert extends UserPointRequest implements IParamHttp, Marker {

    @Expose
    RegPoint regPointData;

    //선택된 label 목록 (label 0 하나뿐이면 보내지 않음)
    @Expose
    ArrayList<UserPointLabel> regPointLabelList;

    public RegPointInsert() {
        this(ApiUrl.APP_NAVI_REG_POINT_INSERT, "POST");
    }

    public RegPointInsert(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointInsert(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointInsert(String ssl, String serverUrl, String apiUrl, int port, String method) {
        super(ssl, serverUrl, apiUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        // Only @Expose fields are written, and Gson skips null ones by default, so an unset label
        // list produces no key.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String objectJson = gson.toJson(this);
        return objectJson;
    }

    public void setRegPointData(RegPoint regPoint) {
        this.regPointData = regPoint;
    }

    /**
     * Turns each label id into one UserPointLabel, in array order, so {3, 5} becomes two entries
     * built from 3 and 5. The array must not be null.
     */
    public void setRegPointLabelList(int[] labelIdList) {
        // The single-id array {0} counts as no selection and leaves the field as it was, null if
        // it was never set. An empty array passes this check and sends an empty list, and a 0
        // mixed with other ids is kept.
        if (labelIdList.length == 1 && labelIdList[0] == 0) {
            return;
        }

        ArrayList<UserPointLabel> list = new ArrayList<>();
        for (int labelId : labelIdList) {
            list.add(new UserPointLabel(labelId));
        }
        regPointLabelList = list;
    }


}
