/*
 * Builds an HTTP API request that carries a HUD type and a serial number, with a body that is the
 * JSON of its exposed fields. Constructors default the path to ApiUrl.AIR_HUD_EMG_SERIAL_NUMBER
 * and the method to POST. They fill the SSL setting, host and port from the ServerSelector
 * singleton before passing all five values to ApiRequest.
 */
package com.melvotor.kt.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class HudEmergencyRequest extends ApiRequest implements IParamHttp, Marker {
    @Expose
    String hudType;

    @Expose
    String serialNumber;

    public HudEmergencyRequest() {
        this(ApiUrl.AIR_HUD_EMG_SERIAL_NUMBER, "POST");
    }

    public HudEmergencyRequest(String path) {
        this(path, "POST");
    }

    public HudEmergencyRequest(String path, String httpTypes) {
        // Server values are read once, at construction, so a request built earlier keeps the SSL
        // setting, host and port it was given.
        this(
            ServerSelector.getInstance().getSvrSSL(),
            ServerSelector.getInstance().getSvrURL(),
            path,
            ServerSelector.getInstance().getSvrPort(),
            httpTypes
        );
    }

    public HudEmergencyRequest(String urlSSL, String urlHost, String urlPath, int port, String httpTypes) {
        super(urlSSL, urlHost, urlPath, port, httpTypes);
    }

    public void setHudType(String hudType) {
        this.hudType = hudType;
    }
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // Only fields marked @Expose are written, which in this class are hudType and
        // serialNumber. Gson skips null fields by default, so setting only hudType to "A" gives a
        // hudType entry and no serialNumber entry.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(this);
    }

    @Override
    public void clear() {
        super.clear();
    }
}
