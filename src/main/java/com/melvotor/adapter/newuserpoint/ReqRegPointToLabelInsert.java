/*
 * Builds the request, POST by default, that attaches registered points to a set of labels. Callers
 * fill regPointLabelList through setRegPointLabelList, then makeParam turns the object into the
 * JSON body and getRequestHeader returns the headers held by the base request.
 */
package com.melvotor.adapter.newuserpoint;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.ReqRegPointBase;
import com.melvotor.adapter.newuserpoint.data.RegLabelObj;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.RegPointExclusionStrategy;

public class ReqRegPointToLabelInsert extends ReqRegPointBase implements IParamHttp, NaviObj {

    @Expose
    ArrayList<RegLabelObj> regPointLabelList;

    public ReqRegPointToLabelInsert() {
        this(ApiUrl.APP_NAVI_REG_POINT_TO_LABEL_INSERT, "POST");
    }

    public ReqRegPointToLabelInsert(String path) {
        this(path, "POST");
    }

    /**
     * The server SSL flag, host and port are read from the ServerSelector singleton when the
     * object is constructed.
     */
    public ReqRegPointToLabelInsert(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(), path, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqRegPointToLabelInsert(String svrSSL, String svrURL, String uri, int port, String method) {
        super(svrSSL, svrURL, uri, port, method);
    }

    // 단일 장소 정보에 여러개의 그룹을 설정 후 등록
    public void setRegPointLabelList(int[] selectLabelIdList, ArrayList<String> regId) {

        // Each selected label becomes one RegLabelObj that shares the same regId list, with option
        // left at 0. For ids {4, 9} the list holds two entries, labels "4" and "9"; a null id
        // array throws here.
        ArrayList<RegLabelObj> reqRegLabelList = new ArrayList<>();
        for (int labelId : selectLabelIdList) {
            RegLabelObj regLabel = new RegLabelObj(labelId, regId);
            reqRegLabelList.add(regLabel);
        }

        // 동기화 대상 없으면 빠져나간다
        if (reqRegLabelList.isEmpty())
            return;

        this.regPointLabelList = reqRegLabelList;
    }

    @Override
    public String makeParam() {
        // Only @Expose fields are written, further filtered by RegPointExclusionStrategy built
        // around this request. A null regPointLabelList is left out, since Gson skips nulls by
        // default.
        return new GsonBuilder().addSerializationExclusionStrategy(new RegPointExclusionStrategy(this)).excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }
}
