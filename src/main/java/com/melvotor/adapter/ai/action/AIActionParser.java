package com.melvotor.adapter.ai.action;

/**
 * class name: AIActionParser
 * class description: AI Action parser interface
 */
public interface AIActionParser<T> {
    /**
     * 파싱 함수. 전달된 객체를 Action 객체로 변환한다.
     *
     * @param data 변환할 데이터
     * @return a Action instance
     */
    AIAction parse(T data);
}
