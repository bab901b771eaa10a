/*
 * Keeps one lazily created adapter that turns DrivingRC events into route-around actions.
 * connectRPObserver registers it and disconnRPObserver unregisters it. While it is registered,
 * OnEvent maps each message to request, clear or removeExcludeOne on the inherited adapter.
 */
package com.melvotor.adapter.search.routearound.cctv;

import android.os.Bundle;
import android.os.Message;

import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.search.routearound.RouteAroundAdapter;
import com.melvotor.utils.eventprovider.NaviEventListener;

public class LegacyCCTVAdapter extends RouteAroundAdapter implements NaviEventListener {

    private static volatile LegacyCCTVAdapter mInstance= null;

    private LegacyCCTVAdapter(){}

    public static LegacyCCTVAdapter get(){
        // Double-checked locking; volatile lets other threads see only a fully built instance.
        if(mInstance == null){
            synchronized(LegacyCCTVAdapter.class){
                if(mInstance == null){
                    mInstance = new LegacyCCTVAdapter();
                }
            }
        }
        return mInstance;
    }

    public void connectRPObserver(){
        DrivingRC rc = DrivingRC.getInstance();
        rc.postEvent(this);
    }
    public void disconnRPObserver(){
        DrivingRC rc = DrivingRC.getInstance();
        rc.removeEvent(this);
    }

    @Override
    public void OnEvent(Message message) {
        int what = message.what;
        int arg1 = message.arg1;
        Bundle bundle = message.getData();
        // only events of type 0 are handled; arg1 selects the route-id action
        if(what == 0){
            // Codes 102 and 103 both request the selected route id with "C3000" and a null third
            // argument; a missing bundle drops the event.
            if(arg1== 102){
                if(bundle==null) return;
                request(bundle.getString("SELECT_RID"), "C3000", null);

            }else if(arg1== 101){
                clear();

            }else if(arg1== 103){
                if(bundle==null) return;
                request(bundle.getString("SELECT_RID"), "C3000", null);

            }else if(arg1== 100){
                // Code 100 passes the selected route id to removeExcludeOne; other arg1 values are
                // ignored.
                if(bundle==null) return;
                removeExcludeOne(bundle.getString("SELECT_RID"));
            }
        }
    }
}
