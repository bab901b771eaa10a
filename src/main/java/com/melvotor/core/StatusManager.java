package com.melvotor.core;

import android.os.Bundle;
import android.os.Message;

import com.melvotor.utils.eventprovider.EventProvider;
import com.pritabex.melvotor.AppState;

/*
 * 애플리케이션의 다수의 StatusObj 객체가 상태를 변경하므로
 * 현재의 상태를 1군대 저장하고 이 클래스를 통해서 상태 변화
 * 및 상태 정보를 얻을수 있도록 한다.
 * 현재의 상태보다 요청된 상태를 먼저 관리하여 메인 쓰레드
 * 에서 바로 상태를 바꾸지 않고 반드시 변경전 사전 처리가 선행
 * 되도록 한다.
 */
public class StatusManager {
    static StatusManager instance;

    
    /**
     * The first call creates the single shared instance.
     */
    public static StatusManager getInstance() {
        if(instance == null) {
            instance = new StatusManager();
        }
        
        return instance;
    }
    
    /**
     * Sets both states to READY without sending a change notification.
     */
    public void Init(){
        requestedStatus = AppState.READY;
        currentStatus = AppState.READY;
    }
    
    
    private StatusManager() {
        
    }
    
    
    AppState requestedStatus = AppState.READY; //요청된 STATUS
    AppState currentStatus = AppState.READY; //현재 STATUS
    
    //요청된 STATUS를 저장한다.
    public void setStatus( AppState reqStatus ) {
        requestedStatus = reqStatus;
    }
    
    //현재의 STATUS를 반환한다.
    public AppState getStatus() {
        return currentStatus;
    }
    
    //요청된 STATUS가 있는지 판단하여 있다면 현재의 STATUS 로 설정한다.
    public void refreshStatus() {
        boolean bChanged = false;
        if( currentStatus != requestedStatus ) {
            bChanged = true;
        }
        AppState before = currentStatus;
        currentStatus = requestedStatus;
        if(bChanged){
            this.ChnagedNotify(before, currentStatus);
        }
    }
    
    
    public void AddQueue(Object owner){
        EventProvider.getDefault().register(2, owner);
    }
    
    public void RemoveQueue(Object owner){
    }
    
    /**
     * Sends what 2, arg1 200, with PREV and CUR, to objects registered through AddQueue under the
     * same ID.
     */
    public void ChnagedNotify(AppState prevStatus, AppState changedStatus){
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = 200;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PREV", prevStatus);
        bundle.putSerializable("CUR", changedStatus);
        message.setData(bundle);

        EventProvider.getDefault().send(2, message);
    }
    
}
