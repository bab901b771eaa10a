package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.NaviObj;

/**
 * idx is text. ServiceGateAdapter parses the first banner's idx and reads non-numbers as 0.
 */
public class ResBannerInfo implements NaviObj {
    String idx; //번호
    String title; //제목
    String img_link1; //이미지
    String link_url;//normal일때 url주소 , event일때 boolean                //  html일때는 필요 없음
    String param_yn;  //팝업 param값 유무                                  //  html일때는 필요 없음
    String img_dis_yn;   //이미지노출여부
    String board_type;   //normal, event, html

    public String getIdx() {
        return idx;
    }

    public String getTitle() {
        return title;
    }

    public String getImageLink() {
        return img_link1;
    }

    public String getLinkUrl() {
        return link_url;
    }

    /**
     * Getter names differ from the fields: this returns param_yn, and getImageBannerParam returns
     * img_dis_yn.
     */
    public String getEventParam() {
        return param_yn;
    }

    public String getImageBannerParam() {
        return img_dis_yn;
    }

    public String getBoardType() {
        return board_type;
    }
}
