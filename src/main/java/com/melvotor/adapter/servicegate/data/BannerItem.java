/*
 * Carries one banner entry as package-private string fields, read through getters only.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.Marker;

/**
 * 배너 목록 항목
 */
public class BannerItem implements Marker {
    String board_type;
    String idx;
    String img_dis_yn;
    String img_link1;
    String link_url;
    String param_yn;
    String title;

    public String getBoardType() { return board_type; }
    /**
     * The getter names differ from the fields: getEventParam returns param_yn and
     * getImageBannerParam returns img_dis_yn.
     */
    public String getEventParam() { return param_yn; }
    public String getIdx() { return idx; }
    public String getImageBannerParam() { return img_dis_yn; }
    public String getImageLink() { return img_link1; }
    public String getLinkUrl() { return link_url; }
    public String getTitle() { return title; }
}
