/*
 * Read-only emergency notice with a subject, contents and the same three option strings as
 * ResAppVerInfo. All values are kept as raw text with no parsing.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.NaviObj;

public class ResEmergencyInfo implements NaviObj {
    private String subject;
    private String contents;
    private String chk_option_yn;
    private String chk_option_type;
    private String option_type;

    public String getSubject() {
        return subject;
    }

    public String getContents() {
        return contents;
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
