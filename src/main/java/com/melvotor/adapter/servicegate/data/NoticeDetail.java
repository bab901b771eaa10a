/*
 * Read-only notice content: subject, body and the same option strings AppVersionInfo carries
 * (option_type, chk_option_yn, chk_option_type). There are no setters, so unassigned fields read
 * null.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.Marker;

public class NoticeDetail implements Marker {
    private String subject;
    private String contents;
    private String option_type;
    private String chk_option_yn;
    private String chk_option_type;

    public String getChk_option_type() { return chk_option_type; }
    public String getChk_option_yn() { return chk_option_yn; }
    public String getContents() { return contents; }
    public String getOption_type() { return option_type; }
    public String getSubject() { return subject; }
}
