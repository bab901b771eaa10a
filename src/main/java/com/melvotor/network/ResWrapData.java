package com.melvotor.network;

/**
 * 서버에서 받는 데이터를 공통 형태로 감싸는 데이터
 * 요청명 , 요청 온 데이터 , 데이터 처리 결과
 */
public class ResWrapData {

    /**
     * Names the request that produced obj; result holds its processing outcome.
     */
    public String reqeustName;
    public Object obj;
    public int result;
}
