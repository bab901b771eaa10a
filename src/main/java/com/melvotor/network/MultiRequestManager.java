/*
 * Collects one result per request task. multiAsyncRequest clears the shared list, gives each task
 * a handler on the main looper, then spins until that handler has stored one ResWrapData per task
 * and returns a copy. The handler and the wait loop both lock on the list.
 */
package com.melvotor.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.adapter.base.HandlerAware;

import java.util.ArrayList;

public class MultiRequestManager {

    /**
     * 여러서버 동작 처리를 위함
     */


    private ArrayList<ResWrapData> resWrapDatas = new ArrayList<>();
    /**
     * handler 활용하여 데이터 동기화결과를 획득
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            synchronized (resWrapDatas) {
                ResWrapData str = (ResWrapData) msg.obj;
                resWrapDatas.add((ResWrapData) msg.obj);
            }
        }
    };

    /**
     * 비동기 요청 실행
     * @param tasks 요청 aware
     * @return data list
     */
    public synchronized ArrayList<ResWrapData> multiAsyncRequest(HandlerAware... tasks) {
        int count = tasks.length;
        // Clearing before handlers are attached keeps results from an earlier call out of the
        // count.
        synchronized (resWrapDatas) {
            resWrapDatas.clear();
        }
        for (HandlerAware aware : tasks) {
            aware.attachHandler(mHandler);
        }

        // 여기서 모든 처리 동작이 끝날때까지 대기
        while (true) {
            synchronized (resWrapDatas) {
                // With zero tasks the sizes match at once and an empty list is returned.
                if (count == resWrapDatas.size()) {
                    return new ArrayList<>(resWrapDatas);
                }
            }
        }
    }


}
