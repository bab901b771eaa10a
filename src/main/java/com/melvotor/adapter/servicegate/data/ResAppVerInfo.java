/*
 * Carries the app version notice from the service gate response: an index, a version, a subject, a
 * URL and several y/n and option strings. There are no setters, so the fields keep their defaults
 * (0 and null) unless something outside the class fills them.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.NaviObj;

public class ResAppVerInfo implements NaviObj {
    /**
     * This idx is an int, while ResBannerInfo keeps its idx as a String.
     */
    private int idx;
    private String appver;
    private String subject;
    private String url;
    private String compulsion_patch_yn;
    private String chk_option_yn;
    private String chk_option_type;
    private String option_type;

    public int getIdx() {
        return idx;
    }

    public String getAppver() {
        return appver;
    }

    public String getSubject() {
        return subject;
    }

    public String getUrl() {
        return url;
    }

    public String getCompulsion_patch_yn() {
        return compulsion_patch_yn;
    }

    public String getChk_option_yn() {
        return chk_option_yn;
    }

    public String getChk_option_type() {
        return chk_option_type;
    }

    public String getOption_type() {
        return option_type;
    }

}
