package com.melvotor.adapter.event;

import com.melvotor.adapter.search.rsearch.SearchResponse;

public class EventResponse extends SearchResponse {
    /**
     * Null unless filled from the response. There is no setter, so callers must null-check it.
     */
    EventAttribute attEvent;

    /**
     * 서버 응답에서 반환되는 이벤트 값
     *
     * @return 서버 응답에서 반환되는 이벤트 값
     */
    public EventAttribute getAttEvent() {
        return attEvent;
    }
}
