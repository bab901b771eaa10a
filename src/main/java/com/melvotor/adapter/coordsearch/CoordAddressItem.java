/*
 * Address fields of one reverse geocoding result item, each defaulting to an empty string, with a
 * text form that lists every field.
 */
package com.melvotor.adapter.coordsearch;

import com.pritabex.melvotor.Marker;

/**
 * 역 지오코딩에 사용되는 json 응답의 item 항목에 해당하는 데이터를 담는 객체
 */
public class CoordAddressItem implements Marker {
  /**
   * Fields are package-private and have no setters here.
   */
  String posx = "";
  String posy = "";
  String admcode = "";
  String address = "";
  String jibun = "";
  String roadname = "";
  String roadjibun = "";

  @Override
  public String toString() {
    // Labels the text AdmItem and quotes each field, so an untouched item prints AdmItem{posx='',
    // posy='', ...} with every value empty.
    return "AdmItem{" +
        "posx='" + posx + '\'' +
        ", posy='" + posy + '\'' +
        ", admcode='" + admcode + '\'' +
        ", address='" + address + '\'' +
        ", jibun='" + jibun + '\'' +
        ", roadname='" + roadname + '\'' +
        ", roadjibun='" + roadjibun + '\'' +
        '}';
  }
}
