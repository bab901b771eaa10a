package com.melvotor.adapter.mainpage;

/**
 * 결과 코드 모음
 */
public enum ResultCode {
    /**
     * (local defined) result message no need to use
     */
    NONE(-2),

    /**
     * (local defined) before request response
     */
    REQUEST(-1),

    /**
     * 성공
     */
    SUCCESS(0),

    /**
     * 기능 지원 안함
     */
    NOT_SUPPORT(300),

    /**
     * 검색 정보가 없습니다.
     */
    NOT_FOUND(903),

    /**
     * 기타 다른 문제로 정상 처리가 되지 않은 경우
     */
    ERROR(999);

    /**
     * NONE (-2) and REQUEST (-1) are app-side states. The codes from 0 upward come from responses.
     */
    private final int code;

    ResultCode(int codeToSet) {
        code = codeToSet;
    }

    /**
     * Returns the numeric code, for example 903 for NOT_FOUND.
     */
    public final int getCode() {
        return code;
    }
}
