/*
 * Builds the JSON body that pairs label ids with point ids for the label-unlink endpoint. Each
 * label id becomes one UserPointLabel that is built with the list of point ids. makeParam
 * serializes the result with Gson under a stricter filter than most requests use, dropping any
 * field whose name contains "option". The constructors chain to the superclass and supply a fixed
 * path, "POST" and ServerSelector settings when these are not given.
 */
package com.melvotor.adapter.newuserpoint;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.UserPointRequest;
import com.melvotor.adapter.newuserpoint.data.UserPointLabel;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class RegPointToLabelDelete extends UserPointRequest implements IParamHttp, Marker {

    @Expose
    ArrayList<UserPointLabel> regPointLabelList;


    public RegPointToLabelDelete() {
        this(ApiUrl.APP_NAVI_REG_POINT_TO_LABEL_DELETE, "POST");
    }

    public RegPointToLabelDelete(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointToLabelDelete(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointToLabelDelete(String ssl, String serverUrl, String apiUrl, int port, String method) {
        super(ssl, serverUrl, apiUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        //이름에 option이 들어간 필드는 Json에서 제외
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().toLowerCase().contains("option");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) { return false; }
        }).excludeFieldsWithoutExposeAnnotation().create();
        String objectJson = gson.toJson(this);

        return objectJson;
    }

    /**
     * Builds one entry per label id, in array order, each from the same regIdList. Labels {2, 5}
     * with points ["a", "b"] give two entries. An empty label array leaves the field unchanged.
     */
    public void setRegPointLabelList(int[] labelIdList, ArrayList<String> regIdList) {
        ArrayList<UserPointLabel> list = new ArrayList<>();
        for (int labelId : labelIdList) {
            list.add(new UserPointLabel(labelId, regIdList));
        }
        if (list.isEmpty()) {
            return;
        }
        regPointLabelList = list;
    }


}
