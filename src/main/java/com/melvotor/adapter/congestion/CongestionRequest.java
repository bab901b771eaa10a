/*
 * Request body for a congestion lookup: an ordered list of link identities plus a version string,
 * sent to the CONFUSIONLANE endpoint as JSON.
 */
package com.melvotor.adapter.congestion;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;
import com.melvotor.utils.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CongestionRequest extends ApiRequest implements IParamHttp {
  @Expose
  public ArrayList<LinkInfo> mrlinks = new ArrayList<>();

  @Expose
  public String mrVer = FileUtil.getAirVersion( true );

  public CongestionRequest() {
    super( ApiUrl.CONFUSIONLANE );
  }

  /**
   * Inserts at the given index, so index 0 must be added before 1; an index larger than the list
   * size throws IndexOutOfBoundsException.
   */
  public void AddMrLinkInfo( int index, LinkInfo info ) {
    mrlinks.add( index, info );
  }

  public ArrayList<LinkInfo> GetMrLinkInfo() {
    return mrlinks;
  }

  @Override
  public HashMap<String, String> getRequestHeader() {
    return super.getHeaders();
  }

  @Override
  public String makeParam() {
    // Only fields marked @Expose, such as mrlinks and mrVer, are written to the JSON body.
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    String json = gson.toJson( this );
    return json;
  }
}
