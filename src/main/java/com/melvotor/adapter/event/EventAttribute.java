package com.melvotor.adapter.event;

import com.pritabex.melvotor.Marker;

/**
 * Fields are package-private and have no setters, so only code in this package or reflection can
 * fill them.
 */
public class EventAttribute implements Marker {
    String status; // 응답 상태
    String idx; // 인덱스
    String value; // 값

    /**
     * 서버 응답에서 반환되는 아이디 값
     *
     * @return 서버 응답에서 반환되는 아이디 값
     */
    public String getIdx() {
        return idx;
    }
    /**
     * 서버 응답에서 반환된는 상태 값
     *
     * @return 서버 응답에서 반환된는 상태 값
     */
    public String getStatus() {
        return status;
    }
    /**
     * 서버 응답에서 반환되는 결과
     *
     * @return 서버 응답에서 반환되는 결과
     */
    public String getValue(){
        return value;
    }

}
