/*
 * Request to ApiUrl.APP_DIRECTION_VOICE whose JSON body holds only the @Expose fields, e.g.
 * {"type":"1","vid":"abc"}, with headers taken from ApiRequest.
 */
package com.melvotor.adapter.voice;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class VoiceRequest extends ApiRequest implements IParamHttp {
   @Expose
   String type;
   @Expose
   String vid;

   public VoiceRequest() {
      super(ApiUrl.APP_DIRECTION_VOICE);
   }

   @Override
   public HashMap<String, String> getRequestHeader() {
      return super.getHeaders();
   }

   public String getVid() {
      return this.vid;
   }

   @Override
   public String makeParam() {
      // Builds a new Gson on every call. Fields without @Expose, including any in the superclass,
      // are left out.
      return (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create().toJson(this);
   }

   public void setType(String type) {
      this.type = type;
   }

   public void setVid(String vid) {
      this.vid = vid;
   }
}
