/*
 * Read-only event record: the three texts returned by the getEvent...String getters, plus index,
 * link and title, all strings.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.Marker;

/**
 * 이벤트 정보
 */
public class EventInfo implements Marker {
    private String event_in;
    private String param_yn;
    private String event_before;
    private String event_complete;

    private String idx;
    private String link_url;
    private String title;

    public String getEventBeforeString() {return event_before;}
    public String getEventCompleteString() {return event_complete;}
    public String getEventInString() {return event_in;}
    /**
     * Returns param_yn, like the getter of the same name in BannerItem.
     */
    public String getEventParam() {return param_yn;}
    public String getIdx() {return idx;}
    public String getLinkUrl() {return link_url;}
    public String getTitle() {return title;}
}
