/*
 * NaviObj whose title and subtitle getters both return null.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.pritabex.melvotor.NaviObj;

public class TrafficInfoObj implements NaviObj {

    public String getTitle(){
        return null;
    }

    public String getSubTitle(){
        return null;
    }

}
