/*
 * One link entry of a congestion request; only these three ints are written to the JSON.
 */
package com.melvotor.adapter.congestion;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

public class ReqMrLinkInfo implements NaviObj {

    @Expose
    public int mapid;

    @Expose
    public int linkid;

    @Expose
    public int direction;

    public ReqMrLinkInfo(){

    }
}
