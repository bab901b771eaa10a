/*
 * Six public fields exposed to Gson. Gson leaves out null strings, while routeInfoFlag is always
 * written and is false by default.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class RouteTimeInfo implements Marker {
    @Expose
    public String interval;
    @Expose
    public String targetTime;
    @Expose
    public boolean routeInfoFlag;
    @Expose
    public String beforeCount;
    @Expose
    public String afterCount;
    @Expose
    public String serviceType;
}
