/*
 * Holds version-check values as read-only fields. There are no setters and no declared
 * constructor, so each field keeps its Java default (null, or 0 for idx) unless something outside
 * the class assigns it.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.Marker;

/**
 * 버전 체크 구조 참조
 */
public class AppVersionInfo implements Marker {
    private String appver;
    private String url;
    /**
     * The _yn values are kept as raw strings; no getter here turns them into booleans.
     */
    private String compulsion_patch_yn;
    private int idx;
    private String chk_option_yn;
    private String chk_option_type;
    private String option_type;
    private String subject;

    public String getAppver() {return appver;}
    public String getChk_option_type() {return chk_option_type;}
    public String getChk_option_yn() {return chk_option_yn;}
    public String getCompulsion_patch_yn() {return compulsion_patch_yn;}
    public int getIdx() {return idx;}
    public String getOption_type() {return option_type;}
    public String getSubject() {return subject;}
    public String getUrl() {return url;}
}
