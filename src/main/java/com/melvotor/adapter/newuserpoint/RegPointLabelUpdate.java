/*
 * Builds the JSON body that changes a label, carrying the current label and its replacement side
 * by side. The constructors chain to the superclass and supply a fixed path, "POST" and
 * ServerSelector settings when these are not given. The two setters are independent of each other,
 * and makeParam serializes whichever labels have been set.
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

import java.util.HashMap;

public class RegPointLabelUpdate extends UserPointRequest implements IParamHttp, Marker {

    /**
     * The label as it currently stands; it is sent in the same body as newRegPointLabel.
     */
    @Expose
    UserPointLabel regPointLabel;

    //改为新label
    @Expose
    UserPointLabel newRegPointLabel;


    public RegPointLabelUpdate() {
        this(ApiUrl.APP_NAVI_LABEL_UPDATE, "POST");
    }

    public RegPointLabelUpdate(String apiUrl) {
        this(apiUrl, "POST");
    }

    //서버 주소/포트/SSL 정보는 ServerSelector 설정 사용
    public RegPointLabelUpdate(String apiUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public RegPointLabelUpdate(String ssl, String serverUrl, String apiUrl, int port, String method) {
        super(ssl, serverUrl, apiUrl, port, method);
    }


    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        // Only @Expose fields are written and null ones are skipped, so if a setter is never
        // called that key is simply dropped rather than sent as null.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String objectJson = gson.toJson(this);
        return objectJson;
    }

    public void setRegPointLabel(UserPointLabel label) {
        this.regPointLabel = label;
    }

    public void setNewRegPointLabel(UserPointLabel label) {
        newRegPointLabel = label;
    }
}
