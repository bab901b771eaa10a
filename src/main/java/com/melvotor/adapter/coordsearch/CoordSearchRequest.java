/*
 * Request body for reverse geocoding of one coordinate, sent as JSON holding only the fields
 * marked @Expose.
 */
package com.melvotor.adapter.coordsearch;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class CoordSearchRequest extends ApiRequest implements Marker, IParamHttp {
  /**
   * Fixed defaults kept as strings; the three-argument constructor overrides only coordtype, posx
   * and posy.
   */
  @Expose
  String cutflag = "1";
  @Expose
  String coordtype = "0";
  @Expose
  String startposition = "0";
  @Expose
  String posx;
  @Expose
  String posy;
  @Expose
  String reqcount = "1";
  @Expose
  String w3wYn = "N";

  /**
   * This form leaves posx and posy null, and Gson by default skips null fields, so they are left
   * out of the JSON.
   */
  public CoordSearchRequest() {
    super( ApiUrl.APP_SIRE_COORD_ADDR_SEARCH );
  }

  @Override
  public HashMap<String, String> getRequestHeader() {
    return super.getHeaders();
  }

  @Override
  public String makeParam() {
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    String json = gson.toJson( this );
    return json;
  }

  public CoordSearchRequest( int coordtype, int posx, int posy ) {
    super( ApiUrl.APP_SIRE_COORD_ADDR_SEARCH );
    // Numbers are stored as decimal strings, so 0 becomes "0", the same form as the string
    // defaults.
    this.coordtype = String.valueOf( coordtype );
    this.posx = String.valueOf( posx );
    this.posy = String.valueOf( posy );
  }

}
