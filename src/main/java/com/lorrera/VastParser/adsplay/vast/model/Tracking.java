/*
 * Holds one VAST tracking entry: its event type, its URL and its offset in whole seconds. It also
 * carries an isTracked flag, which VastClient sets after sending the URL and clears in
 * resetTracking.
 */
package com.lorrera.VastParser.adsplay.vast.model;

import com.lorrera.VastParser.adsplay.util.VastTimeUtils;

public class Tracking {

    public boolean isTracked = false;

    // 태그의 event에 해당합니다.
    private TRACKING_EVENTS_TYPE event;
    // 이 url이 가진 이벤트 발생 시점입니다. 유효하지 않을 경우는 0을 가집니다.
    private long offset;
    // tracking url이 들어있습니다.
    private String value;
    public TRACKING_EVENTS_TYPE getEvent() {
        return event;
    }

    public long getOffset() {
        return offset;
    }

    public String getValue() {
        return value;
    }

    public void setEvent(TRACKING_EVENTS_TYPE event) {
        this.event = event;
    }

    /**
     * Takes a time string and stores it as seconds, so "00:00:05" becomes 5 and an unparsable
     * string becomes 0.
     */
    public void setOffset(String offset) {
        this.offset = VastTimeUtils.convertTimeStrToIntValue(offset);
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Tracking [event=" + event + ", value=" + value + ", offset=" + offset + "]";
    }
}
