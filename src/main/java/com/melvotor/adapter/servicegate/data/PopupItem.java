/*
 * Holds one popup entry. Unlike the other data classes here, it lets call_url and noti_type be
 * changed after the object is filled, while the other five fields stay read-only.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.Marker;

public class PopupItem implements Marker {
    private String call_url;
    /**
     * idx is a primitive int, so an unset index reads 0 rather than null.
     */
    private int idx;
    private String noti_type;
    private String option_type;
    private String popup_type;
    private String subject;
    private String url;

    public String getCall_url() { return call_url; }
    public int getIdx() { return idx; }
    public String getNoti_type() { return noti_type; }
    public String getOption_type() { return option_type; }
    public String getPopup_type() { return popup_type; }
    public String getSubject() { return subject; }
    public String getUrl() { return url; }

    public void setCall_url(String call_url) { this.call_url = call_url; }
    public void setNoti_type(String noti_type) { this.noti_type = noti_type; }
}
