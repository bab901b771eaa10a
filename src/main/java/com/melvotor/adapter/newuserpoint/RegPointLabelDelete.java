/*
 * Builds the JSON body that deletes labels by id. The constructors chain to the superclass and
 * supply a fixed path, "POST" and ServerSelector settings when these are not given. setLabelIdList
 * wraps the ids in a single UserPointLabel, and makeParam serializes the exposed fields with Gson.
 */
package com.melvotor.adapter.newuserpoint;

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

public class RegPointLabelDelete extends UserPointRequest implements IParamHttp, Marker {

    /**
     * Stays null until setLabelIdList receives a non-empty array; while null it is omitted from
     * the JSON.
     */
    @Expose
    UserPointLabel regPointLabel;

    public RegPointLabelDelete() {
        this(ApiUrl.APP_NAVI_LABEL_DELETE, "POST");
    }

    public RegPointLabelDelete(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointLabelDelete(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointLabelDelete(String ssl, String serverUrl, String apiUrl, int port, String method) {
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
     * Each call builds a fresh label object that replaces any earlier one. The ids go out as
     * decimal strings, so {7, 12} becomes ["7", "12"].
     */
    public void setLabelIdList(int[] labelIdList) {
        // An empty array leaves the field unchanged. A null array throws NullPointerException at
        // this length check.
        if (labelIdList.length <= 0) {
            return;
        }
        //需要删除的label列表
        ArrayList<String> list = new ArrayList<>();
        for (int labelId : labelIdList) {
            list.add(String.valueOf(labelId));
        }
        regPointLabel = new UserPointLabel();
        regPointLabel.setLabelIdList(list);
    }
}
