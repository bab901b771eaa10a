/*
 * Keeps one process-wide adapter that searches for VMS items around the selected route and answers
 * lookups against the last item list it was given. Creating the instance registers it with
 * DrivingRC for navigation events. Route events then start a category search for the selected
 * route, clear the adapter, or drop a route id through removeExcludeOne. Each search goes to the
 * base class with a VmsRouteListener that holds this adapter. setVmsItemList stores the list that
 * findVmsItem later scans.
 */
package com.melvotor.adapter.search.routearound.vms;

import android.os.Bundle;
import android.os.Message;

import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.data.LinkRecord;
import com.melvotor.adapter.search.data.vvms.VMSItem;
import com.melvotor.adapter.search.routearound.RouteAroundAdapter;
import com.melvotor.databuilder.VmsOnRouteBuilder;
import com.melvotor.utils.eventprovider.NaviEventListener;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

import java.util.ArrayList;

import unnamed.VmsRouteListener;

public class VmsAdapter extends RouteAroundAdapter implements NaviEventListener{
    private static volatile VmsAdapter instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance. The second check inside the lock stops two threads that both saw null from each
     * creating one, and so from each registering with DrivingRC.
     */
    public static VmsAdapter get(){
        if(instance == null) {
            synchronized(VmsAdapter.class){
                if(instance == null) {
                    instance = new VmsAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * Null until setVmsItemList is called; findVmsItem passes it through as is.
     */
    private ArrayList<VMSItem> vmsItemList = null;

    private VmsAdapter() {
        connectRPObserver();
    }

    @Override
    public boolean request(String reqId, String cateCode, RouteAroundAdapter.onResultListener listener){
        // Returns true whatever the base request does. The caller's listener, which is null when
        // OnEvent starts the search, is handed to the VmsRouteListener rather than to the base
        // class.
        super.request(reqId, cateCode, new VmsRouteListener(this, reqId, listener));
        return true;
    }

    public void setVmsItemList(ArrayList<VMSItem> list) {
        vmsItemList = list;
    }

    public VMSItem findVmsItem(MMCInfo curMmc, LinkRecord guideLink, int dist){
        // A new builder is made on each call, so no lookup state carries between calls; the result
        // depends only on the stored list and the arguments.
        return new VmsOnRouteBuilder().findVmsItem(vmsItemList, curMmc, guideLink, dist);
    }

    public void connectRPObserver() {
        DrivingRC.getInstance().postEvent(this);
    }

    /**
     * The constructor registers the singleton; this takes it off DrivingRC's event list so OnEvent
     * stops firing.
     */
    public void disconnRPObserver() {
        DrivingRC.getInstance().removeEvent(this);
    }

    @Override
    public void OnEvent(Message msg) {
        int what = msg.what;
        int obj = msg.arg1;
        Bundle param = msg.getData();

        // Only messages whose what is 0 are handled, and within them arg1 picks the action while
        // unlisted codes are ignored. Codes 102 and 103 run the same search for the route id
        // stored under SELECT_RID, 101 clears, and 100 removes the given route id.
        if (what == 0){
            switch (obj){
                case 102:
                    if (param == null)  return;
                    String routeId = param.getString("SELECT_RID");
                    request(routeId, "C3001", null);
                    break;

                case 101:
                    clear();
                    break;

                case 103:
                    if (param == null)  return;
                    String currentRid = param.getString("SELECT_RID");
                    request(currentRid, "C3001", null);
                    break;

                case 100:
                    if (param == null)  return;
                    String prevRid = param.getString("SELECT_RID");
                    removeExcludeOne(prevRid);
                    break;
            }

        }
    }
}
