/*
 * Public vehicle settings for Gson, keyed by field name. Its zonelimit key is lowercase, while
 * AvoidOption writes zoneLimit, so the two are different keys.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class VehicleOption implements Marker {
    @Expose
    public String cartype ;
    @Expose
    public String dishigh ;
    @Expose
    public String disjam ;
    @Expose
    public boolean hipass ;
    @Expose
    public String height ;
    @Expose
    public boolean over3 ;
    @Expose
    public String weight ;
    @Expose
    public boolean zonelimit;
}
